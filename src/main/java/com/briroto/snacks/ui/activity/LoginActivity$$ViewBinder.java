/*
 * Wires the login screen's views into a LoginActivity instance. bind runs the parent binder first,
 * then looks up each view by id, casts it to the field's type and stores it. For the four
 * clickable views it also attaches a listener that forwards to the target's onClick. unbind clears
 * the same six fields after the parent's unbind.
 */
package com.briroto.snacks.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.briroto.snacks.R;
import com.briroto.snacks.ui.activity.common.BaseActivity$$ViewBinder;
import com.briroto.snacks.widget.ClearEditText;

public class LoginActivity$$ViewBinder<T extends LoginActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Whatever the parent binder handles is bound before any of this class's fields.
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the quoted description when the id is absent from source, so a
    // layout missing one of these ids stops binding here instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.edit_username, "field 'editUsername'");
    target.editUsername = finder.castView(view, R.id.edit_username, "field 'editUsername'");
    view = finder.findRequiredView(source, R.id.edit_pwd, "field 'editPwd'");
    target.editPwd = finder.castView(view, R.id.edit_pwd, "field 'editPwd'");
    view = finder.findRequiredView(source, R.id.tv_forget_pwd, "field 'tv_forget_pwd' and method 'onClick'");
    target.tv_forget_pwd = finder.castView(view, R.id.tv_forget_pwd, "field 'tv_forget_pwd'");
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      // The four clickable views share this one onClick, which tells them apart by view id.
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = finder.castView(view, R.id.btn_login, "field 'btnLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_weixin, "field 'img_weixin' and method 'onClick'");
    target.img_weixin = finder.castView(view, R.id.img_weixin, "field 'img_weixin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_qq, "field 'img_qq' and method 'onClick'");
    target.img_qq = finder.castView(view, R.id.img_qq, "field 'img_qq'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    // Nulling the fields keeps the views from staying reachable through the activity after
    // unbinding.
    super.unbind(target);

    target.editUsername = null;
    target.editPwd = null;
    target.tv_forget_pwd = null;
    target.btnLogin = null;
    target.img_weixin = null;
    target.img_qq = null;
  }
}
