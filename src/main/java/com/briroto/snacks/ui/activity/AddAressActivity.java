/*
 * Screen for creating a new delivery address or editing an existing one, chosen by whether an
 * address_id extra is present. onCreateInitView fills the form from the passed AddressResponse,
 * wires the title bar buttons, and loads the school list into an adapter shown by a drop-down
 * pop-up; picking an item writes its name into the school field. Tapping save runs checkInfo,
 * which validates the fields in a fixed order and then sends either an add or an update request
 * built from the form and the stored login token and user id. A successful reply returns the first
 * saved address as the activity result and closes the screen.
 */
package com.briroto.snacks.ui.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.briroto.snacks.R;
import com.briroto.snacks.helpers.RegexHepler;
import com.briroto.snacks.helpers.SaveDataHepler;
import com.briroto.snacks.model.BaseEvent;
import com.briroto.snacks.model.EventConstant;
import com.briroto.snacks.net.HttpMethods;
import com.briroto.snacks.net.HttpResultFunc;
import com.briroto.snacks.net.NoProgressSubcriber;
import com.briroto.snacks.net.request.AddAressRequest;
import com.briroto.snacks.net.response.AddressResponse;
import com.briroto.snacks.net.response.SchoolResponse;
import com.briroto.snacks.subscribers.ProgressSubscriber;
import com.briroto.snacks.subscribers.SubscriberOnNextListener;
import com.briroto.snacks.ui.activity.common.BaseActivity;
import com.briroto.snacks.ui.adapter.SchoolAdapter;
import com.briroto.snacks.widget.ClearEditText;
import com.briroto.snacks.widget.CustomEditext;
import com.briroto.snacks.widget.SpinerPopWindow;
import com.briroto.snacks.widget.UserDialog;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

/**
 * 地址添加页
 */
public class AddAressActivity extends BaseActivity implements SchoolAdapter.IOnItemSelectListener {
    @Bind(R.id.edit_consignee)
    ClearEditText editConsignee;
    @Bind(R.id.edit_mobile)
    ClearEditText editMobile;
    @Bind(R.id.edit_address)
    CustomEditext edit_address;
    @Bind(R.id.check_default)
    CheckBox checkDefault;
    @Bind(R.id.lin_default)
    LinearLayout linDefault;
    /**
     * Shared success handler for both the add and the update request, created in onCreateInitView.
     */
    private SubscriberOnNextListener mOnNext;
    private SubscriberOnNextListener mGetSchool;
    @Bind(R.id.edit_school)
    TextView edit_school;
    private SpinerPopWindow mSpinerPopWindow;
    private SchoolAdapter mAdapter;
    /**
     * Backing list shared with mAdapter; mGetSchool appends to it, and the adapter shows the
     * change after notifyDataSetChanged.
     */
    private List<SchoolResponse> mSchoolList;
    private AddressResponse mAddressResponse;
    /**
     * Set only when the caller passes an address_id extra; a non-empty value puts the screen in
     * edit mode, changing the title and making checkInfo send an update carrying this id.
     */
    private String address_id;


    @Override
    protected int initLayoutId() {
        return R.layout.activity_add_address;
    }

