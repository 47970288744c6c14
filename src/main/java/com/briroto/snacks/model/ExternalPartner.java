/*
 * Runs Alipay SDK calls off the main thread and reports back through a caller-supplied Handler.
 * getInstance builds a new object per order holding the activity, order name, number and fee.
 * check posts a Boolean under what 52; doOrder builds the signed order string from the server's
 * PayResponse and posts the raw pay result String under what 51, the format PayResult parses.
 */
package com.briroto.snacks.model;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.briroto.snacks.net.response.PayResponse;

/**
 * 支付宝支付：检测账户、调起支付，结果通过Handler返回
 * what=51 支付结果(String)，what=52 检测结果(Boolean)
 */
public class ExternalPartner {

    private static final int SDK_PAY_FLAG = 51;
    private static final int SDK_CHECK_FLAG = 52;

    private Activity activity;
    private String orderName;
    private String orderNO;
    private Handler mHandler;
    private String fee;

    private ExternalPartner(Activity activity, String orderName, String orderNO, Handler mHandler, String fee) {
        this.activity = activity;
        this.orderName = orderName;
        this.orderNO = orderNO;
        this.mHandler = mHandler;
        this.fee = fee;
    }

    public static ExternalPartner getInstance(Activity activity, String orderName, String orderNO, Handler mHandler, String fee) {
        return new ExternalPartner(activity, orderName, orderNO, mHandler, fee);
    }

    /**
     * 检测是否存在支付宝账户
     */
    public void check() {
        // PayTask calls block, so each runs on its own new thread and the Handler carries the
        // result back to its looper.
        new Thread(new Runnable() {
            @Override
            public void run() {
                PayTask payTask = new PayTask(activity);
                boolean isExist = payTask.checkAccountIfExist();

                Message msg = new Message();
                msg.what = SDK_CHECK_FLAG;
                msg.obj = isExist;
                mHandler.sendMessage(msg);
            }
        }).start();
    }

    /**
     * 用服务器返回的签名调起支付
     */
    public void doOrder(PayResponse payResponse) {
        // Fields are key="value" pairs joined by &; the order name fills both subject and body,
        // and the partner id and signature come from the server.
        final String payInfo = "partner=\"" + payResponse.getPartnerid() + "\""
                + "&out_trade_no=\"" + orderNO + "\""
                + "&subject=\"" + orderName + "\""
                + "&body=\"" + orderName + "\""
                + "&total_fee=\"" + fee + "\""
                + "&service=\"mobile.securitypay.pay\""
                + "&_input_charset=\"utf-8\""
                + "&sign=\"" + payResponse.getSign() + "\""
                + "&sign_type=\"RSA\"";

        new Thread(new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                // true asks the SDK to show its loading indicator while paying.
                String result = alipay.pay(payInfo, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        }).start();
    }
}
