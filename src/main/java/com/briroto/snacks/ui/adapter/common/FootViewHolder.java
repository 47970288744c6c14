/*
 * Holds a list's footer row and finds its foot_view_item_tv text view once, at construction, so
 * callers can change the footer text without another lookup.
 */
package com.briroto.snacks.ui.adapter.common;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.briroto.snacks.R;

/**
 * RefreshBaseAdapter 的底部 FootView
 */
public class FootViewHolder extends RecyclerView.ViewHolder {

    private TextView foot_view_item_tv;

    public FootViewHolder(View view) {
        super(view);
        foot_view_item_tv = (TextView) view.findViewById(R.id.foot_view_item_tv);
    }

    public TextView getFoot_view_item_tv() {
        return foot_view_item_tv;
    }
}
