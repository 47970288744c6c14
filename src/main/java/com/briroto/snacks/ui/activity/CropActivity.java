/*
 * Lets the user crop an image given by a source uri and hands the result back through EventBus
 * instead of the activity result. initData reads both uris, starts loading the image and sets a
 * square output size. The title bar's save button runs startCropAndSave, which crops, passes the
 * bitmap through ImgHelper.comp, posts it with saveUri in a BaseEvent, and then finishes with
 * RESULT_OK.
 */
package com.briroto.snacks.ui.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import com.isseiaoki.simplecropview.CropImageView;
import com.isseiaoki.simplecropview.callback.LoadCallback;
import com.briroto.snacks.R;
import com.briroto.snacks.helpers.ImgHelper;
import com.briroto.snacks.helpers.ToastHelper;
import com.briroto.snacks.model.BaseEvent;
import com.briroto.snacks.ui.activity.common.BaseActivity;

import org.greenrobot.eventbus.EventBus;

public class CropActivity extends BaseActivity {
    CropImageView cropImageView;
    Uri sourceUri = null;
    Uri saveUri = null;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_crop;
    }

    @Override
    protected void onCreateInitView() {
        cropImageView = (CropImageView) this.findViewById(R.id.cropImageView);
        initData();
        base_titleBar.setRightImageResource(R.drawable.ic_baocun);
        base_titleBar.setRightImageVisibility(View.VISIBLE);
        base_titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startCropAndSave();
            }
        });
    }

    @Override
    protected void updateChildUI(BaseEvent event) {

    }

    private void initData() {
        saveUri = null;
        sourceUri = null;
        // Both extras must be present; if either is missing, both uris stay null and no image is
        // loaded.
        if (getIntent() != null && getIntent().getParcelableExtra("sourceUri") != null
                && getIntent().getParcelableExtra("saveUri") != null) {
            sourceUri = getIntent().getParcelableExtra("sourceUri");
            saveUri = getIntent().getParcelableExtra("saveUri");
        }

        if (sourceUri != null && saveUri != null) {
            cropImageView.startLoad(sourceUri, new LoadCallback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError() {
                    System.out.println("CropActivity-onError1");
                    new ToastHelper().show(CropActivity.this, "加载原图失败啦");
                }
            });
        }
        // The output is a square whose side is the larger screen dimension; for example, a 1080 by
        // 1920 display gives a 1920 by 1920 output.
        int Cropwidth = 0;
        if (getWindowManager().getDefaultDisplay().getWidth() < getWindowManager().getDefaultDisplay().getHeight()) {
            Cropwidth = getWindowManager().getDefaultDisplay().getHeight();
        } else {
            Cropwidth = getWindowManager().getDefaultDisplay().getWidth();
        }
        if (Cropwidth != 0) {
            cropImageView.setOutputWidth(Cropwidth);
            cropImageView.setOutputHeight(Cropwidth);
        }
    }

    private void startCropAndSave() {
        System.out.println("CropActivity-startCropAndSave");

        Bitmap bitmapC = null;
        try {
            ImgHelper imgHelper = new ImgHelper();
            // Any exception from cropping or from comp shows a toast and returns, so the activity
            // stays open and no event is posted.
            bitmapC = imgHelper.comp(cropImageView.getCroppedBitmap());
        } catch (Exception e) {
            e.printStackTrace();
            new ToastHelper().show(CropActivity.this, "保存图片失败啦");
            return;
        }

        // Receivers get saveUri together with the bitmap; this class writes nothing to saveUri
        // itself.
        EventBus.getDefault().post(new BaseEvent(saveUri, bitmapC));

        this.setResult(Activity.RESULT_OK);
        this.finish();


    }

}
