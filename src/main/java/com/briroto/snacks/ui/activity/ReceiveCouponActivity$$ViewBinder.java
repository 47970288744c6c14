/*
 * Binds the four list and refresh views of ReceiveCouponActivity's layout into its fields with
 * ButterKnife. bind runs the base-class binding first and then resolves each id from source;
 * unbind runs the base unbind and then nulls the fields.
 */
package com.briroto.snacks.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.briroto.snacks.R;
import com.briroto.snacks.ui.activity.common.BaseActivity$$ViewBinder;
import com.briroto.snacks.widget.AutoLoadListView;

public class ReceiveCouponActivity$$ViewBinder<T extends com.briroto.snacks.ui.activity.ReceiveCouponActivity> extends BaseActivity$$ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with an exception quoting the field description if the id is absent,
    // so each of these ids must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.listView_base, "field 'listView_base'");
    target.listView_base = finder.castView(view, R.id.listView_base, "field 'listView_base'");
    view = finder.findRequiredView(source, R.id.refresh_base, "field 'refresh_base'");
    target.refresh_base = finder.castView(view, R.id.refresh_base, "field 'refresh_base'");
    view = finder.findRequiredView(source, R.id.listView_nodata, "field 'listView_nodata'");
    target.listView_nodata = finder.castView(view, R.id.listView_nodata, "field 'listView_nodata'");
    view = finder.findRequiredView(source, R.id.refresh_nodata_base, "field 'refresh_nodata_base'");
    target.refresh_nodata_base = finder.castView(view, R.id.refresh_nodata_base, "field 'refresh_nodata_base'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // The fields are nulled only after the base unbind has run, mirroring the order used in bind.
    target.listView_base = null;
    target.refresh_base = null;
    target.listView_nodata = null;
    target.refresh_nodata_base = null;
  }
}
