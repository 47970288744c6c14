/*
 * Binds ModifyNameActivity's name input and modify button by view id after the base binder has
 * bound its own views, sends button clicks to the activity's onClick, and clears both fields on
 * unbind so the activity keeps no view references afterwards.
 */
package com.briroto.snacks.ui.activity;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.briroto.snacks.R;
import com.briroto.snacks.ui.activity.common.BaseActivity$$ViewBinder;
import com.briroto.snacks.widget.ClearEditText;

public class ModifyNameActivity$$ViewBinder<T extends com.briroto.snacks.ui.activity.ModifyNameActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.editext_name, "field 'editextName'");
    target.editextName = finder.castView(view, R.id.editext_name, "field 'editextName'");
    // findRequiredView throws with this description if the layout lacks the id, so a missing view
    // fails at bind time.
    view = finder.findRequiredView(source, R.id.btn_modify, "field 'btnModify' and method 'onClick'");
    target.btnModify = finder.castView(view, R.id.btn_modify, "field 'btnModify'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick();
        }
      });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.editextName = null;
    target.btnModify = null;
  }
}
