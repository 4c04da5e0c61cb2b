// Stand-in for com.tristate.radarview.ObjectModel (TristateAndroidTeam radarview, formerly on
// JitPack), written from the app's calls in NearbyFragment (six-argument form, with a user id).
package com.tristate.radarview;

import android.view.View;
import android.widget.TextView;

/**
 * One object on a {@link RadarViewC}: who it is, where it is, how far it is, and the two views that
 * show it (an image and a label, both centred on the object's place).
 */
public class ObjectModel {

    private final String userId;
    private final double latitude;
    private final double longitude;
    private final double distance;
    private final View view;
    private final TextView textView;

    public ObjectModel(String userId, double latitude, double longitude, double distance,
                       View view, TextView textView) {
        this.userId = userId;
        this.latitude = latitude;
        this.longitude = longitude;
        this.distance = distance;
        this.view = view;
        this.textView = textView;
    }

    public String getUserId() {
        return userId;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** In the same unit as the radar's maximum distance. */
    public double getDistance() {
        return distance;
    }

    public View getView() {
        return view;
    }

    public TextView getTextView() {
        return textView;
    }
}
