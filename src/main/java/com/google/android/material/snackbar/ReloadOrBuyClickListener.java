/*
 * kind decides how first and second are cast: for 1 a FilterActivity and the spinner's Animation,
 * for any other kind a MarketShopActivity and the PlanItem to buy.
 */
package com.google.android.material.snackbar;

import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;

import app.billing.PlanItem;

import com.android.billingclient.api.BillingFlowParams;
import com.dalrano.vpn.VpnServiceImpl;
import com.google.common.collect.ImmutableList;
import com.ixrolix.awax.activity.FilterActivity;
import com.ixrolix.awax.activity.MarketShopActivity;

/** Click listener by kind: 1 reloads the filter lists, 2 buys a plan. */
public final class ReloadOrBuyClickListener implements View.OnClickListener {
    public final int kind;
    public final Object first;
    public final Object second;

    public ReloadOrBuyClickListener(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void onClick(View view) {
        if (kind == 1) {
            FilterActivity activity = (FilterActivity) first;
            activity.messageReceived = false;
            // The loading view is shown and animated before the service is asked, and this
            // listener never hides it.
            activity.loadingView.setVisibility(View.VISIBLE);
            activity.loadingView.startAnimation((Animation) second);
            // VpnServiceImpl receives the UPDATE_FILTERS action through onStartCommand.
            activity.startService(new Intent(activity, VpnServiceImpl.class).setAction("UPDATE_FILTERS"));
        } else {
            MarketShopActivity activity = (MarketShopActivity) first;
            // Wraps the plan's product details as the single product of the flow.
            BillingFlowParams.ProductDetailsParams product = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(((PlanItem) second).getDetails()).build();
            // The purchase outcome reaches the billing client's purchases-updated listener, not
            // this click handler.
            activity.viewModel.billingClient.launchBillingFlow(activity, BillingFlowParams.newBuilder().setProductDetailsParamsList(ImmutableList.of(product)).build());
        }
    }
}
