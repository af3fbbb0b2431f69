/*
 * Bundles a fixed Location with changeable flags for whether location is enabled and whether the
 * user consented.
 */
package com.flurry.sdk;

import android.location.Location;

public final class LocationInfo {
    public final Location location;
    public boolean locationConsent;
    public boolean locationEnabled;

    public LocationInfo(boolean locationEnabled, boolean locationConsent, Location location) {
        this.locationEnabled = locationEnabled;
        this.locationConsent = locationConsent;
        this.location = location;
    }
}
