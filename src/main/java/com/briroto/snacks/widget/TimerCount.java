/*
 * Countdown that writes the remaining seconds plus a suffix into a text view and keeps it
 * unclickable while running, then makes it clickable again and shows the end text on finish. With
 * the two-argument constructor no view is bound, so both callbacks return at once.
 */
package com.briroto.snacks.widget;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 自定义CountDownTimer类
 */
public class TimerCount extends CountDownTimer {
    private TextView bnt;
    private String startContent;
    private String endContent;
    public TimerCount(long millisInFuture, long countDownInterval, TextView bnt,String startContent, String endContent) {

        super(millisInFuture, countDownInterval);
        this.bnt = bnt;
        this.endContent = endContent;
        this.startContent = startContent;
    }

    public TimerCount(long millisInFuture, long countDownInterval) {

        super(millisInFuture, countDownInterval);
    }

    @Override
    public void onFinish() {
        // Guards the unbound case from the two-argument constructor.
        if (bnt == null) {
            return;
        }
        bnt.setClickable(true);
        bnt.setText(endContent);
    }


    @Override
    public void onTick(long millisUntilFinished) {

        if (bnt == null) {
            return;
        }
        bnt.setClickable(false);
        // Integer division truncates: 59,500 ms left shows 59 followed by startContent.
        bnt.setText(millisUntilFinished / 1000 + startContent);

    }
}
