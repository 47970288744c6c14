/*
 * Binds message-center entries to list rows by writing the title, creation time and description
 * into three text views and toggling a notice view from the entry's is_read value.
 */
package com.briroto.snacks.ui.adapter;

import android.content.Context;
import android.view.View;

import com.briroto.snacks.R;
import com.briroto.snacks.net.response.MessageCenterResponse;
import com.briroto.snacks.ui.adapter.common.BaseViewHolder;
import com.briroto.snacks.ui.adapter.common.CustomAdapter;

import java.util.List;

public class MessageCenterListAdapter extends CustomAdapter<MessageCenterResponse> {

    public MessageCenterListAdapter(Context context, int layoutResId, List<MessageCenterResponse> data) {
        super(context, layoutResId, data);
    }

    @Override
    public void setConvert(BaseViewHolder helper, MessageCenterResponse item) {
        helper.setTextView(R.id.tv_message_name, item.getTitle());
        helper.setTextView(R.id.tv_message_time, item.getCreate_time());
        helper.setTextView(R.id.tv_message_title, item.getDesc());

        // The notice view is shown only when is_read is exactly the string "1". Every other value
        // hides it, so each bind sets the visibility one way or the other.
        if (item.getIs_read().equals("1")){
            helper.setViewVisible(R.id.message_notice, View.VISIBLE);
        }else {
            helper.setViewVisible(R.id.message_notice, View.GONE);
        }
    }


}
