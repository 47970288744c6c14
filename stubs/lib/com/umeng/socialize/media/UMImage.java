// Stand-in for Umeng U-Share com.umeng.socialize.media.UMImage: the image of a share (sharing is not rebuilt).
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    public UMImage(Context context, String url) {
    }

    public UMImage(Context context, int resId) {
    }
}
