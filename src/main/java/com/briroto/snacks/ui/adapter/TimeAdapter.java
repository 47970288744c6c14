/*
 * Binds each string in the list to the textView_school view, showing an empty string when the item
 * is null.
 */
package com.briroto.snacks.ui.adapter;

import android.content.Context;

import com.briroto.snacks.R;
import com.briroto.snacks.ui.adapter.common.BaseViewHolder;
import com.briroto.snacks.ui.adapter.common.CustomAdapter;

import java.util.List;

/**
 * 自定义简单列表数据项适配器，adapter中无逻辑
 *
 */
public class TimeAdapter extends CustomAdapter<String> {
    public TimeAdapter(Context context, int layoutId, List<String> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void setConvert(BaseViewHolder viewHolder, String s) {
        viewHolder.setTextView(R.id.textView_school,
                s == null ? "" : s);
    }

    /**
     * Callback type that receives the clicked item's position.
     */
    public interface IOnItemSelectListener {
        void onItemClick(int position);
    }
}
