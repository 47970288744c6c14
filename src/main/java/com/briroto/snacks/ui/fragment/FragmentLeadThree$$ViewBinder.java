/*
 * Finds the required btn_go button in the inflated layout and assigns it to the target's field on
 * bind, failing with the quoted description if it is missing; unbind clears the field.
 */
package com.briroto.snacks.ui.fragment;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.briroto.snacks.R;

public class FragmentLeadThree$$ViewBinder<T extends FragmentLeadThree> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_go, "field 'btn_go'");
    target.btn_go = finder.castView(view, R.id.btn_go, "field 'btn_go'");
  }

  @Override public void unbind(T target) {
    target.btn_go = null;
  }
}
