/*
 * Binds each special-offer goods item to a row: a sold-to-stock progress bar, rounded logo, name,
 * sell price, struck-through cost price and a buy button. The buy button opens GoodsDetailActivity
 * for that item, and any missing price is shown as ￥0.
 */
package com.briroto.snacks.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.briroto.snacks.R;
import com.briroto.snacks.helpers.GlideHelper;
import com.briroto.snacks.net.response.GoodsResponse;
import com.briroto.snacks.ui.activity.GoodsDetailActivity;
import com.briroto.snacks.ui.adapter.common.BaseViewHolder;
import com.briroto.snacks.ui.adapter.common.CustomAdapter;

import java.util.List;

public class SpecialGoodsAdapter extends CustomAdapter<GoodsResponse> {

    public SpecialGoodsAdapter(Context context, int layoutId, List<GoodsResponse> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void setConvert(BaseViewHolder viewHolder, final GoodsResponse response) {
        final ProgressBar progressBar = (ProgressBar) viewHolder.getView(R.id.progress_btn);
        final ImageView goods_logo = (ImageView) viewHolder.getView(R.id.goods_logo);
        final TextView tv_goods_name = (TextView) viewHolder.getView(R.id.tv_goods_name);
        final TextView tv_shop_price = (TextView) viewHolder.getView(R.id.tv_shop_price);
        final TextView tv_cost_price = (TextView) viewHolder.getView(R.id.tv_cost_price);
        final Button btn_buy = (Button) viewHolder.getView(R.id.btn_buy);


        // When sell_num is null, progress is left unchanged; a null or zero stock gives 0 instead
        // of dividing by zero.
        if (response.getSell_num() != null) {
            int mSellNum = Integer.parseInt(response.getSell_num());
            int mStock_num = response.getStock_num() != null ? Integer.parseInt(response.getStock_num()) : 0;
            // Gives the percent sold, so 30 sold of 120 in stock gives 25.0, which becomes
            // progress 25 after the int cast.
            float mPersent = mStock_num > 0 ? ((float) mSellNum / (float) mStock_num) * 100 : 0;
            progressBar.setProgress((int) mPersent);
        }
        GlideHelper.getInstance().DisplayRoundCorners(goods_logo, response.getGood_logo(), 0);
        tv_goods_name.setText(response.getName() != null ? response.getName() : "");
        tv_shop_price.setText(response.getSell_price() != null ? "￥" + response.getSell_price() : "￥0");
        tv_cost_price.setText(response.getCost_price() != null ? "￥" + response.getCost_price() : "￥0");
        // setFlags replaces all of the paint's flags with strike-through plus anti-aliasing.
        tv_cost_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        btn_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), GoodsDetailActivity.class);
                // The intent is started even without an id; in that case it simply has no "id"
                // extra.
                if (response != null && response.getId() != null) {
                    intent.putExtra("id", response.getId());
                }
                getContext().startActivity(intent);
            }
        });
    }
}
