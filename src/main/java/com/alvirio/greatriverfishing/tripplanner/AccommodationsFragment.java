/*
 * Builds the trip-planner accommodations screen and wires its taps: three text links, five
 * directions buttons that open Google Maps at fixed coordinates, and five images that open web
 * pages. onCreateView hides the trip planner's own content, then calls setupView, which inflates
 * the layout, focuses it and registers it in TripPlannerFragment.subviews under its name. Back-key
 * presses go to onKey, which makes the trip planner visible again, and onDestroyView removes the
 * registered view under the same name. The view, viewName and layoutID fields set in setupView are
 * shared by all of these methods.
 */
package com.alvirio.greatriverfishing.tripplanner;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvirio.greatriverfishing.CustomSubFragment;
import com.alvirio.greatriverfishing.MainActivity;
import com.alvirio.greatriverfishing.R;
import com.alvirio.greatriverfishing.TripPlannerFragment;
import com.alvirio.greatriverfishing.Utilities;

/**
 * Sub-screen shown inside the trip planner that listens for keys on its own root view.
 */
public class AccommodationsFragment extends CustomSubFragment implements 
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
		// Paired with TripPlannerFragment.setVisible in onKey, so the planner's content stays
		// hidden only while this screen is up.
		TripPlannerFragment.setInvisible();
		
		// Must run before any use of view below, because this call is what assigns the view field.
		// The name given here is also the key for subviews, so it must match the one used for
		// removal.
		setupView("Accomodations", R.layout.fragment_tripplanner_accommodations, inflater);
		// The root view only gets key events because setupView made it focusable in touch mode and
		// requested focus.
		view.setOnKeyListener(this);
		
		Utilities.setHeaderFont(view, R.id.header_font);
		
		TextView link;
		link = (TextView) view.findViewById(R.id.accomtlink1url);
		// Wraps the URL and label strings in an anchor tag, for example a URL string u and text t
		// become <a href="u">t</a>, which Html.fromHtml turns into a clickable span.
		link.setText(Html.fromHtml("<a href=\"" + view.getResources().getString(R.string.accomtlink1url) + "\">" + view.getResources().getString(R.string.accomtlink1txt) + "</a>"));
		// Without LinkMovementMethod the span is drawn as a link, but tapping it does nothing.
		link.setMovementMethod(LinkMovementMethod.getInstance());

		link = (TextView) view.findViewById(R.id.accomtlink3url);
		link.setText(Html.fromHtml("<a href=\"" + view.getResources().getString(R.string.accomtlink3url) + "\">" + view.getResources().getString(R.string.accomtlink3txt) + "</a>"));
		link.setMovementMethod(LinkMovementMethod.getInstance());
		
		link = (TextView) view.findViewById(R.id.accomtlink5url);
		link.setText(Html.fromHtml("<a href=\"" + view.getResources().getString(R.string.accomtlink5url) + "\">" + view.getResources().getString(R.string.accomtlink5txt) + "</a>"));
		link.setMovementMethod(LinkMovementMethod.getInstance());
		
		View directions = view.findViewById(R.id.accomtDirections1);
		directions.setOnClickListener(new View.OnClickListener() {
			// Each anonymous listener holds its own lat and lng fields, so reusing the directions
			// variable below does not mix up the destinations.
			double lat = 49.169527;
			double lng = -121.978540;
			
            @Override
			public void onClick(View v) 
            {
                // Launch Google Maps to show directions to the accommodation
            	String directionweburl = "http://maps.google.com/maps?daddr=" + lat + "," + lng;
        		// Double to string drops trailing zeros: 49.169527 and -121.978540 give
        		// daddr=49.169527,-121.97854.
        		Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(directionweburl));
        		// Sends the intent straight to the Maps app's activity instead of letting the
        		// system pick a handler for the URL.
        		myIntent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
        		startActivity(myIntent);
			}
				
        });

		directions = view.findViewById(R.id.accomtDirections2);
		directions.setOnClickListener(new View.OnClickListener() {
			double lat = 49.146135;
			double lng = -122.008131;
			
            @Override
			public void onClick(View v) 
            {
                // Launch Google Maps to show directions to the accommodation
            	String directionweburl = "http://maps.google.com/maps?daddr=" + lat + "," + lng;
        		Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(directionweburl));
        		myIntent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
        		startActivity(myIntent);
			}
				
        });

		directions = view.findViewById(R.id.accomtDirections3);
		directions.setOnClickListener(new View.OnClickListener() {
			double lat = 49.288971;
			double lng = -123.121762;
			
            @Override
			public void onClick(View v) 
            {
                // Launch Google Maps to show directions to the accommodation
            	String directionweburl = "http://maps.google.com/maps?daddr=" + lat + "," + lng;
        		Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(directionweburl));
        		myIntent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
        		startActivity(myIntent);
			}
				
        });
		
		directions = view.findViewById(R.id.accomtDirections4);
		directions.setOnClickListener(new View.OnClickListener() {
			double lat = 49.108279;
			double lng = -121.959486;
			
            @Override
			public void onClick(View v) 
            {
                // Launch Google Maps to show directions to the accommodation
            	String directionweburl = "http://maps.google.com/maps?daddr=" + lat + "," + lng;
        		Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(directionweburl));
        		myIntent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
        		startActivity(myIntent);
			}
				
        });
		
		directions = view.findViewById(R.id.accomtDirections5);
		directions.setOnClickListener(new View.OnClickListener() {
			double lat = 49.190763;
			double lng = -123.142104;
			
            @Override
			public void onClick(View v) 
            {
                // Launch Google Maps to show directions to the accommodation
            	String directionweburl = "http://maps.google.com/maps?daddr=" + lat + "," + lng;
        		Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(directionweburl));
        		myIntent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
        		startActivity(myIntent);
			}
				
        });
		
		// These intents name no class, so the system picks whichever app handles ACTION_VIEW for
		// an http URL.
		View profileImage = view.findViewById(R.id.imageView1);
		profileImage.setOnClickListener(new View.OnClickListener() {
		    public void onClick(View v) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.coasthotels.com/hotels/canada/bc/chilliwack/coast_chilliwack/overview"));
                startActivity(browserIntent);
		    }
		});
		
		profileImage = view.findViewById(R.id.imageView2);
		profileImage.setOnClickListener(new View.OnClickListener() {
		    public void onClick(View v) {
		    	Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.rainbowcountryinn.com"));
		        startActivity(browserIntent);
		    }
		});
		
		profileImage = view.findViewById(R.id.imageView3);
		profileImage.setOnClickListener(new View.OnClickListener() {
		    public void onClick(View v) {
		    	Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.coasthotels.com/hotels/bc/vancouver/coast-coal-harbour-hotel/"));
		        startActivity(browserIntent);
		    }
		});
		
		profileImage = view.findViewById(R.id.imageView4);
		profileImage.setOnClickListener(new View.OnClickListener() {
		    public void onClick(View v) {
		    	Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.vedderriverinn.com"));
		        startActivity(browserIntent);
		    }
		});
		
		profileImage = view.findViewById(R.id.imageView5);
		profileImage.setOnClickListener(new View.OnClickListener() {
		    public void onClick(View v) {
		    	Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.deltahotels.com/en/hotels/british-columbia/delta-vancouver-airport/"));
		        startActivity(browserIntent);
		    }
		});
		
		// If a social overlay is being displayed, just get rid of it 
		view.findViewById(R.id.ScrollView).setOnTouchListener(new View.OnTouchListener() {
		    public boolean onTouch(View v, MotionEvent event) {
		    	// Any touch on the scroll area closes the social overlay before the scroll view
		    	// handles the touch.
		    	MainActivity.hideSocialOverlay();
		    	// Returning false leaves the touch unconsumed, so the scroll view still scrolls.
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
		// The container is passed only so the root gets correct layout params; attachToRoot is
		// false because the returned view is attached through onCreateView.
		this.view = inflater.inflate(layoutID, TripPlannerFragment.viewGroupContainer, false);
		// Focus is needed so the root view's OnKeyListener receives the Back key.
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
         
         // Uses the viewName field, so the entry removed is the one setupView stored under
         // "Accomodations".
         TripPlannerFragment.subviews.remove(viewName);
    }
    
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {        
        // The event action is not checked, so this runs on both the press and the release of Back.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
    		TripPlannerFragment.setVisible();
        }
        // Returns false so the key event is not consumed and the normal Back handling still runs.
        return false;
    }
}
