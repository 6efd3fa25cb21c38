/*
 * Permissions the app asks for: only writing to external storage.
 */
package app.status;

public class StatusPermissions {

    public static final String[] PERMISSIONS = {
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
}
