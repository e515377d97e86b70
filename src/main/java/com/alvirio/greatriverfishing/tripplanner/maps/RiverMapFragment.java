/*
 * Builds a river map screen from the header and weather URL that a subclass passes in, and from
 * the coordinates and focusOn that the subclass constructor fills. onCreateView inflates the
 * shared map layout and registers it in TripPlannerFragment.subviews. It then sets the header,
 * loads the weather page, sets up the map, moves the camera to focusOn at zoom 11 and adds the
 * markers. When Play Services report anything but SUCCESS, a dialog offers the store page instead
 * of moving the camera. onDestroyView removes the nested map fragment.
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

/**
 * A map screen in the shape of HopeFragment, for the river maps whose subclasses give only their
 * header, their weather page, their markers and the place that the camera centres on at zoom 11.
 */
public class RiverMapFragment extends SubViewMapFragment implements View.OnKeyListener {

	private final String header;
	private final String weatherURL;
	/**
	 * Set by each subclass constructor before onCreateView runs, then passed to
	 * CameraUpdateFactory.newLatLng as it is.
	 */
	protected LatLng focusOn;

	protected RiverMapFragment(String header, String weatherURL) {
		this.header = header;
		this.weatherURL = weatherURL;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		TripPlannerFragment.setInvisible();

		// The same subview name is passed for every river map, whichever subclass this is.
		setupView("Vedder", R.layout.fragment_tripplanner_mapsandlocations_map, inflater);
		view.setOnKeyListener(this);

		Utilities.setHeaderFont(view, R.id.header_font);
		TextView tv = (TextView) view.findViewById(R.id.header_font);
		// Replaces the layout's header text with the one this subclass gave.
		tv.setText(header);

		setupWeatherWebview(weatherURL);
		setupMap();
		setFocusOn(focusOn);
		addMapMarkers();

		return view;
	}

	protected void setupView(final String viewName, int layoutID, LayoutInflater inflater) {
		this.viewName = viewName;
		this.layoutID = layoutID;

		// The container supplies layout parameters only; false leaves attaching the view to the
		// caller.
		view = inflater.inflate(layoutID, TripPlannerFragment.viewGroupContainer, false);

		// The view is made focusable in touch mode and focused so that key events reach the
		// OnKeyListener set on it.
		view.setFocusableInTouchMode(true);
		view.requestFocus();

		TripPlannerFragment.subviews.put(viewName, view);
	}

	private void setFocusOn(LatLng focusOn) {
		try {
			// Any status but SUCCESS shows the update dialog and leaves the camera where it is.
			if (GooglePlayServicesUtil.isGooglePlayServicesAvailable(this.getActivity()) != ConnectionResult.SUCCESS) {
				updateGooglePlay();
			} else {
				// The centre is applied at once, and only the zoom to level 11 is animated.
				CameraUpdate center = CameraUpdateFactory.newLatLng(focusOn);
				CameraUpdate zoom = CameraUpdateFactory.zoomTo(11);

				mMap.moveCamera(center);
				mMap.animateCamera(zoom);
			}
		} catch (NullPointerException e) {
			// A NullPointerException in this block is handled like unavailable Play Services: the
			// trace is printed and the update is offered.
			e.printStackTrace();

			updateGooglePlay();
		}
	}

	private void updateGooglePlay() {
		new AlertDialog.Builder(view.getContext())
				.setTitle("Update Required")
				.setMessage(
						"Your version of Google Play Services is too old to use Google Maps. Do you want to update?")
				.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						Intent marketintent = new Intent(Intent.ACTION_VIEW,
								Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.gms"));
						// NO_HISTORY keeps the store activity off the back stack once the user
						// leaves it.
						marketintent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
						startActivity(marketintent);
					}
				})
				.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
					// No action; the button only dismisses the dialog.
					public void onClick(DialogInterface dialog, int which) {
					}
				})
				.setIcon(R.drawable.ic_launcher)
				.show();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// commit throws IllegalStateException once the activity's state is saved; that case is
		// printed, and the map fragment stays.
		try {
			// Removes the nested map fragment, so that the layout can add it again next time.
			FragmentManager fm = getActivity().getSupportFragmentManager();
			Fragment fragment = fm.findFragmentById(R.id.map);
			FragmentTransaction ft = fm.beginTransaction();
			ft.remove(fragment);
			ft.commit();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Returning false leaves every key, back included, to the other handlers.
		return false;
	}
}
