/*
 * Builds a two-button confirmation dialog. The Builder collects a title, a message, button labels
 * and click listeners. create() makes a UserDialog, and bind() inflates a layout into it and wires
 * its views. bind() has to run before the dialog's content is set, because it requests
 * FEATURE_NO_TITLE. Each button passes the dialog and BUTTON_POSITIVE or BUTTON_NEGATIVE to its
 * listener, or dismisses the dialog when no listener was given.
 */
package com.briroto.snacks.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.briroto.snacks.R;

/**
 * 确认对话框
 */
public class UserDialog extends Dialog {

    public UserDialog(Context context) {
        super(context);
    }

    public static class Builder {
        /**
         * Protected, like bind(), so a subclass of the Builder can reach the context when it binds
         * another layout with the same view ids.
         */
        protected Context context;
        private String title;
        private String message;
        private String positiveButtonText;
        private String negativeButtonText;
        private DialogInterface.OnClickListener positiveButtonClickListener;
        private DialogInterface.OnClickListener negativeButtonClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * Takes a string resource id and resolves it at once through the context, so the label is
         * fixed when this is called. A null listener makes the button dismiss the dialog instead.
         */
        public Builder setPositiveButton(int positiveButtonText, DialogInterface.OnClickListener listener) {
            this.positiveButtonText = context.getString(positiveButtonText);
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(int negativeButtonText, DialogInterface.OnClickListener listener) {
            this.negativeButtonText = context.getString(negativeButtonText);
            this.negativeButtonClickListener = listener;
            return this;
        }

        /**
         * Does not show the dialog; the caller must call show() on the result.
         */
        public UserDialog create() {
            UserDialog dialog = new UserDialog(context);
            bind(dialog, R.layout.dialog_user);
            return dialog;
        }

        // 标题、内容和两个按钮
        protected View bind(final Dialog dialog, int layoutId) {
            // Must come before setContentView, because Android rejects window feature requests
            // once content has been added.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Inflated with no parent, so the root view of the layout gets no layout params from a
            // container.
            View layout = LayoutInflater.from(context).inflate(layoutId, null);
            dialog.setContentView(layout);

            ((TextView) layout.findViewById(R.id.dialog_title)).setText(title);
            TextView dialog_message = (TextView) layout.findViewById(R.id.dialog_message);
            // A null message hides the view as GONE, so it takes no space. The title is always
            // shown, and a null title simply sets empty text.
            if (message != null) {
                dialog_message.setText(message);
            } else {
                dialog_message.setVisibility(View.GONE);
            }

            Button dialog_positive = (Button) layout.findViewById(R.id.dialog_positive);
            // Null if setPositiveButton was never called, which leaves the button blank but still
            // clickable.
            dialog_positive.setText(positiveButtonText);
            dialog_positive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is not dismissed when a listener exists, so a listener that wants
                    // the dialog closed must dismiss it itself.
                    if (positiveButtonClickListener != null) {
                        positiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
            Button dialog_negative = (Button) layout.findViewById(R.id.dialog_negative);
            dialog_negative.setText(negativeButtonText);
            dialog_negative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same fallback as the positive button: with no listener, a tap on the
                    // negative button closes the dialog.
                    if (negativeButtonClickListener != null) {
                        negativeButtonClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
            // Returned so that a caller can look up further views in it; create() ignores it.
            return layout;
        }
    }
}
