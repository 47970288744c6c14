/*
 * Binds FragmentPersonal's thirty-seven view fields from the inflated layout by id through
 * ButterKnife and nulls every one of them in unbind. Twelve of these views also get a
 * DebouncingOnClickListener that forwards the clicked view to target.onClick, so that single
 * method must tell them apart by the view's id. All lookups reuse the one local view variable in
 * sequence. Each listener is therefore attached to the view just found, before the variable moves
 * on to the next lookup.
 */
package com.briroto.snacks.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.briroto.snacks.R;

public class FragmentPersonal$$ViewBinder<T extends FragmentPersonal> implements ButterKnife.ViewBinder<T> {
  /**
   * The parameters are final so the anonymous listeners below can capture target; source is passed
   * unchanged to every lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The field name differs from the id here, so the quoted description names the field; a
    // missing id or a mismatched type fails with that text instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.refresh, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.refresh, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.scroll_personal, "field 'scroll_personal'");
    target.scroll_personal = finder.castView(view, R.id.scroll_personal, "field 'scroll_personal'");
    view = finder.findRequiredView(source, R.id.imageView_bg, "field 'imageView_bg'");
    target.imageView_bg = finder.castView(view, R.id.imageView_bg, "field 'imageView_bg'");
    // Descriptions of clickable views mention the onClick method too, so a failed lookup reports
    // both the field and the handler it would have fed.
    view = finder.findRequiredView(source, R.id.imageView_head, "field 'imageView_head' and method 'onClick'");
    target.imageView_head = finder.castView(view, R.id.imageView_head, "field 'imageView_head'");
    // The debouncing listener ignores further clicks until a posted re-enable runs on the main
    // thread, so a quick double tap on the head image reaches onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // p0 is the clicked view itself, which is how onClick can tell the head image from the
          // other eleven sources.
          target.onClick(p0);
        }
      });
    // The nickname text shares the same onClick as the head image; any branch added in onClick
    // must key on this view's id.
    view = finder.findRequiredView(source, R.id.textView_nickname, "field 'textView_nickname' and method 'onClick'");
    target.textView_nickname = finder.castView(view, R.id.textView_nickname, "field 'textView_nickname'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // The icon and text of the modify-nick row are plain fields with no listener; only
    // relativeLayout_modify_nick below forwards clicks.
    view = finder.findRequiredView(source, R.id.imageView_modify_nick, "field 'imageView_modify_nick'");
    target.imageView_modify_nick = finder.castView(view, R.id.imageView_modify_nick, "field 'imageView_modify_nick'");
    view = finder.findRequiredView(source, R.id.textView_modify_nick, "field 'textView_modify_nick'");
    target.textView_modify_nick = finder.castView(view, R.id.textView_modify_nick, "field 'textView_modify_nick'");
    view = finder.findRequiredView(source, R.id.relativeLayout_modify_nick, "field 'relativeLayout_modify_nick' and method 'onClick'");
    target.relativeLayout_modify_nick = finder.castView(view, R.id.relativeLayout_modify_nick, "field 'relativeLayout_modify_nick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // Coupon icon and label are bound without listeners; the coupon row after them is the
    // clickable part.
    view = finder.findRequiredView(source, R.id.imageView_coupon, "field 'imageView_coupon'");
    target.imageView_coupon = finder.castView(view, R.id.imageView_coupon, "field 'imageView_coupon'");
    view = finder.findRequiredView(source, R.id.textView_coupon, "field 'textView_coupon'");
    target.textView_coupon = finder.castView(view, R.id.textView_coupon, "field 'textView_coupon'");
    // Tapping the coupon row sends relativeLayout_coupon to onClick; the coupon count sits in
    // textView_coupon_count, bound further down.
    view = finder.findRequiredView(source, R.id.relativeLayout_coupon, "field 'relativeLayout_coupon' and method 'onClick'");
    target.relativeLayout_coupon = finder.castView(view, R.id.relativeLayout_coupon, "field 'relativeLayout_coupon'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.imageView_consignee_address, "field 'imageView_consignee_address'");
    target.imageView_consignee_address = finder.castView(view, R.id.imageView_consignee_address, "field 'imageView_consignee_address'");
    // The field is camel-cased while the id uses underscores, so renaming either side means
    // editing both this lookup and the quoted text.
    view = finder.findRequiredView(source, R.id.textView_consignee_address, "field 'textViewConsigneeAddress'");
    target.textViewConsigneeAddress = finder.castView(view, R.id.textView_consignee_address, "field 'textViewConsigneeAddress'");
    // The address row's listener forwards the row view, not the icon or text, so onClick sees
    // relativeLayout_consignee_address.
    view = finder.findRequiredView(source, R.id.relativeLayout_consignee_address, "field 'relativeLayout_consignee_address' and method 'onClick'");
    target.relativeLayout_consignee_address = finder.castView(view, R.id.relativeLayout_consignee_address, "field 'relativeLayout_consignee_address'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.imageView_shopping_cart, "field 'imageView_shopping_cart'");
    target.imageView_shopping_cart = finder.castView(view, R.id.imageView_shopping_cart, "field 'imageView_shopping_cart'");
    view = finder.findRequiredView(source, R.id.textView_shopping_cart, "field 'textView_shopping_cart'");
    target.textView_shopping_cart = finder.castView(view, R.id.textView_shopping_cart, "field 'textView_shopping_cart'");
    // The shopping cart row works like the coupon row; the cart count is a separate field,
    // tv_cart_counts, bound at the end.
    view = finder.findRequiredView(source, R.id.relativeLayout_shopping_cart, "field 'relativeLayout_shopping_cart' and method 'onClick'");
    target.relativeLayout_shopping_cart = finder.castView(view, R.id.relativeLayout_shopping_cart, "field 'relativeLayout_shopping_cart'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // In the about row, as in the rows above, the icon and text are plain fields and only the row
    // forwards clicks.
    view = finder.findRequiredView(source, R.id.imageView_about, "field 'imageView_about'");
    target.imageView_about = finder.castView(view, R.id.imageView_about, "field 'imageView_about'");
    view = finder.findRequiredView(source, R.id.textView_about, "field 'textView_about'");
    target.textView_about = finder.castView(view, R.id.textView_about, "field 'textView_about'");
    view = finder.findRequiredView(source, R.id.relativeLayout_about, "field 'relativeLayout_about' and method 'onClick'");
    target.relativeLayout_about = finder.castView(view, R.id.relativeLayout_about, "field 'relativeLayout_about'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // The customer service center row follows the same icon, text and clickable-row pattern.
    view = finder.findRequiredView(source, R.id.imageView_customer_service_center, "field 'imageView_customer_service_center'");
    target.imageView_customer_service_center = finder.castView(view, R.id.imageView_customer_service_center, "field 'imageView_customer_service_center'");
    view = finder.findRequiredView(source, R.id.textView_customer_service_center, "field 'textView_customer_service_center'");
    target.textView_customer_service_center = finder.castView(view, R.id.textView_customer_service_center, "field 'textView_customer_service_center'");
    view = finder.findRequiredView(source, R.id.relativeLayout_customer_service_center, "field 'relativeLayout_customer_service_center' and method 'onClick'");
    target.relativeLayout_customer_service_center = finder.castView(view, R.id.relativeLayout_customer_service_center, "field 'relativeLayout_customer_service_center'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // For the order row, only the row itself is bound and clickable, with no icon or label field
    // of its own.
    view = finder.findRequiredView(source, R.id.relativeLayout_order, "field 'relativeLayoutOrder' and method 'onClick'");
    target.relativeLayoutOrder = finder.castView(view, R.id.relativeLayout_order, "field 'relativeLayoutOrder'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // These right-side images and the coupon count text are fields without listeners.
    view = finder.findRequiredView(source, R.id.image_right_modify_nick, "field 'imageRightModifyNick'");
    target.imageRightModifyNick = finder.castView(view, R.id.image_right_modify_nick, "field 'imageRightModifyNick'");
    view = finder.findRequiredView(source, R.id.textView_coupon_count, "field 'textView_coupon_count'");
    target.textView_coupon_count = finder.castView(view, R.id.textView_coupon_count, "field 'textView_coupon_count'");
    view = finder.findRequiredView(source, R.id.image_right, "field 'imageRight'");
    target.imageRight = finder.castView(view, R.id.image_right, "field 'imageRight'");
    view = finder.findRequiredView(source, R.id.tv_nickname, "field 'tv_nickname'");
    target.tv_nickname = finder.castView(view, R.id.tv_nickname, "field 'tv_nickname'");
    // Each of the three await blocks pairs a count text with a clickable container, and all three
    // containers call the same onClick.
    view = finder.findRequiredView(source, R.id.tv_daifukuan_count, "field 'tv_daifukuan_count'");
    target.tv_daifukuan_count = finder.castView(view, R.id.tv_daifukuan_count, "field 'tv_daifukuan_count'");
    // linAwaitPay gets its own debounced listener instance, like every clickable view here, even
    // though all twelve call the same method.
    view = finder.findRequiredView(source, R.id.lin_await_pay, "field 'linAwaitPay' and method 'onClick'");
    target.linAwaitPay = finder.castView(view, R.id.lin_await_pay, "field 'linAwaitPay'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_daipeisong_count, "field 'tv_daipeisong_count'");
    target.tv_daipeisong_count = finder.castView(view, R.id.tv_daipeisong_count, "field 'tv_daipeisong_count'");
    // As with linAwaitPay, the container carries the listener, not the count text.
    view = finder.findRequiredView(source, R.id.lin_await_ship, "field 'linAwaitShip' and method 'onClick'");
    target.linAwaitShip = finder.castView(view, R.id.lin_await_ship, "field 'linAwaitShip'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_comment_count, "field 'tv_comment_count'");
    target.tv_comment_count = finder.castView(view, R.id.tv_comment_count, "field 'tv_comment_count'");
    view = finder.findRequiredView(source, R.id.lin_await_comment, "field 'linAwaitComment' and method 'onClick'");
    target.linAwaitComment = finder.castView(view, R.id.lin_await_comment, "field 'linAwaitComment'");
    // This is the last clickable view; only plain fields are bound after it.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // The last four fields, through tv_cart_counts, are bound without listeners.
    view = finder.findRequiredView(source, R.id.image_dianhua, "field 'imageDianhua'");
    target.imageDianhua = finder.castView(view, R.id.image_dianhua, "field 'imageDianhua'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tv_phone'");
    target.tv_phone = finder.castView(view, R.id.tv_phone, "field 'tv_phone'");
    view = finder.findRequiredView(source, R.id.tv_cart_counts, "field 'tv_cart_counts'");
    target.tv_cart_counts = finder.castView(view, R.id.tv_cart_counts, "field 'tv_cart_counts'");
  }

  /**
   * Nulls every field bound above, 37 in all, so the fragment must not read them after unbind; a
   * field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.mSwipeRefreshLayout = null;
    target.scroll_personal = null;
    target.imageView_bg = null;
    target.imageView_head = null;
    target.textView_nickname = null;
    target.imageView_modify_nick = null;
    target.textView_modify_nick = null;
    target.relativeLayout_modify_nick = null;
    target.imageView_coupon = null;
    target.textView_coupon = null;
    target.relativeLayout_coupon = null;
    target.imageView_consignee_address = null;
    target.textViewConsigneeAddress = null;
    target.relativeLayout_consignee_address = null;
    target.imageView_shopping_cart = null;
    target.textView_shopping_cart = null;
    target.relativeLayout_shopping_cart = null;
    target.imageView_about = null;
    target.textView_about = null;
    target.relativeLayout_about = null;
    target.imageView_customer_service_center = null;
    target.textView_customer_service_center = null;
    target.relativeLayout_customer_service_center = null;
    target.relativeLayoutOrder = null;
    target.imageRightModifyNick = null;
    target.textView_coupon_count = null;
    target.imageRight = null;
    target.tv_nickname = null;
    target.tv_daifukuan_count = null;
    target.linAwaitPay = null;
    target.tv_daipeisong_count = null;
    target.linAwaitShip = null;
    target.tv_comment_count = null;
    target.linAwaitComment = null;
    target.imageDianhua = null;
    target.tv_phone = null;
    target.tv_cart_counts = null;
  }
}
