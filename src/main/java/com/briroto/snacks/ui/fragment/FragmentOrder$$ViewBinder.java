/*
 * Binds FragmentOrder's four view fields from the inflated layout by id through ButterKnife and
 * nulls them in unbind, so the fragment may use them only between the two calls.
 */
package com.briroto.snacks.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.briroto.snacks.R;

public class FragmentOrder$$ViewBinder<T extends FragmentOrder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails, naming the quoted field, if the id is missing from source or the view
    // can't be cast to the field's type.
    view = finder.findRequiredView(source, R.id.listView_base, "field 'listView_base'");
    target.listView_base = finder.castView(view, R.id.listView_base, "field 'listView_base'");
    view = finder.findRequiredView(source, R.id.listView_nodata, "field 'listView_nodata'");
    target.listView_nodata = finder.castView(view, R.id.listView_nodata, "field 'listView_nodata'");
    view = finder.findRequiredView(source, R.id.refresh_base, "field 'refresh_base'");
    target.refresh_base = finder.castView(view, R.id.refresh_base, "field 'refresh_base'");
    view = finder.findRequiredView(source, R.id.refresh_nodata_base, "field 'refresh_nodata_base'");
    target.refresh_nodata_base = finder.castView(view, R.id.refresh_nodata_base, "field 'refresh_nodata_base'");
  }

  @Override public void unbind(T target) {
    target.listView_base = null;
    target.listView_nodata = null;
    target.refresh_base = null;
    target.refresh_nodata_base = null;
  }
}
