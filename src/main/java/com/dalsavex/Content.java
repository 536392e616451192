/*
 * Displays a title and body text handed over by the starting activity, inside a custom title bar
 * whose back icon closes the screen and whose other icon opens applay. The text arrives only as
 * intent extras, so every caller must put both keys before starting this activity.
 */
package com.dalsavex;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlevio.expandablelistdemo.R;

public class Content extends Activity {
TextView title,source,date,pplace,pepe,pd,m,ccp;
TextView content;
ImageView backButton,setting,aboutButton;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The custom title feature must be requested before setContentView, and setFeatureInt can
		// only fill it in afterwards.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.cont);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.home_title4);
		backButton = (ImageView) findViewById(R.id.g);
	    backButton.setOnClickListener(new OnClickListener() {
				
	    	@Override
	    	public void onClick(View view) {
	    		
	    		Content.this.finish();
	    	}

	    });
aboutButton = (ImageView) findViewById(R.id.ImageView01);
	      
	      aboutButton.setOnClickListener(new OnClickListener() {
				
	      
	      	@Override
	      	public void onClick(View view) {
	      		Intent aboutIntent = new Intent(Content.this, applay.class);
	      		Content.this.startActivity(aboutIntent);
	      	  
	      	}
	      });  
	    
		
		
	      
	      TextView source =(TextView)findViewById(R.id.ne);
	      content=(TextView)findViewById(R.id.cvc);
	         title = (TextView)findViewById(R.id.title);

	Intent intent = getIntent();
	// The keys urlho and content must match what the caller put; a missing key makes getString
	// return null.
	String titleText=intent.getExtras().getString("urlho");
	String contentText=intent.getExtras().getString("content");
	
	title.setText(titleText);
	content.setText(contentText);

	     
	}

}
