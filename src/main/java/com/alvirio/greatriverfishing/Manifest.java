/*
 * Holds the maps receive permission name as a constant for code to reference.
 */
package com.alvirio.greatriverfishing;

public final class Manifest {
  public static final class permission {
    public static final String MAPS_RECEIVE="com.alvirio.androidmapsv2.permission.MAPS_RECEIVE";
  }
}
