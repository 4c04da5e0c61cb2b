/*
 * Stand-in for Google's Places SDK: builds the intent of the autocomplete screen and reads the
 * place it returns.
 */
package com.google.android.libraries.places.widget;

import android.content.Context;
import android.content.Intent;
import androidx.annotation.NonNull;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;
import java.util.List;

public final class Autocomplete {

    static final String EXTRA_PLACE = "places_stand_in_place";

    private Autocomplete() {
    }

    @NonNull
    public static Place getPlaceFromIntent(@NonNull Intent intent) {
        return intent.getParcelableExtra(EXTRA_PLACE);
    }

    public static final class IntentBuilder {

        private final AutocompleteActivityMode mode;

        /**
         * The fields list is ignored here, whereas the Place the SDK returns holds only the
         * requested fields.
         */
        public IntentBuilder(@NonNull AutocompleteActivityMode mode, @NonNull List<Place.Field> fields) {
            this.mode = mode;
        }

        @NonNull
        public Intent build(@NonNull Context context) {
            return new Intent(context, AutocompleteActivity.class).putExtra("mode", mode.name());
        }
    }
}
