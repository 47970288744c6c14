// Stand-in for Umeng U-Share 6.0.x com.umeng.socialize.UMShareAPI: third-party sign-in is not rebuilt.
// A sign-in or user-info request ends with the listener's onCancel, unless a test has set an account with
// setTestAccount(...): then it ends with onComplete and that account's data, under the keys the platform uses
// (QQ: openid, screen_name, profile_image_url, gender "男"/"女"; WEIXIN: openid, nickname, headimgurl, sex "1"/"2").
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    private static final int ACTION_AUTHORIZE = 0;
    private static final int ACTION_GET_PROFILE = 2;
    private static String testUid;
    private static String testName;
    private static String testIconurl;
    private static String testGender;

    public static UMShareAPI get(Context context) {
        return new UMShareAPI();
    }

    /** Test hook: sign-ins complete with this account; gender is "男" or "女". */
    public static void setTestAccount(String uid, String name, String iconurl, String gender) {
        testUid = uid;
        testName = name;
        testIconurl = iconurl;
        testGender = gender;
    }

    /** Test hook: back to the default, sign-ins are cancelled. */
    public static void clearTestAccount() {
        testUid = null;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        answer(platform, ACTION_AUTHORIZE, listener);
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        answer(platform, ACTION_GET_PROFILE, listener);
    }

    private void answer(SHARE_MEDIA platform, int action, UMAuthListener listener) {
        if (testUid == null) {
            listener.onCancel(platform, action);
            return;
        }
        Map<String, String> data = new HashMap<>();
        data.put("openid", testUid);
        if (platform == SHARE_MEDIA.WEIXIN) {
            data.put("nickname", testName);
            data.put("headimgurl", testIconurl);
            data.put("sex", "女".equals(testGender) ? "2" : "1");
        } else {
            data.put("uid", testUid);
            data.put("screen_name", testName);
            data.put("profile_image_url", testIconurl);
            data.put("gender", testGender);
        }
        listener.onComplete(platform, action, data);
    }
}
