/*
 * Shows the referral screen by inflating its layout through data binding on top of BaseActivity,
 * with no further setup.
 */
package com.ixrolix.awax.activity;

import app.ui.BaseActivity;

import app.ui.binding.ProfileBaseBinding;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.ixrolix.awax.R;

public class ReferralActivity extends BaseActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ProfileBaseBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_referral);
    }
}
