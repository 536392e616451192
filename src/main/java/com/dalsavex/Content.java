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
TextView titl,source,date,pplace,pepe,pd,m,ccp;
TextView content;
ImageView set,setting,aboutButton;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The custom title must be requested before setContentView and filled in after it; any
		// other order fails at runtime.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.cont);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.home_title4);
		set = (ImageView) findViewById(R.id.g);
	    set.setOnClickListener(new OnClickListener() {
				
	    	@Override
	    	public void onClick(View view) {
	    		
	    		Content.this.finish();
	    	}

	    });
aboutButton = (ImageView) findViewById(R.id.ImageView01);
	      
	      aboutButton.setOnClickListener(new OnClickListener() {
				
	      
	      	@Override
	      	public void onClick(View view) {
	      		Intent i4u = new Intent(Content.this, applay.class);
	      		Content.this.startActivity(i4u);
	      	  
	      	}
	      });  
	    
		
		
	      
	      TextView source =(TextView)findViewById(R.id.ne);
	      content=(TextView)findViewById(R.id.cvc);
	         titl = (TextView)findViewById(R.id.title);

	Intent intent = getIntent();
	// getExtras() is null when the intent carries no extras, so every caller must supply both
	// "urlho" and "content".
	String c=intent.getExtras().getString("urlho");
	String e=intent.getExtras().getString("content");
	
	titl.setText(c);
	content.setText(e);

	     
	}

}
