/*
 * Binds the search screen's views into SearchAllActivity fields after the base binder has bound
 * its own. Clicks on the back image, the clear-history button and the search icon all go to the
 * activity's single onClick. unbind reverses this by clearing the same eight fields. bind must
 * therefore run before the activity touches these fields, and unbind only after it stops using
 * them.
 */
package com.briroto.snacks.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import co.lujun.androidtagview.TagContainerLayout;

import com.briroto.snacks.R;
import com.briroto.snacks.ui.activity.common.BaseActivity$$ViewBinder;
import com.briroto.snacks.widget.NoScrollGridView;

public class SearchAllActivity$$ViewBinder<T extends SearchAllActivity> extends BaseActivity$$ViewBinder<T> {
  /**
   * Each findRequiredView call fails with the given description if the layout lacks that id, so
   * every listed id must exist in the layout the activity inflates.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.left_images, "field 'leftImages' and method 'onClick'");
    target.leftImages = finder.castView(view, R.id.left_images, "field 'leftImages'");
    // The debouncing listener drops rapid repeat taps, so a quick double tap does not run onClick
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.editText_query, "field 'editText_query'");
    target.editText_query = finder.castView(view, R.id.editText_query, "field 'editText_query'");
    view = finder.findRequiredView(source, R.id.topBar, "field 'topBar'");
    target.topBar = finder.castView(view, R.id.topBar, "field 'topBar'");
    view = finder.findRequiredView(source, R.id.goods_gridview, "field 'goodsGridview'");
    target.goodsGridview = finder.castView(view, R.id.goods_gridview, "field 'goodsGridview'");
    view = finder.findRequiredView(source, R.id.TagContainerLayout_history, "field 'TagContainerLayout_history'");
    target.TagContainerLayout_history = finder.castView(view, R.id.TagContainerLayout_history, "field 'TagContainerLayout_history'");
    // Clear-history shares the same onClick as the other two clickable views, and the activity
    // tells them apart by view id.
    view = finder.findRequiredView(source, R.id.btn_clear_history, "field 'btn_clear_history' and method 'onClick'");
    target.btn_clear_history = finder.castView(view, R.id.btn_clear_history, "field 'btn_clear_history'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.listView_nodata, "field 'listView_nodata'");
    target.listView_nodata = finder.castView(view, R.id.listView_nodata, "field 'listView_nodata'");
    view = finder.findRequiredView(source, R.id.ic_search, "field 'ic_search' and method 'onClick'");
    target.ic_search = finder.castView(view, R.id.ic_search, "field 'ic_search'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Calls the base unbind first, then nulls every field set in bind so the activity keeps no view
   * references after unbinding.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.leftImages = null;
    target.editText_query = null;
    target.topBar = null;
    target.goodsGridview = null;
    target.TagContainerLayout_history = null;
    target.btn_clear_history = null;
    target.listView_nodata = null;
    target.ic_search = null;
  }
}
