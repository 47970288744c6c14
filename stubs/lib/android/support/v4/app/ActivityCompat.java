// Stand-in for android.support.v4.app.ActivityCompat (support-v4): on API 23+ it asks the Activity itself.
package android.support.v4.app;

import android.app.Activity;

public class ActivityCompat {

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
