/*
 * Banner page holder that creates one ImageView stretched to fill its bounds. On each update it
 * loads the image at the given address through GlideHelper, or shows the loading drawable when the
 * address is null or empty.
 */
package com.briroto.snacks.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.briroto.snacks.R;
import com.briroto.snacks.helpers.GlideHelper;

/**
 * 商品详情轮播图 Holder(数据为图片地址)
 */
public class GoodsDetailNetImageHolderView implements Holder<String> {
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, String data) {
        if (data != null && !"".equals(data)) {
            GlideHelper.getInstance().DisplayNetImage(data, imageView);
        } else {
            imageView.setImageResource(R.drawable.loading);
        }
    }
}
