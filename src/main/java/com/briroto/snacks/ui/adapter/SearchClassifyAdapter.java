/*
 * Binds search categories to rows, each with a name and a non-scrolling grid of its second-level
 * entries. Tapping a grid cell opens SearchResultActivity, passing that entry's id and name as
 * extras when they are present.
 */
package com.briroto.snacks.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.briroto.snacks.R;
import com.briroto.snacks.net.request.SearchResponse;
import com.briroto.snacks.ui.activity.SearchResultActivity;
import com.briroto.snacks.ui.adapter.common.BaseViewHolder;
import com.briroto.snacks.ui.adapter.common.CustomAdapter;
import com.briroto.snacks.widget.NoScrollGridView;

import java.util.List;

public class SearchClassifyAdapter extends CustomAdapter<SearchResponse> {

    public SearchClassifyAdapter(Context context, int layoutResId, List<SearchResponse> data) {
        super(context, layoutResId, data);
    }

    private SearchGridViewAdapter mAdapter;

    @Override
    public void setConvert(BaseViewHolder helper, final SearchResponse item) {
        helper.setTextView(R.id.tv_search_name, item.getName() != null ? item.getName() : "");
        NoScrollGridView gridView = (NoScrollGridView) helper.getView(R.id.goods_gridview);
        // When the second-level list is null, the grid's adapter and click listener are not
        // touched on this bind.
        if (item.getSecord_list() != null) {
            // A fresh child adapter is created for each bind. This final local, not the field of
            // the same name, is what the click listener reads, so a click resolves against this
            // row's entries.
            final SearchGridViewAdapter mAdapter = new SearchGridViewAdapter(getContext(), R.layout.item_search_girdview, item.getSecord_list());
            gridView.setAdapter(mAdapter);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The clicked cell is looked up by position in this row's child adapter.
                    SearchResponse mGoods = mAdapter.getItem(position);
                    if (mGoods != null) {
                        Intent mIntent = new Intent(getContext(), SearchResultActivity.class);
                        // The "c_id" and "keyWord" extras are each added only when non-null. The
                        // result screen may therefore receive either, both or neither.
                        if (mGoods.getId() != null) {
                            mIntent.putExtra("c_id", mGoods.getId());
                        }
                        if (mGoods.getName() != null){
                            mIntent.putExtra("keyWord", mGoods.getName());
                        }
                        getContext().startActivity(mIntent);
                    }
                }
            });
        }
    }


}
