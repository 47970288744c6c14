/*
 * Binds the guide screen's pager (id guidePages) into viewPager_guide and its container (id
 * linearLayout1) into linearLayout1 after the base binder runs; unbind nulls both after the base
 * unbind.
 */
package com.briroto.snacks.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.briroto.snacks.R;
import com.briroto.snacks.ui.activity.common.BaseActivity$$ViewBinder;

public class GuidanceActivity$$ViewBinder<T extends GuidanceActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // The id guidePages and the field viewPager_guide have different names; the binding links them
    // only through this call pair.
    view = finder.findRequiredView(source, R.id.guidePages, "field 'viewPager_guide'");
    target.viewPager_guide = finder.castView(view, R.id.guidePages, "field 'viewPager_guide'");
    view = finder.findRequiredView(source, R.id.linearLayout1, "field 'linearLayout1'");
    target.linearLayout1 = finder.castView(view, R.id.linearLayout1, "field 'linearLayout1'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.viewPager_guide = null;
    target.linearLayout1 = null;
  }
}
