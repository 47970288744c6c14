/*
 * Finds the settings screen's three rows and logout button by ID, stores them in the activity's
 * fields, and makes each forward its clicks to the activity's single onClick, which tells them
 * apart by view ID. In both bind and unbind the base binder runs first, so inherited fields are
 * handled before these.
 */
package com.briroto.snacks.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.briroto.snacks.R;
import com.briroto.snacks.ui.activity.common.BaseActivity$$ViewBinder;

public class SettingActivity$$ViewBinder<T extends SettingActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView raises an error carrying this description if the layout lacks the ID, so
    // the layout must contain every view bound here.
    view = finder.findRequiredView(source, R.id.rel_clear_cache, "field 'relClearCache' and method 'onClick'");
    target.relClearCache = finder.castView(view, R.id.rel_clear_cache, "field 'relClearCache'");
    // Clicks pass through ButterKnife's debouncing listener, which suppresses rapid repeat taps
    // before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rel_modify_pwd, "field 'relModifyPwd' and method 'onClick'");
    target.relModifyPwd = finder.castView(view, R.id.rel_modify_pwd, "field 'relModifyPwd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rel_modify_phone, "field 'rel_modify_phone' and method 'onClick'");
    target.rel_modify_phone = finder.castView(view, R.id.rel_modify_phone, "field 'rel_modify_phone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_logout, "field 'btnLogout' and method 'onClick'");
    target.btnLogout = finder.castView(view, R.id.btn_logout, "field 'btnLogout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Clearing the fields leaves no view references on the activity after unbinding.
    target.relClearCache = null;
    target.relModifyPwd = null;
    target.rel_modify_phone = null;
    target.btnLogout = null;
  }
}
