package com.garteto.garteto.ksikshaApp.Old_Code_Edumagix.New_Code.map;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.util.Log;

/**
 * Reads the device's last known location from the GPS provider, or from the network provider
 * when GPS has none. The location is read once, in the constructor.
 */
public class GpsTracker {

    /**
     * Set when the user is sent to the location settings from showSettingsAlert, so the screen
     * can reload itself when the user comes back.
     */
    public static boolean isFromSetting = false;

    private final Context mContext;
    private boolean canGetLocation = false;
    private double latitude;
    private double longitude;

    public GpsTracker(Context context) {
        this.mContext = context;
        // Read once here; a later location needs a new GpsTracker.
        getLocation();
    }

    /**
     * canGetLocation is true when the GPS or network provider is enabled; the latitude and
     * longitude stay 0.0 when neither has a last known location or permission is missing.
     */
    private void getLocation() {
        LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return;
        }
        boolean isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (!isGPSEnabled && !isNetworkEnabled) {
            return;
        }
        // Set before the read, so it stays true even when no last known location exists and the
        // coordinates stay 0.0.
        canGetLocation = true;
        try {
            Location location = null;
            if (isGPSEnabled) {
                location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            }
            // GPS is preferred; the network provider is asked only when GPS is off or has no last
            // location.
            if (location == null && isNetworkEnabled) {
                location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
            if (location != null) {
                latitude = location.getLatitude();
                longitude = location.getLongitude();
            }
        } catch (SecurityException e) {
            // Without location permission getLastKnownLocation throws; the tracker then keeps 0.0,
            // 0.0 with canGetLocation true.
            Log.e("GpsTracker", "no location permission", e);
        }
    }

    public boolean canGetLocation() {
        return canGetLocation;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /**
     * Asks the user to turn on location; "Settings" opens the location settings screen.
     */
    public void showSettingsAlert() {
        // mContext has to be an Activity context for the dialog to show.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
        alertDialog.setTitle("GPS settings");
        alertDialog.setMessage("GPS is not enabled. Do you want to go to settings menu?");
        alertDialog.setPositiveButton("Settings", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // isFromSetting is static, so every GpsTracker shares it, and nothing in this
                // class sets it back to false.
                isFromSetting = true;
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                mContext.startActivity(intent);
            }
        });
        alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        alertDialog.show();
    }
}
