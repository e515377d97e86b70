/*
 * Shared base for the trip planner map screens. It holds the map handle and the two
 * title-to-position maps that subclasses fill, and it provides helpers that set up the weather
 * webview, size and configure the map, and draw markers. Subclasses must call setupMap before
 * anything reads mMap. They must also fill markerCoordinates and fishedCoordinates before calling
 * addMapMarkers. Tapping a marker's info window passes its position to the Google Maps app for
 * directions.
 */
package com.alvirio.greatriverfishing.tripplanner.maps;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Toast;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.alvirio.greatriverfishing.CustomSubFragment;
import com.alvirio.greatriverfishing.MainActivity;
import com.alvirio.greatriverfishing.R;
import com.alvirio.greatriverfishing.Utilities;

import java.util.HashMap;
import java.util.Map;

public class SubViewMapFragment extends CustomSubFragment
{
    /**
     * Null until setupMap gets a map from the map fragment; it stays null if getMap returns none,
     * and the marker and camera code then catch the NullPointerException.
     */
    protected GoogleMap mMap;
    
    @SuppressLint({ "NewApi", "SetJavaScriptEnabled" })
	protected void setupWeatherWebview(String weatherURL)
	{
		WebView webView = (WebView)view.findViewById(R.id.webViewWeather);
		webView.setHorizontalScrollBarEnabled(false);
		webView.setVerticalScrollBarEnabled(false);

		webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null); 

		// transparent background
        webView.setBackgroundColor(0x00000000);

		// JavaScript is enabled before loadUrl so the asset page's scripts run on its first load.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.loadUrl(weatherURL);
		
		// Every touch first hides the social overlay. Move events return true and are consumed, so
		// the page cannot be dragged or scrolled, while down and up still reach the WebView.
		webView.setOnTouchListener(new View.OnTouchListener()
        {
	        @Override
	        public boolean onTouch(View v, MotionEvent event) 
	        {
	            MainActivity.hideSocialOverlay();
	            if(event.getAction()==MotionEvent.ACTION_MOVE)
	            {
	                return true; //Disable touch on this layout
	            }
	            
	            return false;
	        }
        });
	}
    
    /**
     * Maps marker title to position for lodging, drawn with the plain marker icon; putting a title
     * twice keeps only its last position.
     */
    protected HashMap<String, LatLng> markerCoordinates = new HashMap<String, LatLng>();
    /**
     * Maps title to position for fishing and meeting spots, drawn with the fish icon after all
     * lodging markers.
     */
    protected HashMap<String, LatLng> fishedCoordinates = new HashMap<String, LatLng>();
    
    protected void addMapMarkers()
    {
    	try
    	{
	    	// add markers to map 
	    	for (Map.Entry<String, LatLng> entry : markerCoordinates.entrySet()) {
	    		String key = entry.getKey();
	    	    LatLng value = entry.getValue();
	    	    
	    	    Marker m = mMap.addMarker(new MarkerOptions()
				.position(value)
				.title(key)
		    	.icon(BitmapDescriptorFactory.fromResource(R.drawable.marker)));
	    	    
	    	    // The map keeps only one info window open, so each call replaces the last. The
	    	    // fish loop runs second, so with a single fished entry its window is the one left
	    	    // showing.
	    	    m.showInfoWindow();
	    	}
	    	
	    	// add markers to map 
	    	for (Map.Entry<String, LatLng> entry : fishedCoordinates.entrySet()) {
	    		String key = entry.getKey();
	    	    LatLng value = entry.getValue();
	    	    
	    	    Marker m = mMap.addMarker(new MarkerOptions()
				.position(value)
				.title(key)
		    	.icon(BitmapDescriptorFactory.fromResource(R.drawable.fishmarker)));
	    	    
	    	    m.showInfoWindow();
	    	}
    	}
        catch (NullPointerException e) 
        {
            // Reached when mMap is null: no markers are drawn and a long toast warns the user
            // instead.
            e.printStackTrace();
            
            Toast.makeText(view.getContext(), "This application requires an updated version of Google Play. Some features may not display properly.", 
            		Toast.LENGTH_LONG).show();
        }
    }
    
    protected void setupMap()
    {
    	// Height is the screen height less the status bar, the action bar and a fixed 610, for
    	// example 1920 - 75 - 168 - 610 = 1067.
    	int mapHeight = Utilities.getDisplaySize(view.getContext()).y - Utilities.getStatusBarHeight(view.getContext()) - Utilities.getActionBarHeight(view.getContext()) - 610;
		view.findViewById(R.id.map).getLayoutParams().height = mapHeight;

		// Get a handle to the Map Fragment
        if (mMap == null)
        {
            // Because of the null check, the map is fetched and configured at most once per
            // fragment instance.
            mMap = ((SupportMapFragment)getFragmentManager().findFragmentById(R.id.map)).getMap();
            
            if (mMap != null)
            {
	            mMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
	
	            UiSettings settings = mMap.getUiSettings();
	            settings.setZoomControlsEnabled(false);
	            
	            mMap.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() 
	            {
	            	@Override
	                public void onInfoWindowClick(Marker marker) 
	            	{
	            		// The destination is latitude, comma, longitude; a marker at 49.189754,
	            		// -121.985407 gives daddr=49.189754,-121.985407.
	            		String directionweburl = "http://maps.google.com/maps?daddr=" + marker.getPosition().latitude + "," + marker.getPosition().longitude;
	                    Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(directionweburl));
	                    // Naming the Maps activity sends the intent straight to the Google Maps
	                    // app rather than to a chooser.
	                    myIntent.setClassName("com.google.android.apps.maps","com.google.android.maps.MapsActivity");
	                    startActivity(myIntent);
	                }
	            });
            }
        }
    }
}
