/*
 * Shows a contact screen whose controls each hand off to another app: a page link, this package's
 * store listing, a mail composer, and a back icon that closes the screen. getFacebookPageURL picks
 * the link form by whether, and in which version, the com.facebook.katana package is installed.
 * The page address and id sit in public static fields that other code can change before a tap.
 */
package com.dalsavex;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlevio.expandablelistdemo.R;

public class applay extends Activity {
public	 static String FACEBOOK_URL = "https://www.facebook.com/examplepage/";
public 	static String FACEBOOK_PAGE_ID = "YOUR_FACEBOOK_PAGE_ID";
TextView title,source,date,pplace,pepe,pd,m,ccp;
TextView rateButton;
TextView content;
ImageView backButton,setting,facebookButton,aboutButton;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.applay);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.home_title5);
		facebookButton = (ImageView) findViewById(R.id.imageButton1);
		TextView emailButton = (TextView) findViewById(R.id.cvc);
		TextView  rateButton = (TextView) findViewById(R.id.r);
		backButton = (ImageView) findViewById(R.id.g);
		aboutButton = (ImageView) findViewById(R.id.ImageView01);
	    backButton.setOnClickListener(new OnClickListener() {
				
			public void onClick(View v) {

				Intent facebookIntent = new Intent(Intent.ACTION_VIEW);
				String facebookUrl = getFacebookPageURL(applay.this);
				facebookIntent.setData(Uri.parse(facebookUrl));
				startActivity(facebookIntent);

			}
	    
	    		
	    
	    });
	    rateButton.setOnClickListener(new OnClickListener() {
			
			      
	      	@Override
	      	public void onClick(View view) {
	      	
	      		// The market scheme targets the store app; NO_HISTORY keeps the store screen out
	      		// of the history stack once the user leaves it.
	      		Uri uri = Uri.parse("market://details?id=" + applay.this.getPackageName() + "&hl=en"); 
			  	 Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
			  	goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
			  	     Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
			  	 try {
			  		applay.this.startActivity(goToMarket);
			     	    }catch (ActivityNotFoundException e) {
			     	            applay.this.startActivity(new Intent(Intent.ACTION_VIEW,
			     	            Uri.parse("http://play.google.com/store/apps/details?id=" + applay.this.getPackageName() + "&hl=en")));
			     	  
			     	    }
	      		
	      
	      	
	      	}
	      });
	    
	      
	    // A view holds one click listener, so this one, set last, replaces the earlier one and a
	    // back tap just closes the screen.
	    backButton.setOnClickListener(new OnClickListener() {

	    	@Override
	    	public void onClick(View view) {
	    		
	    		applay.this.finish();
	    	}

	    });
	    facebookButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {

				Intent facebookIntent = new Intent(Intent.ACTION_VIEW);
				String facebookUrl = getFacebookPageURL(applay.this);
				facebookIntent.setData(Uri.parse(facebookUrl));
				startActivity(facebookIntent);

			}

		});
	  emailButton.setOnClickListener(new OnClickListener() {

	    	@Override
	    	public void onClick(View view) {
	    		// SENDTO with a mailto URI offers only mail apps; resolveActivity guards the case
	    		// of none, where startActivity would throw.
	    		Intent intent = new Intent (Intent.ACTION_SENDTO); // it's not ACTION_SEND
	    		intent.setData(Uri.parse("mailto:"));
	    		intent.putExtra(Intent.EXTRA_EMAIL , new String[] {"addresses"});
	    		intent.putExtra(Intent.EXTRA_SUBJECT , "subject");
	    		if (intent.resolveActivity(getPackageManager()) != null) {
	    		    startActivity(intent);
	    		}
	    		
	    		
	    	}

	    });
	}
	/**
	 * Returns an fb scheme link when the package is installed, in the facewebmodal form at or
	 * above the version threshold and the page-id form below it, and otherwise the web address.
	 */
	public String getFacebookPageURL(Context context) {
		PackageManager packageManager = context.getPackageManager();
		try {
			int versionCode = packageManager.getPackageInfo("com.facebook.katana", 0).versionCode;
			if (versionCode >= 3002850) { // newer versions of fb app
				return "fb://facewebmodal/f?href=" + FACEBOOK_URL;
			} else { // older versions of fb app
				return "fb://page/" + FACEBOOK_PAGE_ID;
			}
		} catch (PackageManager.NameNotFoundException e) {
			return FACEBOOK_URL; // normal web url
		}
	}
}
