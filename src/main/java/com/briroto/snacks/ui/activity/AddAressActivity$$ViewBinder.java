/*
 * Looks up each required view of the address-editing screen in the given source and casts it into
 * the matching field of the target activity, then clears those fields on unbind. The school field
 * also gets a click listener that calls the activity's onClick, which opens the school drop-down.
 */
package com.briroto.snacks.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.briroto.snacks.R;
import com.briroto.snacks.ui.activity.common.BaseActivity$$ViewBinder;

public class AddAressActivity$$ViewBinder<T extends AddAressActivity> extends BaseActivity$$ViewBinder<T> {
  /**
   * Binds the parent class's views first, then this screen's. findRequiredView fails with the
   * quoted field description if an id is absent from the view in use, so every id here must exist
   * there.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.edit_consignee, "field 'editConsignee'");
    target.editConsignee = finder.castView(view, R.id.edit_consignee, "field 'editConsignee'");
    view = finder.findRequiredView(source, R.id.edit_mobile, "field 'editMobile'");
    target.editMobile = finder.castView(view, R.id.edit_mobile, "field 'editMobile'");
    view = finder.findRequiredView(source, R.id.edit_address, "field 'edit_address'");
    target.edit_address = finder.castView(view, R.id.edit_address, "field 'edit_address'");
    view = finder.findRequiredView(source, R.id.check_default, "field 'checkDefault'");
    target.checkDefault = finder.castView(view, R.id.check_default, "field 'checkDefault'");
    view = finder.findRequiredView(source, R.id.lin_default, "field 'linDefault'");
    target.linDefault = finder.castView(view, R.id.lin_default, "field 'linDefault'");
    view = finder.findRequiredView(source, R.id.edit_school, "field 'edit_school' and method 'onClick'");
    target.edit_school = finder.castView(view, R.id.edit_school, "field 'edit_school'");
    // The debouncing listener collapses rapid repeated taps into one call, so the school pop-up is
    // not triggered twice by a double tap.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick();
        }
      });
  }

  /**
   * Nulls every field set in bind so the activity no longer holds these views; super.unbind clears
   * the inherited ones.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.editConsignee = null;
    target.editMobile = null;
    target.edit_address = null;
    target.checkDefault = null;
    target.linDefault = null;
    target.edit_school = null;
  }
}
