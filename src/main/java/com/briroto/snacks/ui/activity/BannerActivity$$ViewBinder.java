/*
 * Binds BannerActivity's webView and listViewBase fields to their views after the BaseActivity
 * binder has filled the inherited fields, and unbind reverses this by nulling both fields.
 */
package com.briroto.snacks.ui.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.briroto.snacks.R;
import com.briroto.snacks.ui.activity.common.BaseActivity$$ViewBinder;
import com.briroto.snacks.widget.NoScrollGridView;

public class BannerActivity$$ViewBinder<T extends BannerActivity> extends BaseActivity$$ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // findRequiredView reports the quoted field description if the id is absent from the
        // layout, and castView casts to the field's declared type, WebView and NoScrollGridView.
        view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
        target.webView = finder.castView(view, R.id.webView, "field 'webView'");
        view = finder.findRequiredView(source, R.id.listView_base, "field 'listViewBase'");
        target.listViewBase = finder.castView(view, R.id.listView_base, "field 'listViewBase'");
    }

    @Override public void unbind(T target) {
        super.unbind(target);

        target.webView = null;
        target.listViewBase = null;
    }
}
