// Stand-in for Google Maps' Marker: it keeps its options, and its info window can be clicked
// through the map's info-window listener.
package com.google.android.gms.maps.model;

import com.google.android.gms.maps.GoogleMap;

public final class Marker {

	private final MarkerOptions options;
	private final GoogleMap map;

	public Marker(MarkerOptions options, GoogleMap map) {
		this.options = options;
		this.map = map;
	}

	public LatLng getPosition() {
		return options.position;
	}

	public String getTitle() {
		return options.title;
	}

	public BitmapDescriptor getIcon() {
		return options.icon;
	}

	/** The stand-in draws no info window; a click on one comes through clickInfoWindow. */
	public void showInfoWindow() {
	}

	/** A click on the info window, as the map would report it. */
	public void clickInfoWindow() {
		if (map.getOnInfoWindowClickListener() != null)
			map.getOnInfoWindowClickListener().onInfoWindowClick(this);
	}
}
