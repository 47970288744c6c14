/*
 * Shows a goods list by placing a FragmentIndex inside the frame_goods container. onCreateInitView
 * sets the title, gives the fragment a "type" argument of "goodslist", and swaps it into the
 * frame; onCreate binds the annotated fields with ButterKnife after the base onCreate has run.
 */
package com.briroto.snacks.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.briroto.snacks.R;
import com.briroto.snacks.model.BaseEvent;
import com.briroto.snacks.ui.activity.common.BaseActivity;
import com.briroto.snacks.ui.fragment.FragmentIndex;

public class GoodsListActivity extends BaseActivity {

    @Bind(R.id.frame_goods)
    FrameLayout frameGoods;
    private Fragment mFragmentIndex;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_goods_list;
    }

    @Override
    protected void onCreateInitView() {
        base_titleBar.setTitle("商品列表");
        mFragmentIndex = new FragmentIndex();
        Bundle bd = new Bundle();
        // The argument is set before the transaction commits, so the fragment has it when it reads
        // its arguments.
        bd.putString("type", "goodslist");
        mFragmentIndex.setArguments(bd);
        // replace drops whatever fragment was already in frame_goods, and commitAllowingStateLoss
        // still commits when the activity state has already been saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_goods,mFragmentIndex).commitAllowingStateLoss();
    }

    @Override
    protected void updateChildUI(BaseEvent event) {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }
}
