/*
 * Narrows CustomByPositionAdapter for subclasses that don't need the row position. The positional
 * setConvert drops the position and forwards the holder and item to the two-argument version.
 */
package com.briroto.snacks.ui.adapter.common;

import android.content.Context;

import java.util.List;

/**
 * ListView/GridView 通用适配器
 */
public abstract class CustomAdapter<T> extends CustomByPositionAdapter<T> {

    public CustomAdapter(Context context, int layoutId, List<T> list) {
        super(context, layoutId, list);
    }

    @Override
    public void setConvert(BaseViewHolder holder, T item, int position) {
        setConvert(holder, item);
    }

    public abstract void setConvert(BaseViewHolder holder, T item);
}
