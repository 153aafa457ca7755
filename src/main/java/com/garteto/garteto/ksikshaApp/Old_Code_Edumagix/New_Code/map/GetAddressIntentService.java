/*
 * Reverse-geocodes one Location per intent on the IntentService worker thread and reports the
 * outcome to the caller's ResultReceiver. The receiver is read before anything else because every
 * outcome, failures included, is delivered only through it.
 */
package com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.map;

import android.app.IntentService;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.util.Log;

import java.util.List;
import java.util.Locale;

/**
 * Turns the Location in extra "add_location" into an address and answers through the
 * ResultReceiver in extra "add_receiver": code 0 when there is no location, 1 when no address is
 * found (both with an empty bundle), 2 with the address lines under "address_result".
 */
public class GetAddressIntentService extends IntentService {

    public GetAddressIntentService() {
        super("GetAddressIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        ResultReceiver receiver = intent.getParcelableExtra("add_receiver");
        if (receiver == null) {
            Log.e("GetAddressIntentService", "no receiver, the address cannot be sent back");
            return;
        }
        Location location = intent.getParcelableExtra("add_location");
        if (location == null) {
            receiver.send(0, new Bundle());
            return;
        }
        // Any exception from the Geocoder is logged and leaves the list null. The caller then gets
        // code 1, the same as for an empty result.
        List<Address> addresses = null;
        try {
            Geocoder geocoder = new Geocoder(this, Locale.getDefault());
            addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
        } catch (Exception e) {
            Log.e("GetAddressIntentService", "geocoding failed", e);
        }
        if (addresses == null || addresses.isEmpty()) {
            receiver.send(1, new Bundle());
            return;
        }
        Address address = addresses.get(0);
        StringBuilder lines = new StringBuilder();
        // Address lines run from index 0 up to getMaxAddressLineIndex inclusive, joined by
        // newlines with none at the end. An address whose max index is -1 gives an empty string,
        // which is still sent with code 2.
        for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
            if (i > 0) {
                lines.append("\n");
            }
            lines.append(address.getAddressLine(i));
        }
        Bundle bundle = new Bundle();
        bundle.putString("address_result", lines.toString());
        receiver.send(2, bundle);
    }
}
