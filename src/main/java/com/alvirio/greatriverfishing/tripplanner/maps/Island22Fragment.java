/*
 * Builds the Chilliwack Island 22 screen of the trip planner: a header, a weather page from app
 * assets, and a hybrid Google map marking three hotels and a boat launch. onCreateView runs the
 * steps in a set order. setupView assigns the inherited view used by everything after it, and
 * setupMap obtains mMap. setMapCoordinates then fills the inherited coordinate maps and centres
 * the camera, and addMapMarkers draws their entries. A missing map or outdated Play services ends
 * in an update dialog or a toast rather than a crash.
 */
package com.alvirio.greatriverfishing.tripplanner.maps;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;
import com.alvirio.greatriverfishing.R;
import com.alvirio.greatriverfishing.TripPlannerFragment;
import com.alvirio.greatriverfishing.Utilities;

public class Island22Fragment extends SubViewMapFragment implements View.OnKeyListener {
	
    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) 
    {
        TripPlannerFragment.setInvisible();
        
        setupView("Vedder", R.layout.fragment_tripplanner_mapsandlocations_map, inflater);
        view.setOnKeyListener(this);
        
        Utilities.setHeaderFont(view, R.id.header_font);
        TextView tv = (TextView) view.findViewById(R.id.header_font);
        tv.setText("Chilliwack - Island 22");
        
		setupWeatherWebview("file:///android_asset/html/island22Weather.html");
		setupMap();
		setMapCoordinates(); 
		addMapMarkers(); 
        
        return view;
	}
    
	protected void setupView(final String viewName, int layoutID, LayoutInflater inflater)
	{
		this.viewName = viewName;
		this.layoutID = layoutID;
        
        // The container only supplies layout parameters; attachToRoot is false because the
        // framework attaches the view onCreateView returns.
        view = inflater.inflate(layoutID, TripPlannerFragment.viewGroupContainer, false);
		
		// Taking focus in touch mode lets the view get key events for the OnKeyListener set in
		// onCreateView.
		view.setFocusableInTouchMode(true);
		view.requestFocus();
		
		TripPlannerFragment.subviews.put(viewName, view);
	}

	
	private void setMapCoordinates()
	{
		// place marker where you want
    	markerCoordinates.put("Coast Chilliwack Hotel", new LatLng(49.168786, -121.954035));
    	markerCoordinates.put("Best Western Rainbow Country Inn", new LatLng(49.146710, -122.007229));
    	markerCoordinates.put("Vedder River Inn", new LatLng(49.108938, -121.959413));
    	
    	fishedCoordinates.put("Boat Launch", new LatLng(49.189754, -121.985407));
    	
    	// The boat launch was put on the line above, so the LatLng passed to the camera is never
    	// null here.
    	setFocusOn(fishedCoordinates.get("Boat Launch"));
	}
	
	private void setFocusOn(LatLng focusOn)
	{
		try
		{
			// A status other than SUCCESS means no camera move; the user is offered the Play
			// services update instead.
			if (GooglePlayServicesUtil.isGooglePlayServicesAvailable(this.getActivity()) != ConnectionResult.SUCCESS) 
	        {
	        	updateGooglePlay();
	        } 
			else
			{
				CameraUpdate center = CameraUpdateFactory.newLatLng(focusOn);
		   	    // The centre moves at once, and zoom level 11 is then animated around it.
		   	    CameraUpdate zoom = CameraUpdateFactory.zoomTo(11);
		   	    
		   	    mMap.moveCamera(center);
		   	    mMap.animateCamera(zoom);
			}
		}
		catch(NullPointerException e)
		{
			// A null mMap left by setupMap makes moveCamera throw; that case is routed to the same
			// update dialog.
			e.printStackTrace();
			
			updateGooglePlay();
		}
	}
	
	private void updateGooglePlay()
	{
		new AlertDialog.Builder(view.getContext())
        .setTitle("Update Required")
        .setMessage(
            "Your version of Google Play Services is too old to use Google Maps. Do you want to update?")
        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent marketintent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.gms"));
                // NO_HISTORY keeps the Play Store page out of the back stack after the user leaves
                // it.
                marketintent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                startActivity(marketintent);
            }
        })
        .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
            // Empty handler: the No button just closes the dialog.
            public void onClick(DialogInterface dialog, int which) {
            }
        })
        .setIcon(R.drawable.ic_launcher)
        .show();
	}
	
	
	@Override
	public void onDestroyView ()
	{
		super.onDestroyView();
        try 
        {
	        FragmentManager fm = getActivity().getSupportFragmentManager();
	        Fragment fragment = fm.findFragmentById(R.id.map);
	        FragmentTransaction ft = fm.beginTransaction();
	        ft.remove(fragment);
	        ft.commit();
	    }
        catch (IllegalStateException e) 
        {
            // Committing after the activity saved its state throws IllegalStateException; the
            // removal is then dropped and the trace logged.
            e.printStackTrace();
        }
	}

	
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) 
	{
		// Always false, so key presses, Back included, fall through to default handling.
		return false;
	}
}
