/*
 * Binds the goods of an order preview to rows, loading each logo with a zero corner radius and
 * writing name, quantity and price, with null fields shown as empty text.
 */
package com.briroto.snacks.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.briroto.snacks.R;
import com.briroto.snacks.helpers.GlideHelper;
import com.briroto.snacks.model.GoodsModel;
import com.briroto.snacks.ui.adapter.common.BaseViewHolder;
import com.briroto.snacks.ui.adapter.common.CustomAdapter;

import java.util.List;

public class OrdersPreviewAdapter extends CustomAdapter<GoodsModel> {

    public OrdersPreviewAdapter(Context context, int layoutResId, List<GoodsModel> data) {
        super(context, layoutResId, data);
    }

    @Override
    public void setConvert(final BaseViewHolder helper, final GoodsModel item) {
        ImageView goods_Icon = (ImageView) helper.getView(R.id.order_Icon1);
        GlideHelper.getInstance().DisplayRoundCorners(goods_Icon, item.getGood_logo(), 0);
        helper.setTextView(R.id.order_Name, item.getGoods_name() != null ? item.getGoods_name() : "");
        // The quantity prefix here is a lower-case x, so quantity "2" displays as "x2".
        helper.setTextView(R.id.order_number, item.getQuantity() != null ? "x" + item.getQuantity() : "");
        helper.setTextView(R.id.order_price, item.getSell_price() != null ? item.getSell_price() : "");
    }

}
