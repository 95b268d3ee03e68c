package com.google.android.material.snackbar;

import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;

import com.dalrano.vpn.VpnServiceImpl;
import com.ixrolix.awax.activity.FilterActivity;

/** Click listener by kind: 1 reloads the filter lists, 2 buys a plan. */
public final class a implements View.OnClickListener {
    public final int kind;
    public final Object first;
    public final Object second;

    public a(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void onClick(View view) {
        if (kind == 1) {
            FilterActivity activity = (FilterActivity) first;
            activity.messageReceived = false;
            activity.loadingView.setVisibility(View.VISIBLE);
            activity.loadingView.startAnimation((Animation) second);
            activity.startService(new Intent(activity, VpnServiceImpl.class).setAction("UPDATE_FILTERS"));
        } else {
        }
    }
}
