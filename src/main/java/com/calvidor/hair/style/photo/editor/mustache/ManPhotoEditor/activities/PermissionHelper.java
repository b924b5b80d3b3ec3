/*
 * Checks for, asks for, and after a refusal points the user to the app settings for the storage
 * and camera permissions in PERMISSIONS. A caller checks with checkPermission first and calls
 * requestPermission when that fails. The answer arrives in the activity's
 * onRequestPermissionsResult under request code 200, and showSettingsDialog is the way out when
 * the user still refuses.
 */
package com.calvidor.hair.style.photo.editor.mustache.ManPhotoEditor.activities;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class PermissionHelper {
    /** Asked for together with request code 200; onRequestPermissionsResult reads them in this order. */
    private static final String[] PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA};

    public boolean checkPermission(Activity activity) {
        for (String permission : PERMISSIONS) {
            // Returns false at the first permission not granted. For example, with storage granted
            // and camera denied the loop ends on the third entry, so true means all three are
            // held.
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public void requestPermission(Activity activity) {
        // The request is asynchronous: nothing is returned here, and the grant results come later
        // to the activity.
        ActivityCompat.requestPermissions(activity, PERMISSIONS, 200);
    }

    public void showSettingsDialog(final Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle("Need Permissions")
                .setMessage("This app needs storage and camera permissions. You can grant them in app settings.")
                .setPositiveButton("Go to Settings", new DialogInterface.OnClickListener() {
                    @Override // android.content.DialogInterface.OnClickListener
                    public void onClick(DialogInterface dialog, int which) {
                        // The package URI is built from the activity's own package name, so the
                        // user lands on this app's details page to grant permissions by hand;
                        // Cancel, having no listener, only dismisses.
                        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", activity.getPackageName(), null)));
                    }
                })
                .setNegativeButton("Cancel", null)
                .show();
    }
}
