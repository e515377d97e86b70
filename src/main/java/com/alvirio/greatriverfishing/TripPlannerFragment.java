/*
 * Shows the trip planner menu: three buttons swap in detail fragments, and one opens a client
 * login page in a browser. Two license buttons open external pages when a touch on them is
 * released. As in the adventures tab, onCreateView stores its view, container and a new subview
 * map in static fields, and the static setInvisible and setVisible act on them from outside. Each
 * detail button empties the back stack, then replaces the container two levels up and pushes one
 * entry, so back returns here.
 */
package com.alvirio.greatriverfishing;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.alvirio.greatriverfishing.tripplanner.AccommodationsFragment;
import com.alvirio.greatriverfishing.tripplanner.MapsAndLocationsFragment;
import com.alvirio.greatriverfishing.tripplanner.WhatToBringFragment;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

public class TripPlannerFragment extends Fragment {
    /**
     * Shared across instances; each onCreateView overwrites them, and the static helpers use the
     * latest values.
     */
    public static View rootView;
    public static ViewGroup viewGroupContainer;
    public static HashMap<String, View> subviews;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewGroupContainer = container;
        subviews = new HashMap<String, View>();
        rootView = inflater.inflate(R.layout.fragment_tripplanner, container, false);
        Utilities.setHeaderFont(rootView, R.id.textViewTripPlannerHeader);
        setButtonSubViewListener(R.id.mapsButton, MapsAndLocationsFragment.class);
        setButtonSubViewListener(R.id.whatToBringButton, WhatToBringFragment.class);
        setButtonSubViewListener(R.id.accommodationsButton, AccommodationsFragment.class);
        // Must follow the inflate above, since clientLoginButton looks its button up in rootView.
        clientLoginButton();
        // This opens the page from a touch listener, once, when the finger is lifted. Returning
        // false passes the event on.
        rootView.findViewById(R.id.freshWaterLicensesButton).setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() != MotionEvent.ACTION_UP)
                    return false;
                // ACTION_VIEW hands the address to whichever app handles it; if none does,
                // startActivity throws ActivityNotFoundException.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://j100.gov.bc.ca/pub/ras/signin.aspx"));
                startActivity(browserIntent);
                return false;
            }
        });
        // Same release-only pattern as the button above, for the second license page.
        rootView.findViewById(R.id.saltWaterLicensesButton).setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() != MotionEvent.ACTION_UP)
                    return false;
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www-ops2.pac.dfo-mpo.gc.ca/nrls-sndpp/index-eng.cfm"));
                startActivity(browserIntent);
                return false;
            }
        });
        return rootView;
    }

    /**
     * Uses a click listener, unlike the two license buttons, so it fires on a completed click
     * rather than on each ACTION_UP the view receives.
     */
    private void clientLoginButton() {
        Button button = (Button) rootView.findViewById(R.id.clientLoginButton);
        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.client-portal.example/login/"));
                startActivity(browserIntent);
            }
        });
    }

    /**
     * Reads the entry count once, then pops each entry by id with the inclusive flag. That removes
     * the entry and all later ones, leaving the stack empty before the new fragment is pushed.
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

    protected void setButtonSubViewListener(int buttonID, final Class<? extends Fragment> fragmentClass) {
        Button button = (Button) rootView.findViewById(buttonID);
        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Fragment fragment = null;
                try {
                    // Needs a public no-argument constructor on the class; if creation fails, the
                    // stack trace is printed and fragment stays null.
                    fragment = fragmentClass.newInstance();
                } catch (java.lang.InstantiationException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                clearAllViews();
                FragmentTransaction ft = getFragmentManager()
                        .beginTransaction();
                ft.replace(
                        // Replace in the container two levels above this tab's container
                        (((ViewGroup) viewGroupContainer.getParent()
                                .getParent()).getId()), fragment);
                ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                // The transaction joins the back stack unnamed, so back undoes the replace.
                ft.addToBackStack(null);
                ft.commit();
                // commit only schedules the transaction, so the overlay is hidden before the new
                // fragment is actually shown.
                MainActivity.hideSocialOverlay();
            }
        });
    }

    /**
     * A no-op until onCreateView has created the subview map; after that, hides every stored
     * subview and then the root view.
     */
    public static void setInvisible() {
        if (TripPlannerFragment.subviews != null) {

            Iterator<Entry<String, View>> iter = subviews.entrySet()
                    .iterator();
            while (iter.hasNext()) {
                Map.Entry<String, View> mapEntry = iter.next();
                View value = mapEntry.getValue();
                value.setVisibility(View.INVISIBLE);
            }

            if (rootView != null) {
                rootView.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Also sets every stored subview to invisible; only the root view is made visible, and swiping
     * resumes only when a root view exists.
     */
    public static void setVisible() {
        if (TripPlannerFragment.subviews != null) {

            Iterator<Entry<String, View>> iter = subviews.entrySet()
                    .iterator();
            while (iter.hasNext()) {
                Map.Entry<String, View> mapEntry = iter.next();
                View value = mapEntry.getValue();
                value.setVisibility(View.INVISIBLE);
            }
            if (rootView != null) {
                rootView.setVisibility(View.VISIBLE);
                CustomViewPager.swipingEnabled = true;
            }
        }
    }
}
