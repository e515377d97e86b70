/*
 * Tests that the FAQ tab at position 4 opens at most one answer at a time. Clicking a question
 * shows its answer with a minus icon and closes the others, a second click closes it, and opening
 * the last question scrolls the page down.
 */
package com.alvirio.greatriverfishing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FaqTest {

	static TextView question(Activity activity, int k) {
		// Depends on the generated ids alternating question and answer: question 3, for example,
		// is faq_item0 + 6.
		return (TextView) activity.findViewById(R.id.faq_item0 + 2 * k);
	}

	/** Asserts that only the answer to question open (or none, for -1) shows, with its icon. */
	static void assertOpen(Activity activity, int open) {
		// Covers 17 questions, k from 0 to 16; for -1 only the answers are checked, not the icons.
		for (int k = 0; k < 17; k++) {
			TextView answer = (TextView) activity.findViewById(R.id.faq_text0 + 2 * k);
			assertEquals("answer " + k, k == open ? View.VISIBLE : View.GONE, answer.getVisibility());
			if (open >= 0)
				assertEquals("icon " + k, k == open ? R.drawable.faq_minus : R.drawable.faq_plus,
						shadowOf(question(activity, k).getCompoundDrawables()[0]).getCreatedFromResId());
		}
	}

	@Test
	public void oneAnswerOpensAtATime() throws Exception {
		Activity activity = Launcher.start();
		Launcher.showTab(activity, 4);
		assertOpen(activity, -1);
		question(activity, 3).performClick();
		assertOpen(activity, 3);
		question(activity, 5).performClick();
		assertOpen(activity, 5);
		// A second click on the open question closes it, so none stays open.
		question(activity, 5).performClick();
		assertOpen(activity, -1);
		assertEquals(R.drawable.faq_plus,
				shadowOf(question(activity, 5).getCompoundDrawables()[0]).getCreatedFromResId());

		View scroll = activity.findViewById(R.id.scrollView);
		assertEquals(0, scroll.getScrollY());
		question(activity, 16).performClick();
		// Lets one second of main looper time pass, so that posted or delayed work such as the
		// scroll runs.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertOpen(activity, 16);
		// Question 16 is the last one, so showing its answer must scroll the view down.
		assertTrue(scroll.getScrollY() > 0);
	}
}
