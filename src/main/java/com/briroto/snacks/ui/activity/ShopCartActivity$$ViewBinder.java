/*
 * Wires the shopping cart screen's views onto a ShopCartActivity. bind runs the base binder first,
 * then looks up each required view by id and casts it into the matching field. The select-all
 * checkbox, the checkout button and the browse-goods button also get a debouncing click listener
 * that forwards to the target's single onClick. unbind releases the base bindings and then nulls
 * every field set here, so the activity keeps no view references. bind must run before any of
 * these fields are read.
 */
package com.briroto.snacks.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.briroto.snacks.R;
import com.briroto.snacks.ui.activity.common.BaseActivity$$ViewBinder;

public class ShopCartActivity$$ViewBinder<T extends ShopCartActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Base bindings go first, so inherited fields are set before this class fills its own.
        super.bind(finder, target, source);

        View view;
        // findRequiredView fails instead of returning null when the layout lacks this id. The
        // description string names the field and the method for that failure message.
        view = finder.findRequiredView(source, R.id.cart_all_check, "field 'cart_all_check' and method 'onClick'");
        target.cart_all_check = finder.castView(view, R.id.cart_all_check, "field 'cart_all_check'");
        // DebouncingOnClickListener drops a second click that arrives before the first has been
        // handled, so a double tap runs onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views without a click handler are only looked up and cast into their field.
        view = finder.findRequiredView(source, R.id.tv_all, "field 'tvAll'");
        target.tvAll = finder.castView(view, R.id.tv_all, "field 'tvAll'");
        view = finder.findRequiredView(source, R.id.lin_check_all, "field 'linCheckAll'");
        target.linCheckAll = finder.castView(view, R.id.lin_check_all, "field 'linCheckAll'");
        view = finder.findRequiredView(source, R.id.shopTotalPrice, "field 'shopTotalPrice'");
        target.shopTotalPrice = finder.castView(view, R.id.shopTotalPrice, "field 'shopTotalPrice'");
        view = finder.findRequiredView(source, R.id.lin_cart, "field 'linCart'");
        target.linCart = finder.castView(view, R.id.lin_cart, "field 'linCart'");
        view = finder.findRequiredView(source, R.id.checkOut, "field 'checkOut' and method 'onClick'");
        target.checkOut = finder.castView(view, R.id.checkOut, "field 'checkOut'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.lin_bottom_cart, "field 'lin_bottom_cart'");
        target.lin_bottom_cart = finder.castView(view, R.id.lin_bottom_cart, "field 'lin_bottom_cart'");
        view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
        target.listView = finder.castView(view, R.id.listView, "field 'listView'");
        view = finder.findRequiredView(source, R.id.refreshlayout, "field 'refreshlayout'");
        target.refreshlayout = finder.castView(view, R.id.refreshlayout, "field 'refreshlayout'");
        view = finder.findRequiredView(source, R.id.rel_nodata, "field 'rel_nodata'");
        target.rel_nodata = finder.castView(view, R.id.rel_nodata, "field 'rel_nodata'");
        // This view is bound to a field and also to onClick, which opens the goods list when the
        // cart is empty.
        view = finder.findRequiredView(source, R.id.btn_select_goods, "field 'btn_select_goods' and method 'onClick'");
        target.btn_select_goods = finder.castView(view, R.id.btn_select_goods, "field 'btn_select_goods'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Base fields are released first. Then each field this class set in bind is nulled, in the
        // same order.
        super.unbind(target);
        target.cart_all_check = null;
        target.tvAll = null;
        target.linCheckAll = null;
        target.shopTotalPrice = null;
        target.linCart = null;
        target.checkOut = null;
        target.lin_bottom_cart = null;
        target.listView = null;
        target.refreshlayout = null;
        target.rel_nodata = null;
        target.btn_select_goods = null;
    }
}
