// Stand-in for android.support.v7.widget.LinearLayoutManager (recyclerview-v7). It is built on the framework's
// internal GridLayoutManager with one span (which lays out exactly like a linear list), so that the support
// GridLayoutManager can stay a subclass of LinearLayoutManager as in the real library.
package android.support.v7.widget;

import android.content.Context;

public class LinearLayoutManager extends com.android.internal.widget.GridLayoutManager {

    public LinearLayoutManager(Context context) {
        super(context, 1);
    }

    LinearLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
