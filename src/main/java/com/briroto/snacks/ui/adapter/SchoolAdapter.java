/*
 * Binds school entries to rows by writing each name, or an empty string when the name is null,
 * into a single text view.
 */
package com.briroto.snacks.ui.adapter;

import android.content.Context;

import com.briroto.snacks.R;
import com.briroto.snacks.net.response.SchoolResponse;
import com.briroto.snacks.ui.adapter.common.BaseViewHolder;
import com.briroto.snacks.ui.adapter.common.CustomAdapter;

import java.util.List;

public class SchoolAdapter extends CustomAdapter<SchoolResponse> {

    public SchoolAdapter(Context context, int layoutResId, List<SchoolResponse> data) {
        super(context, layoutResId, data);
    }

    @Override
    public void setConvert(final BaseViewHolder helper, final SchoolResponse item) {
        helper.setTextView(R.id.textView_school, item.getName() != null ? item.getName() : "");
    }

    /**
     * Callback contract that passes the position of a selected row. This adapter never invokes it
     * itself.
     */
    public interface IOnItemSelectListener {
        void onItemClick(int position);
    }

}
