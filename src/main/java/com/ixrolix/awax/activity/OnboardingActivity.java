/*
 * Shows the onboarding pager and stores the app version code in Hawk each time the activity is
 * created. startWorkClick records the auth status as "promocode" and hands over to
 * PromocodeActivity, forwarding any extras this activity was started with.
 */
package com.ixrolix.awax.activity;

import app.ui.OnboardingPageListener;

import app.adapter.OnboardingPagerAdapter;

import app.ui.binding.PagerBindingBase;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.orhanobut.hawk.Hawk;
import com.ixrolix.awax.R;

import androidx.appcompat.app.AppCompatActivity;

public class OnboardingActivity extends AppCompatActivity {

    public OnboardingPagerAdapter pagerAdapter;

    public PagerBindingBase binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_onboarding);

        pagerAdapter = new OnboardingPagerAdapter();

        int width = getResources().getDisplayMetrics().widthPixels;
        // Keeps up to three pages on each side of the current one alive, so swiping back and forth
        // does not rebuild them.
        binding.viewPager.setOffscreenPageLimit(3);
        binding.viewPager.setAdapter(pagerAdapter);
        binding.viewPager.addOnPageChangeListener(new OnboardingPageListener(this, width));

        // Store the current app version code.
        Hawk.put("app_current_version", 41);
    }

    public void startWorkClick(View button) {
        Hawk.put("user_auth_status", "promocode");

        Intent intent = new Intent(this, PromocodeActivity.class);
        if (getIntent() != null) {
            // Copying the incoming extras lets a "promocode" string reach PromocodeActivity, which
            // prefills its input from that extra.
            intent.putExtras(getIntent());
        }

        startActivity(intent);
        // Finishing removes onboarding from the back stack, so Back from the promo code screen
        // does not return here.
        finish();
    }
}
