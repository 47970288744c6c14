/*
 * ArrayAdapter whose getView obtains a reused or new BaseViewHolder for the layout and passes it
 * the item and position through the abstract setConvert. It then returns the holder's row view.
 */
package com.briroto.snacks.ui.adapter.common;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * ListView/GridView 通用适配器(带position)
 */
public abstract class CustomByPositionAdapter<T> extends ArrayAdapter<T> {

    public Context context;
    private int layoutId;

    public CustomByPositionAdapter(Context context, int layoutId, List<T> list) {
        super(context, layoutId, list);
        this.context = context;
        this.layoutId = layoutId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseViewHolder holder = BaseViewHolder.get(context, convertView, parent, layoutId);
        // getItem comes from ArrayAdapter, so the list given to the constructor supplies the rows.
        setConvert(holder, getItem(position), position);
        return holder.getConvertView();
    }

    public abstract void setConvert(BaseViewHolder holder, T item, int position);
}
