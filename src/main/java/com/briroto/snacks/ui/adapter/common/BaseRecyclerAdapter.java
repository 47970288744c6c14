/*
 * Generic RecyclerView adapter in which every row is inflated from one layout id. Each row is
 * bound by passing the holder, the item at that position, the position and a scrolling flag to the
 * subclass's convert. A scroll listener attached in the constructor keeps the flag true whenever
 * the list is not idle, so convert can tell whether the list is moving.
 */
package com.briroto.snacks.ui.adapter.common;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * RecyclerView 通用适配器
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerHolder> {

    protected List<T> realDatas;
    protected final int mItemLayoutId;
    protected boolean isScrolling;
    protected Context cxt;

    public BaseRecyclerAdapter(RecyclerView v, List<T> datas, int itemLayoutId) {
        // The list is kept by reference, not copied, so changes the caller makes appear after the
        // adapter is notified.
        this.realDatas = datas;
        this.mItemLayoutId = itemLayoutId;
        this.cxt = v.getContext();
        v.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                isScrolling = newState != RecyclerView.SCROLL_STATE_IDLE;
            }
        });
    }

    public abstract void convert(RecyclerHolder holder, T item, int position, boolean isScrolling);

    @Override
    public RecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but without attaching applies the row's layout params, and
        // RecyclerView adds the row itself.
        View view = LayoutInflater.from(cxt).inflate(mItemLayoutId, parent, false);
        return new RecyclerHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerHolder holder, int position) {
        convert(holder, realDatas.get(position), position, isScrolling);
    }

    @Override
    public int getItemCount() {
        return realDatas.size();
    }

    public Context getCxt() {
        return cxt;
    }
}
