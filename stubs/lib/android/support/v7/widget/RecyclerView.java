// Stand-in for android.support.v7.widget.RecyclerView (recyclerview-v7): the framework's internal RecyclerView
// (com.android.internal.widget.RecyclerView) does the work. RecyclerView.Adapter, ViewHolder, LayoutManager,
// State, ItemDecoration ... are the inherited com.android.internal.widget.RecyclerView member classes; only
// OnScrollListener is redeclared, so that its callbacks receive this RecyclerView type.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

public class RecyclerView extends com.android.internal.widget.RecyclerView {

    public RecyclerView(Context context) {
        super(context);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void addOnScrollListener(final OnScrollListener listener) {
        super.addOnScrollListener(new com.android.internal.widget.RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(com.android.internal.widget.RecyclerView recyclerView, int newState) {
                listener.onScrollStateChanged(RecyclerView.this, newState);
            }

            @Override
            public void onScrolled(com.android.internal.widget.RecyclerView recyclerView, int dx, int dy) {
                listener.onScrolled(RecyclerView.this, dx, dy);
            }
        });
    }

    public abstract static class OnScrollListener {
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }
}
