/*
 * Base activity that splits a permission list into those already granted and those still to ask,
 * and sends only the second group to the system under one request code. The fields callback,
 * granted and asked carry state from requestPermissions to onRequestPermissionsResult. A second
 * request made before the answer arrives replaces the first request's state. The callback is
 * cleared once it is answered, so a repeated answer is ignored. Subclasses call permision() to ask
 * for all six permissions with a callback that does nothing.
 */
package org.tordedor.tapemanis.permisi;

import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * An activity that asks for several runtime permissions at once and reports the outcome to a
 * callback.
 */
public abstract class PermissionActivity extends AppCompatActivity {

    /**
     * The code that onRequestPermissionsResult uses to recognise its own answers;
     * utility.PermissionUtility asks with 101 and 102, which this class ignores.
     */
    private static final int REQUEST_PERMISSIONS = 201;

    private MultiplePermissionCallback callback;
    private final List<Permission> granted = new ArrayList<>();
    private final List<Permission> asked = new ArrayList<>();

    /**
     * Asks the system only for the permissions not granted yet; when all are granted already the
     * callback hears it at once.
     */
    public void requestPermissions(Permission[] permissions, MultiplePermissionCallback callback) {
        this.callback = callback;
        // Both lists are emptied first, so permissions left from an earlier request never reach
        // this request's callback.
        granted.clear();
        asked.clear();
        for (Permission permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission.permission) == PackageManager.PERMISSION_GRANTED) {
                granted.add(permission);
            } else {
                asked.add(permission);
            }
        }
        // Example: when CAMERA is already granted and is the only permission asked for, the system
        // is not asked at all and the callback gets (true, [CAMERA]).
        if (asked.isEmpty()) {
            callback.onPermissionGranted(true, new ArrayList<>(granted));
            return;
        }
        String[] names = new String[asked.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = asked.get(i).permission;
        }
        ActivityCompat.requestPermissions(this, names, REQUEST_PERMISSIONS);
    }

    /** Asks for the app's permissions, as sign-up and log-in do when they show. */
    protected void permision() {
        requestPermissions(new Permission[]{
                Permission.CAMERA, Permission.CALL_PHONE, Permission.READ_EXTERNAL_STORAGE,
                Permission.FINE_LOCATION, Permission.WRITE_EXTERNAL_STORAGE, Permission.COARSE_LOCATION
        }, new MultiplePermissionCallback() {
            @Override
            public void onPermissionGranted(boolean allGranted, List<Permission> grantedPermissions) {

            }

            @Override
            public void onPermissionDenied(List<Permission> permissionsDenied, List<Permission> permissionsDeniedForever) {


            }
        });
    }

    /**
     * Other request codes, or an answer with no pending callback, are only passed to the
     * superclass.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_PERMISSIONS || callback == null) {
            return;
        }
        List<Permission> grantedNow = new ArrayList<>(granted);
        List<Permission> denied = new ArrayList<>();
        List<Permission> deniedForever = new ArrayList<>();
        for (Permission permission : asked) {
            // Answers are matched by name, not position. A permission missing from the answer
            // counts as denied, as with the empty arrays the system returns when the dialog is
            // cancelled.
            int i = indexOf(permissions, permission.permission);
            if (i >= 0 && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                grantedNow.add(permission);
            } else {
                denied.add(permission);
                // A denial with no rationale to show means the user chose not to be asked again,
                // or policy forbids asking, so the system dialog will not appear next time.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permission.permission)) {
                    deniedForever.add(permission);
                }
            }
        }
        // The callback is cleared before it runs, so a callback that starts a new request keeps
        // its new callback instead of having it wiped.
        MultiplePermissionCallback cb = callback;
        callback = null;
        // Example: with LOCATION already granted, CAMERA granted and CALL_PHONE denied,
        // onPermissionGranted(false, [LOCATION, CAMERA]) runs and then
        // onPermissionDenied([CALL_PHONE], ...). If nothing at all is granted, only
        // onPermissionDenied runs.
        if (!grantedNow.isEmpty() || denied.isEmpty()) {
            cb.onPermissionGranted(denied.isEmpty(), grantedNow);
        }
        if (!denied.isEmpty()) {
            cb.onPermissionDenied(denied, deniedForever);
        }
    }

    /**
     * Linear search that returns the first match, or -1 when the name is absent.
     */
    private static int indexOf(String[] names, String name) {
        for (int i = 0; i < names.length; i++) {
            if (names[i].equals(name)) {
                return i;
            }
        }
        return -1;
    }
}
