/*
 * Builds its screen from the prefs XML resource, whose checkboxes PreferenceActivity saves on each
 * click, and replaces the usual back step with a restart of MainActivity.
 */
package com.dalsavex;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.torlevio.expandablelistdemo.R;

/**
 * The category settings: one checkbox a category, saved in the default shared preferences where
 * MainActivity reads them.
 */
public class Prefs extends PreferenceActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.prefs);
	}

	// MainActivity finished itself before opening this screen and reads the choices only when it
	// is created, so going back starts it again.
	@Override
	public void onBackPressed() {
		// Finishing first removes this screen from the stack, so back from the new MainActivity
		// does not return here.
		finish();
		startActivity(new Intent(this, MainActivity.class));
	}
}
