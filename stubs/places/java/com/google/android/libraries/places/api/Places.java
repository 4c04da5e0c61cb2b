/*
 * Stand-in for Google's Places SDK (its search is a Google service that can't be reached here):
 * the SDK's entry point, which keeps the API key it is initialized with.
 */
package com.google.android.libraries.places.api;

import android.content.Context;

public final class Places {

    private static String apiKey;

    private Places() {
    }

    public static synchronized void initialize(Context context, String key) {
        apiKey = key;
    }

    public static synchronized boolean isInitialized() {
        return apiKey != null;
    }
}
