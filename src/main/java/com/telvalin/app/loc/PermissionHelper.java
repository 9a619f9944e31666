/*
 * Gates audio sharing on write access to external storage. It shares at once when access is
 * already granted; otherwise it has the fragment request access with code 0. When the result comes
 * back, it either shares or shows an error.
 */
package com.telvalin.app.loc;

import permissions.dispatcher.PermissionUtils;

public final class PermissionHelper {
    private static final String[] STORAGE_PERMISSIONS = {"android.permission.WRITE_EXTERNAL_STORAGE"};

    public static void requestStoragePermission(PlayerFragment fragment) {
        if (PermissionUtils.hasSelfPermissions(fragment.getActivity(), STORAGE_PERMISSIONS)) {
            fragment.shareAudio();
        } else {
            fragment.requestPermissions(STORAGE_PERMISSIONS, 0);
        }
    }

    public static void handlePermissionResult(PlayerFragment fragment, int requestCode, int[] grantResults) {
        switch (requestCode) {
            // Code 0 matches the request made above; any other code returns without doing
            // anything.
            case 0:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    fragment.shareAudio();
                    return;
                } else {
                    fragment.showShareError();
                    return;
                }
            default:
                return;
        }
    }
}
