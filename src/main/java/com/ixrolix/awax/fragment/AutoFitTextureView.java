/*
 * A TextureView that measures itself to exactly the sizes its parent's measure specs carry,
 * whatever the spec mode.
 */
package com.ixrolix.awax.fragment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;
import android.view.View;

public class AutoFitTextureView extends TextureView {

    public AutoFitTextureView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        // This replaces the size super.onMeasure chose, so an AT_MOST spec of 1080 by 1920 yields
        // exactly 1080 by 1920.
        setMeasuredDimension(width, height);
    }
}
