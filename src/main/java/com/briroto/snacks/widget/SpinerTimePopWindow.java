package com.briroto.snacks.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.briroto.snacks.R;
import com.briroto.snacks.ui.adapter.TimeAdapter;

/**
 * 下拉选择配送时间的 PopupWindow
 */
public class SpinerTimePopWindow extends PopupWindow implements AdapterView.OnItemClickListener {

    private ListView mListView;
    private TimeAdapter.IOnItemSelectListener mItemSelectListener;

    public SpinerTimePopWindow(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.popwindow_spiner, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        mListView = (ListView) view.findViewById(R.id.popwindow_listview);
        mListView.setOnItemClickListener(this);
    }

    public void setItemListener(TimeAdapter.IOnItemSelectListener listener) {
        mItemSelectListener = listener;
    }

    public void setAdatper(TimeAdapter adapter) {
        mListView.setAdapter(adapter);
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View view, int pos, long arg3) {
        dismiss();
        if (mItemSelectListener != null) {
            mItemSelectListener.onItemClick(pos);
        }
    }
}
