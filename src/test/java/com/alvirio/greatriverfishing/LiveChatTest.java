/*
 * Tests the two options menu items. Live chat starts LiveChatActivity, whose web view loads the
 * chat page, or a no-internet page when there is no network. Social shows the overlay, and either
 * a drag on the FAQ scroll view or a click on an About Us button hides it again.
 */
package com.alvirio.greatriverfishing;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

@RunWith(RobolectricTestRunner.class)
public class LiveChatTest {

	/** Builds the options menu and chooses the item with the given title, as the window does. */
	static void choose(Activity activity, String title) {
		// RoboMenu is Robolectric's Menu; onCreatePanelMenu fills it through onCreateOptionsMenu,
		// and onMenuItemSelected reaches onOptionsItemSelected.
		RoboMenu menu = new RoboMenu(activity);
		activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
		// Every item with a matching title is selected; an unknown title selects nothing.
		for (int i = 0; i < menu.size(); i++)
			if (menu.getItem(i).getTitle().toString().equals(title))
				activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menu.getItem(i));
		Launcher.idle();
	}

	static String chatPage(Activity main) {
		choose(main, "Live chat");
		// Robolectric only records the started intent, so the chat activity is built from it here.
		Intent chat = shadowOf(main).getNextStartedActivity();
		assertEquals(LiveChatActivity.class.getName(), chat.getComponent().getClassName());
		Activity activity = Robolectric.buildActivity(LiveChatActivity.class, chat).setup().get();
		return shadowOf((WebView) activity.findViewById(R.id.webViewLivechat)).getLastLoadedUrl();
	}

	@Test
	public void liveChatLoadsItsPageOrSaysThereIsNoNetwork() throws Exception {
		Activity main = Launcher.start();
		assertEquals("file:///android_asset/html/livechat.html", chatPage(main));
		// The second chat activity is built after disconnect, so its network check finds no active
		// network.
		Launcher.disconnect();
		assertEquals("file:///android_asset/html/noInternet.html", chatPage(main));
	}

	@Test
	public void socialOverlayShowsFromTheMenuAndATouchHidesIt() throws Exception {
		Activity main = Launcher.start();
		View overlay = main.findViewById(R.id.socialOverlay);
		assertEquals(View.GONE, overlay.getVisibility());
		choose(main, "Social");
		assertEquals(View.VISIBLE, overlay.getVisibility());

		Launcher.showTab(main, 4);
		View faq = main.findViewById(R.id.scrollView);
		// A down at y 200 followed by moves to 150, 100 and 50 drags the finger upward over the
		// FAQ page, as a scroll does.
		faq.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 200, 0));
		for (int y = 150; y >= 50; y -= 50)
			faq.dispatchTouchEvent(MotionEvent.obtain(0, 250 - y, MotionEvent.ACTION_MOVE, 100, y, 0));
		assertEquals(View.GONE, overlay.getVisibility());

		// The overlay is shown again, and then a button click on the first tab must also hide it.
		choose(main, "Social");
		Launcher.showTab(main, 0);
		AboutUsFragment.rootView.findViewById(R.id.button2).performClick();
		assertEquals(View.GONE, overlay.getVisibility());
	}
}
