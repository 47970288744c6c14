/*
 * Binds a goods row in a list: name, price and sold count, plus the logo loaded through
 * GlideHelper, or a loading drawable when there is no logo. Both the image and the buy button open
 * GoodsDetailActivity from the adapter's context, passing the goods id when it is present.
 */
package com.briroto.snacks.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.briroto.snacks.R;
import com.briroto.snacks.helpers.GlideHelper;
import com.briroto.snacks.net.response.GoodsResponse;
import com.briroto.snacks.ui.activity.GoodsDetailActivity;
import com.briroto.snacks.ui.adapter.common.BaseViewHolder;
import com.briroto.snacks.ui.adapter.common.CustomAdapter;

import java.util.List;

public class GoodsAdapter extends CustomAdapter<GoodsResponse> {
    public GoodsAdapter(Context context, int textViewResourceId, List<GoodsResponse> objects) {
        super(context, textViewResourceId, objects);
    }

    @Override
    public void setConvert(BaseViewHolder helper, final GoodsResponse goodsResponse) {
        helper.setTextView(R.id.goods_name, goodsResponse.getName()!=null?goodsResponse.getName():"");
        ImageView goods_img=(ImageView) helper.getView(R.id.goods_img);
        final Button btn_buy=(Button)helper.getView(R.id.btn_buy);
        // The else branch sets the image explicitly, so a recycled row does not keep the previous
        // item's logo.
        if(goodsResponse.getGood_logo()!=null){
            GlideHelper.getInstance().DisplayNetImage(goodsResponse.getGood_logo(), goods_img);
        }else{
            goods_img.setImageResource(R.drawable.loading);
        }
        helper.setTextView(R.id.goods_price, goodsResponse.getSell_price()!=null?goodsResponse.getSell_price():"");
        // The sold count is shown with a prefix, so 25 shows as 售25. A null count shows a fixed
        // sold-zero text.
        helper.setTextView(R.id.goods_count, goodsResponse.getSell_num()!=null?"售"+goodsResponse.getSell_num():"售出0");
        goods_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getContext(), GoodsDetailActivity.class);
                // Without an id the detail screen still opens, just with no id extra.
                if(goodsResponse!=null&&goodsResponse.getId()!=null){
                    intent.putExtra("id", goodsResponse.getId());
                }
                getContext().startActivity(intent);
            }
        });
        // Same navigation as the image click, so both targets lead to the same detail screen.
        btn_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getContext(), GoodsDetailActivity.class);
                if(goodsResponse!=null&&goodsResponse.getId()!=null){
                    intent.putExtra("id", goodsResponse.getId());
                }
                getContext().startActivity(intent);
            }
        });
    }
}
