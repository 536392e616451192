/*
 * Robolectric runner that drives MainActivity so a person can see what it shows. startMain builds
 * the activity through its full lifecycle and then drives the main looper until the ttq1 status
 * text is filled. start prints the title bar, each group with its tenders and the message of any
 * open dialog. MainActivityTest reuses startMain as its way of waiting for the feed.
 */
package com.dalsavex;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.torlevio.expandablelistdemo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

// Starts the app's main screen against the feed that the proxy setting points at and prints what
// it shows (see README). Not a test: surefire runs it only when named with -Dtest=Launch.
@RunWith(RobolectricTestRunner.class)
public class Launch {
	// Starts the main screen as Android would and waits until its feed request has ended.
	static MainActivity startMain() throws InterruptedException {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		TextView state = activity.findViewById(R.id.ttq1);
		// At most 500 rounds of 20 ms, about 10 seconds; idling the main looper lets Volley's
		// answer or error reach the activity. If the time runs out, the activity is returned with
		// ttq1 still empty.
		for (int i = 0; i < 500 && state.getText().length() == 0; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return activity;
	}

	@Test
	public void start() throws InterruptedException {
		MainActivity activity = startMain();
		TextView status = activity.findViewById(R.id.tt1), state = activity.findViewById(R.id.ttq1);
		System.out.println("title bar: " + status.getText() + " | " + state.getText());
		ExpandableListAdapter list = ((ExpandableListView) activity.findViewById(R.id.exp_list))
				.getExpandableListAdapter();
		// With no adapter set, list is null and no groups are printed.
		for (int g = 0; list != null && g < list.getGroupCount(); g++) {
			Group group = (Group) list.getGroup(g);
			System.out.println(group.getName() + "  " + group.getNo());
			for (Child child : group.getItems())
				System.out.println("    " + child.getName() + "  [" + child.getNewMark() + "]  " + child.getDaysLeft());
		}
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		if (dialog != null && dialog.isShowing())
			System.out.println("dialog: " + shadowOf(dialog).getMessage());
	}
}
