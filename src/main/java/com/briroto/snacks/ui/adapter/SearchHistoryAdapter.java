/*
 * Binds saved search-history records to rows by writing each record's name into a text view.
 */
package com.briroto.snacks.ui.adapter;

import android.content.Context;

import com.briroto.snacks.R;
import com.briroto.snacks.db.SearchHistoryBean;
import com.briroto.snacks.ui.adapter.common.BaseViewHolder;
import com.briroto.snacks.ui.adapter.common.CustomAdapter;

import java.util.List;

public class SearchHistoryAdapter extends CustomAdapter<SearchHistoryBean> {

    public SearchHistoryAdapter(Context context, int layoutResId, List<SearchHistoryBean> data) {
        super(context, layoutResId, data);
    }

    @Override
    public void setConvert(BaseViewHolder helper, SearchHistoryBean item) {
        // A null name shows as empty text instead of reaching the view.
        helper.setTextView(R.id.tv_search_name, item.getName() != null ? item.getName() : "");
    }

}
