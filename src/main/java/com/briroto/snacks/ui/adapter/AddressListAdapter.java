/*
 * Fills each address row with the consignee, the phone and the school joined with the address, and
 * sets the radio button from is_default. It then wires the row's controls. Deletion and default
 * changes are not carried out here. After confirmation, the delete button posts the address id on
 * the EventBus. The radio button and its surrounding row post the updated address inside a map,
 * leaving a bus subscriber to act. Edit starts AddAressActivity for a result with request code 9
 * through the Activity passed in.
 */
package com.briroto.snacks.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.briroto.snacks.R;
import com.briroto.snacks.model.BaseEvent;
import com.briroto.snacks.model.EventConstant;
import com.briroto.snacks.net.response.AddressResponse;
import com.briroto.snacks.subscribers.SubscriberOnNextListener;
import com.briroto.snacks.ui.activity.AddAressActivity;
import com.briroto.snacks.ui.adapter.common.BaseViewHolder;
import com.briroto.snacks.ui.adapter.common.CustomAdapter;
import com.briroto.snacks.widget.UserDialog;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AddressListAdapter extends CustomAdapter<AddressResponse> {
    private SubscriberOnNextListener mOnNext;
    Activity mActivity;
    /**
     * The Activity is kept separately from the adapter context so that startActivityForResult
     * returns its result to that Activity's onActivityResult.
     */
    public AddressListAdapter(Context context, int resource, List<AddressResponse> list, Activity mActivity) {
        super(context, resource, list);
        this.mActivity=mActivity;
    }

    @Override
    public void setConvert(BaseViewHolder helper, final AddressResponse addressResponse) {
        // A null consignee or phone shows fixed placeholder text instead.
        helper.setTextView(R.id.uname, addressResponse.getConsignee()!=null?addressResponse.getConsignee():"暂无地址名");
        helper.setTextView(R.id.uphone, addressResponse.getMobile()!=null?addressResponse.getMobile():"暂无手机号");
        // School and address are concatenated with no separator. If either is null the line is
        // empty, so a null school gives an empty string.
        helper.setTextView(R.id.tv_address, addressResponse.getSchool()!=null&&addressResponse.getAddress()!=null?addressResponse.getSchool()+addressResponse.getAddress():"");
        final RadioButton check_address=(RadioButton) helper.getView(R.id.check_address);
        final LinearLayout delete_btn=(LinearLayout) helper.getView(R.id.delete_btn);
        final LinearLayout edit_btn=(LinearLayout)helper.getView(R.id.edit_btn);
        final LinearLayout lin_check=(LinearLayout)helper.getView(R.id.lin_check);

        // Only the exact string 1 checks the button. Null, empty, 0 or any other value leaves it
        // unchecked, which also clears a recycled row.
        if(addressResponse.getIs_default()!=null&&!"".equals(addressResponse.getIs_default())){
            if(addressResponse.getIs_default().equals("1"))
                check_address.setChecked(true);
            else
                check_address.setChecked(false);
        }else{
            check_address.setChecked(false);
        }
        delete_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // context is the inherited adapter field. Confirm posts the delete event and
                // dismisses the dialog; cancel only dismisses it.
                UserDialog.Builder builder=new UserDialog.Builder(context);
                builder.setTitle("确认删除该收货地址吗？");
                builder.setPositiveButton(R.string.confirm,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // This event takes the type first and the id second, unlike the
                                // map-then-type order used for the default-address events below.
                                EventBus.getDefault().post(new BaseEvent<>(EventConstant.BROADCAST_DEL_ADDRESS,addressResponse.getId()));
                                dialog.dismiss();
                            }
                        });
                builder.setNegativeButton(R.string.cancel,new DialogInterface.OnClickListener(){
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.create().show();
            }
        });
        edit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(addressResponse!=null){
                    // Both the id and the whole address object travel as extras. putExtra with the
                    // object requires the response type to be Serializable or Parcelable.
                    Intent mIntent = new Intent(getContext(), AddAressActivity.class);
                    mIntent.putExtra("address_id",addressResponse.getId());
                    mIntent .putExtra("mAddressResponse",addressResponse);
                    mActivity.startActivityForResult(mIntent,9);//跳转编辑界面
                }
            }
        });
        check_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the checked state after the click has been applied, then writes 1 or 0
                // into the row's own model object before posting.
                String is_default=check_address.isChecked()?"1":"0";
                addressResponse.setIs_default(is_default);
                HashMap<String, Object> map = new HashMap<>();
                // The same instance that this row displays is posted under the key address, so a
                // subscriber sees the updated is_default.
                map.put("address", addressResponse);
                EventBus.getDefault().post(new BaseEvent<>(map,EventConstant.MESSAGE_SETDEFAULT_ADDRESS));
            }
        });
        lin_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking the surrounding row does not toggle the button. It posts the button's
                // current state, so an unchecked button posts 0 again.
                String is_default=check_address.isChecked()?"1":"0";
                addressResponse.setIs_default(is_default);
                HashMap<String, Object> map = new HashMap<>();
                map.put("address", addressResponse);
                EventBus.getDefault().post(new BaseEvent<>(map,EventConstant.MESSAGE_SETDEFAULT_ADDRESS));
            }
        });
    }
}
