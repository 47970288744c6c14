/*
 * RecyclerView that asks a listener to load more items when scrolling stops with the last adapter
 * item visible. The caller sets the isLoading flag to block further requests while one is running.
 * The caller must clear the flag when loading ends, or no later loads will fire.
 */
package com.briroto.snacks.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 滑到底部自动加载更多的 RecyclerView(LinearLayoutManager / GridLayoutManager)
 */
public class AutoLoadRecylerView extends RecyclerView {

    private LoadMoreListener loadMoreListener;
    private boolean isLoading = false;

    public AutoLoadRecylerView(Context context) {
        super(context);
        addOnScrollListener(new AutoLoadScroller());
    }

    public AutoLoadRecylerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnScrollListener(new AutoLoadScroller());
    }

    public AutoLoadRecylerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        addOnScrollListener(new AutoLoadScroller());
    }

    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public boolean isLoading() {
        return isLoading;
    }

    public void setLoading(boolean loading) {
        isLoading = loading;
    }

    private class AutoLoadScroller extends OnScrollListener {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if (newState == SCROLL_STATE_IDLE && !isLoading) {
                // The cast also accepts GridLayoutManager, which is a subclass of
                // LinearLayoutManager; any other layout manager throws ClassCastException here.
                int lastItemIndex = ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
                // With 20 items, the listener fires only when position 19 is the last visible one.
                // A listener must be set before the user scrolls, because it is called without a
                // null check.
                if (lastItemIndex == getAdapter().getItemCount() - 1) {
                    loadMoreListener.onLoadMore();
                }
            }
        }
    }

    public interface LoadMoreListener {
        void onLoadMore();
    }
}
