/*
 * Binds the category search screen's views into SearchClassifyActivity fields after the base
 * binder has bound its own. Clicks on the query box and on the left_images view go to the
 * activity's onClick. unbind clears the seven fields bound here, after the base unbind.
 */
package com.briroto.snacks.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.briroto.snacks.R;
import com.briroto.snacks.ui.activity.common.BaseActivity$$ViewBinder;

public class SearchClassifyActivity$$ViewBinder<T extends SearchClassifyActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // left_image is bound as a field only, with no click listener. The left_images view below gets
    // a listener but no field.
    view = finder.findRequiredView(source, R.id.left_image, "field 'leftImage'");
    target.leftImage = finder.castView(view, R.id.left_image, "field 'leftImage'");
    // The query box is wired as a click target, so a tap reaches onClick, which opens the history
    // search screen.
    view = finder.findRequiredView(source, R.id.editText_query, "field 'editTextQuery' and method 'onClick'");
    target.editTextQuery = finder.castView(view, R.id.editText_query, "field 'editTextQuery'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.topBar, "field 'topBar'");
    target.topBar = finder.castView(view, R.id.topBar, "field 'topBar'");
    view = finder.findRequiredView(source, R.id.listView_base, "field 'listView_base'");
    target.listView_base = finder.castView(view, R.id.listView_base, "field 'listView_base'");
    view = finder.findRequiredView(source, R.id.refresh_base, "field 'refresh_base'");
    target.refresh_base = finder.castView(view, R.id.refresh_base, "field 'refresh_base'");
    view = finder.findRequiredView(source, R.id.listView_nodata, "field 'listView_nodata'");
    target.listView_nodata = finder.castView(view, R.id.listView_nodata, "field 'listView_nodata'");
    view = finder.findRequiredView(source, R.id.refresh_nodata_base, "field 'refresh_nodata_base'");
    target.refresh_nodata_base = finder.castView(view, R.id.refresh_nodata_base, "field 'refresh_nodata_base'");
    // Bound only for its click listener, so no field refers to it and unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.left_images, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.leftImage = null;
    target.editTextQuery = null;
    target.topBar = null;
    target.listView_base = null;
    target.refresh_base = null;
    target.listView_nodata = null;
    target.refresh_nodata_base = null;
  }
}
