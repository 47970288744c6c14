/*
 * Shows a short toast with the given text in the given context.
 */
package com.briroto.snacks.helpers;

import android.content.Context;
import android.widget.Toast;

/**
 * 吐司
 */
public class ToastHelper {

    public void show(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
