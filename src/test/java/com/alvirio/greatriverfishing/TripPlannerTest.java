/*
 * Drives the trip planner tab under Robolectric. Each test starts the app through Launcher,
 * switches to tab 2 and clicks views found on TripPlannerFragment's static rootView. It then reads
 * the intents that the activity's shadow recorded. Sub-screens opened from the tab are read
 * through TabsTest.subScreen and left with TabsTest.back, after which the tab's own view must be
 * shown again. The tests cover the login and licence links, a ten-box checklist whose ticks must
 * survive leaving and reopening it, and the accommodations screen's text links, map directions and
 * image links.
 */
package com.alvirio.greatriverfishing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alvirio.greatriverfishing.tripplanner.WhatToBringMoreInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TripPlannerTest {

	/**
	 * The other helpers rely on the static TripPlannerFragment.rootView holding this tab's view
	 * once tab 2 is shown.
	 */
	static Activity openTripPlanner() throws Exception {
		Activity activity = Launcher.start();
		Launcher.showTab(activity, 2);
		return activity;
	}

	static View open(Activity activity, int button) {
		// Launcher.idle runs after the click so that the screen it opens is in place before its
		// view is read.
		TripPlannerFragment.rootView.findViewById(button).performClick();
		Launcher.idle();
		return TabsTest.subScreen(activity).getView();
	}

	/** Taps the view, finger down then up, and returns the one activity that the tap started. */
	static Intent tap(Activity activity, View view) {
		// A down at time 0 and an up at 50 ms on the same point (1,1) make one short touch, so
		// views that react to touch events are exercised, not only click listeners.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 1, 1, 0));
		// getNextStartedActivity removes what it returns, so the null on the second call proves
		// the tap started exactly one activity.
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertNull(shadowOf(activity).getNextStartedActivity());
		return started;
	}

	static void assertView(Intent intent, String url) {
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(url, intent.getDataString());
	}

	@Test
	public void tabLinksOpenTheirPages() throws Exception {
		Activity activity = openTripPlanner();
		// The login button reacts to performClick, while the two licence buttons are driven
		// through tap.
		TripPlannerFragment.rootView.findViewById(R.id.clientLoginButton).performClick();
		assertView(shadowOf(activity).getNextStartedActivity(), "https://www.client-portal.example/login/");
		assertView(tap(activity, TripPlannerFragment.rootView.findViewById(R.id.freshWaterLicensesButton)),
				"https://j100.gov.bc.ca/pub/ras/signin.aspx");
		assertView(tap(activity, TripPlannerFragment.rootView.findViewById(R.id.saltWaterLicensesButton)),
				"https://www-ops2.pac.dfo-mpo.gc.ca/nrls-sndpp/index-eng.cfm");
	}

	/**
	 * Boxes 2 and 7 are ticked, the list is left and reopened, and exactly those two must come
	 * back checked. The first assert fails if a checkBox0 key is already in the GreatRiverFishing
	 * preferences.
	 */
	@Test
	public void checklistKeepsItsTicksAcrossVisits() throws Exception {
		Activity activity = openTripPlanner();
		View list = open(activity, R.id.whatToBringButton);
		assertFalse(activity.getSharedPreferences("GreatRiverFishing", Context.MODE_PRIVATE).contains("checkBox0"));
		for (int i = 0; i < 10; i++)
			assertFalse(checkBox(list, i).isChecked());
		checkBox(list, 2).performClick();
		checkBox(list, 7).performClick();
		TabsTest.back(activity);
		assertTrue(TripPlannerFragment.rootView.isShown());

		list = open(activity, R.id.whatToBringButton);
		for (int i = 0; i < 10; i++)
			assertEquals("checkBox" + i, i == 2 || i == 7, checkBox(list, i).isChecked());

		// The started intent is only recorded, not run, so the test builds the activity from that
		// same intent to check the page it loads and its title.
		Intent moreInfo = tap(activity, list.findViewById(R.id.moreinfo));
		assertEquals(WhatToBringMoreInfoActivity.class.getName(), moreInfo.getComponent().getClassName());
		Activity info = Robolectric.buildActivity(WhatToBringMoreInfoActivity.class, moreInfo).setup().get();
		assertEquals("file:///android_asset/html/great_river_what_to_bring.jpg",
				shadowOf((WebView) info.findViewById(R.id.webViewMoreInfo)).getLastLoadedUrl());
		assertEquals("what to bring", info.getTitle().toString());
	}

	/**
	 * Index i gives the id of box i; with ten ids, checkBox takes 0 to 9 and throws past that.
	 */
	static final int[] CHECKBOXES = { R.id.checkBox0, R.id.checkBox1, R.id.checkBox2, R.id.checkBox3,
			R.id.checkBox4, R.id.checkBox5, R.id.checkBox6, R.id.checkBox7, R.id.checkBox8, R.id.checkBox9 };

	static CheckBox checkBox(View list, int i) {
		return (CheckBox) list.findViewById(CHECKBOXES[i]);
	}

	@Test
	public void accommodationsLinkToTheHotels() throws Exception {
		Activity activity = openTripPlanner();
		View screen = open(activity, R.id.accommodationsButton);
		// Each row holds the view id, the URL string and the text string. Only hotels 1, 3 and 5
		// have text links; hotels 2 and 4 show up only in the image sites below.
		int[][] links = { { R.id.accomtlink1url, R.string.accomtlink1url, R.string.accomtlink1txt },
				{ R.id.accomtlink3url, R.string.accomtlink3url, R.string.accomtlink3txt },
				{ R.id.accomtlink5url, R.string.accomtlink5url, R.string.accomtlink5txt } };
		for (int[] link : links) {
			TextView text = (TextView) screen.findViewById(link[0]);
			assertEquals(activity.getString(link[2]), text.getText().toString());
			// Only the first URLSpan in the text is checked.
			URLSpan[] spans = ((Spanned) text.getText()).getSpans(0, text.length(), URLSpan.class);
			assertEquals(activity.getString(link[1]), spans[0].getURL());
		}

		int[] directions = { R.id.accomtDirections1, R.id.accomtDirections2, R.id.accomtDirections3,
				R.id.accomtDirections4, R.id.accomtDirections5 };
		// Latitude then longitude, in the same order as the directions ids.
		String[] places = { "49.169527,-121.97854", "49.146135,-122.008131", "49.288971,-123.121762",
				"49.108279,-121.959486", "49.190763,-123.142104" };
		for (int i = 0; i < 5; i++) {
			screen.findViewById(directions[i]).performClick();
			Intent intent = shadowOf(activity).getNextStartedActivity();
			assertView(intent, "http://maps.google.com/maps?daddr=" + places[i]);
			// The intent must name the Maps app's activity outright, not leave the choice to the
			// system.
			assertEquals("com.google.android.apps.maps", intent.getComponent().getPackageName());
			assertEquals("com.google.android.maps.MapsActivity", intent.getComponent().getClassName());
		}

		int[] images = { R.id.imageView1, R.id.imageView2, R.id.imageView3, R.id.imageView4, R.id.imageView5 };
		// Images 1, 3 and 5 open the same URLs as the text links; images 2 and 4 have fixed
		// addresses.
		String[] sites = { activity.getString(R.string.accomtlink1url), "http://www.rainbowcountryinn.com",
				activity.getString(R.string.accomtlink3url), "http://www.vedderriverinn.com",
				activity.getString(R.string.accomtlink5url) };
		for (int i = 0; i < 5; i++) {
			screen.findViewById(images[i]).performClick();
			assertView(shadowOf(activity).getNextStartedActivity(), sites[i]);
		}

		TabsTest.back(activity);
		assertTrue(TripPlannerFragment.rootView.isShown());
	}
}
