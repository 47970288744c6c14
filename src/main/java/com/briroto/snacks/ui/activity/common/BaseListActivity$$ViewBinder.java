/*
 * Extends the base binder. After the title bar is bound, it binds the list view, the empty-state
 * list view and the swipe refresh layout by id, and it nulls all of them on unbind. Each lookup is
 * required, so the subclass layout must contain every one of these ids.
 */
package com.briroto.snacks.ui.activity.common;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.briroto.snacks.R;

public class BaseListActivity$$ViewBinder<T extends BaseListActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Calls super first so that the title bar is bound, and later cleared, together with the list
    // views.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.listView_base, "field 'listViewBase'");
    target.listViewBase = finder.castView(view, R.id.listView_base, "field 'listViewBase'");
    view = finder.findRequiredView(source, R.id.listView_nodata, "field 'listViewNodata'");
    target.listViewNodata = finder.castView(view, R.id.listView_nodata, "field 'listViewNodata'");
    view = finder.findRequiredView(source, R.id.refresh_base, "field 'refreshBase'");
    target.refreshBase = finder.castView(view, R.id.refresh_base, "field 'refreshBase'");
  }

  @Override public void unbind(T target) {
    // Super clears the title bar before the three list fields here are nulled.
    super.unbind(target);

    target.listViewBase = null;
    target.listViewNodata = null;
    target.refreshBase = null;
  }
}
