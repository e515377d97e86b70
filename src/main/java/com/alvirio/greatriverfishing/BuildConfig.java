package com.alvirio.greatriverfishing;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
