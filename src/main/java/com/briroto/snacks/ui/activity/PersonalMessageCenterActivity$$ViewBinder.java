/*
 * Binds the message center screen's four views onto a PersonalMessageCenterActivity and nulls the
 * same four fields on unbind: the paged list, the empty-state list and a swipe-refresh layout
 * around each. Each lookup fails if the id is absent or the view cannot be cast to the field's
 * type. The superclass binder handles the inherited fields first, both when binding and when
 * unbinding.
 */
package com.briroto.snacks.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.briroto.snacks.R;
import com.briroto.snacks.ui.activity.common.BaseActivity$$ViewBinder;

public class PersonalMessageCenterActivity$$ViewBinder<T extends PersonalMessageCenterActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.listView_base, "field 'listViewBase'");
    target.listViewBase = finder.castView(view, R.id.listView_base, "field 'listViewBase'");
    view = finder.findRequiredView(source, R.id.listView_nodata, "field 'listViewNodata'");
    target.listViewNodata = finder.castView(view, R.id.listView_nodata, "field 'listViewNodata'");
    view = finder.findRequiredView(source, R.id.refresh_base, "field 'refreshBase'");
    target.refreshBase = finder.castView(view, R.id.refresh_base, "field 'refreshBase'");
    view = finder.findRequiredView(source, R.id.refresh_nodata_base, "field 'refresh_nodata_base'");
    target.refresh_nodata_base = finder.castView(view, R.id.refresh_nodata_base, "field 'refresh_nodata_base'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.listViewBase = null;
    target.listViewNodata = null;
    target.refreshBase = null;
    target.refresh_nodata_base = null;
  }
}
