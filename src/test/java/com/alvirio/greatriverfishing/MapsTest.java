/*
 * Tests the six river maps reached from the trip planner's maps menu on tab 2. For each button it
 * checks the header, the weather page, the hybrid map type and the zoom. It also checks the single
 * fish marker's title and position as the camera target, the count of other markers, the
 * directions intent from the info window, and the back key's return to the menu. Two more tests
 * make Play Services report a failure and check both buttons of the update dialog, or remove the
 * network and check that the menu hides its buttons.
 */
package com.alvirio.greatriverfishing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.alvirio.greatriverfishing.tripplanner.MapsAndLocationsFragment;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MapsTest {

	/**
	 * The order matters: row i of screens in the first test describes the map behind BUTTONS[i].
	 */
	static final int[] BUTTONS = { R.id.vedderButton, R.id.islandButton, R.id.hopeButton,
			R.id.fortlangleyButton, R.id.pittriverButton, R.id.missionButton };

	static View openMapsMenu(Activity activity) {
		Launcher.showTab(activity, 2);
		// Returns the maps menu's view, the sub-screen that openMap clicks buttons on.
		return TripPlannerTest.open(activity, R.id.mapsButton);
	}

	static View openMap(Activity activity, int button) {
		// Before the click, subScreen is the menu; after it and an idle, it is the map screen.
		TabsTest.subScreen(activity).getView().findViewById(button).performClick();
		Launcher.idle();
		return TabsTest.subScreen(activity).getView();
	}

	static GoogleMap map(Activity activity) {
		return ((SupportMapFragment) ((FragmentActivity) activity).getSupportFragmentManager()
				.findFragmentById(R.id.map)).getMap();
	}

	@Test
	public void eachButtonOpensItsMapAndBackReturnsToTheMenu() throws Exception {
		// header, weather page, zoom, the fishing place and its position, how many lodgings
		Object[][] screens = {
				{ "Vedder River", "vedderWeather", 11f, "Vedder Crossing", 49.0978, -121.9626, 1 },
				{ "Chilliwack - Island 22", "island22Weather", 11f, "Boat Launch", 49.189754, -121.985407, 3 },
				{ "Hope", "hopeWeather", 14f, "Meeting Place - Dairy Queen", 49.378699, -121.443540, 2 },
				{ "Fort Langley", "fortLangleyWeather", 11f, "Boat Launch", 49.1713, -122.5773, 0 },
				{ "Pitt River", "pittRiverWeather", 11f, "Boat Launch", 49.348661, -122.616520, 2 },
				{ "Mission", "missionWeather", 11f, "Boat Launch", 49.1302, -122.3049, 0 } };
		Activity activity = Launcher.start();
		openMapsMenu(activity);
		// Hope, the third row, is the only one expecting zoom 14; the others expect the zoom 11
		// that RiverMapFragment uses.
		for (int i = 0; i < BUTTONS.length; i++) {
			Object[] expected = screens[i];
			View screen = openMap(activity, BUTTONS[i]);
			assertEquals(expected[0], ((TextView) screen.findViewById(R.id.header_font)).getText().toString());
			assertEquals("file:///android_asset/html/" + expected[1] + ".html",
					shadowOf((WebView) screen.findViewById(R.id.webViewWeather)).getLastLoadedUrl());

			GoogleMap map = map(activity);
			assertEquals(GoogleMap.MAP_TYPE_HYBRID, map.getMapType());
			assertFalse(map.getUiSettings().isZoomControlsEnabled());
			// A delta of 0 means the zoom must match exactly.
			assertEquals((Float) expected[2], map.getCameraZoom(), 0);
			Marker fished = null;
			int lodgings = 0;
			for (Marker marker : map.getMarkers()) {
				// Markers are told apart by icon resource; the size check below fails if any
				// marker has another icon or there is more than one fish marker.
				if (marker.getIcon().getResourceId() == R.drawable.fishmarker)
					fished = marker;
				else if (marker.getIcon().getResourceId() == R.drawable.marker)
					lodgings++;
			}
			assertEquals(expected[3], fished.getTitle());
			assertEquals(expected[6], lodgings);
			assertEquals(lodgings + 1, map.getMarkers().size());
			assertEquals(expected[4], fished.getPosition().latitude);
			assertEquals(expected[5], fished.getPosition().longitude);
			// The fished place must be where the camera centres, which for RiverMapFragment
			// subclasses is focusOn.
			assertEquals(fished.getPosition(), map.getCameraTarget());

			fished.clickInfoWindow();
			Intent directions = shadowOf(activity).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, directions.getAction());
			// The destination is built with Double's toString, so the Vedder row expects
			// daddr=49.0978,-121.9626.
			assertEquals("http://maps.google.com/maps?daddr=" + expected[4] + "," + expected[5],
					directions.getDataString());
			assertEquals("com.google.android.maps.MapsActivity", directions.getComponent().getClassName());

			// Back must return to MapsAndLocationsFragment before the next button is clicked on
			// the same menu view.
			TabsTest.back(activity);
			assertEquals(MapsAndLocationsFragment.class, TabsTest.subScreen(activity).getClass());
			assertTrue(TabsTest.subScreen(activity).getView().isShown());
		}
	}

	@Test
	public void oldPlayServicesOfferTheUpdate() throws Exception {
		// Sets the status that the GooglePlayServicesUtil on the test classpath reports; the
		// finally block restores 0 even when an assert fails, so later tests are not affected.
		GooglePlayServicesUtil.status = 2;
		try {
			Activity activity = Launcher.start();
			openMapsMenu(activity);
			openMap(activity, R.id.hopeButton);
			AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
			assertEquals("Update Required", shadowOf(dialog).getTitle().toString());
			// The positive button must start the store page with NO_HISTORY set.
			dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			Launcher.idle();
			Intent store = shadowOf(activity).getNextStartedActivity();
			assertEquals("https://play.google.com/store/apps/details?id=com.google.android.gms", store.getDataString());
			assertTrue((store.getFlags() & Intent.FLAG_ACTIVITY_NO_HISTORY) != 0);

			TabsTest.back(activity);
			// Opening a second map shows the dialog again; its negative button must close it and
			// start nothing.
			openMap(activity, R.id.vedderButton);
			dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
			dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
			Launcher.idle();
			assertFalse(dialog.isShowing());
			assertNull(shadowOf(activity).getNextStartedActivity());
		} finally {
			GooglePlayServicesUtil.status = 0;
		}
	}

	@Test
	public void withoutNetworkTheMapsAreHidden() throws Exception {
		// Called before start, so the maps menu is built with no network.
		Launcher.disconnect();
		Activity activity = Launcher.start();
		View menu = openMapsMenu(activity);
		for (int button : BUTTONS)
			assertEquals(View.INVISIBLE, menu.findViewById(button).getVisibility());
		assertEquals("Sorry, maps are only available when connected to the internet.",
				((TextView) menu.findViewById(R.id.pagetext)).getText().toString());
		assertEquals("Unable to connect.", ShadowToast.getTextOfLatestToast());
	}
}
