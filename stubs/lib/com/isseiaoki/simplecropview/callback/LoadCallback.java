// Stand-in for SimpleCropView 1.1.x com.isseiaoki.simplecropview.callback.LoadCallback: result of CropImageView.startLoad.
package com.isseiaoki.simplecropview.callback;

public interface LoadCallback {
    void onSuccess();

    void onError();
}
