package com.demo.datingapp.presentation.googleplces;

import com.google.android.libraries.places.api.model.Place;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The place fields asked of the autocomplete screen. The location screens read the picked place's
 * name, address and coordinates, so those must be among them.
 */
public class PlacesFieldSelector {
    private final List<Place.Field> fields;

    public PlacesFieldSelector() {
        fields = Collections.unmodifiableList(new ArrayList<>(Arrays.asList(
                Place.Field.ID,
                Place.Field.NAME,
                Place.Field.ADDRESS,
                Place.Field.LAT_LNG)));
    }

    /**
     * Read as the property allFields by ChangeCurrentLocationActivity and called as getAllFields()
     * by AddLocationActivity; a fresh copy each time, so a caller may change its own list.
     */
    public List<Place.Field> getAllFields() {
        return new ArrayList<>(fields);
    }
}
