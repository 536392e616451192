/*
 * Shows a grouped list of items from a server. The 53 category choices are stored as boolean
 * preferences and are sent as "true"/"false" strings in a POST. The JSON reply is cached in the
 * private file config.txt and rebuilt into Group and Child objects for an ExpandListAdapter.
 * onCreate reads the cached file before it sends the request, so a missing file sets
 * progressPending and the request then shows a blocking progress dialog; a successful reply
 * rewrites the file and reloads the list from it. Ids of opened children are kept in the "seet"
 * string set, which decides each child's "new" mark and each group's new count. File, parse and
 * network failures end in dialogs that offer settings, a retry or staying offline.
 */
package com.dalsavex;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.torlevio.expandablelistdemo.R;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends Activity {
	/**
	 * List view that loadGroupsFromFile fills with a new adapter on every load, and whose child
	 * clicks makejsonobjreq handles.
	 */
	private ExpandableListView ExpandList;

	/**
	 * Private "prefs" file that holds the "seet" set of opened item ids; it is separate from the
	 * default preferences that hold the checkbox values.
	 */
	private SharedPreferences prefs;
	/**
	 * Created once in onCreate; the child click handler opens its own local editor instead of
	 * using this one.
	 */
	private SharedPreferences.Editor editor;
	/**
	 * Set true only when config.txt is missing at load time. makejsonobjreq then shows PD, and
	 * only the success handler resets it, so after an error a later request shows the dialog
	 * again.
	 */
	boolean progressPending;
	/**
	 * Filled in onCreate from default preference keys "checkbox1" to "checkbox53", with true when
	 * a key is absent; each one is read only to set the matching flag string below.
	 */
	boolean checkbox1Enabled;
	boolean checkbox2Enabled;
	boolean checkbox3Enabled;
	boolean checkbox4Enabled;
	boolean checkbox5Enabled;
	boolean checkbox6Enabled;
	boolean checkbox7Enabled;
	boolean checkbox8Enabled;
	boolean checkbox9Enabled;
	boolean checkbox10Enabled;
	boolean checkbox11Enabled;
	boolean checkbox12Enabled;
	boolean checkbox13Enabled;
	boolean checkbox14Enabled;
	boolean checkbox15Enabled;
	boolean checkbox16Enabled;
	boolean checkbox17Enabled;
	boolean checkbox18Enabled;
	boolean checkbox19Enabled;
	boolean checkbox20Enabled;
	boolean checkbox21Enabled;
	boolean checkbox22Enabled;
	boolean checkbox23Enabled;
	boolean checkbox24Enabled;
	boolean checkbox25Enabled;
	boolean checkbox26Enabled;
	boolean checkbox27Enabled;
	boolean checkbox28Enabled;
	boolean checkbox29Enabled;
	boolean checkbox30Enabled;
	boolean checkbox31Enabled;
	boolean checkbox32Enabled;
	boolean checkbox33Enabled;
	boolean checkbox34Enabled;
	boolean checkbox35Enabled;
	boolean checkbox36Enabled;
	boolean checkbox37Enabled;
	boolean checkbox38Enabled;
	boolean checkbox39Enabled;
	boolean checkbox40Enabled;
	boolean checkbox41Enabled;
	boolean checkbox42Enabled;
	boolean checkbox43Enabled;
	boolean checkbox44Enabled;
	boolean checkbox45Enabled;
	boolean checkbox46Enabled;
	boolean checkbox47Enabled;
	boolean checkbox48Enabled;
	boolean checkbox49Enabled;
	boolean checkbox50Enabled;
	boolean checkbox51Enabled;
	boolean checkbox52Enabled;
	boolean checkbox53Enabled;
	/**
	 * String forms of the checkbox booleans, always the literal "true" or "false" once onCreate
	 * has run; makejsonobjreq compares them and sends them as "name1" to "name53".
	 */
	String checkbox1Flag;
	String checkbox2Flag;
	String checkbox3Flag;
	String checkbox4Flag;
	String checkbox5Flag;
	String checkbox6Flag;
	String checkbox7Flag;
	String checkbox8Flag;
	String checkbox9Flag;
	String checkbox10Flag;
	String checkbox11Flag;
	String checkbox12Flag;
	String checkbox13Flag;
	String checkbox14Flag;
	String checkbox15Flag;
	String checkbox16Flag;
	String checkbox17Flag;
	String checkbox18Flag;
	String checkbox19Flag;
	String checkbox20Flag;
	String checkbox21Flag;
	String checkbox22Flag;
	String checkbox23Flag;
	String checkbox24Flag;
	String checkbox25Flag;
	String checkbox26Flag;
	String checkbox27Flag;
	String checkbox28Flag;
	String checkbox29Flag;
	String checkbox30Flag;
	String checkbox31Flag;
	String checkbox32Flag;
	String checkbox33Flag;
	String checkbox34Flag;
	String checkbox35Flag;
	String checkbox36Flag;
	String checkbox37Flag;
	String checkbox38Flag;
	String checkbox39Flag;
	String checkbox40Flag;
	String checkbox41Flag;
	String checkbox42Flag;
	String checkbox43Flag;
	String checkbox44Flag;
	String checkbox45Flag;
	String checkbox46Flag;
	String checkbox47Flag;
	String checkbox48Flag;
	String checkbox49Flag;
	String checkbox50Flag;
	String checkbox51Flag;
	String checkbox52Flag;
	String checkbox53Flag;
	String pendingInput;

      /**
       * Endpoint that receives the POST built in makejsonobjreq.
       */
      String url =       "http://www.auctions.example/feed/paa.php";
	/**
	 * Progress dialog created in onCreate; it is shown and dismissed only while progressPending is
	 * true.
	 */
	ProgressDialog PD;
	private ExpandListAdapter ExpAdapter;
	/**
	 * Sent as the "v" request parameter next to the 53 category flags.
	 */
	String ver = "1";

    ImageView settingsButton;
    ImageView facebookButton;
	/**
	 * Set to "online" or "offline" by the request listeners; it starts empty.
	 */
	TextView connectionState;
	TextView statusMessage;
    /**
     * Web address for the page; getFacebookPageURL returns it as is when the app is absent, and
     * embeds it in the deep link for newer app versions.
     */
    public static String FACEBOOK_URL = "https://www.facebook.com/examplepage/";
    public static String FACEBOOK_PAGE_ID = "YOUR_FACEBOOK_PAGE_ID";
 /**
  * Sets up the views and buttons, turns the stored checkbox values into flag strings, shows the
  * cached list, then starts the network request; later steps depend on fields set earlier.
  */
 @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A custom title must be requested before setContentView; the title layout can only be
		// installed with setFeatureInt after that.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.activity_main);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.home_title);

		  settingsButton = (ImageView) findViewById(R.id.image1);
         facebookButton = (ImageView) findViewById(R.id.ImageView01);
		connectionState = (TextView) findViewById(R.id.ttq1);
		statusMessage = (TextView) findViewById(R.id.tt1);
		// The status text and toast say "connecting" until one of the request listeners replaces
		// them.
		statusMessage.setText("connecting...");
		Toast.makeText(getBaseContext(), "connecting...", Toast.LENGTH_SHORT).show();
		connectionState.setText("");
		// Kept in a field because both the child click handler and loadGroupsFromFile read the
		// "seet" set from it.
		prefs = getSharedPreferences("prefs", MODE_PRIVATE);
		editor = prefs.edit();

         // Finishing before starting Prefs keeps this instance off the back stack; the checkbox
         // values are read only in onCreate, so changed settings take effect only in a new
         // instance.
         settingsButton.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(final View v) {
                 Intent settingsIntent = new Intent(MainActivity.this, Prefs.class);
                 MainActivity.this.finish();
                 MainActivity.this.startActivity(settingsIntent);
             }
         });
         // Opens the page through whatever app handles the address chosen by getFacebookPageURL.
         facebookButton.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(final View v) {
                  Intent facebookIntent = new Intent(Intent.ACTION_VIEW);
                 String facebookUrl = getFacebookPageURL(MainActivity.this);
                 facebookIntent.setData(Uri.parse(facebookUrl));
                 startActivity(facebookIntent);
             }
         });
		// Default preferences, a different file from "prefs"; this is where the 53 checkbox values
		// are read.
		SharedPreferences getPrefs = PreferenceManager
				.getDefaultSharedPreferences(getBaseContext());
		// An absent key reads as true, so before any setting is saved all 53 categories are
		// enabled and a request is sent.
		checkbox1Enabled = getPrefs.getBoolean("checkbox1", true);
		checkbox2Enabled = getPrefs.getBoolean("checkbox2", true);
		checkbox3Enabled = getPrefs.getBoolean("checkbox3", true);
		checkbox4Enabled = getPrefs.getBoolean("checkbox4", true);
		checkbox5Enabled = getPrefs.getBoolean("checkbox5", true);
		checkbox6Enabled = getPrefs.getBoolean("checkbox6", true);
		checkbox7Enabled = getPrefs.getBoolean("checkbox7", true);
		checkbox8Enabled = getPrefs.getBoolean("checkbox8", true);
		checkbox9Enabled = getPrefs.getBoolean("checkbox9", true);
		checkbox10Enabled = getPrefs.getBoolean("checkbox10", true);
		checkbox11Enabled = getPrefs.getBoolean("checkbox11", true);
		checkbox12Enabled = getPrefs.getBoolean("checkbox12", true);
		checkbox13Enabled = getPrefs.getBoolean("checkbox13", true);
		checkbox14Enabled = getPrefs.getBoolean("checkbox14", true);
		checkbox15Enabled = getPrefs.getBoolean("checkbox15", true);
		checkbox16Enabled = getPrefs.getBoolean("checkbox16", true);
		checkbox17Enabled = getPrefs.getBoolean("checkbox17", true);
		checkbox18Enabled = getPrefs.getBoolean("checkbox18", true);
		checkbox19Enabled = getPrefs.getBoolean("checkbox19", true);
		checkbox20Enabled = getPrefs.getBoolean("checkbox20", true);
		checkbox21Enabled = getPrefs.getBoolean("checkbox21", true);
		checkbox22Enabled = getPrefs.getBoolean("checkbox22", true);
		checkbox23Enabled = getPrefs.getBoolean("checkbox23", true);
		checkbox24Enabled = getPrefs.getBoolean("checkbox24", true);
		checkbox25Enabled = getPrefs.getBoolean("checkbox25", true);
		checkbox26Enabled = getPrefs.getBoolean("checkbox26", true);
		checkbox27Enabled = getPrefs.getBoolean("checkbox27", true);
		checkbox28Enabled = getPrefs.getBoolean("checkbox28", true);
		checkbox29Enabled = getPrefs.getBoolean("checkbox29", true);
		checkbox30Enabled = getPrefs.getBoolean("checkbox30", true);
		checkbox31Enabled = getPrefs.getBoolean("checkbox31", true);
		checkbox32Enabled = getPrefs.getBoolean("checkbox32", true);
		checkbox33Enabled = getPrefs.getBoolean("checkbox33", true);
		checkbox34Enabled = getPrefs.getBoolean("checkbox34", true);
		checkbox35Enabled = getPrefs.getBoolean("checkbox35", true);
		checkbox36Enabled = getPrefs.getBoolean("checkbox36", true);
		checkbox37Enabled = getPrefs.getBoolean("checkbox37", true);
		checkbox38Enabled = getPrefs.getBoolean("checkbox38", true);
		checkbox39Enabled = getPrefs.getBoolean("checkbox39", true);
		checkbox40Enabled = getPrefs.getBoolean("checkbox40", true);
		checkbox41Enabled = getPrefs.getBoolean("checkbox41", true);
		checkbox42Enabled = getPrefs.getBoolean("checkbox42", true);
		checkbox43Enabled = getPrefs.getBoolean("checkbox43", true);
		checkbox44Enabled = getPrefs.getBoolean("checkbox44", true);
		checkbox45Enabled = getPrefs.getBoolean("checkbox45", true);
		checkbox46Enabled = getPrefs.getBoolean("checkbox46", true);
		checkbox47Enabled = getPrefs.getBoolean("checkbox47", true);
		checkbox48Enabled = getPrefs.getBoolean("checkbox48", true);
		checkbox49Enabled = getPrefs.getBoolean("checkbox49", true);
		checkbox50Enabled = getPrefs.getBoolean("checkbox50", true);
		checkbox51Enabled = getPrefs.getBoolean("checkbox51", true);
		checkbox52Enabled = getPrefs.getBoolean("checkbox52", true);
		checkbox53Enabled = getPrefs.getBoolean("checkbox53", true);
		

		// Each block below copies one boolean into its flag as the literal "true" or "false";
		// every flag must be set before makejsonobjreq runs, because it compares and sends them.
		if (checkbox1Enabled)
			checkbox1Flag = "true";
		else
			checkbox1Flag = "false";	
		
		if (checkbox2Enabled)
			checkbox2Flag = "true";
		else
			checkbox2Flag = "false";	
		
		
		if (checkbox3Enabled)
			checkbox3Flag = "true";
		else
			checkbox3Flag = "false";
		

		if (checkbox4Enabled)
			checkbox4Flag = "true";
		else
			checkbox4Flag = "false";	
		
		if (checkbox5Enabled)
			checkbox5Flag = "true";
		else
			checkbox5Flag = "false";
		if (checkbox6Enabled)
			checkbox6Flag = "true";
		else
			checkbox6Flag = "false";
		if (checkbox7Enabled)
			checkbox7Flag = "true";
		else
			checkbox7Flag = "false";
		if (checkbox8Enabled)
			checkbox8Flag = "true";
		else
			checkbox8Flag = "false";
		if (checkbox9Enabled)
			checkbox9Flag = "true";
		else
			checkbox9Flag = "false";
		if (checkbox10Enabled)
			checkbox10Flag = "true";
		else
			checkbox10Flag = "false";		
		
		
		if (checkbox11Enabled)
			checkbox11Flag = "true";
		else
			checkbox11Flag = "false";	
		
		
		if (checkbox12Enabled)
			checkbox12Flag = "true";
		else
			checkbox12Flag = "false";
		

		if (checkbox13Enabled)
			checkbox13Flag = "true";
		else
			checkbox13Flag = "false";	
		
		if (checkbox14Enabled)
			checkbox14Flag = "true";
		else
			checkbox14Flag = "false";
		if (checkbox15Enabled)
			checkbox15Flag = "true";
		else
			checkbox15Flag = "false";
		if (checkbox16Enabled)
			checkbox16Flag = "true";
		else
			checkbox16Flag = "false";
		if (checkbox17Enabled)
			checkbox17Flag = "true";
		else
			checkbox17Flag = "false";
		if (checkbox18Enabled)
			checkbox18Flag = "true";
		else
			checkbox18Flag = "false";
		if (checkbox19Enabled)
			checkbox19Flag = "true";
		else
			checkbox19Flag = "false";	
		
		
		// Same conversion for checkboxes 20 to 53; the numbering must stay aligned with the
		// "checkboxN" keys and the "nameN" parameters.
		if (checkbox20Enabled)
			checkbox20Flag = "true";
		else
			checkbox20Flag = "false";	
		
		
		if (checkbox21Enabled)
			checkbox21Flag = "true";
		else
			checkbox21Flag = "false";
		

		if (checkbox22Enabled)
			checkbox22Flag = "true";
		else
			checkbox22Flag = "false";	
		
		if (checkbox23Enabled)
			checkbox23Flag = "true";
		else
			checkbox23Flag = "false";
		if (checkbox24Enabled)
			checkbox24Flag = "true";
		else
			checkbox24Flag = "false";
		if (checkbox25Enabled)
			checkbox25Flag = "true";
		else
			checkbox25Flag = "false";
		if (checkbox26Enabled)
			checkbox26Flag = "true";
		else
			checkbox26Flag = "false";
		if (checkbox27Enabled)
			checkbox27Flag = "true";
		else
			checkbox27Flag = "false";
		if (checkbox28Enabled)
			checkbox28Flag = "true";
		else
			checkbox28Flag = "false";		
		
		
		if (checkbox29Enabled)
			checkbox29Flag = "true";
		else
			checkbox29Flag = "false";	
		
		
		if (checkbox30Enabled)
			checkbox30Flag = "true";
		else
			checkbox30Flag = "false";
		

		if (checkbox31Enabled)
			checkbox31Flag = "true";
		else
			checkbox31Flag = "false";	
		
		if (checkbox32Enabled)
			checkbox32Flag = "true";
		else
			checkbox32Flag = "false";
		if (checkbox33Enabled)
			checkbox33Flag = "true";
		else
			checkbox33Flag = "false";
		if (checkbox34Enabled)
			checkbox34Flag = "true";
		else
			checkbox34Flag = "false";
		if (checkbox35Enabled)
			checkbox35Flag = "true";
		else
			checkbox35Flag = "false";
		if (checkbox36Enabled)
			checkbox36Flag = "true";
		else
			checkbox36Flag = "false";
		if (checkbox37Enabled)
			checkbox37Flag = "true";
		else
			checkbox37Flag = "false";	
		
		
		if (checkbox38Enabled)
			checkbox38Flag = "true";
		else
			checkbox38Flag = "false";	
		
		
		if (checkbox39Enabled)
			checkbox39Flag = "true";
		else
			checkbox39Flag = "false";
		

		if (checkbox40Enabled)
			checkbox40Flag = "true";
		else
			checkbox40Flag = "false";	
		
		if (checkbox41Enabled)
			checkbox41Flag = "true";
		else
			checkbox41Flag = "false";
		if (checkbox42Enabled)
			checkbox42Flag = "true";
		else
			checkbox42Flag = "false";
		if (checkbox43Enabled)
			checkbox43Flag = "true";
		else
			checkbox43Flag = "false";
		if (checkbox44Enabled)
			checkbox44Flag = "true";
		else
			checkbox44Flag = "false";
		if (checkbox45Enabled)
			checkbox45Flag = "true";
		else
			checkbox45Flag = "false";
		if (checkbox46Enabled)
			checkbox46Flag = "true";
		else
			checkbox46Flag = "false";		
		
		
		if (checkbox47Enabled)
			checkbox47Flag = "true";
		else
			checkbox47Flag = "false";	
		
		
		if (checkbox48Enabled)
			checkbox48Flag = "true";
		else
			checkbox48Flag = "false";
		

		if (checkbox49Enabled)
			checkbox49Flag = "true";
		else
			checkbox49Flag = "false";	
		
		if (checkbox50Enabled)
			checkbox50Flag = "true";
		else
			checkbox50Flag = "false";
		if (checkbox51Enabled)
			checkbox51Flag = "true";
		else
			checkbox51Flag = "false";
		if (checkbox52Enabled)
			checkbox52Flag = "true";
		else
			checkbox52Flag = "false";
		// Last conversion; after it no flag is null, so every params entry built later has a
		// value.
		if (checkbox53Enabled)
			checkbox53Flag = "true";
		else
			checkbox53Flag = "false";	

		// Must be looked up before loadGroupsFromFile and makejsonobjreq, which set its adapter
		// and its child click listener.
		ExpandList = (ExpandableListView) findViewById(R.id.exp_list);
		// Created but not shown here; it is not cancelable, so only PD.dismiss in a request
		// listener removes it.
		PD = new ProgressDialog(this);
		PD.setMessage("\u12a5\u1263\u12ad\u12ce \u1275\u1295\u123d \u12ed\u1320\u1265\u1241?.....");
		PD.setCancelable(false);
		// Loading the cache first shows the last saved list at once and sets progressPending when
		// there is no file; makejsonobjreq reads that flag in the next call.
		if (!isFinishing()) {
			loadGroupsFromFile();
		}
		// Sends the request, or asks for categories when every flag is "false".
		makejsonobjreq();
	}
 public String getFacebookPageURL(Context context) {
     PackageManager packageManager = context.getPackageManager();
     try {
         int versionCode = packageManager.getPackageInfo("com.facebook.katana", 0).versionCode;
         if (versionCode >= 3002850) { //newer versions of fb app
             return "fb://facewebmodal/f?href=" + FACEBOOK_URL;
         } else { //older versions of fb app
             return "fb://page/" + FACEBOOK_PAGE_ID;
         }
     } catch (PackageManager.NameNotFoundException e) {
         return FACEBOOK_URL; //normal web url
     }
 }
	/**
	 * Shown by makejsonobjreq when no category is enabled. Its only button finishes this activity
	 * and opens Prefs, so no request is sent until a new instance reads the new settings.
	 */
	private void askForCategories() {
		AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
		builder.setMessage("\u12a5\u1263\u12ad\u12ce \u1262\u12eb\u1295\u1235 \u12a0\u1295\u12f5 \u12a0\u121b\u122b\u132d \u12ed\u121d\u1228\u1321");
		builder.setPositiveButton("\u12a5\u123a", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				MainActivity.this.finish();
				startActivity(new Intent(MainActivity.this,
						Prefs.class));

			}
		});
		AlertDialog alert = builder.create();
		// Skips showing the dialog when the activity is already finishing, for example after a
		// button has called finish.
		if (!isFinishing()) {
			alert.show();
		}
	}

	/**
	 * Sends the category flags to the server, or asks the user to choose categories when every one
	 * of the 53 flags is "false"; a single enabled checkbox is enough to take the request path. On
	 * that path it builds the parameters, queues the POST with its success and error handlers, and
	 * attaches the child click listener. The retry buttons call it again.
	 */
	private void makejsonobjreq() {
		if (checkbox53Flag == "false" && checkbox52Flag == "false" && checkbox51Flag == "false"&& checkbox50Flag == "false"&& checkbox49Flag == "false"&& checkbox48Flag == "false" && checkbox47Flag == "false" && checkbox46Flag == "false"
				&& checkbox45Flag == "false"&& checkbox44Flag == "false"&& checkbox43Flag == "false"
				&& checkbox42Flag == "false" && checkbox41Flag == "false" && checkbox40Flag == "false" && checkbox39Flag == "false" && checkbox38Flag == "false"
				&& checkbox37Flag == "false" && checkbox36Flag == "false" && checkbox35Flag == "false" && checkbox34Flag == "false" && checkbox33Flag == "false" 
				&& checkbox32Flag == "false" && checkbox31Flag == "false" && checkbox30Flag == "false" && checkbox29Flag == "false" && checkbox28Flag == "false"
				&& checkbox27Flag == "false" && checkbox26Flag == "false" && checkbox25Flag == "false" && checkbox24Flag == "false" && checkbox23Flag == "false"
				&& checkbox22Flag == "false" && checkbox21Flag == "false" && checkbox20Flag == "false" && checkbox19Flag == "false" && checkbox18Flag == "false"
				&& checkbox17Flag == "false" && checkbox16Flag == "false" && checkbox15Flag == "false" && checkbox14Flag == "false" && checkbox13Flag == "false"
				&& checkbox12Flag == "false" && checkbox11Flag == "false" && checkbox10Flag == "false" && checkbox9Flag == "false" && checkbox8Flag == "false" 
				&& checkbox7Flag == "false" && checkbox6Flag == "false" && checkbox5Flag == "false" && checkbox4Flag == "false" && checkbox3Flag == "false" 
				&& checkbox2Flag == "false" 	&& checkbox1Flag == "false")
			
			askForCategories();
		else {
			// True only when loadGroupsFromFile found no cached file, so the user waits on a
			// blocking dialog only when there is nothing to show yet.
			if (progressPending)
				PD.show();
			 // Always 54 entries: "v" plus "name1" to "name53", each "true" or "false". For
			 // example, if only checkbox 2 is off, name2 is "false" and the other 52 are "true".
			 Map<String, String> params = new HashMap<String, String>();
			 params.put("v", ver);
			 params.put("name1", checkbox1Flag);
			 params.put("name2", checkbox2Flag);
			 params.put("name3", checkbox3Flag);
			 params.put("name4", checkbox4Flag);
			 params.put("name5", checkbox5Flag);
			 params.put("name6", checkbox6Flag);
			 params.put("name7", checkbox7Flag);
			 params.put("name8", checkbox8Flag);
			 params.put("name9", checkbox9Flag);
			 params.put("name10", checkbox10Flag);
			 params.put("name11", checkbox11Flag);
			 params.put("name12", checkbox12Flag);
			 params.put("name13", checkbox13Flag);
			 params.put("name14", checkbox14Flag);
			 params.put("name15", checkbox15Flag);
			 params.put("name16", checkbox16Flag);
			 params.put("name17", checkbox17Flag);
			 params.put("name18", checkbox18Flag);
			 params.put("name19", checkbox19Flag);
			 params.put("name20", checkbox20Flag);
			 params.put("name21", checkbox21Flag);
			 params.put("name22", checkbox22Flag);
			 params.put("name23", checkbox23Flag);
			 params.put("name24", checkbox24Flag);
			 params.put("name25", checkbox25Flag);
			 params.put("name26", checkbox26Flag);
			 params.put("name27", checkbox27Flag);
			 params.put("name28", checkbox28Flag);
			 params.put("name29", checkbox29Flag);
			 params.put("name30", checkbox30Flag);
			 params.put("name31", checkbox31Flag);
			 params.put("name32", checkbox32Flag);
			 params.put("name33", checkbox33Flag);
			 params.put("name34", checkbox34Flag);
			 params.put("name35", checkbox35Flag);
			 params.put("name36", checkbox36Flag);
			 params.put("name37", checkbox37Flag);
			 params.put("name38", checkbox38Flag);
			 params.put("name39", checkbox39Flag);
			 params.put("name40", checkbox40Flag);
			 params.put("name41", checkbox41Flag);
			 params.put("name42", checkbox42Flag);
			 params.put("name43", checkbox43Flag);
			 params.put("name44", checkbox44Flag);
			 params.put("name45", checkbox45Flag);
			 params.put("name46", checkbox46Flag);
			 params.put("name47", checkbox47Flag);
			 params.put("name48", checkbox48Flag);
			 params.put("name49", checkbox49Flag);
			 params.put("name50", checkbox50Flag);
			 params.put("name51", checkbox51Flag);
			 params.put("name52", checkbox52Flag);
			 params.put("name53", checkbox53Flag);

		// POST of params to url; the success listener receives the reply as a JSONObject and the
		// error listener receives the VolleyError.
		CustomRequest jsObjRequest = new CustomRequest(Request.Method.POST,
					url, params,

					new Response.Listener<JSONObject>() {

						@Override
						public void onResponse(JSONObject response) {
							Log.d("Response: ", response.toString());

							
									// MODE_PRIVATE replaces the whole file, so config.txt always
									// holds exactly the latest reply; try-with-resources closes
									// the writer before the reload below reads the file.
									try (OutputStreamWriter outputStreamWriter = new OutputStreamWriter(
												openFileOutput("config.txt", Context.MODE_PRIVATE))) {

										outputStreamWriter.write(response.toString());
									}

									catch (IOException e) {
										// On a failed write the file keeps whatever it held
										// before, or stays absent, and the reload below shows that
										// instead of the new reply.
										Log.e("Exception", "File write failed: " + e.toString());
										Toast.makeText(getBaseContext(), "not enough space delete some items", Toast.LENGTH_LONG).show();

									}
									// Resets the flag so later calls to makejsonobjreq do not show
									// the dialog again.
									if (progressPending){
										PD.dismiss();
										progressPending =false;
									}
									statusMessage.setText("\u1328\u1228\u1273\u12ce\u127d");
								connectionState.setText("online");
								// The list is rebuilt from the file rather than from the response
								// object, so the cache is the only source of the displayed data.
								if (!isFinishing()) {
									loadGroupsFromFile();
								}
								Toast.makeText(getBaseContext(), "connected", Toast.LENGTH_SHORT).show();
						}
					},
					new Response.ErrorListener() {

						@Override
						public void onErrorResponse(VolleyError response) {

									// The cached list stays on screen; only the status texts and a
									// dialog change.
									Log.d("Response: ", response.toString());
								String error = response.toString();
								statusMessage.setText("\u1328\u1228\u1273\u12ce\u127d");
								connectionState.setText("offline");
								Toast.makeText(getBaseContext(), "no connection", Toast.LENGTH_SHORT).show();

								// Dismisses without resetting progressPending, so the next retry
								// shows the progress dialog again.
								if (progressPending){
									PD.dismiss();
								}
								// Tells the kinds of failure apart by the class name in the
								// error's text: a NoConnectionError offers network settings, and
								// every other VolleyError offers a plain retry.
								if (error.contains( "com.android.volley.NoConnectionError:")) {


								 AlertDialog.Builder builder = new AlertDialog.Builder(
											MainActivity.this);
									builder.setMessage("\u12a0\u12f3\u12f2\u1235 \u1328\u1228\u1273\u12ce\u127d\u1295 \u1208\u121b\u12ed\u1275 \u12a2\u1295\u1270\u122d\u1294\u1275 \u12eb\u1265\u1229");
									builder.setPositiveButton("\u12ed\u1265\u122b",
											new DialogInterface.OnClickListener() {
												public void onClick(
														DialogInterface dialog,
														int id) {
													// Opens the data usage settings screen by an
													// explicit component in a new task; makejsonobjreq
													// then queues a new request at once, without waiting
													// for the user to come back.
													Intent intent = new Intent(Intent.ACTION_MAIN);
													intent.setComponent(new ComponentName("com.android.settings", "com.android.settings.Settings$DataUsageSummaryActivity"));
													intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
													startActivity(intent);
													makejsonobjreq();
												}
											});
									// No action; the dialog closes and the cached list stays as it
									// is.
									builder.setNegativeButton(
											"offline \u12eb\u1295\u1265\u1261",
											new DialogInterface.OnClickListener() {
												public void onClick(
														DialogInterface dialog,
														int id) {

												}
											});
									AlertDialog alert = builder.create();
									if (!isFinishing()) {
										alert.show();
									}
								} else {
								 // Dialog for server or response errors; its positive button
								 // resets the status text and resends the same request.
								 AlertDialog.Builder builder = new AlertDialog.Builder(
											MainActivity.this);
									builder.setMessage("\u12a2\u1295\u1270\u122d\u1294\u1275 \u1240\u122d\u134b\u134b \u1290\u12cd");
									builder.setPositiveButton("\u12f5\u130b\u121a \u12ed\u121e\u12ad\u1229",
											new DialogInterface.OnClickListener() {
												public void onClick(
														DialogInterface dialog,
														int id) {
													statusMessage.setText("connecting...");
													Toast.makeText(getBaseContext(), "connecting...", Toast.LENGTH_SHORT).show();

													makejsonobjreq();
												}
											});
									builder.setNegativeButton(
											"offline \u12eb\u1295\u1265\u1261",
											new DialogInterface.OnClickListener() {
												public void onClick(
														DialogInterface dialog,
														int id) {

												}
											});
									AlertDialog alert = builder.create();
									if (!isFinishing()) {
										alert.show();
									}

								}
						}

					});

		// Hands the request to the application's shared queue under the tag "jreq"; the reply
		// arrives later through the listeners above.
		MyApplication.getInstance().addToReqQueue(jsObjRequest, "jreq");
		// Set again on every request, which replaces the previous listener; it is set only on the
		// request path, not when askForCategories is shown.
		ExpandList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
		
		public boolean onChildClick(ExpandableListView parent, View v,
					int groupPosition, int childPosition, long id) {
				// The title, content and id come from the row's TextViews, so they are whatever
				// the adapter put in those views.
				String title = ((TextView) v.findViewById(R.id.country_name))
						.getText().toString();
				String content = ((TextView) v.findViewById(R.id.content))
						.getText().toString();
                String tenderId = ((TextView) v.findViewById(R.id.c))
                        .getText().toString();
                // remember the opened item so it is no longer marked as new
                SharedPreferences.Editor editor = prefs.edit();
                // A new set is built instead of changing the one getStringSet returned; adding an
                // id that is already there leaves the set unchanged.
                Set<String> oldSet = prefs.getStringSet("seet", new HashSet<String>());
                Set<String> newStrSet = new HashSet<String>();
                newStrSet.add(tenderId);
                newStrSet.addAll(oldSet);
                editor.putStringSet("seet", newStrSet);
               // commit writes at once, so the "new" mark is gone the next time loadGroupsFromFile
               // runs.
               editor.commit();

				// Content receives the row title under "urlho" and the row text under "content".
				Intent intent = new Intent(MainActivity.this, Content.class);
				intent.putExtra("urlho", title);
				intent.putExtra("content", content);
				startActivity(intent);
				// Returning true marks the click as handled.
				return true;
			}

		});
	}
	}

	/**
	 * Does the same as the settings button: finishes this instance, then opens Prefs.
	 */
	private void openPrefs(View v) {
		finish();
		startActivity(new Intent(this, Prefs.class));
	}

	/**
	 * Rebuilds the list from config.txt, which should hold a JSON object that maps each group name
	 * to an array of objects with "t_id", "title", "content" and "new". For example,
	 * {"A":[{"t_id":"7",...}]} gives group "A" with one child; if "7" is in "seet" the child mark
	 * and the group count are both empty, otherwise the child is marked "new" and the group shows
	 * "1 new".
	 */
	private void loadGroupsFromFile() {
		ArrayList<Group> groupList = new ArrayList<Group>();

		try {
			InputStream inputStream = openFileInput("config.txt");

			if (inputStream != null) {
				InputStreamReader inputStreamReader = new InputStreamReader(
						inputStream);
				BufferedReader bufferedReader = new BufferedReader(
						inputStreamReader);
				String receiveString = "";
				StringBuilder stringBuilder = new StringBuilder();
				// readLine drops line breaks, so the lines are joined with no separator before
				// parsing.
				while ((receiveString = bufferedReader.readLine()) != null) {
					stringBuilder.append(receiveString);
				}
				inputStream.close();
                JSONObject json = new JSONObject(stringBuilder.toString());

				Iterator<String> key = json.keys();
				while (key.hasNext()) {
					String k = key.next();
					Group group = new Group(); 
					group.setName(k);
					ArrayList<Child> ch_list = new ArrayList<Child>();
					// A value that is not an array throws JSONException here, which aborts the
					// whole load before any adapter is set.
					JSONArray ja = json.getJSONArray(k);

					int newCount =0;
					for (int i = 0; i < ja.length(); i++) {

						JSONObject jo = ja.getJSONObject(i);
						Child ch = new Child();

                        String tenderId = jo.getString("t_id");

						ch.setTenderId(tenderId);
                        // Reads the opened-id set for each child, so ids committed by the click
                        // handler are seen on the next load.
                        Set<String> oldSet = prefs.getStringSet("seet", new HashSet<String>());
                        if(oldSet.contains(tenderId)){
                            ch.setNewMark("");
                        }  else {
                            ch.setNewMark("new");
                            newCount++;
                        }

						ch.setName(jo.getString("title"));
						ch.setcontent(jo.getString("content"));

						String daysLeft = jo.getString("new");
						
						// A "new" value containing "outdated" marks an update notice: its "title"
						// is used as the address to open, and one dialog is shown for every such
						// child.
						if (daysLeft.contains("outdated")) {
							final String updateUrl = jo.getString("title");
							AlertDialog.Builder builder = new AlertDialog.Builder(
									MainActivity.this);
							builder.setMessage("please update to continue");
							builder.setPositiveButton("update",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int id) {
											Intent viewIntent = new Intent(
													Intent.ACTION_VIEW,
													Uri.parse(updateUrl));
											startActivity(viewIntent);

										}
									});
							builder.setNegativeButton("exit",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog, int id) {
											MainActivity.this.finish();
										}
									});
							AlertDialog alert = builder.create();
							if (!isFinishing()) {
								alert.show();
							}

						}

						// The suffix is added to every child, including update notices.
						ch.setDaysLeft(daysLeft
								+ " "
								+ "days left");
						ch_list.add(ch);

					}
					// Three unopened children give "3 new"; zero gives an empty label, not "0
					// new".
					String newText = newCount + " " + "new";
					if (newCount ==0)
						newText ="";
					group.setNo(newText);
					group.setItems(ch_list);
					groupList.add(group);

				}

				// A new adapter replaces the old one on every load, so the groups never mix with
				// those of an earlier load.
				ExpAdapter = new ExpandListAdapter(MainActivity.this, groupList);
				ExpandList.setAdapter(ExpAdapter);
		
			} else {
				// Offers the data usage settings screen or staying offline, like the network error
				// dialog, but without sending a new request.
				AlertDialog.Builder builder1 = new AlertDialog.Builder(
						MainActivity.this);
				builder1.setMessage("\u12a0\u12f3\u12f2\u1235 \u1328\u1228\u1273\u12ce\u127d\u1295 \u1208\u121b\u12ed\u1275 \u12a2\u1295\u1270\u122d\u1275 \u12eb\u1265\u1229");
				builder1.setPositiveButton("\u12ed\u1265\u122b",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								Intent intent = new Intent(Intent.ACTION_MAIN);
								intent.setComponent(new ComponentName("com.android.settings", "com.android.settings.Settings$DataUsageSummaryActivity"));
								intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
								startActivity(intent);

							}
						});
				builder1.setNegativeButton("offline \u12eb\u1295\u1265\u1261",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {

							}
						});
				AlertDialog alert = builder1.create();
				if (!isFinishing()) {
					alert.show();
				}
		

			}
		} catch (FileNotFoundException e) {
			Log.e("login activity", "File not found: " + e.toString());
			progressPending = true;
		} catch (IOException e) {
			Log.e("login activity", "Can not read file: " + e.toString());
			AlertDialog.Builder builder1 = new AlertDialog.Builder(
					MainActivity.this);
			builder1.setMessage("\u12a2\u1295\u1270\u122d\u1294\u1275 \u1240\u122d\u134b\u134b \u1290\u12cd");
			builder1.setPositiveButton("\u12f5\u130b\u121a \u12ed\u121e\u12ad\u1229",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							MainActivity.this.finish();
							Intent intent = new Intent(MainActivity.this,
									MainActivity.class);
							startActivity(intent);
						}
					});
			builder1.setNegativeButton("offline \u12eb\u1295\u1265\u1261",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {

						}
					});
			AlertDialog alert = builder1.create();
			if (!isFinishing()) {
				alert.show();
			}

		} catch (JSONException e1) {
			e1.printStackTrace();
			AlertDialog.Builder builder1 = new AlertDialog.Builder(
					MainActivity.this);
			builder1.setMessage("\u12a2\u1295\u1270\u122d\u1294\u1275 \u1240\u122d\u134b\u134b \u1290\u12cd");
			builder1.setPositiveButton("\u12f5\u130b\u121a \u12ed\u121e\u12ad\u1229",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							MainActivity.this.finish();
							Intent intent = new Intent(MainActivity.this,
									MainActivity.class);
							startActivity(intent);
						}
					});
			builder1.setNegativeButton("offline \u12eb\u1295\u1265\u1261",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {

						}
					});
			AlertDialog alert = builder1.create();
			if (!isFinishing()) {
				alert.show();
			}
		}

	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	/**
	 * Replaces the default back action with a confirmation dialog: the positive button finishes
	 * the activity and the negative button leaves it open.
	 */
	@Override
	public void onBackPressed() {

		AlertDialog.Builder builder1 = new AlertDialog.Builder(
				MainActivity.this);
		builder1.setMessage("\u1218\u12dd\u130b\u1275 \u1348\u120d\u1308\u12cd \u1290\u12cd");
		builder1.setPositiveButton("\u12a0\u12ce",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						MainActivity.this.finish();
					}
				});
		builder1.setNegativeButton("\u12a0\u12ed\u12f0\u1208\u121d",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						builder1.setCancelable(true);
					}
				});
		AlertDialog alert = builder1.create();
		if (!isFinishing()) {
			alert.show();
		}

	}

}
