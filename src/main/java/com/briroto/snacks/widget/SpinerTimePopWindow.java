/*
 * Popup that reuses the parent's list and dismissal but sends the chosen row index to a
 * TimeAdapter.IOnItemSelectListener instead.
 */
package com.briroto.snacks.widget;

import android.content.Context;

import com.briroto.snacks.ui.adapter.TimeAdapter;

/**
 * 下拉选择配送时间的 PopupWindow
 */
public class SpinerTimePopWindow extends SpinerPopWindow {

    private TimeAdapter.IOnItemSelectListener mTimeSelectListener;

    public SpinerTimePopWindow(Context context) {
        super(context);
    }

    /**
     * This overloads rather than overrides setItemListener, so onSelect here ignores a school
     * listener set through the parent.
     */
    public void setItemListener(TimeAdapter.IOnItemSelectListener listener) {
        mTimeSelectListener = listener;
    }

    @Override
    protected void onSelect(int pos) {
        if (mTimeSelectListener != null) {
            mTimeSelectListener.onItemClick(pos);
        }
    }
}
