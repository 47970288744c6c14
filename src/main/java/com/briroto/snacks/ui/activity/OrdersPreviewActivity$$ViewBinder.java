/*
 * Binds the order preview screen's views onto fields of an OrdersPreviewActivity, routes four of
 * them to its single onClick handler, and clears those fields again on unbind. bind first lets the
 * base binder fill the inherited fields. For each id it then looks up the view in the source,
 * casts the view to the field's declared type and stores it on the target. unbind follows the same
 * order: base fields first, then each field this binder assigned is reset to null.
 */
package com.briroto.snacks.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.briroto.snacks.R;
import com.briroto.snacks.ui.activity.common.BaseActivity$$ViewBinder;

/**
 * The type parameter lets a subclass of OrdersPreviewActivity reuse this binder, while the
 * superclass binder handles the fields that BaseActivity declares.
 */
public class OrdersPreviewActivity$$ViewBinder<T extends OrdersPreviewActivity> extends BaseActivity$$ViewBinder<T> {
  /**
   * finder and target are final because the anonymous click listeners below capture them. The
   * quoted description in each call names the field, and the method where one is wired, for the
   * error raised when the id is missing or the view has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // This runs first so the inherited fields are bound before this class's fields, and unbind
    // below keeps the same order.
    super.bind(finder, target, source);

    // One scratch variable is reused for every lookup. Each setOnClickListener call must come
    // right after its own findRequiredView and before view is reassigned, or the listener would
    // land on the next view instead.
    View view;
    // findRequiredView raises an error when the id is absent from the source, so every id listed
    // here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.imageView2, "field 'imageView2'");
    target.imageView2 = finder.castView(view, R.id.imageView2, "field 'imageView2'");
    view = finder.findRequiredView(source, R.id.invitation, "field 'invitation'");
    target.invitation = finder.castView(view, R.id.invitation, "field 'invitation'");
    view = finder.findRequiredView(source, R.id.lin_no_address, "field 'lin_no_address' and method 'onClick'");
    target.lin_no_address = finder.castView(view, R.id.lin_no_address, "field 'lin_no_address'");
    // DebouncingOnClickListener drops clicks that arrive before its posted re-enable runs, so a
    // rapid double tap reaches onClick once. That state is shared by all such listeners, so
    // near-simultaneous taps on two wired views also collapse into one.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // All four wired views call the same onClick, so the activity has to tell them apart by
          // the View argument.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.uname, "field 'uname'");
    target.uname = finder.castView(view, R.id.uname, "field 'uname'");
    view = finder.findRequiredView(source, R.id.uphone, "field 'uphone'");
    target.uphone = finder.castView(view, R.id.uphone, "field 'uphone'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'");
    target.tv_address = finder.castView(view, R.id.tv_address, "field 'tv_address'");
    view = finder.findRequiredView(source, R.id.edit_address, "field 'edit_address' and method 'onClick'");
    target.edit_address = finder.castView(view, R.id.edit_address, "field 'edit_address'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.lin_address, "field 'lin_address'");
    target.lin_address = finder.castView(view, R.id.lin_address, "field 'lin_address'");
    view = finder.findRequiredView(source, R.id.vote_line, "field 'vote_line'");
    // vote_line is stored as a plain View without castView, so the target field must be a type
    // that a View can be assigned to.
    target.vote_line = view;
    view = finder.findRequiredView(source, R.id.order_status, "field 'order_status'");
    target.order_status = finder.castView(view, R.id.order_status, "field 'order_status'");
    view = finder.findRequiredView(source, R.id.goods_listview, "field 'goods_listview'");
    target.goods_listview = finder.castView(view, R.id.goods_listview, "field 'goods_listview'");
    view = finder.findRequiredView(source, R.id.order_remarks, "field 'order_remarks'");
    target.order_remarks = finder.castView(view, R.id.order_remarks, "field 'order_remarks'");
    view = finder.findRequiredView(source, R.id.my_pay_icon, "field 'my_pay_icon'");
    target.my_pay_icon = finder.castView(view, R.id.my_pay_icon, "field 'my_pay_icon'");
    view = finder.findRequiredView(source, R.id.my_pay_arrow, "field 'my_pay_arrow'");
    target.my_pay_arrow = finder.castView(view, R.id.my_pay_arrow, "field 'my_pay_arrow'");
    view = finder.findRequiredView(source, R.id.my_pay_text, "field 'my_pay_text'");
    target.my_pay_text = finder.castView(view, R.id.my_pay_text, "field 'my_pay_text'");
    view = finder.findRequiredView(source, R.id.my_pay_tv, "field 'my_pay_tv'");
    target.my_pay_tv = finder.castView(view, R.id.my_pay_tv, "field 'my_pay_tv'");
    view = finder.findRequiredView(source, R.id.layout_pays, "field 'layout_pays'");
    target.layout_pays = finder.castView(view, R.id.layout_pays, "field 'layout_pays'");
    view = finder.findRequiredView(source, R.id.my_telegraphic_transfer_icon, "field 'my_telegraphic_transfer_icon'");
    target.my_telegraphic_transfer_icon = finder.castView(view, R.id.my_telegraphic_transfer_icon, "field 'my_telegraphic_transfer_icon'");
    view = finder.findRequiredView(source, R.id.my_telegraphic_transfer_arrow, "field 'my_telegraphic_transfer_arrow'");
    target.my_telegraphic_transfer_arrow = finder.castView(view, R.id.my_telegraphic_transfer_arrow, "field 'my_telegraphic_transfer_arrow'");
    view = finder.findRequiredView(source, R.id.my_telegraphic_transfer_text, "field 'my_telegraphic_transfer_text'");
    target.my_telegraphic_transfer_text = finder.castView(view, R.id.my_telegraphic_transfer_text, "field 'my_telegraphic_transfer_text'");
    view = finder.findRequiredView(source, R.id.my_telegraphic_transfer_tv, "field 'my_telegraphic_transfer_tv'");
    target.my_telegraphic_transfer_tv = finder.castView(view, R.id.my_telegraphic_transfer_tv, "field 'my_telegraphic_transfer_tv'");
    view = finder.findRequiredView(source, R.id.my_telegraphic_transfer_price, "field 'my_telegraphic_transfer_price'");
    target.my_telegraphic_transfer_price = finder.castView(view, R.id.my_telegraphic_transfer_price, "field 'my_telegraphic_transfer_price'");
    view = finder.findRequiredView(source, R.id.layout_telegraphic_transfer, "field 'layout_telegraphic_transfer'");
    target.layout_telegraphic_transfer = finder.castView(view, R.id.layout_telegraphic_transfer, "field 'layout_telegraphic_transfer'");
    // From here on, some descriptions use camel-case names such as myDispatchingIcon. These follow
    // the target's field names rather than the resource id and appear only in the error text.
    view = finder.findRequiredView(source, R.id.my_dispatching_icon, "field 'myDispatchingIcon'");
    target.myDispatchingIcon = finder.castView(view, R.id.my_dispatching_icon, "field 'myDispatchingIcon'");
    view = finder.findRequiredView(source, R.id.my_dispatching_arrow, "field 'myDispatchingArrow'");
    target.myDispatchingArrow = finder.castView(view, R.id.my_dispatching_arrow, "field 'myDispatchingArrow'");
    view = finder.findRequiredView(source, R.id.my_dispatching_text, "field 'myDispatchingText'");
    target.myDispatchingText = finder.castView(view, R.id.my_dispatching_text, "field 'myDispatchingText'");
    view = finder.findRequiredView(source, R.id.my_dispatching_tv, "field 'myDispatchingTv'");
    target.myDispatchingTv = finder.castView(view, R.id.my_dispatching_tv, "field 'myDispatchingTv'");
    view = finder.findRequiredView(source, R.id.my_yunfei_tv, "field 'my_yunfei_tv'");
    target.my_yunfei_tv = finder.castView(view, R.id.my_yunfei_tv, "field 'my_yunfei_tv'");
    view = finder.findRequiredView(source, R.id.layout_dispatching, "field 'layoutDispatching'");
    target.layoutDispatching = finder.castView(view, R.id.layout_dispatching, "field 'layoutDispatching'");
    view = finder.findRequiredView(source, R.id.my_coupon_icon, "field 'myCouponIcon'");
    target.myCouponIcon = finder.castView(view, R.id.my_coupon_icon, "field 'myCouponIcon'");
    view = finder.findRequiredView(source, R.id.my_coupon_arrow, "field 'myCouponArrow'");
    target.myCouponArrow = finder.castView(view, R.id.my_coupon_arrow, "field 'myCouponArrow'");
    view = finder.findRequiredView(source, R.id.my_coupon_text, "field 'myCouponText'");
    target.myCouponText = finder.castView(view, R.id.my_coupon_text, "field 'myCouponText'");
    view = finder.findRequiredView(source, R.id.my_coupon_select, "field 'my_coupon_select'");
    target.my_coupon_select = finder.castView(view, R.id.my_coupon_select, "field 'my_coupon_select'");
    // Like lin_no_address and edit_address, layoutCoupon is both a bound field and a click source.
    // It is the third of the four views routed to onClick.
    view = finder.findRequiredView(source, R.id.layout_coupon, "field 'layoutCoupon' and method 'onClick'");
    target.layoutCoupon = finder.castView(view, R.id.layout_coupon, "field 'layoutCoupon'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.my_order_icon, "field 'myOrderIcon'");
    target.myOrderIcon = finder.castView(view, R.id.my_order_icon, "field 'myOrderIcon'");
    view = finder.findRequiredView(source, R.id.my_order_arrow, "field 'my_order_arrow'");
    target.my_order_arrow = finder.castView(view, R.id.my_order_arrow, "field 'my_order_arrow'");
    view = finder.findRequiredView(source, R.id.my_order_text, "field 'myOrderText'");
    target.myOrderText = finder.castView(view, R.id.my_order_text, "field 'myOrderText'");
    view = finder.findRequiredView(source, R.id.layout_order, "field 'layoutOrder'");
    target.layoutOrder = finder.castView(view, R.id.layout_order, "field 'layoutOrder'");
    // The submit button is the last view bound and the fourth routed to onClick, and the debounce
    // keeps a double tap from invoking onClick twice.
    view = finder.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onClick'");
    target.submitBtn = finder.castView(view, R.id.submit_btn, "field 'submitBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Expects the same target that was bound. Setting each field to null means the activity no
   * longer refers to these views through them after teardown. The click listeners set in bind stay
   * on the views, since only the target's fields are touched.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.imageView2 = null;
    target.invitation = null;
    target.lin_no_address = null;
    target.uname = null;
    target.uphone = null;
    target.tv_address = null;
    target.edit_address = null;
    target.lin_address = null;
    target.vote_line = null;
    target.order_status = null;
    target.goods_listview = null;
    target.order_remarks = null;
    target.my_pay_icon = null;
    target.my_pay_arrow = null;
    target.my_pay_text = null;
    target.my_pay_tv = null;
    target.layout_pays = null;
    target.my_telegraphic_transfer_icon = null;
    target.my_telegraphic_transfer_arrow = null;
    target.my_telegraphic_transfer_text = null;
    target.my_telegraphic_transfer_tv = null;
    target.my_telegraphic_transfer_price = null;
    target.layout_telegraphic_transfer = null;
    target.myDispatchingIcon = null;
    target.myDispatchingArrow = null;
    target.myDispatchingText = null;
    target.myDispatchingTv = null;
    target.my_yunfei_tv = null;
    target.layoutDispatching = null;
    target.myCouponIcon = null;
    target.myCouponArrow = null;
    target.myCouponText = null;
    target.my_coupon_select = null;
    target.layoutCoupon = null;
    target.myOrderIcon = null;
    target.my_order_arrow = null;
    target.myOrderText = null;
    target.layoutOrder = null;
    target.submitBtn = null;
  }
}
