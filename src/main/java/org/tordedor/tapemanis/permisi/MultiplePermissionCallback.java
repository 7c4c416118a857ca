/*
 * Receives the answer to a PermissionActivity request; one answer can call both methods.
 */
package org.tordedor.tapemanis.permisi;

import java.util.List;

public interface MultiplePermissionCallback {

    void onPermissionGranted(boolean allGranted, List<Permission> grantedPermissions);

    void onPermissionDenied(List<Permission> permissionsDenied, List<Permission> permissionsDeniedForever);
}
