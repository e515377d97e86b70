/*
 * Builds a collapsible question-and-answer screen of 17 entries, where tapping a question shows
 * its answer and collapses any other open one. onCreateView inflates the layout, pairs each
 * question view with its answer view in two parallel arrays, hides every answer and registers the
 * fragment as the click listener for each question. onClick then maps the tapped question back to
 * its answer through the view id and toggles visibility, swapping a plus or minus icon on the
 * question to match. Touching the scroll area also hides the activity's social overlay.
 */
package com.alvirio.greatriverfishing;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

public class FaqFragment extends Fragment implements View.OnClickListener {

	private ScrollView scrollView;
	/**
	 * Parallel arrays indexed 0 to 16: faqItem[k] is the tapped question and faqText[k] the answer
	 * it expands. Both sizes must match the 17-step loops and the 17 switch cases below.
	 */
	private TextView[] faqText = new TextView[17];
	private TextView[] faqItem = new TextView[17];
	/**
	 * Icons loaded once in onCreateView and reused on every toggle; minus marks the open question,
	 * plus the closed ones.
	 */
	private Drawable faq_minus;
	private Drawable faq_plus;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_faq, container,
				false);

		Utilities.setHeaderFont(rootView, R.id.header_font);
		int i = 0;
		int j = 0;
		// Finds views by adding an offset to the first id instead of naming each one, so it
		// depends on the generated ids being laid out two apart per entry. For k = 3, i and j are
		// 6, giving faq_item0 + 6 and faq_text0 + 6. If no view exists at a computed id,
		// findViewById returns null and the next call on it throws.
		for (int k = 0; k < 17; k++) {
			faqItem[k] = (TextView) rootView.findViewById(R.id.faq_item0 + i);
			// The fragment itself handles every question click; see onClick.
			faqItem[k].setOnClickListener(this);
			faqText[k] = (TextView) rootView.findViewById(R.id.faq_text0 + j);
			// All answers start hidden, so the screen opens fully collapsed.
			faqText[k].setVisibility(View.GONE);
			i = i + 2;
			j = j + 2;
		}
		scrollView = (ScrollView) rootView.findViewById(R.id.scrollView);

		faq_minus = rootView.getResources().getDrawable(R.drawable.faq_minus);
		faq_plus = rootView.getResources().getDrawable(R.drawable.faq_plus);

		// The listener returns false so the scroll view still receives and handles the touch. Any
		// touch hides the overlay, including drags.
		scrollView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				MainActivity.hideSocialOverlay();
				return false;
			}
		});
		return rootView;
	}

	/**
	 * One handler serves all 17 questions. A view whose id plus one matches no answer id falls to
	 * the default case and does nothing.
	 */
	public void onClick(View v) {
		// Adding one turns a question id into its answer id, which holds only if each answer id
		// sits directly after its question id. With the offsets above, tapping faqItem[3] at
		// faq_item0 + 6 matches case faq_text3 only when that constant equals faq_item0 + 7.
		switch (v.getId() + 1) {
		case R.id.faq_text0:
			// isShown is true only when the answer and all its ancestors are visible. In that case
			// the open answer is collapsed and the entry goes back to the plus icon.
			if (faqText[0].isShown()) {
				faqText[0].setVisibility(View.GONE);
				faqItem[0].setCompoundDrawablesWithIntrinsicBounds(faq_plus,
						null, null, null);
			} else {
				// Opening one answer first collapses all 17 and resets every icon to plus, which
				// keeps at most one answer open at a time.
				for (int i = 0; i < 17; i++) {
					faqText[i].setVisibility(View.GONE);
					faqItem[i].setCompoundDrawablesWithIntrinsicBounds(
							faq_plus, null, null, null);
				}
				// Shown after the reset loop so the loop can't hide it again.
				faqText[0].setVisibility(View.VISIBLE);
				faqItem[0].setCompoundDrawablesWithIntrinsicBounds(faq_minus,
						null, null, null);
			}
			break;
		// Same toggle as entry 0, applied to index 1. Each case below repeats it with its own
		// index, so changing the behavior means editing all 17 cases alike.
		case R.id.faq_text1:

			if (faqText[1].isShown()) {
				faqText[1].setVisibility(View.GONE);
				faqItem[1].setCompoundDrawablesWithIntrinsicBounds(faq_plus,
						null, null, null);
			} else {
				for (int i = 0; i < 17; i++) {
					faqText[i].setVisibility(View.GONE);
					faqItem[i].setCompoundDrawablesWithIntrinsicBounds(
							faq_plus, null, null, null);
				}
				faqText[1].setVisibility(View.VISIBLE);
				faqItem[1].setCompoundDrawablesWithIntrinsicBounds(faq_minus,
						null, null, null);
			}

			break;
		case R.id.faq_text2:
			if (faqText[2].isShown()) {
				faqText[2].setVisibility(View.GONE);
				faqItem[2].setCompoundDrawablesWithIntrinsicBounds(faq_plus,
						null, null, null);
			} else {
				for (int i = 0; i < 17; i++) {
					faqText[i].setVisibility(View.GONE);
					faqItem[i].setCompoundDrawablesWithIntrinsicBounds(
							faq_plus, null, null, null);
				}
				faqText[2].setVisibility(View.VISIBLE);
				faqItem[2].setCompoundDrawablesWithIntrinsicBounds(faq_minus,
						null, null, null);
			}
			break;
		case R.id.faq_text3:
			if (faqText[3].isShown()) {
				faqText[3].setVisibility(View.GONE);
				faqItem[3].setCompoundDrawablesWithIntrinsicBounds(faq_plus,
						null, null, null);
			} else {
				for (int i = 0; i < 17; i++) {
					faqText[i].setVisibility(View.GONE);
					faqItem[i].setCompoundDrawablesWithIntrinsicBounds(
							faq_plus, null, null, null);
				}
				faqText[3].setVisibility(View.VISIBLE);
				faqItem[3].setCompoundDrawablesWithIntrinsicBounds(faq_minus,
						null, null, null);
			}
			break;
		case R.id.faq_text4:
			if (faqText[4].isShown()) {
				faqText[4].setVisibility(View.GONE);
				faqItem[4].setCompoundDrawablesWithIntrinsicBounds(faq_plus,
						null, null, null);
			} else {
				for (int i = 0; i < 17; i++) {
					faqText[i].setVisibility(View.GONE);
					faqItem[i].setCompoundDrawablesWithIntrinsicBounds(
							faq_plus, null, null, null);
				}
				faqText[4].setVisibility(View.VISIBLE);
				faqItem[4].setCompoundDrawablesWithIntrinsicBounds(faq_minus,
						null, null, null);
			}
			break;
		case R.id.faq_text5:
			if (faqText[5].isShown()) {
				faqText[5].setVisibility(View.GONE);
				faqItem[5].setCompoundDrawablesWithIntrinsicBounds(faq_plus,
						null, null, null);
			} else {
				for (int i = 0; i < 17; i++) {
					faqText[i].setVisibility(View.GONE);
					faqItem[i].setCompoundDrawablesWithIntrinsicBounds(
							faq_plus, null, null, null);
				}
				faqText[5].setVisibility(View.VISIBLE);
				faqItem[5].setCompoundDrawablesWithIntrinsicBounds(faq_minus,
						null, null, null);
			}
			break;
		case R.id.faq_text6:
			if (faqText[6].isShown()) {
				faqText[6].setVisibility(View.GONE);
				faqItem[6].setCompoundDrawablesWithIntrinsicBounds(faq_plus,
						null, null, null);
			} else {
				for (int i = 0; i < 17; i++) {
					faqText[i].setVisibility(View.GONE);
					faqItem[i].setCompoundDrawablesWithIntrinsicBounds(
							faq_plus, null, null, null);
				}
				faqText[6].setVisibility(View.VISIBLE);
				faqItem[6].setCompoundDrawablesWithIntrinsicBounds(faq_minus,
						null, null, null);
			}
			break;
		case R.id.faq_text7:
			if (faqText[7].isShown()) {
				faqText[7].setVisibility(View.GONE);
				faqItem[7].setCompoundDrawablesWithIntrinsicBounds(faq_plus,
						null, null, null);
			} else {
				for (int i = 0; i < 17; i++) {
					faqText[i].setVisibility(View.GONE);
					faqItem[i].setCompoundDrawablesWithIntrinsicBounds(
							faq_plus, null, null, null);
				}
				faqText[7].setVisibility(View.VISIBLE);
				faqItem[7].setCompoundDrawablesWithIntrinsicBounds(faq_minus,
						null, null, null);
			}
			break;
		case R.id.faq_text8:
			if (faqText[8].isShown()) {
				faqText[8].setVisibility(View.GONE);
				faqItem[8].setCompoundDrawablesWithIntrinsicBounds(faq_plus,
						null, null, null);
			} else {
				for (int i = 0; i < 17; i++) {
					faqText[i].setVisibility(View.GONE);
					faqItem[i].setCompoundDrawablesWithIntrinsicBounds(
							faq_plus, null, null, null);
				}
				faqText[8].setVisibility(View.VISIBLE);
				faqItem[8].setCompoundDrawablesWithIntrinsicBounds(faq_minus,
						null, null, null);
			}
			break;
		case R.id.faq_text9:
			if (faqText[9].isShown()) {
				faqText[9].setVisibility(View.GONE);
				faqItem[9].setCompoundDrawablesWithIntrinsicBounds(faq_plus,
						null, null, null);
			} else {
				for (int i = 0; i < 17; i++) {
					faqText[i].setVisibility(View.GONE);
					faqItem[i].setCompoundDrawablesWithIntrinsicBounds(
							faq_plus, null, null, null);
				}
				faqText[9].setVisibility(View.VISIBLE);
				faqItem[9].setCompoundDrawablesWithIntrinsicBounds(faq_minus,
						null, null, null);
			}
			break;
		case R.id.faq_text10:
			if (faqText[10].isShown()) {
				faqText[10].setVisibility(View.GONE);
				faqItem[10].setCompoundDrawablesWithIntrinsicBounds(faq_plus,
						null, null, null);
			} else {
				for (int i = 0; i < 17; i++) {
					faqText[i].setVisibility(View.GONE);
					faqItem[i].setCompoundDrawablesWithIntrinsicBounds(
							faq_plus, null, null, null);
				}
				faqText[10].setVisibility(View.VISIBLE);
				faqItem[10].setCompoundDrawablesWithIntrinsicBounds(faq_minus,
						null, null, null);
			}
			break;
		case R.id.faq_text11:
			if (faqText[11].isShown()) {
				faqText[11].setVisibility(View.GONE);
				faqItem[11].setCompoundDrawablesWithIntrinsicBounds(faq_plus,
						null, null, null);
			} else {
				for (int i = 0; i < 17; i++) {
					faqText[i].setVisibility(View.GONE);
					faqItem[i].setCompoundDrawablesWithIntrinsicBounds(
							faq_plus, null, null, null);
				}
				faqText[11].setVisibility(View.VISIBLE);
				faqItem[11].setCompoundDrawablesWithIntrinsicBounds(faq_minus,
						null, null, null);
			}
			break;
		case R.id.faq_text12:
			if (faqText[12].isShown()) {
				faqText[12].setVisibility(View.GONE);
				faqItem[12].setCompoundDrawablesWithIntrinsicBounds(faq_plus,
						null, null, null);
			} else {
				for (int i = 0; i < 17; i++) {
					faqText[i].setVisibility(View.GONE);
					faqItem[i].setCompoundDrawablesWithIntrinsicBounds(
							faq_plus, null, null, null);
				}
				faqText[12].setVisibility(View.VISIBLE);
				faqItem[12].setCompoundDrawablesWithIntrinsicBounds(faq_minus,
						null, null, null);
			}
			break;
		case R.id.faq_text13:
			if (faqText[13].isShown()) {
				faqText[13].setVisibility(View.GONE);
				faqItem[13].setCompoundDrawablesWithIntrinsicBounds(faq_plus,
						null, null, null);
			} else {
				for (int i = 0; i < 17; i++) {
					faqText[i].setVisibility(View.GONE);
					faqItem[i].setCompoundDrawablesWithIntrinsicBounds(
							faq_plus, null, null, null);
				}
				faqText[13].setVisibility(View.VISIBLE);
				faqItem[13].setCompoundDrawablesWithIntrinsicBounds(faq_minus,
						null, null, null);
			}
			break;
		case R.id.faq_text14:
			if (faqText[14].isShown()) {
				faqText[14].setVisibility(View.GONE);
				faqItem[14].setCompoundDrawablesWithIntrinsicBounds(faq_plus,
						null, null, null);
			} else {
				for (int i = 0; i < 17; i++) {
					faqText[i].setVisibility(View.GONE);
					faqItem[i].setCompoundDrawablesWithIntrinsicBounds(
							faq_plus, null, null, null);
				}
				faqText[14].setVisibility(View.VISIBLE);
				faqItem[14].setCompoundDrawablesWithIntrinsicBounds(faq_minus,
						null, null, null);
			}
			break;
		case R.id.faq_text15:
			if (faqText[15].isShown()) {
				faqText[15].setVisibility(View.GONE);
				faqItem[15].setCompoundDrawablesWithIntrinsicBounds(faq_plus,
						null, null, null);
			} else {
				for (int i = 0; i < 17; i++) {
					faqText[i].setVisibility(View.GONE);
					faqItem[i].setCompoundDrawablesWithIntrinsicBounds(
							faq_plus, null, null, null);
				}
				faqText[15].setVisibility(View.VISIBLE);
				faqItem[15].setCompoundDrawablesWithIntrinsicBounds(faq_minus,
						null, null, null);
			}
			break;
		// The last entry differs from the others only by scrolling to the bottom after it opens,
		// since its answer lies below the final question.
		case R.id.faq_text16:
			if (faqText[16].isShown()) {
				faqText[16].setVisibility(View.GONE);
				faqItem[16].setCompoundDrawablesWithIntrinsicBounds(faq_plus,
						null, null, null);
			} else {
				for (int i = 0; i < 17; i++) {
					faqText[i].setVisibility(View.GONE);
					faqItem[i].setCompoundDrawablesWithIntrinsicBounds(
							faq_plus, null, null, null);
				}
				faqText[16].setVisibility(View.VISIBLE);
				faqItem[16].setCompoundDrawablesWithIntrinsicBounds(faq_minus,
						null, null, null);
				// fullScroll with FOCUS_DOWN moves the scroll view to its end so the newly opened
				// last answer comes into view.
				scrollView.fullScroll(View.FOCUS_DOWN);
			}
			break;

		default:
			break;
		}
	}
}
