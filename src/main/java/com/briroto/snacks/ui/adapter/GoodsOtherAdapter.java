/*
 * RecyclerView adapter for goods cards inflated from item_goods. onCreateViewHolder looks up the
 * card's views once per holder. onBindViewHolder fills them from list and wires the buy button to
 * GoodsDetailActivity. Clicks and long clicks on the image area go through the holder to the
 * optional OnRecyclerViewListener, which receives the position stored in the holder at bind time.
 * The list is kept by reference, so later changes to it are seen on the next bind.
 */
package com.briroto.snacks.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briroto.snacks.R;
import com.briroto.snacks.helpers.GlideHelper;
import com.briroto.snacks.net.response.GoodsResponse;
import com.briroto.snacks.ui.activity.GoodsDetailActivity;

import java.util.List;

public class GoodsOtherAdapter extends RecyclerView.Adapter{
    private Context mContext;
    private List<GoodsResponse> list;

    /**
     * Can be set at any time. Holders read the field on each click, so a newly set listener takes
     * effect without rebinding.
     */
    public void setOnRecyclerViewListener(OnRecyclerViewListener onRecyclerViewListener){
        this.onRecyclerViewListener = onRecyclerViewListener;
    }

    private OnRecyclerViewListener onRecyclerViewListener;

    public GoodsOtherAdapter(Context mContext, List<GoodsResponse> list){
        this.list = list;
        this.mContext = mContext;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so that RecyclerView attaches the view itself, while the parent
        // still supplies layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myViewHolder= (MyViewHolder) holder;
        // Stored on the holder so that its click handlers report this row. It is overwritten on
        // every bind when the holder is reused.
        myViewHolder.position = position;
        final GoodsResponse goodsResponse=list.get(position);
        if(goodsResponse.getGood_logo()!=null){
            GlideHelper.getInstance().DisplayNetImage(goodsResponse.getGood_logo(), myViewHolder.goods_img);
        }else{
            // Resets the image so a recycled holder does not keep the previous item's logo.
            myViewHolder.goods_img.setImageResource(R.drawable.loading);
        }
        myViewHolder.goods_name.setText(goodsResponse.getName()!=null?goodsResponse.getName():"");
        myViewHolder.goods_price.setText(goodsResponse.getSell_price()!=null?goodsResponse.getSell_price():"");
        // Same sold-count rule as the list adapters: a value of 25 shows with the prefix, and null
        // shows a fixed sold-zero text.
        myViewHolder.goods_count.setText(goodsResponse.getSell_num()!=null?"售"+goodsResponse.getSell_num():"售出0");

        myViewHolder.btn_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the constructor context, not the parent's, to build and start the detail
                // intent. The id is added only when present.
                Intent intent=new Intent(mContext,GoodsDetailActivity.class);
                if(goodsResponse!=null&&goodsResponse.getId()!=null){
                    intent.putExtra("id", goodsResponse.getId());
                }
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count comes straight from list, so positions 0 to size minus one are bound.
        return list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnLongClickListener,View.OnClickListener{

        ImageView goods_img;
        Button btn_buy;
        RelativeLayout lin_goods_img;
        TextView goods_count;
        TextView goods_name;
        TextView goods_price;
        public int position;

        public MyViewHolder(View itemView) {
            super(itemView);
            goods_img=(ImageView) itemView.findViewById(R.id.goods_img);
            btn_buy=(Button)itemView.findViewById(R.id.btn_buy);
            goods_count=(TextView) itemView.findViewById(R.id.goods_count);
            goods_name=(TextView) itemView.findViewById(R.id.goods_name);
            goods_price=(TextView) itemView.findViewById(R.id.goods_price);
            lin_goods_img=(RelativeLayout) itemView.findViewById(R.id.lin_goods_img);
            // Only the image container gets these handlers. The buy button has its own click set
            // in onBindViewHolder.
            lin_goods_img.setOnClickListener(this);
            lin_goods_img.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if(onRecyclerViewListener != null) {
                onRecyclerViewListener.onItemClick(position);
            }
        }
        @Override
        public boolean onLongClick(View v) {
            // Without a listener the long click returns false, so it is not consumed and normal
            // handling continues.
            return onRecyclerViewListener != null ? onRecyclerViewListener.onItemLongClick(position) : false;
        }
    }
    //声明接口
    public interface OnRecyclerViewListener {
        void onItemClick(int position);
        /**
         * Returning true consumes the long click.
         */
        boolean onItemLongClick(int position);
    }
}
