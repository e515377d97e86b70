package com.alvirio.greatriverfishing.tripplanner;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.alvirio.greatriverfishing.CustomSubFragment;
import com.alvirio.greatriverfishing.MainActivity;
import com.alvirio.greatriverfishing.R;
import com.alvirio.greatriverfishing.TripPlannerFragment;
import com.alvirio.greatriverfishing.Utilities;

/**
 * Packing checklist of ten checkboxes whose ticks are stored in shared preferences across visits.
 */
public class WhatToBringFragment extends CustomSubFragment implements 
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
		
		setupView("WhatToBring", R.layout.fragment_tripplanner_whattobring, inflater);
		view.setOnKeyListener(this);
		
		Utilities.setHeaderFont(view, R.id.header_font);
		
		// Update the tick marks (checkBox) states
		loadCheckBoxStates();
		
		View moreInfo = view.findViewById(R.id.moreinfo);
		// Starts the activity once, when the finger is lifted; returning false lets the view
		// still receive the event.
		moreInfo.setOnTouchListener(new View.OnTouchListener() {
            @Override
			public boolean onTouch(View v, MotionEvent event) 
            {
            	if (event.getAction() != MotionEvent.ACTION_UP)
            		return false;
            	// Navigate to the more info window
                Intent moreInfoWindow = new Intent(v.getContext(), WhatToBringMoreInfoActivity.class);
        		startActivity(moreInfoWindow);
				return false;
			}
        });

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
        
        // If a social overlay is being displayed, just get rid of it 
		view.findViewById(R.id.ScrollView).setOnTouchListener(new View.OnTouchListener() {
            @Override
			public boolean onTouch(View v, MotionEvent event) 
            {
				MainActivity.hideSocialOverlay();
				return false;
			}
        });
	}
    
	/**
     * Restore the saved states of the checkboxes, if any were saved
     */
	private void loadCheckBoxStates() 
    {
    	SharedPreferences settings = view.getContext().getSharedPreferences("GreatRiverFishing", Context.MODE_PRIVATE);
    	// "checkBox0" serves as a marker that a save has happened; without it none of the boxes
    	// are restored and none get the overlay-dismiss listener.
    	if (settings.contains("checkBox0"))
    	{
	    	// Restore all the states for all the checkboxes
	    	boolean checked;
	        CheckBox chkbox;
	    	// Checkbox ids must run from checkBox0 to checkBox9 in the layout; a missing id gives
	    	// 0 from getIdentifier, a null view and a NullPointerException.
	    	for (int i=0; i<10; i++) {
	        	int checkboxResID = getResources().getIdentifier("checkBox" + i, "id", view.getContext().getPackageName());
	        	chkbox = (CheckBox) view.findViewById(checkboxResID);
	        	checked = settings.getBoolean("checkBox" + i, false);
	        	chkbox.setChecked(checked);
	        	
	    	    // If a social overlay is being displayed, just get rid of it 
	    		chkbox.setOnTouchListener(new View.OnTouchListener() {
		            @Override
					public boolean onTouch(View v, MotionEvent event) 
		            {
						MainActivity.hideSocialOverlay();
						return false;
					}
		        });
	    	}
    	}  
    }

    /**
     * Save the states of the checkboxes when the user leaves the fragment
     */
    private void saveCheckBoxStates() 
    {
    	// Record all the states for all the checkboxes
    	SharedPreferences settings = view.getContext().getSharedPreferences("GreatRiverFishing", Context.MODE_PRIVATE);
    	SharedPreferences.Editor editor = settings.edit();
    	CheckBox chkbox;
    	// Writes the same ten keys that loadCheckBoxStates reads, so the id range has to match
    	// there.
    	for (int i=0; i<10; i++) {
        	int checkboxResID = getResources().getIdentifier("checkBox" + i, "id", view.getContext().getPackageName());
        	chkbox = (CheckBox) view.findViewById(checkboxResID);
        	editor.putBoolean("checkBox" + i, chkbox.isChecked());
    	}
    	// commit writes synchronously, so the states are on disk before the view goes away.
    	editor.commit(); 
    }
	
    /**
     * Destruct the view.
     */
    @Override
	public void onDestroyView() {
         super.onDestroyView();
         
         TripPlannerFragment.subviews.remove(viewName);
         
         // Runs after super.onDestroyView, while the view field still holds the destroyed layout,
         // so the checkboxes can still be read.
         saveCheckBoxStates();
    }
    
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {        
        if (keyCode == KeyEvent.KEYCODE_BACK) {
    		TripPlannerFragment.setVisible();
        }
        return false;
    }
}
