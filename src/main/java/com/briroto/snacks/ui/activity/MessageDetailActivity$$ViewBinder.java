/*
 * Wires the three text views of the message detail screen by id after the parent binder runs,
 * failing with the quoted field name if any id is missing. unbind clears the same three fields
 * after the parent's unbind.
 */
package com.briroto.snacks.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.briroto.snacks.R;
import com.briroto.snacks.ui.activity.common.BaseActivity$$ViewBinder;

public class MessageDetailActivity$$ViewBinder<T extends MessageDetailActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // All three views are required, so onCreateInitView can set their text without null checks.
    view = finder.findRequiredView(source, R.id.tv_message_title, "field 'tv_message_title'");
    target.tv_message_title = finder.castView(view, R.id.tv_message_title, "field 'tv_message_title'");
    view = finder.findRequiredView(source, R.id.tv_message_time, "field 'tv_message_time'");
    target.tv_message_time = finder.castView(view, R.id.tv_message_time, "field 'tv_message_time'");
    view = finder.findRequiredView(source, R.id.tv_message_content, "field 'tv_message_content'");
    target.tv_message_content = finder.castView(view, R.id.tv_message_content, "field 'tv_message_content'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.tv_message_title = null;
    target.tv_message_time = null;
    target.tv_message_content = null;
  }
}
