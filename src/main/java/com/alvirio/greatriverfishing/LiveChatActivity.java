/*
 * Shows a chat page bundled in the app's assets inside a WebView, or an offline page when there is
 * no network. The title bar gets a font chosen by the physical size of the screen.
 */
package com.alvirio.greatriverfishing;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.webkit.WebView;

public class LiveChatActivity extends Activity {

	@SuppressLint({ "NewApi", "SetJavaScriptEnabled" })
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_livechat);
		setCustomTitlebarFont();

		WebView webView = (WebView) findViewById(R.id.webViewLivechat);
		webView.setHorizontalScrollBarEnabled(false);
		webView.setVerticalScrollBarEnabled(false);
		webView.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
		// A color of 0 is fully transparent, so whatever lies behind the WebView shows through its
		// empty areas.
		webView.setBackgroundColor(0);
		webView.getSettings().setJavaScriptEnabled(true);
		// The network check runs once, at creation; a connection lost later doesn't switch to the
		// offline page.
		if (Utilities.hasNetworkAccess(LiveChatActivity.this))
			webView.loadUrl("file:///android_asset/html/livechat.html");
		else
			webView.loadUrl("file:///android_asset/html/noInternet.html");
	}

	// Sets app's custom font in the titlebar for actual title
	private void setCustomTitlebarFont() {
		SpannableString s = new SpannableString("live chat");
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		int width = displaymetrics.widthPixels;
		int height = displaymetrics.heightPixels;
		float densityDpiX = displaymetrics.xdpi;
		float densityDpiY = displaymetrics.ydpi;
		// Pixel counts divided by dots per inch give physical inches. For example, 1080 by 1920
		// pixels at 480 dpi is 2.25 by 4 inches, a diagonal of about 4.59, so it takes the phone
		// branch with the second font.
		double widthInches = width / densityDpiX;
		double heightInches = height / densityDpiY;
		double diagonalInches = Math.sqrt(Math.pow(widthInches, 2)
				+ Math.pow(heightInches, 2));
		if (diagonalInches > 5.0) {
			// Larger screen
			Typeface face = Typeface.createFromAsset(this.getAssets(),
					"fonts/CustomFont.otf");
			s.setSpan(new CustomTypeFaceSpan("Serif", face), 0, s.length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			setTitle(s);
		} else {
			// Normal Phone Size
			Typeface face = Typeface.createFromAsset(this.getAssets(),
					"fonts/CustomFont2.otf");
			s.setSpan(new CustomTypeFaceSpan("Serif", face), 0, s.length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			setTitle(s);
		}
	}
}
