/*
 * ImageView holding two fields for the drawer listener; only contentWidth is maintained here, on
 * each size change.
 */
package com.ixrolix.awax.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Shows the blurred, dimmed snapshot that DrawerBlurListener draws behind the open drawer.
 * blurBitmap is the snapshot of the current opening (null until one is made); contentWidth is the
 * width the snapshot is cropped to, kept equal to this view's width.
 */
public class BlurAndDimView extends AppCompatImageView {
    public Bitmap blurBitmap;
    public int contentWidth;

    public BlurAndDimView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Set after super, so it matches the new width, e.g. 1080 when laid out 1080 pixels wide;
        // it stays 0 until the first layout.
        contentWidth = w;
    }
}
