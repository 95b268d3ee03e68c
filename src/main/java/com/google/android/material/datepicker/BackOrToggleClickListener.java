/*
 * Each branch casts target to the type its kind needs, so a mismatched kind and target throw
 * ClassCastException on the first click; any kind other than 1, 2 or 3 finishes target as a plain
 * Activity.
 */
package com.google.android.material.datepicker;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.View;

import app.ui.BaseActivity;
import app.ui.FilterDescriptionHolder;
import app.ui.HeightAnimationListener;

import com.ixrolix.awax.R;
import com.ixrolix.awax.activity.MarketShopActivity;

/** Click listener by kind: 1 back on a BaseActivity, 2 a filter description opens or closes, 3 shop back, 4/5 QR and web page back. */
public final class BackOrToggleClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public BackOrToggleClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 1:
                ((BaseActivity) target).backClick(view);
                return;
            case 2: {
                FilterDescriptionHolder holder = (FilterDescriptionHolder) target;
                // Flipped before the icon is chosen, so the icon shows the state being entered.
                holder.expanded = !holder.expanded;
                holder.icon.setImageResource(holder.expanded ? R.drawable.ic_expand_less : R.drawable.ic_expand_more);
                View description = holder.descriptionView;
                // Made visible before measuring, so it stays in the layout while the animation
                // runs; HeightAnimationListener gets its layout params and full height to work
                // with each frame.
                description.setVisibility(View.VISIBLE);
                // AT_MOST the row's width with unbounded height measures the full wrapped height:
                // in a 1080-pixel row the text wraps at 1080 pixels at most.
                description.measure(View.MeasureSpec.makeMeasureSpec(holder.itemView.getWidth(), View.MeasureSpec.AT_MOST), View.MeasureSpec.UNSPECIFIED);
                ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
                animator.addUpdateListener(new HeightAnimationListener(holder, description.getLayoutParams(), description.getMeasuredHeight()));
                animator.start();
                return;
            }
            case 3:
                ((MarketShopActivity) target).backClick(view);
                return;
            default:
                ((Activity) target).finish();
        }
    }
}
