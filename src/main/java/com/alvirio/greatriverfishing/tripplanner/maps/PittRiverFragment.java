/*
 * Builds the Pitt River screen of the trip planner: a header, a weather page from app assets, and
 * a hybrid Google map showing two hotels and a boat launch. onCreateView calls the steps in a
 * required order. setupView assigns the inherited view the rest depend on, and setupMap obtains
 * mMap. setMapCoordinates then fills the inherited coordinate maps and moves the camera, and
 * addMapMarkers draws those entries. When the map or Play services is unavailable the code shows
 * an update dialog or a toast rather than failing.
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

public class PittRiverFragment extends SubViewMapFragment implements View.OnKeyListener {
	
    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) 
    {
        TripPlannerFragment.setInvisible();
        
        setupView("Vedder", R.layout.fragment_tripplanner_mapsandlocations_map, inflater);
        view.setOnKeyListener(this);
        
        Utilities.setHeaderFont(view, R.id.header_font);
        TextView tv = (TextView) view.findViewById(R.id.header_font);
        tv.setText("Pitt River");
        
		setupWeatherWebview("file:///android_asset/html/pittRiverWeather.html");
		setupMap();
		setMapCoordinates(); 
		addMapMarkers(); 
        
        return view;
	}
    
	protected void setupView(final String viewName, int layoutID, LayoutInflater inflater)
	{
		this.viewName = viewName;
		this.layoutID = layoutID;
        
        // The shared container gives layout parameters only; attachToRoot is false since the
        // framework attaches the returned view itself.
        view = inflater.inflate(layoutID, TripPlannerFragment.viewGroupContainer, false);
		
		// Focus in touch mode is needed for this view to deliver key events to the OnKeyListener.
		view.setFocusableInTouchMode(true);
		view.requestFocus();
		
		TripPlannerFragment.subviews.put(viewName, view);
	}

	
	private void setMapCoordinates()
	{
		// place marker where you want
    	markerCoordinates.put("Ramada Inn", new LatLng(49.229209, -122.684346));
    	markerCoordinates.put("Quality Inn", new LatLng(49.217274, -122.619858));
    	 	
    	fishedCoordinates.put("Boat Launch", new LatLng(49.348661, -122.616520));
    	
    	// The key was just put above, so the focus target is never null.
    	setFocusOn(fishedCoordinates.get("Boat Launch"));
	}
	
	private void setFocusOn(LatLng focusOn)
	{
		try
		{
			// Anything other than SUCCESS skips the camera and shows the update prompt.
			if (GooglePlayServicesUtil.isGooglePlayServicesAvailable(this.getActivity()) != ConnectionResult.SUCCESS) 
	        {
	        	updateGooglePlay();
	        } 
			else
			{
				CameraUpdate center = CameraUpdateFactory.newLatLng(focusOn);
		   	    // The camera jumps to the centre, then animates to zoom level 11 around it.
		   	    CameraUpdate zoom = CameraUpdateFactory.zoomTo(11);
		   	    
		   	    mMap.moveCamera(center);
		   	    mMap.animateCamera(zoom);
			}
		}
		catch(NullPointerException e)
		{
			// If mMap stayed null in setupMap, moveCamera throws and the same update prompt is
			// shown.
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
                // With NO_HISTORY the Play Store page is not kept on the back stack once left.
                marketintent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                startActivity(marketintent);
            }
        })
        .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
            // Nothing to do; choosing No only closes the dialog.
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
            // commit after the activity saved its state throws IllegalStateException; the map
            // fragment then stays and the error is logged.
            e.printStackTrace();
        }
	}

	
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) 
	{
		// Never consumes a key, so Back and all other keys get default handling.
		return false;
	}
}
