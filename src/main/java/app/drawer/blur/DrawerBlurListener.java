/*
 * Blurs the view behind a drawer as it slides open, and drives an arrow drawable's progress from
 * the slide offset. The constructor picks a toggle delegate, then builds the ArrowDrawable from
 * that delegate's themed context and a ColorDrawable scrim from a color resource. On each slide
 * event, applyProgress updates the arrow. On the first positive offset after a close, a downscaled
 * snapshot of the drawer is painted over the scrim, blurred with RenderScript and handed to the
 * BlurAndDimView, which is then shifted in step with the offset. Closing, or an offset of zero,
 * clears the view's bitmap and hides it so the next opening blurs afresh.
 */
package app.drawer.blur;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.ixrolix.awax.views.BlurAndDimView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import graphics.ArrowDrawable;

import toggle.ActivityToggleDelegate;

public final class DrawerBlurListener implements DrawerLayout.DrawerListener {
    /**
     * Downscaled snapshot kept between openings; it is reused while its size still matches an
     * eighth of the drawer's size, and replaced otherwise.
     */
    public Bitmap blurredBitmap = null;
    public final BlurAndDimView blurView;
    public final boolean blurEnabled = true;
    public final boolean scrimEnabled = true;
    public final DrawerLayout drawer;
    public final DrawerLayout drawerLayout;
    public final ArrowDrawable fadeDrawable;
    public final ActionBarDrawerToggle.Delegate helper;
    public final int overlayStyle;
    public final ColorDrawable scrimDrawable;

    public DrawerBlurListener(Activity activity, DrawerLayout drawer, BlurAndDimView blurView) {
        if (activity instanceof ActionBarDrawerToggle.DelegateProvider) {
            // A DelegateProvider is cast to AppCompatActivity, so a provider that is not an
            // AppCompatActivity throws ClassCastException here.
            AppCompatDelegate delegate = ((AppCompatActivity) ((ActionBarDrawerToggle.DelegateProvider) activity)).getDelegate();
            // getClass() throws NullPointerException if getDelegate returned null, before the
            // toggle delegate is read.
            delegate.getClass();
            this.helper = delegate.getDrawerToggleDelegate();
        } else {
            this.helper = new ActivityToggleDelegate(activity);
        }
        this.drawerLayout = drawer;
        this.overlayStyle = 2131886176;
        ActionBarDrawerToggle.Delegate toggleDelegate = this.helper;
        ArrowDrawable arrowDrawable = new ArrowDrawable(toggleDelegate.getActionBarThemedContext());
        this.fadeDrawable = arrowDrawable;
        toggleDelegate.getThemeUpIndicator();
        this.scrimDrawable = new ColorDrawable(activity.getResources().getColor(2131099720));
        this.drawer = drawer;
        this.blurView = blurView;
    }

    /**
     * The mirrored flag is set only at exactly 1 and cleared only at exactly 0, and invalidateSelf
     * runs only when the flag changes; values in between leave it as is and just update the
     * progress.
     */
    public final void applyProgress(float progress) {
        if (progress == 1.0f) {
            ArrowDrawable drawable = this.fadeDrawable;
            if (!drawable.mirrored) {
                drawable.mirrored = true;
                drawable.invalidateSelf();
            }
        } else if (progress == 0.0f) {
            ArrowDrawable drawable2 = this.fadeDrawable;
            if (drawable2.mirrored) {
                drawable2.mirrored = false;
                drawable2.invalidateSelf();
            }
        }
        this.fadeDrawable.setProgress(progress);
    }

    @Override // androidx.drawerlayout.widget.DrawerLayout.DrawerListener
    public final void onDrawerClosed(View view) {
        // Dropping the bitmap makes the next positive slide rebuild the blur; visibility 4 is
        // View.INVISIBLE.
        this.blurView.blurBitmap = null;
        this.blurView.setVisibility(4);
    }

