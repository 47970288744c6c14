/*
 * Contract for activities to release resources and return themselves as an Activity.
 */
package com.briroto.snacks.ui.activity.common;

import android.app.Activity;

public interface BaseInterface {
    public void clearResource();//清理资源
    public Activity getThis();
}
