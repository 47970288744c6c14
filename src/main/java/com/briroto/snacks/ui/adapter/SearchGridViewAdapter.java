/*
 * Binds second-level search entries to grid cells, loading each icon with rounded corners and
 * writing the name.
 */
package com.briroto.snacks.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.briroto.snacks.R;
import com.briroto.snacks.helpers.GlideHelper;
import com.briroto.snacks.net.request.SearchResponse;
import com.briroto.snacks.ui.adapter.common.BaseViewHolder;
import com.briroto.snacks.ui.adapter.common.CustomAdapter;

import java.util.List;

public class SearchGridViewAdapter extends CustomAdapter<SearchResponse> {

    public SearchGridViewAdapter(Context context, int layoutResId, List<SearchResponse> data) {
        super(context, layoutResId, data);
    }

    @Override
    public void setConvert(final BaseViewHolder helper, final SearchResponse item) {
        ImageView goods_icon = (ImageView) helper.getView(R.id.goods_icon);
        // A corner radius of 10 is passed here, while the order goods views pass 0.
        GlideHelper.getInstance().DisplayRoundCorners(goods_icon, item.getIcon(), 10);
        helper.setTextView(R.id.goods_name, item.getName() != null ? item.getName() : "");
    }


}
