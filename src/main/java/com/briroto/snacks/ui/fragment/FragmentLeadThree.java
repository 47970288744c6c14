/*
 * Shows the viewpager_page3 layout, whose btn_go button opens MenuActivity and finishes the
 * hosting activity, so the back key cannot return to these pages. It reacts to no events, since
 * updateChildUI is empty.
 */
package com.briroto.snacks.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;

import com.briroto.snacks.R;
import com.briroto.snacks.model.BaseEvent;
import com.briroto.snacks.ui.activity.MenuActivity;

public class FragmentLeadThree extends BaseFragment {

    @Bind(R.id.btn_go)
    Button btn_go;

    @Override
    protected int initLayoutId() {
        return R.layout.viewpager_page3;
    }

    @Override
    protected void onCreateViewInitViews() {

        btn_go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MenuActivity.class);
                startActivity(intent);
                getActivity().finish();
            }
        });

    }

    @Override
    protected void updateChildUI(BaseEvent event) {

    }

}
