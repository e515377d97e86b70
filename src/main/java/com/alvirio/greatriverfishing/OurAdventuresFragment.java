/*
 * Shows the adventures menu: its first four buttons swap in a detail fragment, and its fifth opens
 * a separate activity. onCreateView stores the inflated view, its container and a fresh subview
 * map in static fields. The static setInvisible and setVisible read those fields, so other code
 * can hide or restore this tab without holding the fragment instance. Each detail button empties
 * the back stack, then replaces the container two levels above this tab's container and adds one
 * back stack entry.
 */
package com.alvirio.greatriverfishing;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.alvirio.greatriverfishing.ouradventures.CompanyFragment;
import com.alvirio.greatriverfishing.ouradventures.DayFragment;
import com.alvirio.greatriverfishing.ouradventures.FamilyFragment;
import com.alvirio.greatriverfishing.ouradventures.MultiDayFragment;
import com.alvirio.greatriverfishing.ouradventures.WhenActivity;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map.Entry;

public class OurAdventuresFragment extends Fragment {
	/**
	 * Static, so a later onCreateView on any instance overwrites what an earlier one stored.
	 */
	public static View rootView;
	public static ViewGroup viewGroupContainer;
	public static HashMap<String, View> subviews;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		viewGroupContainer = container;
		subviews = new HashMap<String, View>();
		rootView = inflater
				.inflate(R.layout.fragment_ouradventures, container, false);
		Utilities.setHeaderFont(rootView, R.id.header_font);
		setButtonSubViewListener(R.id.button1, DayFragment.class);
		setButtonSubViewListener(R.id.button2, MultiDayFragment.class);
		setButtonSubViewListener(R.id.button3, CompanyFragment.class);
		setButtonSubViewListener(R.id.button4, FamilyFragment.class);
		Button whenButton = (Button) rootView.findViewById(R.id.button5);
		whenButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent whenWindow = new Intent(rootView.getContext(),
						WhenActivity.class);
				startActivity(whenWindow);
			}
		});
		return rootView;
	}

	/**
	 * The count is read once before popping. Each pop is by id with the inclusive flag, which
	 * removes that entry and every entry added after it, so the stack is emptied before the new
	 * screen is pushed.
	 */
	private void clearAllViews() {
		subviews.clear();
		FragmentManager fm = getFragmentManager();
		int count = getFragmentManager().getBackStackEntryCount();
		for (int i = 0; i < count; i++) {
			int id = getFragmentManager().getBackStackEntryAt(i).getId();
			fm.popBackStack(id, FragmentManager.POP_BACK_STACK_INCLUSIVE);
		}
	}

	protected void setButtonSubViewListener(int buttonID,
			final Class<? extends Fragment> fragmentClass) {
		Button button = (Button) rootView.findViewById(buttonID);
		button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Fragment fragment = null;
				try {
					// newInstance needs a public no-argument constructor; if creation fails, the
					// stack trace is printed and fragment stays null.
					fragment = fragmentClass.newInstance();
				} catch (java.lang.InstantiationException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				}
				clearAllViews();
				FragmentTransaction ft = getFragmentManager().beginTransaction();
				ft.replace((((ViewGroup) viewGroupContainer.getParent()
						.getParent()).getId()), fragment);
				ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
				// Added unnamed, so pressing back undoes this replace.
				ft.addToBackStack(null);
				ft.commit();
				MainActivity.hideSocialOverlay();
			}
		});
	}

	/**
	 * Does nothing while subviews is null, that is, before onCreateView has run.
	 */
	public static void setInvisible() {
		if (OurAdventuresFragment.subviews != null) {

			Iterator<Entry<String, View>> iter = subviews.entrySet()
					.iterator();
			while (iter.hasNext()) {
				Entry<String, View> mapEntry = iter.next();
				View value = mapEntry.getValue();
				value.setVisibility(View.INVISIBLE);
			}

			if (rootView != null) {
				rootView.setVisibility(View.INVISIBLE);
			}
		}
	}

	public static void setVisible() {
		if (OurAdventuresFragment.subviews != null) {

			Iterator<Entry<String, View>> iter = subviews.entrySet()
					.iterator();
			 while (iter.hasNext()) {
				 Entry<String, View> mapEntry = iter.next();
				 View value = mapEntry.getValue();
				 value.setVisibility(View.INVISIBLE);
			 }
			if (rootView != null) {
				rootView.setVisibility(View.VISIBLE);
				// Swiping is re-enabled only when a root view exists to show.
				CustomViewPager.swipingEnabled = true;
			}
		}
	}
}
