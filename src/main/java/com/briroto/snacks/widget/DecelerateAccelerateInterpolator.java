/*
 * Easing curve that slows into the midpoint then speeds up, symmetric about 0.5.
 */
package com.briroto.snacks.widget;

import android.util.Log;
import android.view.animation.Interpolator;

public class DecelerateAccelerateInterpolator implements Interpolator{
    private float mFactor = 1.0f;

    public DecelerateAccelerateInterpolator(){

    }

    public DecelerateAccelerateInterpolator(float factor){
        mFactor = factor;
    }

    public float getInterpolation(float input) {
        Log.v("zgy", "=======input======" + input);
        float result;
        if( input<0.5 ){
            // E.g. input 0.25, factor 1: (1 - 0.5^2)/2 = 0.375.
            result = (float) (1.0 - Math.pow( (1.0f - 2.0f * input), (2.0f * mFactor)))/2.0f;//前半段
        }else{
            // Mirror half: 0.75 gives 0.5^2/2 + 0.5 = 0.625; 1 gives 1.
            result = (float) (Math.pow( (2.0 * (input - 0.5)), (2.0f * mFactor)))/2.0f + 0.5f;//后半段
        }
        return result;
    }
}
