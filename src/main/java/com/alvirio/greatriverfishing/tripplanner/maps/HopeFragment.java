/*
 * Builds the Hope screen of the trip planner: a header, a weather page from app assets, and a
 * hybrid Google map with lodging and meeting-point markers. onCreateView runs the steps in a fixed
 * order. setupView assigns the inherited view that every later step reads, and setupMap obtains
 * mMap. setMapCoordinates then fills the inherited coordinate maps and centres the camera, and
 * addMapMarkers draws what those maps hold. A null map or missing Play services leads to an update
 * dialog or a toast rather than a crash.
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

public class HopeFragment extends SubViewMapFragment implements View.OnKeyListener {
	
    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) 
    {
        TripPlannerFragment.setInvisible();
        
        setupView("Vedder", R.layout.fragment_tripplanner_mapsandlocations_map, inflater);
        view.setOnKeyListener(this);
        
        Utilities.setHeaderFont(view, R.id.header_font);
        TextView tv = (TextView) view.findViewById(R.id.header_font);
        tv.setText("Hope");
        
		setupWeatherWebview("file:///android_asset/html/hopeWeather.html");
		setupMap();
		setMapCoordinates(); 
		addMapMarkers(); 
        
        return view;
	}
    
	protected void setupView(final String viewName, int layoutID, LayoutInflater inflater)
	{
		this.viewName = viewName;
		this.layoutID = layoutID;
        
        // The shared container supplies only layout parameters; attachToRoot is false because the
        // framework attaches the view returned from onCreateView.
        view = inflater.inflate(layoutID, TripPlannerFragment.viewGroupContainer, false);
		
		// Focus in touch mode lets this view receive the key events handed to the OnKeyListener
		// set in onCreateView.
		view.setFocusableInTouchMode(true);
		view.requestFocus();
		
		TripPlannerFragment.subviews.put(viewName, view);
	}

	
	private void setMapCoordinates()
	{
		// place marker where you want
    	markerCoordinates.put("Hope Windsor Motel", new LatLng(49.379817, -121.441793));
    	markerCoordinates.put("Quality Inn", new LatLng(49.375271, -121.436364));
    	
    	fishedCoordinates.put("Meeting Place - Dairy Queen", new LatLng(49.378699, -121.443540));
    	
    	// The camera target is the entry just put, so get never returns null here.
    	setFocusOn(fishedCoordinates.get("Meeting Place - Dairy Queen"));
	}
	
	private void setFocusOn(LatLng focusOn)
	{
		try
		{
			// Any status other than SUCCESS skips the camera move and offers the update dialog
			// instead.
			if (GooglePlayServicesUtil.isGooglePlayServicesAvailable(this.getActivity()) != ConnectionResult.SUCCESS) 
	        {
	        	updateGooglePlay();
	        } 
			else
			{
	    	    CameraUpdate center = CameraUpdateFactory.newLatLng(focusOn);
	    	    // Centring happens at once, then the zoom to level 14 animates around that centre.
	    	    CameraUpdate zoom = CameraUpdateFactory.zoomTo(14);
	    	    
	    	    mMap.moveCamera(center);
	    	    mMap.animateCamera(zoom);
			}
		}
		catch(NullPointerException e)
		{
			// If setupMap left mMap null, moveCamera throws, and that case also gets the update
			// dialog.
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
                // NO_HISTORY keeps the Play Store page off the back stack once the user leaves it.
                marketintent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                startActivity(marketintent);
            }
        })
        .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
            // No action, so the button only dismisses the dialog.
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
            // commit throws IllegalStateException once the activity has saved its state; the
            // removal is then skipped and only logged.
            e.printStackTrace();
        }
	}

	
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) 
	{
		// Returning false leaves every key, Back included, to default handling.
		return false;
	}
}
