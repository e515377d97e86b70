/*
 * Vedder River map: one entry in markerCoordinates, the inn, and one fished place, Vedder
 * Crossing, where the camera centres.
 */
package com.alvirio.greatriverfishing.tripplanner.maps;

import com.google.android.gms.maps.model.LatLng;

public class VedderFragment extends RiverMapFragment {

	public VedderFragment() {
		super("Vedder River", "file:///android_asset/html/vedderWeather.html");
		markerCoordinates.put("Vedder River Inn", new LatLng(49.108938, -121.959413));
		fishedCoordinates.put("Vedder Crossing", new LatLng(49.0978, -121.9626));
		focusOn = fishedCoordinates.get("Vedder Crossing");
	}
}
