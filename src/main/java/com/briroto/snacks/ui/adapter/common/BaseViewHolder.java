/*
 * View holder for ListView and GridView rows. get either inflates a new row and stores the holder
 * in the row's tag, or recovers the holder from a recycled view's tag. getView caches each child
 * view it looks up by id in a SparseArray, so later lookups skip findViewById.
 */
package com.briroto.snacks.ui.adapter.common;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * ListView/GridView 通用 ViewHolder
 */
public class BaseViewHolder {

    private SparseArray<View> mViews;
    private View mConvertView;

    private BaseViewHolder(Context context, ViewGroup parent, int layoutId) {
        this.mViews = new SparseArray<View>();
        mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        mConvertView.setTag(this);
    }

    public static BaseViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId) {
        if (convertView == null) {
            return new BaseViewHolder(context, parent, layoutId);
        }
        // Every recycled view is assumed to have come from this class; a view whose tag is of
        // another type throws ClassCastException.
        return (BaseViewHolder) convertView.getTag();
    }

    public View getConvertView() {
        return mConvertView;
    }

    public View getView(int viewId) {
        View view = mViews.get(viewId);
        // A lookup that returns null is stored too, but because null reads as missing, the search
        // simply runs again on the next call.
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return view;
    }

    public void setTextView(int viewId, String text) {
        TextView view = (TextView) getView(viewId);
        view.setText(text);
    }

    public void setViewVisible(int viewId, int visibility) {
        getView(viewId).setVisibility(visibility);
    }
}
