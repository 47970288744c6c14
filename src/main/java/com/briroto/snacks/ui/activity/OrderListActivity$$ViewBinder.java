/*
 * Binds the tab header container and the ViewPager of OrderListActivity after the base binder has
 * run, and sets both fields back to null in unbind. Both lookups are required, so a layout that
 * lacks either id makes bind throw.
 */
package com.briroto.snacks.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.briroto.snacks.R;
import com.briroto.snacks.ui.activity.common.BaseActivity$$ViewBinder;

public class OrderListActivity$$ViewBinder<T extends OrderListActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.mRadioGroupContainer, "field 'mRadioGroupContainer'");
    target.mRadioGroupContainer = finder.castView(view, R.id.mRadioGroupContainer, "field 'mRadioGroupContainer'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
  }

  /**
   * This mirrors bind: the base fields are cleared first, then the two fields set here.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.mRadioGroupContainer = null;
    target.viewPager = null;
  }
}
