/*
 * ButterKnife binder that finds the auto-loading list and the no-data list by id in the given
 * source, casts them into FragmentGoodsOther's fields on bind and clears those fields on unbind;
 * findRequiredView fails when a view id is missing.
 */
package com.briroto.snacks.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.briroto.snacks.R;

public class FragmentGoodsOther$$ViewBinder<T extends com.briroto.snacks.ui.fragment.FragmentGoodsOther> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.listView_nodatas, "field 'listView_nodata'");
    target.listView_nodata = finder.castView(view, R.id.listView_nodatas, "field 'listView_nodata'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
    target.listView_nodata = null;
  }
}
