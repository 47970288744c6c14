/*
 * Binds ModifyPwdActivity's three password inputs, eye icon, submit view and old-password row by
 * id on top of the base binder's views. It wires clicks on the submit view to the activity's
 * onClick and nulls all six fields on unbind.
 */
package com.briroto.snacks.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.briroto.snacks.R;
import com.briroto.snacks.ui.activity.common.BaseActivity$$ViewBinder;

public class ModifyPwdActivity$$ViewBinder<T extends com.briroto.snacks.ui.activity.ModifyPwdActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // Each required lookup throws with its description if the id is absent from the layout, so
    // binding fails at once rather than leaving a null field.
    view = finder.findRequiredView(source, R.id.editText_old_pwd, "field 'editText_old_pwd'");
    target.editText_old_pwd = finder.castView(view, R.id.editText_old_pwd, "field 'editText_old_pwd'");
    view = finder.findRequiredView(source, R.id.editText_new_pwd, "field 'editText_new_pwd'");
    target.editText_new_pwd = finder.castView(view, R.id.editText_new_pwd, "field 'editText_new_pwd'");
    view = finder.findRequiredView(source, R.id.editText_password, "field 'editText_password'");
    target.editText_password = finder.castView(view, R.id.editText_password, "field 'editText_password'");
    view = finder.findRequiredView(source, R.id.imageView_eye, "field 'imageView_eye'");
    target.imageView_eye = finder.castView(view, R.id.imageView_eye, "field 'imageView_eye'");
    view = finder.findRequiredView(source, R.id.submit_btn, "field 'submit_btn' and method 'onClick'");
    target.submit_btn = finder.castView(view, R.id.submit_btn, "field 'submit_btn'");
    // Only the submit view gets this listener; the debouncing base class filters clicks that
    // follow one another too quickly.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick();
        }
      });
    // The old-password row is bound after the click wiring; each lookup is independent, so the
    // order has no effect.
    view = finder.findRequiredView(source, R.id.lin_old_pwd, "field 'lin_old_pwd'");
    target.lin_old_pwd = finder.castView(view, R.id.lin_old_pwd, "field 'lin_old_pwd'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.editText_old_pwd = null;
    target.editText_new_pwd = null;
    target.editText_password = null;
    target.imageView_eye = null;
    target.submit_btn = null;
    target.lin_old_pwd = null;
  }
}
