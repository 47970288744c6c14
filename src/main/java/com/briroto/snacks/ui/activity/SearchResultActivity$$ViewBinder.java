/*
 * Attaches the search result screen's views to its fields and routes taps on the price and
 * quantity labels to its onClick, then clears those fields again on unbind. bind runs the base
 * binder first and then looks up each view by ID. unbind undoes the base binding first and then
 * nulls the fields set here.
 */
package com.briroto.snacks.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.briroto.snacks.R;
import com.briroto.snacks.ui.activity.common.BaseActivity$$ViewBinder;
import com.briroto.snacks.widget.AutoLoadGridView;

public class SearchResultActivity$$ViewBinder<T extends SearchResultActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the quoted description when the layout lacks the ID, and
    // castView converts the found view to the field's declared type.
    view = finder.findRequiredView(source, R.id.listView_base, "field 'listViewBase'");
    target.listViewBase = finder.castView(view, R.id.listView_base, "field 'listViewBase'");
    view = finder.findRequiredView(source, R.id.refresh_base, "field 'refreshBase'");
    target.refreshBase = finder.castView(view, R.id.refresh_base, "field 'refreshBase'");
    view = finder.findRequiredView(source, R.id.listView_nodata, "field 'listViewNodata'");
    target.listViewNodata = finder.castView(view, R.id.listView_nodata, "field 'listViewNodata'");
    view = finder.findRequiredView(source, R.id.refresh_nodata_base, "field 'refreshNodataBase'");
    target.refreshNodataBase = finder.castView(view, R.id.refresh_nodata_base, "field 'refreshNodataBase'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tv_price' and method 'onClick'");
    target.tv_price = finder.castView(view, R.id.tv_price, "field 'tv_price'");
    // ButterKnife's debouncing listener suppresses rapid repeat taps, so one tap on a sort label
    // gives one sort change and one fetch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_quantity, "field 'tv_quantity' and method 'onClick'");
    target.tv_quantity = finder.castView(view, R.id.tv_quantity, "field 'tv_quantity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Nulling these references stops the activity fields from pointing at views after unbinding.
    target.listViewBase = null;
    target.refreshBase = null;
    target.listViewNodata = null;
    target.refreshNodataBase = null;
    target.tv_price = null;
    target.tv_quantity = null;
  }
}