    @Override // androidx.drawerlayout.widget.DrawerLayout.DrawerListener
    public final void onDrawerOpened(View view) {
        applyProgress(1.0f);
        if (this.scrimEnabled) {
            this.helper.setActionBarDescription(this.overlayStyle);
        }
    }

    @Override // androidx.drawerlayout.widget.DrawerLayout.DrawerListener
    public final void onDrawerSlide(View view, float slideOffset) {
        if (this.blurEnabled) {
            // Clamps the offset to 0..1, so 1.2 becomes 1 and -0.1 becomes 0.
            applyProgress(Math.min(1.0f, Math.max(0.0f, slideOffset)));
        } else {
            applyProgress(0.0f);
        }
        BlurAndDimView blurAndDimView = this.blurView;
        if (slideOffset > 0.0f) {
            // A blur is built only when the view has none, so it happens once per opening rather
            // than on every slide event.
            if (blurAndDimView.blurBitmap == null) {
                blurAndDimView.setVisibility(0);
                Bitmap bitmap = this.blurredBitmap;
                Drawable colorDrawable = this.scrimDrawable;
                // The drawer layout is drawn at 1/8 scale before blurring
                float scale = 1.0f / 8;
                View drawerView = this.drawer;
                int width = drawerView.getWidth();
                int height = drawerView.getHeight();
                // For a 1080 by 1920 drawer the snapshot is 135 by 240 pixels; the int casts
                // truncate any fraction.
                int scaledWidth = (int) (width * scale);
                int scaledHeight = (int) (height * scale);
                if (bitmap == null || bitmap.getWidth() != scaledWidth || bitmap.getHeight() != scaledHeight) {
                    bitmap = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
                }
                Canvas canvas = new Canvas(bitmap);
                // The scrim is drawn before scaling, so its full-size bounds cover the whole
                // bitmap as a background under the drawer's pixels.
                colorDrawable.setBounds(new Rect(0, 0, width, height));
                colorDrawable.draw(canvas);
                canvas.scale(scale, scale);
                drawerView.draw(canvas);
                drawerView.layout(0, 0, width, height);
                this.blurredBitmap = bitmap;
                Context context = blurAndDimView.getContext();
                // Crops the snapshot to the blur view's content width and height, both divided by
                // 8 to match the snapshot scale; a contentWidth of 800 gives 100 columns.
                Bitmap cropped = Bitmap.createBitmap(bitmap, 0, 0, blurAndDimView.contentWidth / 8, blurAndDimView.getHeight() / 8);
                // A mutable copy of the same size receives the blur output, since copyTo needs a
                // bitmap that matches the allocation.
                Bitmap blurred = cropped.copy(cropped.getConfig(), true);
                RenderScript renderScript = RenderScript.create(context);
                Allocation input = Allocation.createFromBitmap(renderScript, cropped, Allocation.MipmapControl.MIPMAP_NONE, 1);
                Allocation output = Allocation.createTyped(renderScript, input.getType());
                ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
                blurScript.setRadius(4);
                blurScript.setInput(input);
                blurScript.forEach(output);
                output.copyTo(blurred);
                // Each pass makes its own context, so it releases the native parts once copied.
                blurScript.destroy();
                input.destroy();
                output.destroy();
                renderScript.destroy();
                blurAndDimView.blurBitmap = blurred;
                blurAndDimView.setImageBitmap(blurred);
                blurAndDimView.invalidate();
            }
            // Moves the view in from the right as the drawer opens: a 1000-pixel-wide view at
            // offset 0.25 sits at 750, and at offset 1 it sits at 0.
            blurAndDimView.setTranslationX(blurAndDimView.getWidth() - (blurAndDimView.getWidth() * slideOffset));
            return;
        }
        // An offset of zero or less clears and hides the view, as onDrawerClosed does.
        blurAndDimView.blurBitmap = null;
        blurAndDimView.setVisibility(4);
    }

    @Override // androidx.drawerlayout.widget.DrawerLayout.DrawerListener
    public final void onDrawerStateChanged(int state) {
    }
}
