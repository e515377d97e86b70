/*
 * Shows five tab screens in a pager whose adapter builds a new fragment for each position from 0
 * to 4, and adds two options menu items: one makes the social overlay visible and the other starts
 * LiveChatActivity. The overlay view is kept in a static field set in onCreate. That lets the
 * static hideSocialOverlay be called from other classes without a reference to the activity, and
 * it does nothing before the first onCreate.
 */
package com.alvirio.greatriverfishing;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

/**
 * The start: the five tabs in a CustomViewPager, with the social overlay above them. The options
 * menu shows the overlay or opens the live chat; a touch in any screen hides the overlay again.
 */
public class MainActivity extends FragmentActivity {

	/**
	 * Item ids for the options menu; onOptionsItemSelected switches on them, so the two must stay
	 * distinct.
	 */
	private static final int MENU_SOCIAL = 1;
	private static final int MENU_LIVECHAT = 2;
	/**
	 * Static so that hideSocialOverlay can reach it; it holds the overlay of the activity created
	 * most recently.
	 */
	private static View socialOverlay;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		socialOverlay = findViewById(R.id.socialOverlay);

		ViewPager pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				switch (position) {
				case 0:
					return new AboutUsFragment();
				case 1:
					return new OurAdventuresFragment();
				case 2:
					return new TripPlannerFragment();
				case 3:
					return new BlogFragment();
				// Position 4, and any larger position, lands here; a count of 5 keeps the pager
				// from asking for more than 4.
				default:
					return new FaqFragment();
				}
			}

			@Override
			public int getCount() {
				return 5;
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(Menu.NONE, MENU_SOCIAL, Menu.NONE, "Social");
		menu.add(Menu.NONE, MENU_LIVECHAT, Menu.NONE, "Live chat");
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case MENU_SOCIAL:
			socialOverlay.setVisibility(View.VISIBLE);
			return true;
		case MENU_LIVECHAT:
			startActivity(new Intent(this, LiveChatActivity.class));
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	public static void hideSocialOverlay() {
		// The field is null until onCreate has run, so an earlier call does nothing.
		if (socialOverlay != null)
			socialOverlay.setVisibility(View.GONE);
	}
}
