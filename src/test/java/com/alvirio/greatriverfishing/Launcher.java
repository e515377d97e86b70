package com.alvirio.greatriverfishing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Starts the app as the launcher does: the package's launch intent, resolved from the manifest. */
public final class Launcher {

	public static Activity start() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.alvirio.greatriverfishing");
		// The class comes from the manifest's launcher entry, so if the launcher activity changes,
		// this still starts the right one.
		Class<? extends Activity> main = Class.forName(launch.getComponent().getClassName())
				.asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(main, launch).setup().get();
		// This runs what was posted during setup, so the first tab is ready.
		idle();
		return activity;
	}

	/** Swipes the pager to a tab, as a user reaches it. */
	public static void showTab(Activity activity, int tab) {
		((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(tab, false);
		idle();
	}

	/** Takes the device's network away, as airplane mode does. */
	public static void disconnect() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network is what Utilities.hasNetworkAccess reads as no access.
		shadowOf(cm).setActiveNetworkInfo(null);
	}

	public static void idle() {
		// This runs only the main-looper tasks that are due now, not delayed ones.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
