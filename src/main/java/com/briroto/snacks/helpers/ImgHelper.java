/*
 * Small bitmap and intent utilities: downscaling, tinting a shape, building an intent for
 * CropActivity and reading the picked image's Uri.
 */
package com.briroto.snacks.helpers;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;

import com.briroto.snacks.ui.activity.CropActivity;

/**
 * 图片处理：压缩、着色、裁剪
 */
public class ImgHelper {

    /**
     * 按比例压缩（长边不超过800，短边不超过480）
     */
    public Bitmap comp(Bitmap image) {
        int w = image.getWidth();
        int h = image.getHeight();
        // The scale factor is the larger of the two ratios, so both limits hold: 1600x960 gives
        // max(2, 2) = 2 and becomes 800x480; 1000x400 gives max(1.25, 0.83) = 1.25 and becomes
        // 800x320.
        float be = Math.max(Math.max(w, h) / 800f, Math.min(w, h) / 480f);
        if (be <= 1) {
            return image;
        }
        // Math.max keeps each side at least 1 pixel, since createScaledBitmap rejects a zero size.
        return Bitmap.createScaledBitmap(image, Math.max(1, (int) (w / be)), Math.max(1, (int) (h / be)), true);
    }

    /**
     * 把图片的形状用指定颜色重新绘制
     */
    public Bitmap getAlphaBitmap(Bitmap src, int color) {
        if (src == null) {
            return null;
        }
        Bitmap alphaBitmap = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(alphaBitmap);
        Paint paint = new Paint();
        paint.setColor(color);
        // extractAlpha keeps only the alpha channel, and drawing an alpha-only bitmap uses the
        // paint's color, so every opaque pixel takes that color.
        canvas.drawBitmap(src.extractAlpha(), 0, 0, paint);
        return alphaBitmap;
    }

    /**
     * 打开裁剪界面，size由裁剪界面自己计算
     */
    public Intent getCropIntent2(Activity activity, Uri sourceUri, Uri saveUri, int size) {
        Intent intent = new Intent(activity, CropActivity.class);
        intent.putExtra("sourceUri", sourceUri);
        intent.putExtra("saveUri", saveUri);
        return intent;
    }

    /**
     * 相册返回的图片地址
     */
    public Uri getUriFromIntent(Intent data, Activity activity) {
        return data.getData();
    }
}
