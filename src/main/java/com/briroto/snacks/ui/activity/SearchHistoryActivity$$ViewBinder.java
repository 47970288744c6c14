/*
 * Binds the search-history screen's views from the source onto a SearchHistoryActivity's fields
 * after the base class binds its own, and nulls those fields again on unbind. Each view is looked
 * up with findRequiredView, so a missing id makes binding fail instead of leaving a null field,
 * and the description string names the field in that error. The cancel and clear-history buttons
 * both send clicks to the activity's single onClick, which tells them apart by view id.
 */
package com.briroto.snacks.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.briroto.snacks.R;
import com.briroto.snacks.ui.activity.common.BaseActivity$$ViewBinder;

public class SearchHistoryActivity$$ViewBinder<T extends SearchHistoryActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Base binding runs first so the inherited fields are set before this screen's own.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.editText_query, "field 'editText_query'");
    target.editText_query = finder.castView(view, R.id.editText_query, "field 'editText_query'");
    view = finder.findRequiredView(source, R.id.btn_cancle, "field 'btnCancle' and method 'onClick'");
    target.btnCancle = finder.castView(view, R.id.btn_cancle, "field 'btnCancle'");
    // DebouncingOnClickListener drops a click that arrives right after another one, so a double
    // tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.topBar, "field 'topBar'");
    target.topBar = finder.castView(view, R.id.topBar, "field 'topBar'");
    view = finder.findRequiredView(source, R.id.listView_base, "field 'listViewBase'");
    target.listViewBase = finder.castView(view, R.id.listView_base, "field 'listViewBase'");
    view = finder.findRequiredView(source, R.id.refresh_base, "field 'refreshBase'");
    target.refreshBase = finder.castView(view, R.id.refresh_base, "field 'refreshBase'");
    view = finder.findRequiredView(source, R.id.listView_nodata, "field 'listViewNodata'");
    target.listViewNodata = finder.castView(view, R.id.listView_nodata, "field 'listViewNodata'");
    view = finder.findRequiredView(source, R.id.btn_clear_history, "field 'btnClearHistory' and method 'onClick'");
    target.btnClearHistory = finder.castView(view, R.id.btn_clear_history, "field 'btnClearHistory'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.refresh_nodata_base, "field 'refresh_nodata_base'");
    target.refresh_nodata_base = finder.castView(view, R.id.refresh_nodata_base, "field 'refresh_nodata_base'");
  }

  @Override public void unbind(T target) {
    // Clearing the fields lets the activity's views be released after unbind, and any later use of
    // them sees null.
    super.unbind(target);

    target.editText_query = null;
    target.btnCancle = null;
    target.topBar = null;
    target.listViewBase = null;
    target.refreshBase = null;
    target.listViewNodata = null;
    target.btnClearHistory = null;
    target.refresh_nodata_base = null;
  }
}
