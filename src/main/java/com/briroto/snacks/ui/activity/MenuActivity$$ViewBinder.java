/*
 * Wires MenuActivity's content frame, its three tab buttons and their RadioGroup by id after the
 * parent binder runs; each lookup fails with the quoted field name if the id is missing. No click
 * listeners are attached here, since tab changes reach the activity through the RadioGroup
 * listener it sets itself. unbind clears all five fields after the parent's unbind.
 */
package com.briroto.snacks.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.briroto.snacks.R;
import com.briroto.snacks.ui.activity.common.BaseActivity$$ViewBinder;
import com.briroto.snacks.widget.ColorfulRadioButton;

public class MenuActivity$$ViewBinder<T extends MenuActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.frame_content, "field 'frameContent'");
    target.frameContent = finder.castView(view, R.id.frame_content, "field 'frameContent'");
    view = finder.findRequiredView(source, R.id.layout_shop, "field 'layoutShop'");
    target.layoutShop = finder.castView(view, R.id.layout_shop, "field 'layoutShop'");
    view = finder.findRequiredView(source, R.id.layout_category, "field 'layoutCategory'");
    target.layoutCategory = finder.castView(view, R.id.layout_category, "field 'layoutCategory'");
    view = finder.findRequiredView(source, R.id.layout_user, "field 'layoutUser'");
    target.layoutUser = finder.castView(view, R.id.layout_user, "field 'layoutUser'");
    // tab_container must be bound before onCreateInitView calls check on it.
    view = finder.findRequiredView(source, R.id.tab_container, "field 'tab_container'");
    target.tab_container = finder.castView(view, R.id.tab_container, "field 'tab_container'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.frameContent = null;
    target.layoutShop = null;
    target.layoutCategory = null;
    target.layoutUser = null;
    target.tab_container = null;
  }
}
