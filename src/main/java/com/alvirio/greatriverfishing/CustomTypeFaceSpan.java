package com.alvirio.greatriverfishing;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

/**
 * A TypefaceSpan that sets a given Typeface, such as one loaded from the assets, on the text it
 * spans, both when the text is drawn and when it is measured.
 */
public class CustomTypeFaceSpan extends TypefaceSpan {

	private final Typeface face;

	public CustomTypeFaceSpan(String family, Typeface face) {
		super(family);
		this.face = face;
	}

	@Override
	public void updateDrawState(TextPaint paint) {
		paint.setTypeface(face);
	}

	/**
	 * Measuring with the same face as drawing keeps line widths and breaks in step with the text
	 * that is drawn.
	 */
	@Override
	public void updateMeasureState(TextPaint paint) {
		paint.setTypeface(face);
	}
}
