/*
 * ButterKnife binder that, on bind, finds the grid and the no-data list by id in the given source,
 * casts them and stores them in FragmentGoods's fields; unbind clears both fields, and
 * findRequiredView fails when a view id is missing.
 */
package com.briroto.snacks.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.briroto.snacks.R;

public class FragmentGoods$$ViewBinder<T extends com.briroto.snacks.ui.fragment.FragmentGoods> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView_goods, "field 'recyclerViewGoods'");
    target.recyclerViewGoods = finder.castView(view, R.id.recyclerView_goods, "field 'recyclerViewGoods'");
    view = finder.findRequiredView(source, R.id.listView_nodatas, "field 'listView_nodata'");
    target.listView_nodata = finder.castView(view, R.id.listView_nodatas, "field 'listView_nodata'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerViewGoods = null;
    target.listView_nodata = null;
  }
}
