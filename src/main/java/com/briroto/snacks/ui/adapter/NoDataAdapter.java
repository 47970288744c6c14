/*
 * Adapter that always reports exactly one row, an empty-state view showing the given image
 * resource and tip text. getItem returns the tip for any position.
 */
package com.briroto.snacks.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.briroto.snacks.R;

/**
 * 无数据时显示的适配器(一行: 图片 + 提示)
 */
public class NoDataAdapter extends BaseAdapter {
    private Context context;
    private String tip;
    private int drawableRes;

    public NoDataAdapter(Context context, String tip, int drawableRes) {
        this.context = context;
        this.tip = tip;
        this.drawableRes = drawableRes;
    }

    @Override
    public int getCount() {
        return 1;
    }

    @Override
    public Object getItem(int position) {
        return tip;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The item_no_data layout is inflated only when no recycled view is passed in; a recycled
        // view is reused and bound again.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_no_data, parent, false);
        }
        // Child views are looked up on every call rather than cached. Both the image and the text
        // are set each time, so a reused row shows the current values.
        ImageView no_data_img = (ImageView) convertView.findViewById(R.id.no_data_img);
        TextView no_data_tip = (TextView) convertView.findViewById(R.id.no_data_tip);
        no_data_img.setImageResource(drawableRes);
        no_data_tip.setText(tip);
        return convertView;
    }
}
