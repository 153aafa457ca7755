// Stand-in for com.google.android.libraries.places.api.Places (Google Places SDK), not the vendor's code.
// Nothing is looked up: the API key is only kept so createClient can check that initialize came first.
package com.google.android.libraries.places.api;

import android.content.Context;

public final class Places {

    private static String apiKey;

    private Places() {
    }

    public static synchronized void initialize(Context context, String apiKey) {
        if (apiKey == null || apiKey.isEmpty()) {
            throw new IllegalArgumentException("API key must not be empty");
        }
        Places.apiKey = apiKey;
    }

    /** The callers keep no client, so none is returned. */
    public static synchronized void createClient(Context context) {
        if (apiKey == null) {
            throw new IllegalStateException("Places must be initialized first");
        }
    }
}
