/*
 * Receives the result WeChat sends back after a payment. onCreate hands the launching intent to
 * the WeChat API, which calls onResp. A successful result is posted on the default EventBus as a
 * BaseEvent, and the activity finishes in every case.
 */
package com.briroto.snacks.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.briroto.snacks.model.BaseEvent;
import com.briroto.snacks.model.EventConstant;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付结果回调(微信支付完成后由微信启动)
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, EventConstant.WEIXIN_APPID).handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Any other error code, including a cancelled payment, posts nothing.
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            EventBus.getDefault().post(new BaseEvent(EventConstant.WEIXIN_SUCCSSES));
        }
        finish();
    }
}
