/*
 * Mission map: one fished place, the boat launch, which is also where the camera centres, and no
 * other marker coordinates.
 */
package com.alvirio.greatriverfishing.tripplanner.maps;

import com.google.android.gms.maps.model.LatLng;

public class MissionFragment extends RiverMapFragment {

	public MissionFragment() {
		super("Mission", "file:///android_asset/html/missionWeather.html");
		fishedCoordinates.put("Boat Launch", new LatLng(49.1302, -122.3049));
		focusOn = fishedCoordinates.get("Boat Launch");
	}
}
