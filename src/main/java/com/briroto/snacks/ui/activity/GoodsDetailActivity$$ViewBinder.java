/*
 * Fills the view fields of a GoodsDetailActivity from its layout, then wires click handling, and
 * clears those fields again on unbind. bind first lets the base binder handle the inherited
 * fields, then handles each id in turn: findRequiredView looks the view up in source, and castView
 * converts it to the field's declared type. Seven of the views (the add-to-cart and buy buttons
 * and their surrounding layouts, the more-comments view, and the quantity minus and plus controls)
 * also get a DebouncingOnClickListener, and all seven route into the target's single onClick.
 * unbind runs the base unbind, then nulls all twenty-one fields set here, so any use of them after
 * unbind sees null.
 */
package com.briroto.snacks.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.briroto.snacks.R;
import com.briroto.snacks.ui.activity.common.BaseActivity$$ViewBinder;

public class GoodsDetailActivity$$ViewBinder<T extends GoodsDetailActivity> extends BaseActivity$$ViewBinder<T> {
  /**
   * Runs once the layout is in place; target is final because each anonymous listener below
   * captures it and calls it on every later click.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Base fields are bound before this class's fields, so any failure in the base lookup stops
    // the call before any field here is set.
    super.bind(finder, target, source);

    View view;
    // The description string names the field, and only the lookup's error uses it; if the layout
    // lacks R.id.viewBanner, the call fails here and no later field is assigned.
    view = finder.findRequiredView(source, R.id.viewBanner, "field 'viewBanner'");
    target.viewBanner = finder.castView(view, R.id.viewBanner, "field 'viewBanner'");
    view = finder.findRequiredView(source, R.id.goods_name, "field 'goodsName'");
    target.goodsName = finder.castView(view, R.id.goods_name, "field 'goodsName'");
    view = finder.findRequiredView(source, R.id.tv_shop_price, "field 'tvShopPrice'");
    target.tvShopPrice = finder.castView(view, R.id.tv_shop_price, "field 'tvShopPrice'");
    view = finder.findRequiredView(source, R.id.tv_market_price, "field 'tvMarketPrice'");
    target.tvMarketPrice = finder.castView(view, R.id.tv_market_price, "field 'tvMarketPrice'");
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
    view = finder.findRequiredView(source, R.id.custom_scroll, "field 'custom_scroll'");
    target.custom_scroll = finder.castView(view, R.id.custom_scroll, "field 'custom_scroll'");
    view = finder.findRequiredView(source, R.id.img_cart, "field 'imgCart'");
    target.imgCart = finder.castView(view, R.id.img_cart, "field 'imgCart'");
    // The description names both the field and onClick because this one lookup serves the field
    // assignment and the listener below.
    view = finder.findRequiredView(source, R.id.add_cart_button, "field 'addCartButton' and method 'onClick'");
    target.addCartButton = finder.castView(view, R.id.add_cart_button, "field 'addCartButton'");
    // The listener goes onto the same view object that was just stored in addCartButton, so the
    // field and the click source are the same widget.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // The clicked view is passed through unchanged, so the shared onClick can tell the seven
          // sources apart by the view it receives.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.img_buy, "field 'imgBuy'");
    target.imgBuy = finder.castView(view, R.id.img_buy, "field 'imgBuy'");
    view = finder.findRequiredView(source, R.id.add_buy_button, "field 'addBuyButton' and method 'onClick'");
    target.addBuyButton = finder.castView(view, R.id.add_buy_button, "field 'addBuyButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.comment_count, "field 'comment_count'");
    target.comment_count = finder.castView(view, R.id.comment_count, "field 'comment_count'");
    view = finder.findRequiredView(source, R.id.comment_content, "field 'comment_content'");
    target.comment_content = finder.castView(view, R.id.comment_content, "field 'comment_content'");
    // comment_more is bound as a field and also wired to the same onClick as the purchase
    // controls.
    view = finder.findRequiredView(source, R.id.comment_more, "field 'comment_more' and method 'onClick'");
    target.comment_more = finder.castView(view, R.id.comment_more, "field 'comment_more'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // numSub and numAdd both click into onClick, with the text field edt bound between them.
    view = finder.findRequiredView(source, R.id.numSub, "field 'numSub' and method 'onClick'");
    target.numSub = finder.castView(view, R.id.numSub, "field 'numSub'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.edt, "field 'edt'");
    target.edt = finder.castView(view, R.id.edt, "field 'edt'");
    view = finder.findRequiredView(source, R.id.numAdd, "field 'numAdd' and method 'onClick'");
    target.numAdd = finder.castView(view, R.id.numAdd, "field 'numAdd'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.comment_name, "field 'commentName'");
    target.commentName = finder.castView(view, R.id.comment_name, "field 'commentName'");
    view = finder.findRequiredView(source, R.id.diss_rating_bar, "field 'diss_rating_bar'");
    target.diss_rating_bar = finder.castView(view, R.id.diss_rating_bar, "field 'diss_rating_bar'");
    view = finder.findRequiredView(source, R.id.lin_comment, "field 'linComment'");
    target.linComment = finder.castView(view, R.id.lin_comment, "field 'linComment'");
    // Both the buy button and its enclosing layout are clickable, so either one triggers onClick.
    view = finder.findRequiredView(source, R.id.rel_add_buy_button, "field 'rel_add_buy_button' and method 'onClick'");
    target.rel_add_buy_button = finder.castView(view, R.id.rel_add_buy_button, "field 'rel_add_buy_button'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rel_add_cart_button, "field 'rel_add_cart_button' and method 'onClick'");
    target.rel_add_cart_button = finder.castView(view, R.id.rel_add_cart_button, "field 'rel_add_cart_button'");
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
   * Releases the view references so the target no longer holds its view tree once unbound.
   */
  @Override public void unbind(T target) {
    // The base unbind runs first, then the fields that bind set here are nulled in the same order
    // bind assigned them.
    super.unbind(target);

    target.viewBanner = null;
    target.goodsName = null;
    target.tvShopPrice = null;
    target.tvMarketPrice = null;
    target.webView = null;
    target.custom_scroll = null;
    target.imgCart = null;
    target.addCartButton = null;
    target.imgBuy = null;
    target.addBuyButton = null;
    target.comment_count = null;
    target.comment_content = null;
    target.comment_more = null;
    target.numSub = null;
    target.edt = null;
    target.numAdd = null;
    target.commentName = null;
    target.diss_rating_bar = null;
    target.linComment = null;
    target.rel_add_buy_button = null;
    target.rel_add_cart_button = null;
  }
}
