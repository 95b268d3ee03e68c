/*
 * Lists installed apps with a toggle each and saves the switched-off packages in Hawk under
 * ignoredByUserApps. onCreate reads the stored set, or after recreation the list saved in the
 * instance state, and builds one InstalledAppInfo per package, enabled unless that package is
 * ignored. AppIconLoader then runs over the same list with the adapter. On back, the disabled
 * items form the new set, which is stored only if it differs from the set read at creation.
 */
package com.ixrolix.awax.activity;

import applist.AppListAdapter;
import applist.InstalledAppInfo;
import app.ui.AppIconLoader;
import app.ui.BaseActivity;
import app.ui.binding.SettingsBindingBase;
import app.ui.binding.ThemedContentBinding;

import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dalrano.vpn.VpnServiceImpl;
import com.orhanobut.hawk.Hawk;
import com.ixrolix.awax.AppUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import androidx.core.content.res.ResourcesCompat;

public class AppStatsActivity extends BaseActivity {
	public SettingsBindingBase binding;
	public AppListAdapter adapter;
	/**
	 * Ignored packages used to build the toggles: the saved-state list after recreation, otherwise
	 * the stored set.
	 */
	public Set ignoredApps;
	/**
	 * The stored set as read at creation; onBackPressed compares against it to detect a change.
	 */
	public Set initialIgnoredApps;

	@Override
	public void backClick(View view) {
		onBackPressed();
	}

	@Override
	public final void onBackPressed() {
		AppListAdapter appListAdapter = this.adapter;
		appListAdapter.getClass();
		HashSet hashSet = new HashSet();
		for (InstalledAppInfo installedAppInfo : (List<InstalledAppInfo>) appListAdapter.items) {
			if (!installedAppInfo.enabled) {
				hashSet.add(installedAppInfo.packageName);
			}
		}
		// The set is saved and result 111 is set only when the disabled packages differ from the
		// starting set. Equal sets leave storage and the result untouched.
		if (!this.initialIgnoredApps.equals(hashSet)) {
			Hawk.put("ignoredByUserApps", hashSet);
			setResult(111);
		}
		super.onBackPressed();
	}

	@Override
	public final void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		SettingsBindingBase settingsBindingBase = (SettingsBindingBase) DataBindingUtil.setContentView(this, 2131558429);
		this.binding = settingsBindingBase;
		ThemedContentBinding bindingImpl = (ThemedContentBinding) settingsBindingBase;
		// The binding gets the VPN running state, marks dirty flag 1 and requests a rebind so the
		// layout reflects that value.
		bindingImpl.dirty = VpnServiceImpl.running;
		synchronized (bindingImpl) {
			bindingImpl.dirtyFlags |= 1;
		}
		synchronized (bindingImpl) {
		}
		bindingImpl.requestRebind();
		Set set = Hawk.get("ignoredByUserApps", Collections.emptySet());
		this.initialIgnoredApps = set;
		// After recreation the toggles saved in onSaveInstanceState take priority over the stored
		// set.
		if (bundle != null) {
			ArrayList<String> stringArrayList = bundle.getStringArrayList("ignored_apps");
			this.ignoredApps = new HashSet(stringArrayList);
		} else {
			this.ignoredApps = set;
		}
		Typeface typeface = ResourcesCompat.getFont(this, 2131296258);
		this.binding.tickerView.setTypeface(typeface);
		this.binding.itemList.setLayoutManager(new LinearLayoutManager(this, 1, false));
		this.binding.itemList.setHasFixedSize(true);
		ArrayList arrayList = new ArrayList();
		// com.dalrano.app is passed as the excluded package, so it never appears in the list.
		for (String packageName : (HashSet<String>) AppUtils.getUserInstalledPackages(getPackageManager(), "com.dalrano.app")) {
			arrayList.add(new InstalledAppInfo(packageName, !this.ignoredApps.contains(packageName)));
		}
		this.adapter = new AppListAdapter(arrayList, VpnServiceImpl.running);
		// Icons are loaded by AppIconLoader over the same item list, with the adapter passed in
		// alongside.
		new AppIconLoader(arrayList, getPackageManager(), this.adapter).execute(new Void[0]);
		this.binding.itemList.setAdapter(this.adapter);
	}

	@Override
	public final void onSaveInstanceState(Bundle bundle) {
		// The items switched off in the adapter are saved, so that onCreate restores the toggles
		// after recreation.
		ArrayList<String> ignored = new ArrayList<>();
		for (InstalledAppInfo installedAppInfo : (List<InstalledAppInfo>) this.adapter.items) {
			if (!installedAppInfo.enabled) {
				ignored.add(installedAppInfo.packageName);
			}
		}
		bundle.putStringArrayList("ignored_apps", ignored);
		super.onSaveInstanceState(bundle);
	}
}
