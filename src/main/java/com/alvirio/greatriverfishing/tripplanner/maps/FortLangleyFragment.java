/*
 * Fort Langley map: one fished place, the boat launch, which is also where the camera centres, and
 * no other marker coordinates.
 */
package com.alvirio.greatriverfishing.tripplanner.maps;

import com.google.android.gms.maps.model.LatLng;

public class FortLangleyFragment extends RiverMapFragment {

	public FortLangleyFragment() {
		super("Fort Langley", "file:///android_asset/html/fortLangleyWeather.html");
		fishedCoordinates.put("Boat Launch", new LatLng(49.1713, -122.5773));
		focusOn = fishedCoordinates.get("Boat Launch");
	}
}
