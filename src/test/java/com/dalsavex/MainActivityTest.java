/*
 * Robolectric tests of MainActivity against a local HttpServer that answers /feed/paa.php with the
 * answer field and records the posted form body in posted. Each test may change answer, stop the
 * server, or seed preferences and the config.txt cache, then starts the screen, mostly through
 * Launch.startMain. It then checks the texts, the stored files and the intents the activity
 * started, often after pressing a button on the latest AlertDialog.
 */
package com.dalsavex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.torlevio.expandablelistdemo.R;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * One category holding two tenders; the "new" value comes back as "N days left", as the cache
	 * test checks with Road's 30.
	 */
	private static final String FEED = "{\"Construction\":["
			+ "{\"t_id\":\"7\",\"title\":\"Road\",\"content\":\"Build a road\",\"new\":\"30\"},"
			+ "{\"t_id\":\"8\",\"title\":\"Bridge\",\"content\":\"Build a bridge\",\"new\":\"12\"}]}";
	private final Context app = RuntimeEnvironment.getApplication();
	private HttpServer server;
	private String answer = FEED;
	/**
	 * volatile because the server thread writes it while the test thread polls it.
	 */
	private volatile String posted;

	// The feed address stays as MainActivity names it; the proxy setting brings it here.
	@Before
	public void startFeed() throws IOException {
		// Port 0 lets the system pick a free port; the proxy properties then send the app's plain
		// HTTP requests to this server, whatever host the feed address names.
		server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		server.createContext("/feed/paa.php", exchange -> {
			// The body is read before replying, so the form is recorded even when the reply is an
			// error case; answer is read on each request, so a test must set it before starting
			// the screen.
			posted = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			byte[] body = answer.getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		System.setProperty("http.proxyHost", "localhost");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
	}

	@After
	public void stopFeed() {
		server.stop(0);
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	private static String text(Activity activity, int id) {
		return text(activity.getWindow().getDecorView(), id);
	}

	/**
	 * Checking the message first makes a wrong dialog fail with its text shown; idling the looper
	 * afterwards lets the button's handler finish before the test goes on.
	 */
	private static void clickOnLatestDialog(String message, int button) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(message, shadowOf(dialog).getMessage().toString());
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String startedClass(Activity activity) {
		// getNextStartedActivity removes the intent it returns, so the next call sees the one
		// after it; with none started, this throws NullPointerException.
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	private SharedPreferences seen() {
		// A preferences file separate from the default one; its string set "seet" holds the ids of
		// tenders already opened.
		return app.getSharedPreferences("prefs", Context.MODE_PRIVATE);
	}

	@Test
	public void fetchPostsTheChoicesSavesTheAnswerAndListsIt() throws Exception {
		// Only checkbox2 is unchecked, so name2 should be the one false field in the posted form.
		PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("checkbox2", false).commit();
		MainActivity activity = Launch.startMain();

		Map<String, String> form = new HashMap<String, String>();
		// 54 fields are v plus name1 to name53, one for each category checkbox; the pairs are
		// split on "=" without URL decoding.
		for (String pair : posted.split("&"))
			form.put(pair.split("=")[0], pair.split("=")[1]);
		assertEquals(54, form.size());
		assertEquals("1", form.get("v"));
		assertEquals("true", form.get("name1"));
		assertEquals("false", form.get("name2"));
		assertEquals("true", form.get("name53"));
		try (InputStream saved = activity.openFileInput("config.txt")) {
			assertEquals(FEED, new String(saved.readAllBytes(), StandardCharsets.UTF_8));
		}
		assertEquals("online", text(activity, R.id.ttq1));
		ExpandableListView list = activity.findViewById(R.id.exp_list);
		ExpandableListAdapter adapter = list.getExpandableListAdapter();
		// FEED has only "Construction", so there is one group, and its two unseen tenders give "2
		// new".
		assertEquals(1, adapter.getGroupCount());
		View group = adapter.getGroupView(0, false, null, list);
		assertEquals("Construction", text(group, R.id.group_name));
		assertEquals("2 new", text(group, R.id.group_no));
		assertEquals("Bridge", text(adapter.getChildView(0, 1, true, null, list), R.id.country_name));
	}

	@Test
	public void cachedFeedShowsWithoutServerAndSeenTendersAreNotNew() throws Exception {
		// With the server stopped, the screen has to fall back on the config.txt written here, as
		// a successful fetch would have saved it.
		server.stop(0);
		try (FileOutputStream out = app.openFileOutput("config.txt", Context.MODE_PRIVATE)) {
			out.write(FEED.getBytes(StandardCharsets.UTF_8));
		}
		// Marking tender 7 (Road) as seen leaves only Bridge as new: the group count drops to "1
		// new" and Road's date text is empty.
		seen().edit().putStringSet("seet", Set.of("7")).commit();
		MainActivity activity = Launch.startMain();

		assertEquals("offline", text(activity, R.id.ttq1));
		ExpandableListView list = activity.findViewById(R.id.exp_list);
		ExpandableListAdapter adapter = list.getExpandableListAdapter();
		assertEquals("1 new", text(adapter.getGroupView(0, false, null, list), R.id.group_no));
		View road = adapter.getChildView(0, 0, false, null, list);
		assertEquals("", text(road, R.id.date));
		assertEquals("30 days left", text(road, R.id.ne));
		assertEquals("new", text(adapter.getChildView(0, 1, true, null, list), R.id.date));
	}

	@Test
	public void outdatedAppAsksForUpdateAndOpensItsAddress() throws Exception {
		// An "update" category whose tender has "new" set to "outdated" triggers the update
		// dialog; that tender's title is the address the positive button opens.
		answer = "{\"update\":[{\"t_id\":\"0\",\"title\":\"market://details?id=com.torlevio.expandablelistdemo\","
				+ "\"content\":\"\",\"new\":\"outdated\"}]}";
		MainActivity activity = Launch.startMain();

		clickOnLatestDialog("please update to continue", AlertDialog.BUTTON_POSITIVE);
		Intent update = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, update.getAction());
		assertEquals("market://details?id=com.torlevio.expandablelistdemo", update.getDataString());
	}

	@Test
	public void noConnectionShowsOfflineAndOffersDataSettings() throws Exception {
		// The refused connection leaves the status offline and shows a dialog whose positive
		// button opens the data usage settings screen.
		server.stop(0);
		MainActivity activity = Launch.startMain();

		assertEquals("offline", text(activity, R.id.ttq1));
		clickOnLatestDialog("\u12a0\u12f3\u12f2\u1235 \u1328\u1228\u1273\u12ce\u127d\u1295 \u1208\u121b\u12ed\u1275 \u12a2\u1295\u1270\u122d\u1294\u1275 \u12eb\u1265\u1229",
				AlertDialog.BUTTON_POSITIVE);
		assertEquals("com.android.settings.Settings$DataUsageSummaryActivity", startedClass(activity));
	}

	@Test
	public void answerThatIsNoJsonObjectOffersToTryAgain() throws Exception {
		// A JSON array makes CustomRequest fail with a ParseError, so this covers the error path
		// taken when the server does answer.
		answer = "[]";
		MainActivity activity = Launch.startMain();

		assertEquals("offline", text(activity, R.id.ttq1));
		// posted is cleared so that the loop below ends only once the positive button has sent a
		// new request; it waits at most about 10 seconds.
		posted = null;
		clickOnLatestDialog("\u12a2\u1295\u1270\u122d\u1294\u1275 \u1240\u122d\u134b\u134b \u1290\u12cd", AlertDialog.BUTTON_POSITIVE);
		for (int i = 0; i < 500 && posted == null; i++)
			Thread.sleep(20);
		assertTrue(posted != null);
	}

	@Test
	public void noCategoryChosenSendsTheUserToPrefs() {
		SharedPreferences.Editor choices = PreferenceManager.getDefaultSharedPreferences(app).edit();
		// All 53 boxes unchecked; the activity is built directly, without waiting for a feed,
		// because the prompt is checked at once.
		for (int i = 1; i <= 53; i++)
			choices.putBoolean("checkbox" + i, false);
		choices.commit();
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

		clickOnLatestDialog("\u12a5\u1263\u12ad\u12ce \u1262\u12eb\u1295\u1235 \u12a0\u1295\u12f5 \u12a0\u121b\u122b\u132d \u12ed\u121d\u1228\u1321",
				AlertDialog.BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());
		assertEquals(Prefs.class.getName(), startedClass(activity));
	}

	@Test
	public void openingATenderShowsItAndMarksItSeen() throws Exception {
		MainActivity activity = Launch.startMain();
		ExpandableListView list = activity.findViewById(R.id.exp_list);
		list.expandGroup(0);
		// Flat position 2 with id 1: with group 0 expanded, row 0 is the group and rows 1 and 2
		// are its tenders, so this clicks Bridge, tender 8.
		list.performItemClick(list.getExpandableListAdapter().getChildView(0, 1, true, null, list), 2, 1);

		Intent open = shadowOf(activity).getNextStartedActivity();
		// Opening a tender adds its id to seet, and the intent carries the title and content that
		// Content shows in title and cvc.
		assertEquals(Set.of("8"), seen().getStringSet("seet", null));
		Content content = Robolectric.buildActivity(Content.class, open).setup().get();
		assertEquals("Bridge", text(content, R.id.title));
		assertEquals("Build a bridge", text(content, R.id.cvc));
	}

	@Test
	public void settingsButtonOpensPrefs() throws Exception {
		MainActivity activity = Launch.startMain();
		activity.findViewById(R.id.image1).performClick();

		assertTrue(activity.isFinishing());
		assertEquals(Prefs.class.getName(), startedClass(activity));
	}

	@Test
	public void facebookButtonsOpenTheAppWhenInstalledElseTheWebPage() throws Exception {
		Activity[] screens = { Launch.startMain(), Robolectric.buildActivity(applay.class).setup().get() };
		int[] buttons = { R.id.ImageView01, R.id.imageButton1 };
		for (int i = 0; i < 2; i++) {
			screens[i].findViewById(buttons[i]).performClick();
			assertEquals("https://www.facebook.com/examplepage/",
					shadowOf(screens[i]).getNextStartedActivity().getDataString());
		}
		PackageInfo facebook = new PackageInfo();
		facebook.packageName = "com.facebook.katana";
		facebook.versionCode = 3002850;
		shadowOf(app.getPackageManager()).installPackage(facebook);
		for (int i = 0; i < 2; i++) {
			screens[i].findViewById(buttons[i]).performClick();
			assertEquals("fb://facewebmodal/f?href=https://www.facebook.com/examplepage/",
					shadowOf(screens[i]).getNextStartedActivity().getDataString());
		}
	}

	@Test
	public void backAsksBeforeQuitting() throws Exception {
		MainActivity activity = Launch.startMain();
		// onBackPressed only asks; the activity finishes after the positive button.
		activity.onBackPressed();
		assertFalse(activity.isFinishing());

		clickOnLatestDialog("\u1218\u12dd\u130b\u1275 \u1348\u120d\u1308\u12cd \u1290\u12cd", AlertDialog.BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());
	}
}
