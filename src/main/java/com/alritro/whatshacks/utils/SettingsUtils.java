/*
 * Checks whether this app is listed as an enabled notification listener. If it is not, it shows a
 * toast and opens the system notification-listener settings screen so the user can grant access. A
 * single shared instance exposes this through getPermitNotif.
 */
package com.alritro.whatshacks.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.provider.Settings;
import android.widget.Toast;

public class SettingsUtils {

    /**
     * Created eagerly, so the null check in getInstance only matters if this field is reassigned.
     */
    static SettingsUtils instance = new SettingsUtils();




    public static SettingsUtils getInstance() {
        if (instance == null)
            instance = new SettingsUtils();
        return instance;
    }


    public void getPermitNotif(Activity activity) {
        if (!isNotificationServiceRunning(activity)) {
            getNotificationPermission(activity);
        }
    }

    void getNotificationPermission(Activity activity) {
        Toast.makeText(activity, "Permit this permission to Save Deleted Messages", Toast.LENGTH_LONG).show();
        activity.startActivity(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS));
    }

    private boolean isNotificationServiceRunning(Activity activity) {
        ContentResolver contentResolver = activity.getContentResolver();

        String enabledNotificationListeners =
                Settings.Secure.getString(contentResolver, "enabled_notification_listeners");

        String packageName = activity.getPackageName();
        // The setting lists enabled listener components as one string; a substring match on the
        // package name accepts any listener from this app, and a null setting counts as not
        // enabled.
        return enabledNotificationListeners != null && enabledNotificationListeners.contains(packageName);
    }


}
