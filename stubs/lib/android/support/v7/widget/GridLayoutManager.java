// Stand-in for android.support.v7.widget.GridLayoutManager (recyclerview-v7): the framework's internal
// GridLayoutManager (through LinearLayoutManager) lays out spanCount columns.
package android.support.v7.widget;

import android.content.Context;

public class GridLayoutManager extends LinearLayoutManager {

    public GridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
