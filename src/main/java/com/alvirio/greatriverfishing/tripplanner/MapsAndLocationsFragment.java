package com.alvirio.greatriverfishing.tripplanner;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alvirio.greatriverfishing.CustomSubFragment;
import com.alvirio.greatriverfishing.R;
import com.alvirio.greatriverfishing.TripPlannerFragment;
import com.alvirio.greatriverfishing.Utilities;
import com.alvirio.greatriverfishing.tripplanner.maps.FortLangleyFragment;
import com.alvirio.greatriverfishing.tripplanner.maps.HopeFragment;
import com.alvirio.greatriverfishing.tripplanner.maps.Island22Fragment;
import com.alvirio.greatriverfishing.tripplanner.maps.MissionFragment;
import com.alvirio.greatriverfishing.tripplanner.maps.PittRiverFragment;
import com.alvirio.greatriverfishing.tripplanner.maps.VedderFragment;

/**
 * Sub-screen with one button per map location, each opening its own map fragment; the buttons are
 * hidden when there is no network.
 */
public class MapsAndLocationsFragment extends CustomSubFragment implements 
View.OnKeyListener {

	/**
	 * Create the "View" i.e. the layout and return it so it is displayed to the user.
	 * 
	 * As user interactivity is required, this function also catches the appropriate 
	 * events and instructs how to respond whenever those events occur, such as 
	 * clicking buttons, navigating links, etc.
	 */
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState)
    {	
		TripPlannerFragment.setInvisible();
		
		setupView("MapsAndLocations", R.layout.fragment_tripplanner_mapsandlocations, inflater);
		view.setOnKeyListener(this);
		
		Utilities.setHeaderFont(view, R.id.header_font);
		
		// Each button opens the given map fragment as a further sub-view; the listener is
		// installed even when the buttons are hidden below.
		setButtonSubViewListener(R.id.vedderButton, VedderFragment.class);
		setButtonSubViewListener(R.id.islandButton, Island22Fragment.class);
		setButtonSubViewListener(R.id.hopeButton, HopeFragment.class);
		setButtonSubViewListener(R.id.fortlangleyButton, FortLangleyFragment.class);
		setButtonSubViewListener(R.id.pittriverButton, PittRiverFragment.class);
		setButtonSubViewListener(R.id.missionButton, MissionFragment.class);

		// Checked only once, at view creation; a connection that comes up later is not picked up
		// until the screen is rebuilt.
		if (!Utilities.hasNetworkAccess(getActivity())) {
			// Hide the map buttons
			view.findViewById(R.id.vedderButton).setVisibility(View.INVISIBLE);
			// INVISIBLE rather than GONE keeps the layout spacing unchanged.
			view.findViewById(R.id.islandButton).setVisibility(View.INVISIBLE);
			view.findViewById(R.id.hopeButton).setVisibility(View.INVISIBLE);
			view.findViewById(R.id.fortlangleyButton).setVisibility(View.INVISIBLE);
			view.findViewById(R.id.pittriverButton).setVisibility(View.INVISIBLE);
			view.findViewById(R.id.missionButton).setVisibility(View.INVISIBLE);
			Toast.makeText(view.getContext(), "Unable to connect.", Toast.LENGTH_LONG).show();
			// Tell the user to connect
			TextView pageText = (TextView) view.findViewById(R.id.pagetext);
			pageText.setText("Sorry, maps are only available when connected to the internet.");
		}
		
        return view;
    }

	/**
	 * Create a view for this subfragment.
	 * @param viewName
	 * @param layoutID
	 * @param inflater
	 */
	protected void setupView(String viewName, int layoutID, LayoutInflater inflater)
	{
		this.viewName = viewName;
		this.layoutID = layoutID;
		this.view = inflater.inflate(layoutID, TripPlannerFragment.viewGroupContainer, false);
		view.setFocusableInTouchMode(true);
		view.requestFocus();
		
        // Add the views for this subfragment to the list to keep track of them
        TripPlannerFragment.subviews.put(viewName, view);
	}

    /**
     * Destruct the view.
     */
    @Override
	public void onDestroyView() {
         super.onDestroyView();
         
         TripPlannerFragment.subviews.remove(viewName);
    }
    
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {        
        // Restores the trip planner menu hidden in onCreateView; false lets the system go on
        // handling Back.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
    		TripPlannerFragment.setVisible();
        }

        return false;
    }
}
