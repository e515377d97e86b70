/*
 * Tests the About Us and Our Adventures tabs. Each menu button opens its sub-screen fragment in
 * R.id.container, hides the menu and turns pager swiping off. The back key then removes the
 * sub-screen, shows the menu again and turns swiping back on. The class also checks that a swipe
 * moves from tab 1 to tab 2 and that button5 starts WhenActivity, which a click on its chart
 * finishes. back, swipe and subScreen are shared with the other test classes.
 */
package com.alvirio.greatriverfishing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.alvirio.greatriverfishing.aboutus.BoatsFragment;
import com.alvirio.greatriverfishing.aboutus.ConservationFragment;
import com.alvirio.greatriverfishing.aboutus.WhoFragment;
import com.alvirio.greatriverfishing.aboutus.WhyFragment;
import com.alvirio.greatriverfishing.ouradventures.CompanyFragment;
import com.alvirio.greatriverfishing.ouradventures.DayFragment;
import com.alvirio.greatriverfishing.ouradventures.FamilyFragment;
import com.alvirio.greatriverfishing.ouradventures.MultiDayFragment;
import com.alvirio.greatriverfishing.ouradventures.WhenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class TabsTest {

	/** Presses and releases the back key, as the device sends it to the activity. */
	static void back(Activity activity) {
		// Sends both a down and an up, because Activity handles back on the key up only after it
		// has seen the down.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		Launcher.idle();
	}

	/** Drags a finger from right to left across the pager and tells which tab it then shows. */
	static int swipe(Activity activity) {
		ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
		// The finger starts at x 300 and moves left in 20-pixel steps down to 20, a drag of 280
		// pixels over 300 ms, at half the pager's height.
		float y = pager.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, y, 0));
		for (int x = 280; x >= 20; x -= 20)
			pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 300 - x, MotionEvent.ACTION_MOVE, x, y, 0));
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, 20, y, 0));
		Launcher.idle();
		// The callers compare this with the tab before the swipe: it should change with swiping on
		// and stay the same with swiping off.
		return pager.getCurrentItem();
	}

	static Fragment subScreen(Activity activity) {
		// Null when the container holds no sub-screen, as after back.
		return ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.container);
	}

	/** Opens each button's sub-screen in turn and leaves it with the back key. */
	static void opensAndGoesBack(Activity activity, View menu, int[] buttons, Class<?>[] screens) {
		for (int i = 0; i < buttons.length; i++) {
			menu.findViewById(buttons[i]).performClick();
			Launcher.idle();
			Fragment screen = subScreen(activity);
			assertEquals(screens[i], screen.getClass());
			assertTrue(screen.getView().isShown());
			// The sub-screen's header must have been given some text.
			assertTrue(((TextView) screen.getView().findViewById(R.id.header_font)).length() > 0);
			assertEquals(View.INVISIBLE, menu.getVisibility());
			assertFalse(CustomViewPager.swipingEnabled);
			int tab = ((ViewPager) activity.findViewById(R.id.pager)).getCurrentItem();
			// While a sub-screen is open, a swipe must leave the tab unchanged.
			assertEquals(tab, swipe(activity));

			back(activity);
			assertNull(subScreen(activity));
			assertTrue(menu.isShown());
			assertTrue(CustomViewPager.swipingEnabled);
		}
	}

	@Test
	public void aboutUsOpensItsFourScreens() throws Exception {
		Activity activity = Launcher.start();
		opensAndGoesBack(activity, AboutUsFragment.rootView,
				new int[] { R.id.button1, R.id.button2, R.id.button3, R.id.button4 },
				new Class<?>[] { WhoFragment.class, WhyFragment.class, BoatsFragment.class,
						ConservationFragment.class });
	}

	@Test
	public void ourAdventuresOpensItsScreensAndTheChart() throws Exception {
		Activity activity = Launcher.start();
		Launcher.showTab(activity, 1);
		opensAndGoesBack(activity, OurAdventuresFragment.rootView,
				new int[] { R.id.button1, R.id.button2, R.id.button3, R.id.button4 },
				new Class<?>[] { DayFragment.class, MultiDayFragment.class, CompanyFragment.class,
						FamilyFragment.class });

		// With swiping on again, a swipe from tab 1 must land on tab 2.
		assertEquals(2, swipe(activity));
		Launcher.showTab(activity, 1);
		OurAdventuresFragment.rootView.findViewById(R.id.button5).performClick();
		Intent chart = shadowOf(activity).getNextStartedActivity();
		assertEquals(WhenActivity.class.getName(), chart.getComponent().getClassName());
		// The started intent is only recorded, so the test builds WhenActivity from it.
		ActivityController<WhenActivity> when = Robolectric.buildActivity(WhenActivity.class, chart).setup();
		when.get().findViewById(R.id.migrationchart).performClick();
		// A click on the migration chart must finish WhenActivity.
		assertTrue(when.get().isFinishing());
	}
}
