/*
 * Fills a comment row with the user name, the star rating, the time and the content, showing empty
 * text for any null string field.
 */
package com.briroto.snacks.ui.adapter;

import android.content.Context;
import android.widget.RatingBar;

import com.briroto.snacks.R;
import com.briroto.snacks.net.response.CommentListResponse;
import com.briroto.snacks.ui.adapter.common.BaseViewHolder;
import com.briroto.snacks.ui.adapter.common.CustomAdapter;

import java.util.List;

public class CommentListAdapter extends CustomAdapter<CommentListResponse> {
    public CommentListAdapter(Context context, int textViewResourceId, List<CommentListResponse> objects) {
        super(context, textViewResourceId, objects);
    }

    @Override
    public void setConvert(BaseViewHolder helper, CommentListResponse commentListResponse) {
        helper.setTextView(R.id.comment_name, commentListResponse.getUser_name()!=null?commentListResponse.getUser_name():"");
        RatingBar diss_rating_bar=(RatingBar)helper.getView(R.id.diss_rating_bar);
        // goods_level is parsed as a float string, so 4 gives four stars and 3.5 gives three and a
        // half. A non-numeric value throws NumberFormatException. Null skips setRating, so the bar
        // keeps whatever rating it already shows.
        if(commentListResponse.getGoods_level()!=null){
            diss_rating_bar.setRating(Float.parseFloat(commentListResponse.getGoods_level()));
        }
        helper.setTextView(R.id.tv_time, commentListResponse.getCreate_time()!=null?commentListResponse.getCreate_time():"");
        helper.setTextView(R.id.comment_content, commentListResponse.getContent()!=null?commentListResponse.getContent():"");
    }
}
