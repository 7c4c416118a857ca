/*
 * Checks and asks for the camera and location permissions; answers arrive in the activity's
 * onRequestPermissionsResult under the codes below.
 */
package org.tordedor.tapemanis.utility;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * Runtime permission checks and requests for the camera and the location.
 */
public class PermissionUtility {

    /**
     * Distinct from PermissionActivity's 201, so that class ignores these answers.
     */
    private static final int REQUEST_CAMERA = 101;
    private static final int REQUEST_LOCATION = 102;

    public static boolean isCameraAllowed(Activity activity) {
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Asks without checking first; call isCameraAllowed before it to skip the system dialog when
     * the permission is already granted.
     */
    public static void requestCameraPermission(Activity activity) {
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
    }

    /**
     * Asks for the location permission when it is not granted yet.
     */
    public static void cekGPS(Activity activity) {
        // Only fine location is checked, but coarse location is asked for along with it.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{
                    Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
            }, REQUEST_LOCATION);
        }
    }
}
