// Stand-in for SimpleCropView 1.1.x com.isseiaoki.simplecropview.CropImageView: an ImageView that loads the image
// from a Uri and crops the centred square frame (the library's default 1:1 frame; the frame is not movable here),
// scaled to the output size when one is set.
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.isseiaoki.simplecropview.callback.LoadCallback;

import java.io.InputStream;

public class CropImageView extends ImageView {
    private Bitmap mBitmap;
    private int mOutputWidth;
    private int mOutputHeight;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startLoad(Uri sourceUri, LoadCallback callback) {
        try {
            InputStream in = getContext().getContentResolver().openInputStream(sourceUri);
            mBitmap = BitmapFactory.decodeStream(in);
            in.close();
        } catch (Exception e) {
            mBitmap = null;
        }
        if (mBitmap == null) {
            callback.onError();
            return;
        }
        setImageBitmap(mBitmap);
        callback.onSuccess();
    }

    public void setOutputWidth(int outputWidth) {
        mOutputWidth = outputWidth;
    }

    public void setOutputHeight(int outputHeight) {
        mOutputHeight = outputHeight;
    }

    public Bitmap getCroppedBitmap() {
        if (mBitmap == null) {
            return null;
        }
        int size = Math.min(mBitmap.getWidth(), mBitmap.getHeight());
        Bitmap cropped = Bitmap.createBitmap(mBitmap, (mBitmap.getWidth() - size) / 2, (mBitmap.getHeight() - size) / 2, size, size);
        if (mOutputWidth > 0 && mOutputHeight > 0) {
            cropped = Bitmap.createScaledBitmap(cropped, mOutputWidth, mOutputHeight, true);
        }
        return cropped;
    }
}
