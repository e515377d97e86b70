/*
 * Shows the bundled "what to bring" JPEG asset in a WebView with zoom controls, scaled out to fit
 * the screen, and sets the window title to "what to bring" in a custom font. The font chosen
 * depends on the screen's diagonal size. onCreate sets the layout, sets the title through
 * setCustomTitlebarFont, then configures and loads the WebView.
 */
package com.alvirio.greatriverfishing.tripplanner;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.DisplayMetrics;
import android.webkit.WebView;

import com.alvirio.greatriverfishing.CustomTypeFaceSpan;
import com.alvirio.greatriverfishing.R;

/**
 * This class shows the bundled "what to bring" image in a zoomable web view.
 */
public class WhatToBringMoreInfoActivity extends Activity {

	@Override
    @SuppressLint({ "NewApi", "SetJavaScriptEnabled" })
	protected void onCreate(Bundle savedInstanceState)
    {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.fragment_tripplanner_whattobringmoreinfo);

		setCustomTitlebarFont();
		
        WebView webView = (WebView) findViewById(R.id.webViewMoreInfo);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        // Software layering, together with the fully transparent color (alpha 0) below, lets the
        // layout's background show through.
        webView.setLayerType(WebView.LAYER_TYPE_SOFTWARE,null);
        webView.setBackgroundColor(0x00000000);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl("file:///android_asset/html/great_river_what_to_bring.jpg");
        webView.getSettings().setBuiltInZoomControls(true);
        // Overview mode with a wide viewport starts the image zoomed out to the screen width, and
        // the built-in controls let the user zoom in.
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
    }
	
	private void setCustomTitlebarFont() {
        // Modify the activity to use the customized title bar
        SpannableString s = new SpannableString("what to bring");

        // Pick the title font based on the screen size
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        // xdpi is a float, so the division gives inches, not a truncated integer.
        double x = Math.pow(displaymetrics.widthPixels/displaymetrics.xdpi,2);
        double y = Math.pow(displaymetrics.heightPixels/displaymetrics.ydpi,2);
        // For example, 1080 by 1920 pixels at 480 dpi gives 2.25 and 4 inches, sqrt(5.0625 + 16) ≈
        // 4.59, so CustomFont2 is used.
        double screenInches = Math.sqrt(x+y);
        if (screenInches > 5.0) {
	        Typeface face=Typeface.createFromAsset(getAssets(), "fonts/CustomFont.otf");
	        s.setSpan(new CustomTypeFaceSpan("Serif", face), 0, s.length(), 
	        	        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
	        setTitle(s);
        }
        else {
	        Typeface face=Typeface.createFromAsset(getAssets(), "fonts/CustomFont2.otf");
	        s.setSpan(new CustomTypeFaceSpan("Serif", face), 0, s.length(), 
	        	        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
	        setTitle(s);
	    }
	}
}
