/*
 * Base fragment that inflates the subclass's layout, binds its views with ButterKnife, registers
 * with the default EventBus, loads stored login info and then calls the subclass's init hook.
 * Every BaseEvent delivered to it is forwarded to updateChildUI. Binding and registration are both
 * undone in onDestroyView.
 */
package com.briroto.snacks.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.briroto.snacks.helpers.SaveDataHepler;
import com.briroto.snacks.model.BaseEvent;
import com.briroto.snacks.net.response.LoginResponse;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * fragment的父类
 */
public abstract class BaseFragment extends Fragment {
    protected LoginResponse mResponse;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(initLayoutId(), container, false);
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        // Login info is loaded before onCreateViewInitViews runs, so the hook can already read
        // mResponse.
        mResponse = SaveDataHepler.getInstance().getLoginInfo("login");
        onCreateViewInitViews();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    protected abstract int initLayoutId();

    protected abstract void onCreateViewInitViews();//初始化操作

    protected abstract void updateChildUI(BaseEvent event);

    @Subscribe
    public void updateUI(BaseEvent baseEvent) {
        updateChildUI(baseEvent);
    }
}
