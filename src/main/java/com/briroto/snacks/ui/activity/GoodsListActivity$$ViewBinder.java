/*
 * Binds the one container of a GoodsListActivity, R.id.frame_goods, into frameGoods after the base
 * binder runs, and on unbind nulls it after the base unbind.
 */
package com.briroto.snacks.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.briroto.snacks.R;
import com.briroto.snacks.ui.activity.common.BaseActivity$$ViewBinder;

public class GoodsListActivity$$ViewBinder<T extends GoodsListActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // A layout without frame_goods makes this lookup fail, and frameGoods stays unset.
    view = finder.findRequiredView(source, R.id.frame_goods, "field 'frameGoods'");
    target.frameGoods = finder.castView(view, R.id.frame_goods, "field 'frameGoods'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.frameGoods = null;
  }
}
