/*
 * Wraps a Dialog that shows an animated logo beside a message, with the views built in code rather
 * than inflated. The constructor builds and themes everything once, so show, hide and dissmiss
 * only change the visibility of that same dialog. The message falls back to a fixed default text
 * when msg is null or empty.
 */
package com.briroto.snacks.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briroto.snacks.R;
import com.briroto.snacks.helpers.DimenHelper;

public class MyProgressDialog {
    private Dialog loadingDialog;

    public MyProgressDialog(Context context, String msg) {
        // Base unit of 5dp in pixels; the image is six units square and all margins are multiples
        // of it.
        int dp_px = new DimenHelper().dip2px(context, 5);
        boolean isCancel = true;
        boolean isRight = true;

        LinearLayout.LayoutParams wrap_content = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        LinearLayout.LayoutParams img_content = new LinearLayout.LayoutParams(dp_px * 6, dp_px * 6);

        LinearLayout main = new LinearLayout(context);

        main.setBackgroundColor(Color.TRANSPARENT);


        if (isRight) {
            main.setOrientation(LinearLayout.HORIZONTAL);
            // Text gets 2 units of left margin and 7 of right; the image gets 1 unit all round.
            wrap_content.setMargins(2 * dp_px, 0, 2 * dp_px + 5 * dp_px, 0);
            img_content.setMargins(dp_px, dp_px * 1, dp_px * 1, dp_px * 1);
        } else {
            main.setOrientation(LinearLayout.VERTICAL);
            wrap_content.setMargins(2 * dp_px, dp_px, 2 * dp_px, 3 * dp_px);
            img_content.setMargins(2 * dp_px, 3 * dp_px / 2, 2 * dp_px, dp_px / 2);
        }

        main.setGravity(Gravity.CENTER);
        ImageView spaceshipImage = new ImageView(context);
        spaceshipImage.setImageResource(R.drawable.ic_logo);
        TextView tipTextView = new TextView(context);
        tipTextView.setTextColor(Color.WHITE);
        tipTextView.setText("请稍候...");
        Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(context, R.anim.loading_animation);
        spaceshipImage.startAnimation(hyperspaceJumpAnimation);
        // Only a non-empty message replaces the default text.
        if (msg != null && !"".equals(msg)) {
            tipTextView.setText(msg);
        }

        loadingDialog = new Dialog(context, R.style.noneblackbg_dialog);

        // Cancelable, so the back key can close the dialog without any callback from this class.
        loadingDialog.setCancelable(isCancel);

        main.addView(spaceshipImage, img_content);
        main.addView(tipTextView, wrap_content);
        // Reuses the text's params, margins included, for the dialog content.
        loadingDialog.setContentView(main, wrap_content);
    }

    public void show() {
        // Any exception from show is caught and ignored, so callers get no signal when the dialog
        // cannot appear.
        try {

            loadingDialog.show();
        } catch (Exception e) {
        }

    }

    public void hide() {
        try {
            // hide only makes the window invisible and keeps it attached, so a later show brings
            // back the same dialog.
            if (loadingDialog.isShowing()) {
                loadingDialog.hide();
            }
        } catch (Exception e) {
        }

    }

    public void dissmiss() {
        if (loadingDialog != null) {
            // Unlike hide, dismiss removes the window, and exceptions here are not caught.
            loadingDialog.dismiss();
        }
    }

}
