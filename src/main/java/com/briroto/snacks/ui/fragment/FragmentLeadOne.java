/*
 * Shows the fragment_lead_one layout with no setup and ignores every event the base class
 * forwards.
 */
package com.briroto.snacks.ui.fragment;

import com.briroto.snacks.R;
import com.briroto.snacks.model.BaseEvent;

public class FragmentLeadOne extends BaseFragment {

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_lead_one;
    }

    @Override
    protected void onCreateViewInitViews() {

    }

    @Override
    protected void updateChildUI(BaseEvent event) {

    }

}
