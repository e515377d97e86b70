/*
 * Static helpers that take a View or a Context: one sets the asset font on a TextView, one reports
 * whether an active network is connected, and three give the display size, status bar height and
 * action bar height in pixels.
 */
package com.alvirio.greatriverfishing;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * Helpers shared by the screens: the header font, the network check and the screen's sizes in
 * pixels.
 */
public class Utilities {

	public static void setHeaderFont(View root, int textViewId) {
		TextView header = (TextView) root.findViewById(textViewId);
		// The font is loaded from assets again on each call; root must contain a view with this
		// id, or header is null and this call throws.
		header.setTypeface(Typeface.createFromAsset(root.getContext().getAssets(),
				"fonts/CustomFont.otf"));
	}

	public static boolean hasNetworkAccess(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// No active network gives a null NetworkInfo, as in airplane mode, and counts as no
		// access.
		return info != null && info.isConnected();
	}

	public static Point getDisplaySize(Context context) {
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Point size = new Point();
		wm.getDefaultDisplay().getSize(size);
		return size;
	}

	public static int getStatusBarHeight(Context context) {
		// getIdentifier returns 0 when the platform has no status_bar_height dimen, and the method
		// then returns 0 too.
		int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
		return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
	}

	public static int getActionBarHeight(Context context) {
		TypedValue value = new TypedValue();
		// Returns 0 when the theme defines no actionBarSize; otherwise the complex value is turned
		// into pixels with the display metrics.
		if (!context.getTheme().resolveAttribute(android.R.attr.actionBarSize, value, true))
			return 0;
		return TypedValue.complexToDimensionPixelSize(value.data,
				context.getResources().getDisplayMetrics());
	}
}
