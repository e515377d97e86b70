/*
 * A ViewPager that paints its own backdrop behind the pages: a vertical gradient and a wide
 * light-ray image that slowly sways. Paging can be switched off through a static flag. A Timer
 * started in the constructor posts each tick to a Handler, so the sway value changes and the
 * redraw is requested on the thread that built the view. draw combines that value with the scroll
 * position.
 */
package com.alvirio.greatriverfishing;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Shader;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.util.Timer;
import java.util.TimerTask;

public class CustomViewPager extends ViewPager {

	/**
	 * Shared by all instances; CustomSubFragment sets it false and AboutUsFragment.setVisible sets
	 * it true.
	 */
	public static boolean swipingEnabled = true;

	private int lightrayLeft = 0;
	private int lightrayExtra = -10;
	private int direction = 0;
	private Paint paint;
	private Timer lightrayTimer;

	private Bitmap lightrays_scaled;
	private final Point screensize;

	public CustomViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint = new Paint();
		screensize = Utilities.getDisplaySize(this.getContext());

		paint.setAntiAlias(true);
		paint.setDither(true);

		// The gradient runs over one screen height and repeats beyond it.
		paint.setShader(new LinearGradient(0, 0, 0, screensize.y, Color
				.parseColor("#2d3c41"),Color.parseColor("#1c2528"), Shader.TileMode.REPEAT));

		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inDither = false;
		opts.inSampleSize = 8;
		opts.inPurgeable = true;
		opts.inInputShareable = true;
		opts.inTempStorage = new byte[16 * 1024];

		Bitmap rays_preScaled = BitmapFactory.decodeResource(this.getResources(), R.drawable.rays);
				
		// Stretched to five screen widths and half a screen height.
		lightrays_scaled = Bitmap.createScaledBitmap(rays_preScaled, screensize.x*5, screensize.y/2, true);
		try {
			final Handler handler = new Handler();

			// sways the light rays back and forth between -100 and -10
			final Runnable update = new Runnable() {
				public void run() {

					if (direction == 0) {

						lightrayExtra -= 2;

						// The flip happens one step past each bound: moving down from -10 it turns
						// at -102, moving up it turns at -8, about 47 steps of 200 ms each way.
						if (lightrayExtra < -100)
							direction = 1;
					} else {
						lightrayExtra += 2;
						if (lightrayExtra > -10)
							direction = 0;
					}

					invalidate();

				}
			};

			lightrayTimer = new Timer();

			lightrayTimer.schedule(new TimerTask() {
				@Override
				public void run() {
					handler.post(update);
				}
			}, 1000, 200);

		}
		catch (Exception e) {

		}

	}

	// the light rays stop swaying when the pager leaves its window, at the activity's end
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		lightrayTimer.cancel();
	}

	// checks whether swiping is enabled
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// Returning false when disabled leaves touches to the children and keeps the pager from
		// changing pages.
		if (swipingEnabled)
			return super.onInterceptTouchEvent(event);
		else
			return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (swipingEnabled)
			return super.onTouchEvent(event);
		else
			return false;
	}

	@Override
	public void draw(Canvas canvas) {

		canvas.drawPaint(paint);

		// Integer maths: with scrollX 900 and lightrayExtra -10 this gives 900 - 300 - 10 = 590,
		// and the image is drawn at 590 minus one screen width.
		lightrayLeft = getScrollX() - (getScrollX() / 3) + lightrayExtra;

		canvas.drawBitmap(lightrays_scaled, 0-screensize.x+lightrayLeft, 0, null);

		// Drawn after the backdrop so the pages appear on top of it.
		super.draw(canvas);

	}

}
