// Stand-in for Google Play services' GooglePlayServicesUtil, which no registry here serves.
package com.google.android.gms.common;

import android.content.Context;

public class GooglePlayServicesUtil {

	/** What the check answers: SUCCESS unless a test sets another status. */
	public static int status = ConnectionResult.SUCCESS;

	/**
	 * The context is ignored here, unlike Play services, which checks the device.
	 */
	public static int isGooglePlayServicesAvailable(Context context) {
		return status;
	}
}
