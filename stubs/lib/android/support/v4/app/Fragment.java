// Stand-in for android.support.v4.app.Fragment (support-v4). The framework android.app.Fragment does the work:
// each support Fragment owns a FragmentHost (an android.app.Fragment) that the framework FragmentManager
// adds, shows and drives, and that hands every lifecycle call on to this Fragment. This way getActivity()
// can return the FragmentActivity (android.app.Fragment.getActivity() is final).
package android.support.v4.app;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    final FragmentHost mHost = new FragmentHost();

    public Fragment() {
        mHost.fragment = this;
    }

    public final FragmentActivity getActivity() {
        return (FragmentActivity) mHost.getActivity();
    }

    public Context getContext() {
        return mHost.getContext();
    }

    public final Resources getResources() {
        return mHost.getResources();
    }

    public void setArguments(Bundle args) {
        mHost.setArguments(args);
    }

    public final Bundle getArguments() {
        return mHost.getArguments();
    }

    public final FragmentManager getChildFragmentManager() {
        return new FragmentManager(mHost.getChildFragmentManager());
    }

    public final boolean isAdded() {
        return mHost.isAdded();
    }

    public View getView() {
        return mHost.getView();
    }

    public void startActivity(Intent intent) {
        mHost.startActivity(intent);
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        mHost.startActivityForResult(intent, requestCode);
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
    }

    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return null;
    }

    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    }

    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroyView() {
    }

    public void onDestroy() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
