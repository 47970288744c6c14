/*
 * Banner page holder for CarouselResponse items. It delegates to a GoodsDetailNetImageHolderView
 * and passes it only the item's image address.
 */
package com.briroto.snacks.widget;

import android.content.Context;
import android.view.View;

import com.bigkoo.convenientbanner.holder.Holder;
import com.briroto.snacks.net.response.CarouselResponse;

/**
 * 轮播图 Holder(显示轮播的图片地址，同商品详情轮播图)
 */
public class NetworkImageHolderView implements Holder<CarouselResponse> {
    private GoodsDetailNetImageHolderView imageHolder = new GoodsDetailNetImageHolderView();

    @Override
    public View createView(Context context) {
        return imageHolder.createView(context);
    }

    @Override
    public void UpdateUI(Context context, int position, CarouselResponse data) {
        // data must not be null, because getImage is called on it directly.
        imageHolder.UpdateUI(context, position, data.getImage());
    }
}
