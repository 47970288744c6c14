/*
 * Binds OrderCommentActivity's views after the base class's bindings: eight view IDs from the
 * layout are assigned to the matching target fields. The delivery-time field and the submit button
 * also get click listeners that forward to target.onClick. unbind reverses this by clearing every
 * field it set.
 */
package com.briroto.snacks.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.briroto.snacks.R;
import com.briroto.snacks.ui.activity.common.BaseActivity$$ViewBinder;

public class OrderCommentActivity$$ViewBinder<T extends OrderCommentActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binder runs first so that views declared in BaseActivity are bound before this
    // class's fields.
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws if the ID is not in the inflated layout, and the quoted description
    // names the field in that error.
    view = finder.findRequiredView(source, R.id.textView_order, "field 'textViewOrder'");
    target.textViewOrder = finder.castView(view, R.id.textView_order, "field 'textViewOrder'");
    view = finder.findRequiredView(source, R.id.textView_order_id, "field 'textViewOrderId'");
    target.textViewOrderId = finder.castView(view, R.id.textView_order_id, "field 'textViewOrderId'");
    view = finder.findRequiredView(source, R.id.order_price, "field 'orderPrice'");
    target.orderPrice = finder.castView(view, R.id.order_price, "field 'orderPrice'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'");
    target.tv_address = finder.castView(view, R.id.tv_address, "field 'tv_address'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time' and method 'onClick'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    // A debouncing listener collapses rapid repeated taps into one onClick call.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.dc_level, "field 'dc_level'");
    target.dc_level = finder.castView(view, R.id.dc_level, "field 'dc_level'");
    view = finder.findRequiredView(source, R.id.goods_listview, "field 'goodsListview'");
    target.goodsListview = finder.castView(view, R.id.goods_listview, "field 'goodsListview'");
    // Both listeners share one handler, and target.onClick tells the two views apart by view ID.
    view = finder.findRequiredView(source, R.id.btn_sumbit, "field 'btnSumbit' and method 'onClick'");
    target.btnSumbit = finder.castView(view, R.id.btn_sumbit, "field 'btnSumbit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    // Nulling the fields after the parent unbind leaves the activity holding no references to the
    // destroyed view hierarchy.
    super.unbind(target);

    target.textViewOrder = null;
    target.textViewOrderId = null;
    target.orderPrice = null;
    target.tv_address = null;
    target.tv_time = null;
    target.dc_level = null;
    target.goodsListview = null;
    target.btnSumbit = null;
  }
}
