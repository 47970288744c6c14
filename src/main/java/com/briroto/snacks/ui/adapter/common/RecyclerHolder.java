/*
 * RecyclerView holder that looks up each child view by id in its item view once and caches it in a
 * SparseArray. setText is a shortcut that casts the found view to TextView.
 */
package com.briroto.snacks.ui.adapter.common;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * RecyclerView 通用 ViewHolder
 */
public class RecyclerHolder extends RecyclerView.ViewHolder {

    private SparseArray<View> mViews;

    public RecyclerHolder(View itemView) {
        super(itemView);
        this.mViews = new SparseArray<View>();
    }

    public View getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return view;
    }

    public void setText(int viewId, String text) {
        // Throws ClassCastException if the id names a view that is not a TextView.
        TextView view = (TextView) getView(viewId);
        view.setText(text);
    }
}
