// Stand-in for com.tristate.radarview.LatLongCs (TristateAndroidTeam radarview, formerly on
// JitPack), written from the app's calls in NearbyFragment.
package com.tristate.radarview;

/** A latitude/longitude pair in degrees. */
public class LatLongCs {

    private final double latitude;
    private final double longitude;

    public LatLongCs(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
