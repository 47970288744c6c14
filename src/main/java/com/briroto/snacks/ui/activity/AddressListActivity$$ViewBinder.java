/*
 * Binds the address list screen's views into its activity: the add button, the address list, the
 * empty-state list and the swipe refresh layout, each looked up as required and cast to its field
 * type. The add button also gets a debounced listener that calls the activity's onClick, which
 * opens the add-address screen. unbind clears the same four fields after the parent's.
 */
package com.briroto.snacks.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.briroto.snacks.R;
import com.briroto.snacks.ui.activity.common.BaseActivity$$ViewBinder;

public class AddressListActivity$$ViewBinder<T extends AddressListActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.button_add_address, "field 'buttonAddAddress' and method 'onClick'");
    target.buttonAddAddress = finder.castView(view, R.id.button_add_address, "field 'buttonAddAddress'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick();
        }
      });
    // A missing id fails here with the quoted field description, and the remaining views are never
    // bound.
    view = finder.findRequiredView(source, R.id.listView_base, "field 'listViewBase'");
    target.listViewBase = finder.castView(view, R.id.listView_base, "field 'listViewBase'");
    view = finder.findRequiredView(source, R.id.listView_nodata, "field 'listViewNodata'");
    target.listViewNodata = finder.castView(view, R.id.listView_nodata, "field 'listViewNodata'");
    view = finder.findRequiredView(source, R.id.refresh_base, "field 'refreshBase'");
    target.refreshBase = finder.castView(view, R.id.refresh_base, "field 'refreshBase'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.buttonAddAddress = null;
    target.listViewBase = null;
    target.listViewNodata = null;
    target.refreshBase = null;
  }
}
