package com.briroto.snacks.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.briroto.snacks.R;
import com.briroto.snacks.helpers.GlideHelper;
import com.briroto.snacks.net.response.CarouselResponse;

/**
 * 轮播图 Holder
 */
public class NetworkImageHolderView implements Holder<CarouselResponse> {
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, CarouselResponse data) {
        if (data.getImage() != null && !"".equals(data.getImage())) {
            GlideHelper.getInstance().DisplayNetImage(data.getImage(), imageView);
        } else {
            imageView.setImageResource(R.drawable.loading);
        }
    }
}
