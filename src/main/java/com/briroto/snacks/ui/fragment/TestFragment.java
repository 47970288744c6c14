/*
 * A minimal BaseFragment that inflates fragment_test and does nothing on view creation or on
 * events.
 */
package com.briroto.snacks.ui.fragment;

import com.briroto.snacks.R;
import com.briroto.snacks.model.BaseEvent;

public class TestFragment extends BaseFragment {

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_test;
    }

    @Override
    protected void onCreateViewInitViews() {
    }

    @Override
    protected void updateChildUI(BaseEvent event) {

    }
}
