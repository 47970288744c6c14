/*
 * Focusable popup holding a list whose adapter the caller supplies. Clicking a row dismisses the
 * popup and then reports the row index through onSelect. onSelect calls the
 * SchoolAdapter.IOnItemSelectListener if one is set. Subclasses can override onSelect to send the
 * index elsewhere.
 */
package com.briroto.snacks.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.briroto.snacks.R;
import com.briroto.snacks.ui.adapter.SchoolAdapter;

/**
 * 下拉选择学校的 PopupWindow
 */
public class SpinerPopWindow extends PopupWindow implements AdapterView.OnItemClickListener {

    private ListView mListView;
    private SchoolAdapter.IOnItemSelectListener mItemSelectListener;

    public SpinerPopWindow(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.popwindow_spiner, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // A transparent background is set together with focus, so the popup can be closed by a
        // touch outside it or the back key.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mListView = (ListView) view.findViewById(R.id.popwindow_listview);
        mListView.setOnItemClickListener(this);
    }

    public void setItemListener(SchoolAdapter.IOnItemSelectListener listener) {
        mItemSelectListener = listener;
    }

    public void setAdatper(ListAdapter adapter) {
        mListView.setAdapter(adapter);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        // Because the popup is dismissed first, the listener runs after the popup is gone.
        dismiss();
        onSelect(pos);
    }

    protected void onSelect(int pos) {
        if (mItemSelectListener != null) {
            mItemSelectListener.onItemClick(pos);
        }
    }
}
