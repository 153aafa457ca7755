// Stand-in for com.google.firebase.messaging.RemoteMessage (Firebase Cloud Messaging SDK), not the vendor's code.
// Carries the data map that a test or a run gives it.
package com.google.firebase.messaging;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {

    private final Map<String, String> data;

    public RemoteMessage(Map<String, String> data) {
        this.data = Collections.unmodifiableMap(
                data == null ? new HashMap<String, String>() : new HashMap<String, String>(data));
    }

    /** The data payload; never null. */
    public Map<String, String> getData() {
        return data;
    }
}
