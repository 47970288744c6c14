/*
 * Goods adapter built on BaseRecyclerAdapter. convert fills the name, price, sold count and logo
 * into the holder for each item and makes the buy button open GoodsDetailActivity with the goods
 * id. The RecyclerView, the data list and the item layout id go directly to the base constructor.
 */
package com.briroto.snacks.ui.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.briroto.snacks.R;
import com.briroto.snacks.helpers.GlideHelper;
import com.briroto.snacks.net.response.GoodsResponse;
import com.briroto.snacks.ui.activity.GoodsDetailActivity;
import com.briroto.snacks.ui.adapter.common.BaseRecyclerAdapter;
import com.briroto.snacks.ui.adapter.common.RecyclerHolder;

import java.util.List;

public class GoodsTestAdapter extends BaseRecyclerAdapter<GoodsResponse> {
    public GoodsTestAdapter(RecyclerView v, List<GoodsResponse> datas, int itemLayoutId) {
        super(v, datas, itemLayoutId);
    }

    @Override
    public void convert(RecyclerHolder holder, final GoodsResponse goodsResponse,  int position, boolean isScrolling) {
        holder.setText(R.id.goods_name, goodsResponse.getName()!=null?goodsResponse.getName():"");
        holder.setText(R.id.goods_price, goodsResponse.getSell_price()!=null?goodsResponse.getSell_price():"");
        // A sold count of 25 is shown with the prefix, as 售25. A null count shows a fixed
        // sold-zero text.
        holder.setText(R.id.goods_count, goodsResponse.getSell_num()!=null?"售"+goodsResponse.getSell_num():"售出0");
        ImageView goods_img=(ImageView) holder.getView(R.id.goods_img);
        if(goodsResponse.getGood_logo()!=null){
            GlideHelper.getInstance().DisplayNetImage(goodsResponse.getGood_logo(), goods_img);
        }else{
            // Sets the image explicitly so a reused holder does not keep an earlier item's logo.
            goods_img.setImageResource(R.drawable.loading);
        }
        Button btn_buy=(Button)holder.getView(R.id.btn_buy);
        btn_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getCxt is inherited from BaseRecyclerAdapter and supplies the context used both
                // to build and to start the intent.
                Intent intent=new Intent(getCxt(), GoodsDetailActivity.class);
                if(goodsResponse!=null&&goodsResponse.getId()!=null){
                    intent.putExtra("id", goodsResponse.getId());
                }
                getCxt().startActivity(intent);
            }
        });
    }
}
