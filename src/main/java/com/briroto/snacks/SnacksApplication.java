/*
 * Initializes the app-wide helpers once at process start: the activity manager, the
 * SharedPreferences store (whose getInstance throws until this runs) and the LitePal database.
 */
package com.briroto.snacks;

import android.app.Application;

import com.briroto.snacks.helpers.SaveDataHepler;
import com.briroto.snacks.helpers.WSOFTActivityManager;

import org.litepal.LitePal;

public class SnacksApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        WSOFTActivityManager.init(this);
        SaveDataHepler.init(this);
        LitePal.initialize(this);
    }
}
