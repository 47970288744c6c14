/*
 * Binds the order detail screen's views to fields of the activity by resource id, and clears them
 * again. bind first lets the base binder run, then looks up each id in source, casts it to the
 * type of the field and stores it. The four action rows lin_pay, lin_cancle, lin_diss and
 * lin_confirm also get a debounced click listener, and all four forward to the activity's single
 * onClick. unbind calls the base unbind and then sets every field bound here back to null, so it
 * is meant to follow bind on the same target.
 */
package com.briroto.snacks.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.briroto.snacks.R;
import com.briroto.snacks.ui.activity.common.BaseActivity$$ViewBinder;
import com.briroto.snacks.widget.NoScrollListView;

/**
 * T lets subclasses of OrderDetailActivity reuse this wiring, and extending
 * BaseActivity$$ViewBinder keeps whatever the base binder attaches for the parent class.
 */
public class OrderDetailActivity$$ViewBinder<T extends OrderDetailActivity> extends BaseActivity$$ViewBinder<T> {
  /**
   * finder decides how ids are resolved against source. Every lookup here is required: a missing
   * id, or a view whose class does not fit the field, makes the finder throw, and the quoted
   * string names the field in that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base binder runs first, so the parent class's views are already set before any field of
    // this screen is filled.
    super.bind(finder, target, source);

    // One local is reused for every lookup, and each result is cast and stored before the next
    // lookup overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.uname, "field 'uname'");
    // castView takes its return type from the field it is assigned to, so the field's declared
    // class decides which type check is made.
    target.uname = finder.castView(view, R.id.uname, "field 'uname'");
    view = finder.findRequiredView(source, R.id.uphone, "field 'uphone'");
    target.uphone = finder.castView(view, R.id.uphone, "field 'uphone'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.edit_address, "field 'editAddress'");
    target.editAddress = finder.castView(view, R.id.edit_address, "field 'editAddress'");
    view = finder.findRequiredView(source, R.id.lin_address, "field 'linAddress'");
    target.linAddress = finder.castView(view, R.id.lin_address, "field 'linAddress'");
    // voteLine and telegraphicView are stored without castView because their fields accept a plain
    // View, so no type check is needed for them.
    view = finder.findRequiredView(source, R.id.vote_line, "field 'voteLine'");
    target.voteLine = view;
    view = finder.findRequiredView(source, R.id.order_status, "field 'orderStatus'");
    target.orderStatus = finder.castView(view, R.id.order_status, "field 'orderStatus'");
    view = finder.findRequiredView(source, R.id.goods_listview, "field 'goodsListview'");
    target.goodsListview = finder.castView(view, R.id.goods_listview, "field 'goodsListview'");
    view = finder.findRequiredView(source, R.id.my_pay_icon, "field 'myPayIcon'");
    target.myPayIcon = finder.castView(view, R.id.my_pay_icon, "field 'myPayIcon'");
    view = finder.findRequiredView(source, R.id.my_pay_arrow, "field 'myPayArrow'");
    target.myPayArrow = finder.castView(view, R.id.my_pay_arrow, "field 'myPayArrow'");
    view = finder.findRequiredView(source, R.id.my_pay_text, "field 'my_pay_text'");
    target.my_pay_text = finder.castView(view, R.id.my_pay_text, "field 'my_pay_text'");
    view = finder.findRequiredView(source, R.id.my_pay_tv, "field 'my_pay_tv'");
    target.my_pay_tv = finder.castView(view, R.id.my_pay_tv, "field 'my_pay_tv'");
    view = finder.findRequiredView(source, R.id.layout_pays, "field 'layoutPays'");
    target.layoutPays = finder.castView(view, R.id.layout_pays, "field 'layoutPays'");
    view = finder.findRequiredView(source, R.id.telegraphic_view, "field 'telegraphicView'");
    target.telegraphicView = view;
    view = finder.findRequiredView(source, R.id.my_telegraphic_transfer_icon, "field 'myTelegraphicTransferIcon'");
    target.myTelegraphicTransferIcon = finder.castView(view, R.id.my_telegraphic_transfer_icon, "field 'myTelegraphicTransferIcon'");
    view = finder.findRequiredView(source, R.id.my_telegraphic_transfer_arrow, "field 'myTelegraphicTransferArrow'");
    target.myTelegraphicTransferArrow = finder.castView(view, R.id.my_telegraphic_transfer_arrow, "field 'myTelegraphicTransferArrow'");
    view = finder.findRequiredView(source, R.id.my_telegraphic_transfer_text, "field 'myTelegraphicTransferText'");
    target.myTelegraphicTransferText = finder.castView(view, R.id.my_telegraphic_transfer_text, "field 'myTelegraphicTransferText'");
    view = finder.findRequiredView(source, R.id.my_telegraphic_transfer_tv, "field 'myTelegraphicTransferTv'");
    target.myTelegraphicTransferTv = finder.castView(view, R.id.my_telegraphic_transfer_tv, "field 'myTelegraphicTransferTv'");
    view = finder.findRequiredView(source, R.id.my_telegraphic_transfer_price, "field 'myTelegraphicTransferPrice'");
    target.myTelegraphicTransferPrice = finder.castView(view, R.id.my_telegraphic_transfer_price, "field 'myTelegraphicTransferPrice'");
    view = finder.findRequiredView(source, R.id.layout_telegraphic_transfer, "field 'layoutTelegraphicTransfer'");
    target.layoutTelegraphicTransfer = finder.castView(view, R.id.layout_telegraphic_transfer, "field 'layoutTelegraphicTransfer'");
    view = finder.findRequiredView(source, R.id.my_dispatching_icon, "field 'myDispatchingIcon'");
    target.myDispatchingIcon = finder.castView(view, R.id.my_dispatching_icon, "field 'myDispatchingIcon'");
    view = finder.findRequiredView(source, R.id.my_dispatching_arrow, "field 'myDispatchingArrow'");
    target.myDispatchingArrow = finder.castView(view, R.id.my_dispatching_arrow, "field 'myDispatchingArrow'");
    view = finder.findRequiredView(source, R.id.my_dispatching_text, "field 'myDispatchingText'");
    target.myDispatchingText = finder.castView(view, R.id.my_dispatching_text, "field 'myDispatchingText'");
    view = finder.findRequiredView(source, R.id.my_dispatching_tv, "field 'myDispatchingTv'");
    target.myDispatchingTv = finder.castView(view, R.id.my_dispatching_tv, "field 'myDispatchingTv'");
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
    view = finder.findRequiredView(source, R.id.layout_coupon, "field 'layoutCoupon'");
    target.layoutCoupon = finder.castView(view, R.id.layout_coupon, "field 'layoutCoupon'");
    view = finder.findRequiredView(source, R.id.my_total_icon, "field 'myTotalIcon'");
    target.myTotalIcon = finder.castView(view, R.id.my_total_icon, "field 'myTotalIcon'");
    view = finder.findRequiredView(source, R.id.my_total_arrow, "field 'myTotalArrow'");
    target.myTotalArrow = finder.castView(view, R.id.my_total_arrow, "field 'myTotalArrow'");
    view = finder.findRequiredView(source, R.id.my_total_text, "field 'myTotalText'");
    target.myTotalText = finder.castView(view, R.id.my_total_text, "field 'myTotalText'");
    view = finder.findRequiredView(source, R.id.my_total_select, "field 'my_total_select'");
    target.my_total_select = finder.castView(view, R.id.my_total_select, "field 'my_total_select'");
    view = finder.findRequiredView(source, R.id.layout_total, "field 'layoutTotal'");
    target.layoutTotal = finder.castView(view, R.id.layout_total, "field 'layoutTotal'");
    view = finder.findRequiredView(source, R.id.order_remarks, "field 'orderRemarks'");
    target.orderRemarks = finder.castView(view, R.id.order_remarks, "field 'orderRemarks'");
    // The description names both the field and the onClick method, so a missing lin_pay reports
    // that the click binding is lost as well. The same view is first stored in linPay and then
    // given its listener.
    view = finder.findRequiredView(source, R.id.lin_pay, "field 'linPay' and method 'onClick'");
    target.linPay = finder.castView(view, R.id.lin_pay, "field 'linPay'");
    // DebouncingOnClickListener drops further taps that arrive before it re-enables itself on the
    // main thread, so a quick double tap on pay reaches onClick once. p0 is the tapped view, so
    // the activity can tell the rows apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0) {
        target.onClick(p0);
      }
    });
    // The cancel row follows the same pattern, and so do lin_diss and lin_confirm below. All of
    // them call the same target.onClick, so that method has to handle every one of these ids.
    view = finder.findRequiredView(source, R.id.lin_cancle, "field 'linCancle' and method 'onClick'");
    target.linCancle = finder.castView(view, R.id.lin_cancle, "field 'linCancle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lin_diss, "field 'linDiss' and method 'onClick'");
    target.linDiss = finder.castView(view, R.id.lin_diss, "field 'linDiss'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lin_confirm, "field 'lin_confirm' and method 'onClick'");
    target.lin_confirm = finder.castView(view, R.id.lin_confirm, "field 'lin_confirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0) {
        target.onClick(p0);
      }
    });
    // my_yunfei_tv gets no listener. Each lookup is independent, so its place after the click rows
    // changes nothing.
    view = finder.findRequiredView(source, R.id.my_yunfei_tv, "field 'my_yunfei_tv'");
    target.my_yunfei_tv = finder.castView(view, R.id.my_yunfei_tv, "field 'my_yunfei_tv'");
  }

  /**
   * The base unbind runs first, then each field set in bind is nulled, so later code in the
   * activity sees null instead of a detached view. The click listeners attached in bind are not
   * removed here.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.uname = null;
    target.uphone = null;
    target.tvAddress = null;
    target.editAddress = null;
    target.linAddress = null;
    target.voteLine = null;
    target.orderStatus = null;
    target.goodsListview = null;
    target.myPayIcon = null;
    target.myPayArrow = null;
    target.my_pay_text = null;
    target.my_pay_tv = null;
    target.layoutPays = null;
    target.telegraphicView = null;
    target.myTelegraphicTransferIcon = null;
    target.myTelegraphicTransferArrow = null;
    target.myTelegraphicTransferText = null;
    target.myTelegraphicTransferTv = null;
    target.myTelegraphicTransferPrice = null;
    target.layoutTelegraphicTransfer = null;
    target.myDispatchingIcon = null;
    target.myDispatchingArrow = null;
    target.myDispatchingText = null;
    target.myDispatchingTv = null;
    target.layoutDispatching = null;
    target.myCouponIcon = null;
    target.myCouponArrow = null;
    target.myCouponText = null;
    target.my_coupon_select = null;
    target.layoutCoupon = null;
    target.myTotalIcon = null;
    target.myTotalArrow = null;
    target.myTotalText = null;
    target.my_total_select = null;
    target.layoutTotal = null;
    target.orderRemarks = null;
    target.linPay = null;
    target.linCancle = null;
    target.linDiss = null;
    target.lin_confirm = null;
    target.my_yunfei_tv = null;
  }
}
