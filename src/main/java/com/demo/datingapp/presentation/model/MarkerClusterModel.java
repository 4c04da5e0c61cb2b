package com.demo.datingapp.presentation.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;
import com.google.maps.android.clustering.ClusterItem;

/**
 * One member near me (GET_NEAR_BY_ME_MEMBER_LIST, data.list), placed on the map by the cluster
 * manager and on the radar view.
 */
public class MarkerClusterModel implements ClusterItem {
    /**
     * Sent as the member_id extra of the profile screen.
     */
    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("age")
    private String age;

    /**
     * File name under Application.memberPhotoUrl.
     */
    @SerializedName("image")
    private String image;

    /**
     * Kilometres as text, e.g. "3.25"; null, "" and "null" are taken as 0.
     */
    @SerializedName("distance")
    private String distance;

    /**
     * Degrees as text; the map reads them with Double.valueOf.
     */
    @SerializedName("latitude")
    private String latitude;

    @SerializedName("longitude")
    private String longitude;

    @Nullable
    public String getId() {
        return id;
    }

    @Nullable
    public String getName() {
        return name;
    }

    @Nullable
    public String getAge() {
        return age;
    }

    @Nullable
    public String getImage() {
        return image;
    }

    @Nullable
    public String getDistance() {
        return distance;
    }

    @Nullable
    public String getLatitude() {
        return latitude;
    }

    @Nullable
    public String getLongitude() {
        return longitude;
    }

    /**
     * Built from latitude and longitude on each call. A missing or unreadable coordinate counts as
     * 0, so a bad row lands at 0,0 instead of breaking the whole cluster render.
     */
    @NonNull
    @Override
    public LatLng getPosition() {
        return new LatLng(toDegrees(latitude), toDegrees(longitude));
    }

    /**
     * The marker's info window shows the name; the renderer adds the age on its own line.
     */
    @Nullable
    @Override
    public String getTitle() {
        return name;
    }

    @Nullable
    @Override
    public String getSnippet() {
        return age;
    }

    /**
     * No z-index of its own: markers keep the renderer's default stacking.
     */
    @Nullable
    @Override
    public Float getZIndex() {
        return null;
    }

    private static double toDegrees(String value) {
        if (value == null) {
            return 0;
        }
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
