package org.tordedor.tapemanis.utility;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

/**
 * The device's position when it is made: the last known location of the first enabled provider
 * that has one, GPS before network. Without the location permission it throws SecurityException,
 * which its callers catch.
 */
public class GPSTracker {

    private final Context context;
    private Location location;

    public GPSTracker(Context context) {
        this.context = context;
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (locationManager.isProviderEnabled(provider)) {
                location = locationManager.getLastKnownLocation(provider);
                if (location != null) {
                    return;
                }
                // No fix yet: ask for one, so that the next tracker finds it.
                locationManager.requestSingleUpdate(provider, new NoOpListener(), null);
            }
        }
    }

    public boolean canGetLocation() {
        return location != null;
    }

    public double getLatitude() {
        return location != null ? location.getLatitude() : 0;
    }

    public double getLongitude() {
        return location != null ? location.getLongitude() : 0;
    }

    public void showSettingsAlert() {
        Utility.showSettingsAlert(context);
    }

    public void showSettingsAlert(Activity activity) {
        Utility.showSettingsAlert(activity);
    }

    private static class NoOpListener implements LocationListener {
        @Override
        public void onLocationChanged(Location location) {
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    }
}
