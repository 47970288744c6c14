/*
 * RecyclerView holder that also stores an int position. The position stays 0 until setmPosition is
 * called and changes only through that setter.
 */
package com.briroto.snacks.ui.adapter.common;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RefreshBaseAdapter 的内容 ViewHolder
 */
public class RefrashBaseViewHolder extends RecyclerView.ViewHolder {

    private int mPosition;

    public RefrashBaseViewHolder(View itemView) {
        super(itemView);
    }

    public int getmPosition() {
        return mPosition;
    }

    public void setmPosition(int mPosition) {
        this.mPosition = mPosition;
    }
}
