// Stand-in for the WeChat SDK (libammsdk) com.tencent.mm.sdk.openapi.WXAPIFactory. Payment is not rebuilt: the API
// answers as if WeChat were not installed (getWXAppSupportAPI() 0) and a payment request is never paid.
// Only a test may set other answers: setTestSupportAPI, and setTestPayResult, the errCode of the payment's answer:
// once it is set, a payment request starts the app's wxapi.WXPayEntryActivity, and handleIntent answers with that
// errCode (none set: user cancelled), never with anything the intent carries; getTestLastReq gives the last request sent.
package com.tencent.mm.sdk.openapi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public class WXAPIFactory {
    private static int testSupportAPI;
    private static Integer testPayResult;
    private static BaseReq testLastReq;

    public static IWXAPI createWXAPI(final Context context, String appId) {
        return new IWXAPI() {
            @Override
            public int getWXAppSupportAPI() {
                return testSupportAPI;
            }

            @Override
            public boolean registerApp(String appId) {
                return true;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                testLastReq = req;
                if (testPayResult == null) {
                    return false;
                }
                Intent intent = new Intent().setComponent(new ComponentName(context, context.getPackageName() + ".wxapi.WXPayEntryActivity"));
                context.startActivity(intent);
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                BaseResp resp = new BaseResp();
                resp.errCode = testPayResult == null ? BaseResp.ErrCode.ERR_USER_CANCEL : testPayResult.intValue();
                handler.onResp(resp);
                return true;
            }
        };
    }

    /** Test hook: the WeChat API level to report (570425345 and up supports payment); 0 = not installed. */
    public static void setTestSupportAPI(int supportAPI) {
        testSupportAPI = supportAPI;
    }

    /** Test hook: the errCode of the payment's answer (0 = paid); null = no answer, nothing paid (default). */
    public static void setTestPayResult(Integer errCode) {
        testPayResult = errCode;
    }

    /** Test hook: the last request passed to sendReq, or null. */
    public static BaseReq getTestLastReq() {
        return testLastReq;
    }

    /** Test hook: forget the last request. */
    public static void clearTestLastReq() {
        testLastReq = null;
    }
}
