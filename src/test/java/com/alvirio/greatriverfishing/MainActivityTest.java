/*
 * Tests that the launch intent opens the first tab with About Us shown, and that creating
 * MainActivity starts one new thread named with a Timer prefix, which has ended once the activity
 * is destroyed.
 */
package com.alvirio.greatriverfishing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void startsOnTheFirstTab() throws Exception {
		Activity activity = Launcher.start();
		assertEquals(0, ((ViewPager) activity.findViewById(R.id.pager)).getCurrentItem());
		assertTrue(AboutUsFragment.rootView.isShown());
	}

	@Test
	public void theLightRaysTimerEndsWithTheActivity() throws Exception {
		// Only threads that are new since this snapshot and named with a Timer prefix count;
		// java.util.Timer names its threads that way.
		Set<Thread> before = Thread.getAllStackTraces().keySet();
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		List<Thread> timers = new ArrayList<Thread>();
		for (Thread thread : Thread.getAllStackTraces().keySet())
			if (!before.contains(thread) && thread.getName().startsWith("Timer"))
				timers.add(thread);
		assertEquals(1, timers.size());

		controller.pause().stop().destroy();
		// Waits at most five seconds for the thread to end; the assert then fails if it is still
		// running.
		timers.get(0).join(5000);
		assertFalse(timers.get(0).isAlive());
	}
}
