/*
 * Stand-in for Google's Places SDK: the autocomplete screen. Google's place search can't be
 * reached here, so the place is built from what the user types: coordinates typed as
 * "latitude, longitude" are the place itself; other text is looked up with the device's Geocoder,
 * and the first match becomes the place (name = the text typed, address and coordinates from the
 * match).
 */
package com.google.android.libraries.places.widget;

import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;
import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AutocompleteActivity extends Activity {

    /**
     * This stub never sets RESULT_ERROR. A failed search only shows a message and the screen stays
     * open, while the SDK's screen finishes with this code and a status read by
     * Autocomplete.getStatusFromIntent.
     */
    public static final int RESULT_ERROR = 2;

    private static final Pattern COORDINATES =
            Pattern.compile("\\s*(-?\\d+(?:\\.\\d+)?)\\s*,\\s*(-?\\d+(?:\\.\\d+)?)\\s*");

    private EditText query;
    private TextView message;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        query = new EditText(this);
        query.setHint("Search a place");
        query.setSingleLine(true);
        Button search = new Button(this);
        search.setText("Search");
        search.setOnClickListener(v -> search());
        message = new TextView(this);
        layout.addView(query, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layout.addView(search, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layout.addView(message, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(layout);
    }

    private void search() {
        String text = query.getText().toString().trim();
        if (text.isEmpty()) {
            message.setText("Type a place to search.");
            return;
        }
        Matcher coordinates = COORDINATES.matcher(text);
        if (coordinates.matches()) {
            pick(new Place(text, text, new LatLng(Double.parseDouble(coordinates.group(1)),
                    Double.parseDouble(coordinates.group(2)))));
            return;
        }
        List<Address> found;
        try {
            found = new Geocoder(this, Locale.getDefault()).getFromLocationName(text, 1);
        } catch (IOException e) {
            found = null;
        }
        if (found == null || found.isEmpty()) {
            message.setText("No place found for \"" + text + "\".");
            return;
        }
        Address address = found.get(0);
        pick(new Place(text, address.getMaxAddressLineIndex() >= 0 ? address.getAddressLine(0) : text,
                new LatLng(address.getLatitude(), address.getLongitude())));
    }

    private void pick(Place place) {
        setResult(RESULT_OK, new Intent().putExtra(Autocomplete.EXTRA_PLACE, place));
        finish();
    }
}