    @Override
    protected void onCreateInitView() {
        base_titleBar.setRightText("保存");
        editMobile.SetIsPhone();
        editMobile.SetSingleLine();
        editConsignee.SetSingleLine();
        // In edit mode the caller must also pass the AddressResponse under the mAddressResponse
        // extra, since it is used without a null check; null fields become empty text.
        if (getIntent() != null && getIntent().getStringExtra("address_id") != null) {
            address_id = getIntent().getStringExtra("address_id");
            mAddressResponse = (AddressResponse) getIntent().getSerializableExtra("mAddressResponse");
            edit_address.editText.setText(mAddressResponse.getAddress() != null ? mAddressResponse.getAddress() : "");
            editMobile.editText.setText(mAddressResponse.getMobile() != null ? mAddressResponse.getMobile() : "");
            editConsignee.editText.setText(mAddressResponse.getConsignee() != null ? mAddressResponse.getConsignee() : "");
            if (mAddressResponse.getIs_default() != null) {
                // Only the string "1" checks the box; any other value unchecks it, matching the
                // "1"/"0" encoding that checkInfo sends.
                checkDefault.setChecked(mAddressResponse.getIs_default().equals("1"));
            }
            edit_school.setText(mAddressResponse.getSchool() != null ? mAddressResponse.getSchool() : "");
        }
        // An empty address_id counts as add mode here and in checkInfo, while the null test below
        // resets the checkbox only when the id is truly absent.
        if (address_id != null && !"".equals(address_id)) {
            base_titleBar.setTitle("修改地址");
        } else {
            base_titleBar.setTitle("添加地址");
        }

        if (address_id == null) {
            checkDefault.setChecked(false);
        }
        editMobile.SetTip(R.string.username_hint);
        editConsignee.SetTip(R.string.username_hint);
        edit_address.SetTip(R.string.username_hint);
        edit_school.setHint("请选择");
        mSchoolList = new ArrayList<>();
        // The adapter wraps the same list instance that mGetSchool later fills, so no new adapter
        // is needed when the data arrives.
        mAdapter = new SchoolAdapter(getThis(), R.layout.item_school, mSchoolList);
        mSpinerPopWindow = new SpinerPopWindow(this);
        mSpinerPopWindow.setAdatper(mAdapter);
        mSpinerPopWindow.setItemListener(this);
        // Save runs validation; a request is sent only when every check passes.
        base_titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkInfo();
            }
        });
        base_titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks for confirmation only when some field holds text; otherwise the screen
                // closes at once.
                if (checkIsEditext()) {
                    UserDialog.Builder builder = new UserDialog.Builder(getThis());
                    builder.setTitle("确认放弃编辑吗？");
                    builder.setPositiveButton(R.string.confirm,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    AddAressActivity.this.finish();
                                    dialog.dismiss();
                                }
                            });
                    builder.setNegativeButton(R.string.cancel,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });

                    builder.create().show();
                } else {
                    AddAressActivity.this.finish();
                }
            }
        });
        checkDefault.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            }
        });
        // On success, shows a toast, returns the first address of the reply under the
        // AddressResponse extra with RESULT_OK, and closes. If the reply list is empty the result
        // carries no extra, and the list screen then skips its reload.
        mOnNext = new SubscriberOnNextListener<List<AddressResponse>>() {
            @Override
            public void onError() {

            }

            @Override
            public void onNext(List<AddressResponse> response) {
                if (response != null) {
                    Toast.makeText(getThis(), "提交成功", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent();
                    if (null != response && response.size() > 0) {
                        intent.putExtra("AddressResponse", response.get(0));
                    }
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }

            }
        };
        // Appends the fetched schools and, only for a new address, preselects the first school's
        // name; in edit mode the school from the passed address is kept.
        mGetSchool = new SubscriberOnNextListener<List<SchoolResponse>>() {
            @Override
            public void onError() {

            }

            @Override
            public void onNext(List<SchoolResponse> response) {
                if (response != null) {
                    mSchoolList.addAll(response);
                    mAdapter.notifyDataSetChanged();
                    if (address_id == null && mSchoolList != null && mSchoolList
                            .size() > 0) {
                        edit_school.setText(mSchoolList.get(0).getName());
                    }
                }
            }
        };
        // Called once per creation; because mGetSchool appends rather than replaces, a second call
        // would duplicate the entries.
        getSchoolList(new NoProgressSubcriber<>(getThis(), mGetSchool));
    }

    @Override
    protected void updateChildUI(BaseEvent event) {
        // After a third-party login succeeds, reloads the saved login info so a later save uses
        // the new token and user id.
        switch (event.getMsgType()) {
            case EventConstant.MESSAGE_THIRD_LOGIN_SUCCEESS:
                response = SaveDataHepler.getInstance().getLoginInfo("login");
                break;
            default:
                break;
        }
    }

    /**
     * Checks run in order and stop at the first failure, each with its own toast. The phone must
     * be exactly 11 characters before the regex check runs: "1380013800" (10 characters) stops at
     * the less-than-11 message and never reaches RegexHepler. The detailed address needs at least
     * 5 characters.
     */
    private void checkInfo() {
        if (TextUtils.isEmpty(editConsignee.editText.getText().toString())) {
            Toast.makeText(getThis(), "收货人不能为空", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(editMobile.editText.getText().toString())) {
            Toast.makeText(getThis(), "联系电话不能为空", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(edit_address.editText.getText().toString())) {
            Toast.makeText(getThis(), "详细地址不能为空", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(edit_school.getText().toString())) {
            Toast.makeText(getThis(), "学校不能为空", Toast.LENGTH_SHORT).show();
        } else if (editMobile.editText.getText().toString().length() < 11) {
            Toast.makeText(getThis(), "联系电话不能小于11位", Toast.LENGTH_SHORT).show();
        } else if (editMobile.editText.getText().toString().length() > 11) {
            Toast.makeText(getThis(), "联系电话不能大于11位", Toast.LENGTH_SHORT).show();
        } else if (!RegexHepler.isPhoneNumer(editMobile.editText.getText().toString())) {
            Toast.makeText(getThis(), "联系电话格式不对", Toast.LENGTH_SHORT).show();
        } else if (edit_address.editText.getText().toString().length() < 5) {
            Toast.makeText(getThis(), "详细地址不能小于5位", Toast.LENGTH_SHORT).show();
        } else {

            // Without stored login info nothing is sent and no message is shown.
            if (null != response) {

                AddAressRequest request = new AddAressRequest();
                request.setToken(response.getToken());
                request.setUser_id(response.getUser_id());
                request.setAddress(edit_address.editText.getText().toString());
                request.setConsignee(editConsignee.editText.getText().toString());
                String str_default;
                // The default flag goes out as the text "1" or "0", the same encoding read back in
                // onCreateInitView.
                if (checkDefault.isChecked()) {
                    str_default = "1";
                } else {
                    str_default = "0";
                }
                request.setIs_default(str_default);
                request.setSchool(edit_school.getText().toString());
                request.setMobile(editMobile.editText.getText().toString());
                // A non-empty id selects the update call, which carries the id; otherwise a new
                // address is added. Both report to mOnNext.
                if (address_id != null && !"".equals(address_id)) {
                    request.setId(address_id);
                    updateAddress(new ProgressSubscriber<>(mOnNext, getThis()), request);
                } else {
                    addAddress(new ProgressSubscriber<>(mOnNext, getThis()), request);
                }
            }
        }
    }

    //添加地址
    private void addAddress(Subscriber<List<AddressResponse>> subscriber, AddAressRequest request) {
        // Builds the add call, maps its wrapped result through HttpResultFunc into the address
        // list, and lets HttpMethods subscribe the given subscriber to it.
        Observable observable = HttpMethods.getInstance().getmApiService().AddAddress(request)
                .map(new HttpResultFunc<List<AddressResponse>>());
        HttpMethods.getInstance().toSubscribe(observable, subscriber);
    }

    //更新地址
    private void updateAddress(Subscriber<List<AddressResponse>> subscriber, AddAressRequest request) {
        // Same pipeline as addAddress, but against the update endpoint.
        Observable observable = HttpMethods.getInstance().getmApiService().updateAddress(request)
                .map(new HttpResultFunc<List<AddressResponse>>());
        HttpMethods.getInstance().toSubscribe(observable, subscriber);
    }

    //学校列表
    private void getSchoolList(Subscriber<List<SchoolResponse>> subscriber) {
        // Same pipeline for the school list, which takes no request parameters.
        Observable observable = HttpMethods.getInstance().getmApiService()
                .getSchoolList()
                .map(new HttpResultFunc<List<SchoolResponse>>());
        HttpMethods.getInstance().toSubscribe(observable, subscriber);
    }

    //是否已编辑
    private boolean checkIsEditext() {
        // True when any form field holds text. Because a new form's school field is filled once
        // the school list loads, this is usually true even before the user types.
        return !TextUtils.isEmpty(editConsignee.editText.getText().toString()) ||
                !TextUtils.isEmpty(editMobile.editText.getText().toString()) ||
                !TextUtils.isEmpty(edit_address.editText.getText().toString()) ||
                !TextUtils.isEmpty(edit_school.getText().toString()) ||
                !TextUtils.isEmpty(editMobile.editText.getText().toString()) ||
                !TextUtils.isEmpty(edit_address.editText.getText().toString());
    }

    //选择学校
    SchoolResponse mSchoolResponse;

    private void showSpinWindow() {
        Log.e("", "showSpinWindow");
        // Matches the pop-up width to the school field and anchors it just below that field.
        mSpinerPopWindow.setWidth(edit_school.getWidth());
        mSpinerPopWindow.showAsDropDown(edit_school);
    }

    @Override
    public void onItemClick(int pos) {
        // Reads the tapped school from the adapter; a null item leaves the field unchanged.
        mSchoolResponse = mAdapter.getItem(pos);
        if (mSchoolResponse != null) {
            edit_school.setText(mSchoolResponse.getName());
        }

    }

    /**
     * Bound to the school field by the view binder, so a tap opens the drop-down.
     */
    @OnClick(R.id.edit_school)
    public void onClick() {
        showSpinWindow();
    }
}
