/*
 * Pairs each permission the app asks for with its Android manifest name, the string that
 * PermissionActivity hands to the system and matches in the system's answer.
 */
package org.tordedor.tapemanis.permisi;

import android.Manifest;

public enum Permission {
    CAMERA(Manifest.permission.CAMERA),
    CALL_PHONE(Manifest.permission.CALL_PHONE),
    READ_EXTERNAL_STORAGE(Manifest.permission.READ_EXTERNAL_STORAGE),
    FINE_LOCATION(Manifest.permission.ACCESS_FINE_LOCATION),
    WRITE_EXTERNAL_STORAGE(Manifest.permission.WRITE_EXTERNAL_STORAGE),
    COARSE_LOCATION(Manifest.permission.ACCESS_COARSE_LOCATION);

    /**
     * Package-private, so PermissionActivity reads it directly.
     */
    final String permission;

    Permission(String permission) {
        this.permission = permission;
    }
}
