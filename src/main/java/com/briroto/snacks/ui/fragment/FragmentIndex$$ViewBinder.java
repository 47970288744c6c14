/*
 * Connects each @Bind field of FragmentIndex to its view in the inflated layout, hooks the coupon
 * image's click to target.onClick, and clears the same fields again on unbind. bind looks up every
 * ID with findRequiredView, so a missing view fails with the quoted field description instead of
 * leaving the field null. castView then assigns the view as the field's declared type.
 * FragmentIndex.onDestroyView reaches unbind through ButterKnife.unbind, which drops the
 * fragment's references to the destroyed view tree.
 */
package com.briroto.snacks.ui.fragment;

import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.briroto.snacks.R;
import com.briroto.snacks.widget.TitleBar;
import com.briroto.snacks.widget.VpSwipeRefreshLayout;

public class FragmentIndex$$ViewBinder<T extends FragmentIndex> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.base_titleBar_other_index, "field 'baseTitleBarOther'");
    target.baseTitleBarOther = finder.castView(view, R.id.base_titleBar_other_index, "field 'baseTitleBarOther'");
    view = finder.findRequiredView(source, R.id.viewBanner, "field 'viewBanner'");
    target.viewBanner = finder.castView(view, R.id.viewBanner, "field 'viewBanner'");
    view = finder.findRequiredView(source, R.id.radio_group, "field 'radioGroup'");
    target.radioGroup = finder.castView(view, R.id.radio_group, "field 'radioGroup'");
    view = finder.findRequiredView(source, R.id.catergory, "field 'catergory'");
    target.catergory = finder.castView(view, R.id.catergory, "field 'catergory'");
    view = finder.findRequiredView(source, R.id.view_paper, "field 'viewPaper'");
    target.viewPaper = finder.castView(view, R.id.view_paper, "field 'viewPaper'");
    view = finder.findRequiredView(source, R.id.base_titleBar_index, "field 'baseTitleBar'");
    target.baseTitleBar = finder.castView(view, R.id.base_titleBar_index, "field 'baseTitleBar'");
    view = finder.findRequiredView(source, R.id.lin_category, "field 'lin_category'");
    target.lin_category = finder.castView(view, R.id.lin_category, "field 'lin_category'");
    // The description names both the field and the method because this one view serves both
    // bindings.
    view = finder.findRequiredView(source, R.id.imageView_receive_coupon, "field 'imageView_receive_coupon' and method 'onClick'");
    target.imageView_receive_coupon = finder.castView(view, R.id.imageView_receive_coupon, "field 'imageView_receive_coupon'");
    // The debouncing listener drops a second tap that arrives before the first has been handled,
    // so a quick double tap starts only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
    view = finder.findRequiredView(source, R.id.appBarLayout, "field 'appBarLayout'");
    target.appBarLayout = finder.castView(view, R.id.appBarLayout, "field 'appBarLayout'");
  }

  @Override public void unbind(T target) {
    // Every field set in bind is cleared here. A field added to bind must also be added here, or
    // the fragment keeps the old view alive after its view is destroyed.
    target.baseTitleBarOther = null;
    target.viewBanner = null;
    target.radioGroup = null;
    target.catergory = null;
    target.viewPaper = null;
    target.baseTitleBar = null;
    target.lin_category = null;
    target.imageView_receive_coupon = null;
    target.refresh = null;
    target.appBarLayout = null;
  }
}
