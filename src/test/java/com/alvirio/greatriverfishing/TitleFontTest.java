/*
 * Checks under Robolectric that the live chat and what-to-bring screens each set a title whose
 * whole text carries one font span, and that the font depends on screen size. At mdpi (160 dpi),
 * 320x470 dp is 2 by about 2.94 inches, so about 3.6 inches across, and 600x960 dp is 3.75 by 6
 * inches, so about 7.1 inches across.
 */
package com.alvirio.greatriverfishing;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.text.Spanned;
import android.text.TextPaint;

import com.alvirio.greatriverfishing.tripplanner.WhatToBringMoreInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowTypeface;

/** The titles' font follows the screen's diagonal: CustomFont2 up to 5 inches, CustomFont above. */
@RunWith(RobolectricTestRunner.class)
public class TitleFontTest {

	/** The font that spans the whole title, as its span sets it on the paint that draws it. */
	static String titleFont(Class<? extends Activity> screen, String title) {
		// setup() takes the activity through create, start and resume, so the title is whatever
		// those steps set; the cast fails if the title is a plain String instead of styled text.
		Spanned text = (Spanned) Robolectric.buildActivity(screen).setup().get().getTitle();
		assertEquals(title, text.toString());
		// Only the first span is checked, and it must cover the text from 0 to its length; with no
		// span, spans[0] throws ArrayIndexOutOfBoundsException.
		CustomTypeFaceSpan[] spans = text.getSpans(0, text.length(), CustomTypeFaceSpan.class);
		assertEquals(0, text.getSpanStart(spans[0]));
		assertEquals(text.length(), text.getSpanEnd(spans[0]));
		TextPaint paint = new TextPaint();
		// The span writes its typeface onto a fresh paint, which is how drawing would pick up the
		// font.
		spans[0].updateDrawState(paint);
		// Robolectric's shadow records the asset path a typeface was loaded from as its family
		// name, so the tests compare with fonts/... paths.
		return ((ShadowTypeface) Shadow.extract(paint.getTypeface())).getFontDescription().getFamilyName();
	}

	/**
	 * At about 3.6 inches across, this screen is under the 5-inch line.
	 */
	@Test
	@Config(qualifiers = "w320dp-h470dp-mdpi")
	public void aPhoneGetsTheSmallScreenFont() {
		assertEquals("fonts/CustomFont2.otf", titleFont(LiveChatActivity.class, "live chat"));
		assertEquals("fonts/CustomFont2.otf", titleFont(WhatToBringMoreInfoActivity.class, "what to bring"));
	}

	/**
	 * At about 7.1 inches across, this screen is over the 5-inch line.
	 */
	@Test
	@Config(qualifiers = "w600dp-h960dp-mdpi")
	public void aTabletGetsTheLargeScreenFont() {
		assertEquals("fonts/CustomFont.otf", titleFont(LiveChatActivity.class, "live chat"));
		assertEquals("fonts/CustomFont.otf", titleFont(WhatToBringMoreInfoActivity.class, "what to bring"));
	}
}
