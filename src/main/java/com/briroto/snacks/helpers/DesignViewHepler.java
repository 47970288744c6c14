/*
 * Reads an AppBarLayout's vertical offset, which runs from 0 when fully expanded down to minus its
 * total scroll range when fully collapsed.
 */
package com.briroto.snacks.helpers;

import android.support.design.widget.AppBarLayout;

/**
 * AppBarLayout展开/收起判断
 */
public class DesignViewHepler {

    public static boolean isAppBarLayoutClose(AppBarLayout appBarLayout, int verticalOffset) {
        return appBarLayout.getTotalScrollRange() == Math.abs(verticalOffset);
    }

    public static boolean isAppBarLayoutOpen(int verticalOffset) {
        return verticalOffset >= 0;
    }
}
