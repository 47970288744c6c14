/*
 * Grid that asks a listener for more items once scrolling stops with the last adapter item on
 * screen. The inner scroller records the last visible position on every scroll event and tests it
 * when the scroll state turns idle. The loading flag, which only the caller changes through
 * setLoading, stops repeat requests until the caller clears it after its load completes.
 */
package com.briroto.snacks.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.AbsListView;
import android.widget.GridView;

public class AutoLoadGridView extends GridView {

    private  AutoLoadScroller autoLoadScroller ;
    private  LoadMoreListener loadMoreListener ;
    /**
     * Adapter position of the last visible cell; written by onScroll and read when scrolling goes
     * idle.
     */
    private  int lastItemIndex;
    /**
     * Nothing here sets this flag, so the caller must set it true when a load starts and false
     * when it ends, or every idle stop at the end triggers another request.
     */
    private  boolean isLoading = false ;

    public AutoLoadGridView(Context context) {
        super(context);
        autoLoadScroller = new AutoLoadScroller();
        // Registering the scroller here is what drives the load-more check; another
        // setOnScrollListener call would replace it.
        setOnScrollListener(autoLoadScroller);
    }

    public AutoLoadGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        autoLoadScroller = new AutoLoadScroller();
        setOnScrollListener(autoLoadScroller);

    }

    public AutoLoadGridView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        autoLoadScroller = new AutoLoadScroller();
        setOnScrollListener(autoLoadScroller);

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

    public class AutoLoadScroller implements OnScrollListener {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // Triggers only when idle and the last visible index equals count minus one, e.g. 20
            // items with cells 12 to 19 showing.
            if(scrollState == OnScrollListener.SCROLL_STATE_IDLE
                    && lastItemIndex == getAdapter().getCount() - 1
                    && !isLoading

                    ){
                Log.i("fangshu", "onScrollStateChanged");
                loadMoreListener.onLoadMore();
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem,
                             int visibleItemCount, int totalItemCount) {
            // E.g. first visible 12 with 8 visible gives 12 + 8 - 1 = 19.
            lastItemIndex = firstVisibleItem + visibleItemCount - 1;
            Log.d("fangshu",lastItemIndex+"++lastItemIndex==");
        }

    }
    public  interface LoadMoreListener {
        void onLoadMore();
    }


}
