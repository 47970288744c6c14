/*
 * Binds RegisterActivity's phone, code and password fields, the eye icon and the password row to
 * their layout views through ButterKnife, and routes taps on the get-code and complete-register
 * buttons to the activity's onClick. bind runs the base binding first; unbind runs the base unbind
 * and then nulls each field.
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

public class RegisterActivity$$ViewBinder<T extends com.briroto.snacks.ui.activity.RegisterActivity> extends BaseActivity$$ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // Each findRequiredView fails with an exception quoting the description string when the id is
    // missing from the layout.
    view = finder.findRequiredView(source, R.id.editText_tel, "field 'editTextTel'");
    target.editTextTel = finder.castView(view, R.id.editText_tel, "field 'editTextTel'");
    view = finder.findRequiredView(source, R.id.editText_erification_code, "field 'editTextErificationCode'");
    target.editTextErificationCode = finder.castView(view, R.id.editText_erification_code, "field 'editTextErificationCode'");
    view = finder.findRequiredView(source, R.id.textView_getcode, "field 'textView_getcode' and method 'onClick'");
    target.textView_getcode = finder.castView(view, R.id.textView_getcode, "field 'textView_getcode'");
    // view still holds the get-code button at this point, so the listener attaches to it;
    // DebouncingOnClickListener drops a second tap that arrives while the first is being handled,
    // and both listeners call the same onClick, which switches on the view id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.editText_password, "field 'editTextPassword'");
    target.editTextPassword = finder.castView(view, R.id.editText_password, "field 'editTextPassword'");
    // The eye icon is only bound as a field; no click handler is attached to it here.
    view = finder.findRequiredView(source, R.id.imageView_eye, "field 'imageViewEye'");
    target.imageViewEye = finder.castView(view, R.id.imageView_eye, "field 'imageViewEye'");
    view = finder.findRequiredView(source, R.id.textView_complete_register, "field 'textViewCompleteRegister' and method 'onClick'");
    target.textViewCompleteRegister = finder.castView(view, R.id.textView_complete_register, "field 'textViewCompleteRegister'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.lin_pwd, "field 'lin_pwd'");
    target.lin_pwd = finder.castView(view, R.id.lin_pwd, "field 'lin_pwd'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.editTextTel = null;
    target.editTextErificationCode = null;
    target.textView_getcode = null;
    target.editTextPassword = null;
    target.imageViewEye = null;
    target.textViewCompleteRegister = null;
    target.lin_pwd = null;
  }
}
