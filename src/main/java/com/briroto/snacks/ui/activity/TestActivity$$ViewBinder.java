/*
 * Binds the tv_name view of a TestActivity into its tvName field after the base bindings. unbind
 * releases the base fields and then nulls tvName again.
 */
package com.briroto.snacks.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.briroto.snacks.R;
import com.briroto.snacks.ui.activity.common.BaseActivity$$ViewBinder;

public class TestActivity$$ViewBinder<T extends TestActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        super.bind(finder, target, source);
        View view;
        // Fails with a message naming tvName when the layout has no tv_name view.
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.tvName = null;
    }
}
