// Part of the support-v4 stand-in (no such class in the real library): the framework android.app.Fragment
// that carries one support Fragment. The framework FragmentManager attaches it, creates its view in the
// container and drives its lifecycle; every callback is handed on to the support Fragment.
// (public with a no-arg constructor because the framework FragmentTransaction requires it.)
package android.support.v4.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class FragmentHost extends android.app.Fragment {
    Fragment fragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragment.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return fragment.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        fragment.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        fragment.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        fragment.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        fragment.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        fragment.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        fragment.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        fragment.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        fragment.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        fragment.onActivityResult(requestCode, resultCode, data);
    }
}
