/*
 * Robolectric checks of the smaller screens: Content's buttons, Prefs saving a checkbox and
 * restarting MainActivity, and applay's rate, mail and close buttons. addApp registers an
 * installed activity with an intent filter, so that an implicit intent can find a handler once
 * checkActivities is turned on.
 */
package com.dalsavex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.torlevio.expandablelistdemo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
	private final Context app = RuntimeEnvironment.getApplication();

	private void addApp(String name, String action, String scheme) {
		// The filter needs CATEGORY_DEFAULT, because startActivity adds that category to implicit
		// intents and a filter without it does not match them.
		ComponentName component = new ComponentName("org." + name, "org." + name + ".Main");
		ShadowPackageManager packages = shadowOf(app.getPackageManager());
		packages.addActivityIfNotPresent(component);
		IntentFilter filter = new IntentFilter(action);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		filter.addDataScheme(scheme);
		packages.addIntentFilterForActivity(component, filter);
	}

	@Test
	public void contentBackClosesItAndAboutOpensTheAboutScreen() {
		// urlho and content are the extras Content shows; ImageView01 opens applay and g finishes
		// the screen.
		Intent intent = new Intent(app, Content.class).putExtra("urlho", "Road").putExtra("content", "Build a road");
		Content content = Robolectric.buildActivity(Content.class, intent).setup().get();

		content.findViewById(R.id.ImageView01).performClick();
		assertEquals(applay.class.getName(),
				shadowOf(content).getNextStartedActivity().getComponent().getClassName());
		content.findViewById(R.id.g).performClick();
		assertTrue(content.isFinishing());
	}

	@Test
	public void prefsSavesAChoiceWhereMainReadsItAndBackStartsMainAgain() {
		Prefs prefs = Robolectric.buildActivity(Prefs.class).setup().get();
		// Item 4 is the fifth preference, so the click flips checkbox5 to false, while checkbox4,
		// untouched, still reads true.
		shadowOf(prefs.getListView()).performItemClick(4);
		// Idling the looper lets the click handling and the preference write finish before the
		// values are read.
		shadowOf(Looper.getMainLooper()).idle();

		assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("checkbox5", true));
		assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("checkbox4", true));
		prefs.onBackPressed();
		assertTrue(prefs.isFinishing());
		assertEquals(MainActivity.class.getName(),
				shadowOf(prefs).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aboutScreenRatesMailsOnlyWhereAnAppTakesItAndCloses() {
		applay about = Robolectric.buildActivity(applay.class).setup().get();

		about.findViewById(R.id.r).performClick();
		assertEquals("market://details?id=" + app.getPackageName() + "&hl=en",
				shadowOf(about).getNextStartedActivity().getDataString());
		// Until checkActivities is on, any started intent is just recorded, so the first click
		// opened the market address. Once it is on, an intent without a matching activity fails,
		// and applay then opens the http store address, which the added browser can take.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		addApp("browser", Intent.ACTION_VIEW, "http");
		about.findViewById(R.id.r).performClick();
		assertEquals("http://play.google.com/store/apps/details?id=" + app.getPackageName() + "&hl=en",
				shadowOf(about).getNextStartedActivity().getDataString());

		// With no mailto handler registered the mail button starts nothing; after addApp adds one,
		// it starts an intent with data "mailto:".
		about.findViewById(R.id.cvc).performClick();
		assertNull(shadowOf(about).getNextStartedActivity());
		addApp("mail", Intent.ACTION_SENDTO, "mailto");
		about.findViewById(R.id.cvc).performClick();
		assertEquals("mailto:", shadowOf(about).getNextStartedActivity().getDataString());

		about.findViewById(R.id.g).performClick();
		assertTrue(about.isFinishing());
	}
}
