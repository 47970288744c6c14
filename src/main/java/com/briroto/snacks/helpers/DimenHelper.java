/*
 * Converts dp to pixels with the screen density, adding 0.5 so the int cast rounds: 10dp at
 * density 1.5 gives 15.
 */
package com.briroto.snacks.helpers;

import android.content.Context;

/**
 * 尺寸转换
 */
public class DimenHelper {

    public int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
