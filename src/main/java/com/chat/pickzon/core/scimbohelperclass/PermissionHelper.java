package com.chat.pickzon.core.scimbohelperclass;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/** Runtime permission checks and requests for the permissions the screens name. */
public final class PermissionHelper {

    /** The permissions a screen can ask for. */
    public enum PermissionConstant {
        PERMISSION_CAMERA(Manifest.permission.CAMERA),
        PERMISSION_READ_EXTERNAL_STORAGE(Manifest.permission.READ_EXTERNAL_STORAGE),
        PERMISSION_WRITE_EXTERNAL_STORAGE(Manifest.permission.WRITE_EXTERNAL_STORAGE),
        PERMISSSION_READ_CONTACTS(Manifest.permission.READ_CONTACTS),
        PERMISSION_WRITE_CONTACTS(Manifest.permission.WRITE_CONTACTS),
        Record_setting(Manifest.permission.RECORD_AUDIO),
        WAKE_LOCK(Manifest.permission.WAKE_LOCK);

        private final String permission;

        PermissionConstant(String permission) {
            this.permission = permission;
        }

        public String getPermission() {
            return permission;
        }
    }

    private PermissionHelper() {
    }

    public static int checkSelfPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }

    /** True when all are granted; otherwise asks for the missing ones (result under requestCode). */
    public static boolean checkPermission(Activity activity, List<PermissionConstant> permissions, int requestCode) {
        List<String> missing = new ArrayList<>();
        for (PermissionConstant constant : permissions) {
            if (ContextCompat.checkSelfPermission(activity, constant.getPermission()) != PackageManager.PERMISSION_GRANTED) {
                missing.add(constant.getPermission());
            }
        }
        if (missing.isEmpty()) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), requestCode);
        return false;
    }
}
