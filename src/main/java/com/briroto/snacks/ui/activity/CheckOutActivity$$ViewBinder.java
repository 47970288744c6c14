/*
 * Binds CheckOutActivity's views for ButterKnife. bind first lets the BaseActivity binder fill the
 * inherited fields, then looks up each required view by id, casts it to the field's declared type,
 * stores it on the target, and wires tv_submit's click to target.onClick(). unbind clears the base
 * fields and then sets each of these fields back to null.
 */
package com.briroto.snacks.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.briroto.snacks.R;
import com.briroto.snacks.ui.activity.common.BaseActivity$$ViewBinder;
import com.briroto.snacks.widget.NoScrollListView;

public class CheckOutActivity$$ViewBinder<T extends CheckOutActivity> extends BaseActivity$$ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // findRequiredView fails with the quoted description when the id is missing, so every view
        // here must exist in the inflated layout; castView casts to the field type, e.g. CheckBox
        // for my_alipay_arrow.
        view = finder.findRequiredView(source, R.id.textView_order_id, "field 'textView_order_id'");
        target.textView_order_id = finder.castView(view, R.id.textView_order_id, "field 'textView_order_id'");
        view = finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'");
        target.tv_address = finder.castView(view, R.id.tv_address, "field 'tv_address'");
        view = finder.findRequiredView(source, R.id.my_alipay_arrow, "field 'my_alipay_arrow'");
        target.my_alipay_arrow = finder.castView(view, R.id.my_alipay_arrow, "field 'my_alipay_arrow'");
        view = finder.findRequiredView(source, R.id.layout_alipay, "field 'layout_alipay'");
        target.layout_alipay = finder.castView(view, R.id.layout_alipay, "field 'layout_alipay'");
        view = finder.findRequiredView(source, R.id.my_weixin_arrow, "field 'my_weixin_arrow'");
        target.my_weixin_arrow = finder.castView(view, R.id.my_weixin_arrow, "field 'my_weixin_arrow'");
        view = finder.findRequiredView(source, R.id.layout_weixin, "field 'layout_weixin'");
        target.layout_weixin = finder.castView(view, R.id.layout_weixin, "field 'layout_weixin'");
        view = finder.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'onClick'");
        target.tv_submit = finder.castView(view, R.id.tv_submit, "field 'tv_submit'");
        // DebouncingOnClickListener ignores repeat taps in quick succession, so a fast double tap
        // on submit reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick();
            }
        });
        view = finder.findRequiredView(source, R.id.goods_listview, "field 'goods_listview'");
        target.goods_listview = finder.castView(view, R.id.goods_listview, "field 'goods_listview'");
        view = finder.findRequiredView(source, R.id.my_yunfei_tv, "field 'my_yunfei_tv'");
        target.my_yunfei_tv = finder.castView(view, R.id.my_yunfei_tv, "field 'my_yunfei_tv'");
        view = finder.findRequiredView(source, R.id.order_price, "field 'order_price'");
        target.order_price = finder.castView(view, R.id.order_price, "field 'order_price'");
    }

    /**
     * Nulling the fields drops the view references the activity holds after unbinding.
     */
    @Override public void unbind(T target) {
        super.unbind(target);

        target.textView_order_id = null;
        target.tv_address = null;
        target.my_alipay_arrow = null;
        target.layout_alipay = null;
        target.my_weixin_arrow = null;
        target.layout_weixin = null;
        target.tv_submit = null;
        target.goods_listview = null;
        target.my_yunfei_tv = null;
        target.order_price = null;
    }
}
