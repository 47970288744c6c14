/*
 * Binds the required title bar view with id base_titleBar into the activity's base_titleBar field,
 * and clears that field on unbind. The lookup is required, so the activity's layout must contain
 * that id.
 */
package com.briroto.snacks.ui.activity.common;

import android.view.View;

import butterknife.ButterKnife;

import com.briroto.snacks.R;
import com.briroto.snacks.widget.TitleBar;

public class BaseActivity$$ViewBinder<T extends BaseActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent. castView then casts the found view to the
    // field's TitleBar type.
    view = finder.findRequiredView(source, R.id.base_titleBar, "field 'base_titleBar'");
    target.base_titleBar = finder.castView(view, R.id.base_titleBar, "field 'base_titleBar'");
  }

  @Override public void unbind(T target) {
    target.base_titleBar = null;
  }
}
