package com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.logintutor;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.util.List;
import java.util.Locale;

/**
 * Looks up a place name with the Geocoder on a background thread.
 */
public class GeocodingLocation {

    /**
     * Sends the handler one Message with what=1 whose data holds "address" (the first address
     * line found), "lat" and "lon"; each is the string "null" when nothing is found.
     */
    public void getAddressFromLocation(final String locationAddress, final Context context, final Handler handler) {
        // Geocoder lookups block, so the lookup runs off the calling thread and the result comes
        // back through handler.
        Thread thread = new Thread() {
            @Override
            public void run() {
                String address = null;
                String lat = null;
                String lon = null;
                try {
                    Geocoder geocoder = new Geocoder(context, Locale.getDefault());
                    // Asks for at most one match.
                    List<Address> addressList = geocoder.getFromLocationName(locationAddress, 1);
                    if (addressList != null && addressList.size() > 0) {
                        Address found = addressList.get(0);
                        // With no address lines, the searched text is used as the address.
                        address = found.getMaxAddressLineIndex() >= 0 ? found.getAddressLine(0) : locationAddress;
                        lat = String.valueOf(found.getLatitude());
                        lon = String.valueOf(found.getLongitude());
                    }
                } catch (Exception e) {
                    // Any failure, such as no network for the geocoder, still sends the message,
                    // with "null" values.
                    Log.e("GeocodingLocation", "Unable to geocode " + locationAddress, e);
                }
                Message message = Message.obtain(handler, 1);
                Bundle bundle = new Bundle();
                // String.valueOf turns null into the text "null", so receivers must compare with
                // "null", not null.
                bundle.putString("address", String.valueOf(address));
                bundle.putString("lat", String.valueOf(lat));
                bundle.putString("lon", String.valueOf(lon));
                message.setData(bundle);
                message.sendToTarget();
            }
        };
        thread.start();
    }
}
