/*
 * Loads network images into ImageViews through Glide, with a loading drawable as placeholder and
 * error image, or the app logo for avatars. Every load goes through the application context, so
 * requests are not tied to an activity's lifecycle. Rounded corners come from the nested
 * RoundCornersTransform, whose radius is converted from dp to pixels with DimenHelper before
 * loading.
 */
package com.briroto.snacks.helpers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.briroto.snacks.R;

/**
 * 网络图片加载（Glide用application context，不绑定界面生命周期）
 */
public class GlideHelper {
    private static GlideHelper instance;

    /**
     * Lazily creates the single shared instance on the first call.
     */
    public static GlideHelper getInstance() {
        if (instance == null) {
            instance = new GlideHelper();
        }
        return instance;
    }

    public void DisplayNetImage(String url, ImageView imageView) {
        Context context = imageView.getContext().getApplicationContext();
        Glide.with(context).load(url)
                .placeholder(R.drawable.loading)
                .error(R.drawable.loading)
                .into(imageView);
    }

    /**
     * 圆角图片，radius单位dp，0为直角
     */
    public void DisplayRoundCorners(ImageView imageView, String url, int radius) {
        Context context = imageView.getContext().getApplicationContext();
        Glide.with(context).load(url)
                .placeholder(R.drawable.loading)
                .error(R.drawable.loading)
                .bitmapTransform(new RoundCornersTransform(context, new DimenHelper().dip2px(context, radius)))
                .into(imageView);
    }

    /**
     * 头像(显示在圆形的CircleImageView中)，url为空时显示默认头像
     */
    public void DisplayRoundView(ImageView imageView, String url) {
        Context context = imageView.getContext().getApplicationContext();
        // dontAnimate turns off Glide's fade-in, so the loaded image is set on the view directly.
        Glide.with(context).load(url)
                .placeholder(R.drawable.ic_logo)
                .error(R.drawable.ic_logo)
                .dontAnimate()
                .into(imageView);
    }

    /**
     * Redraws a bitmap with rounded corners by painting it through a shader onto a new ARGB_8888
     * bitmap of the same size.
     */
    static class RoundCornersTransform extends BitmapTransformation {
        private int radius;

        RoundCornersTransform(Context context, int radius) {
            super(context);
            this.radius = radius;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            Bitmap result = Bitmap.createBitmap(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            // CLAMP shaders fill the rounded rectangle with the source pixels; the corners outside
            // it stay transparent.
            paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            canvas.drawRoundRect(new RectF(0, 0, toTransform.getWidth(), toTransform.getHeight()), radius, radius, paint);
            return result;
        }

        @Override
        public String getId() {
            // Glide caches transformed results under this id, so including the radius keeps images
            // with different radii from sharing a cache entry.
            return "RoundCornersTransform" + radius;
        }
    }
}
