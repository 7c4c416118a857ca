/*
 * Offers a network check that warns with a dialog, and passes the camera check on to the utility
 * package.
 */
package org.tordedor.tapemanis.permisi;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class PermissionUtility {

    /**
     * Warns when the device has no network connection.
     */
    public static void chekConnectionDialog(Activity activity) {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo gives null when no network is active, so null and not-connected
        // both lead to the warning.
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            new AlertDialog.Builder(activity)
                    .setTitle("Peringatan")
                    .setMessage("Tidak ada koneksi internet. Periksa koneksi anda.")
                    .setPositiveButton("OK", null)
                    .show();
        }
    }

    /**
     * Fully qualified because both classes are named PermissionUtility.
     */
    public static boolean isCameraAllowed(Activity activity) {
        return org.tordedor.tapemanis.utility.PermissionUtility.isCameraAllowed(activity);
    }
}
