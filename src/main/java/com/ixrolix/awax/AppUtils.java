package com.ixrolix.awax;

import api.ApiClient;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import androidx.core.view.HideViewEndAction;

import com.ixrolix.awax.activity.MainScreenActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashSet;

import okhttp3.ResponseBody;

import retrofit2.Response;

public abstract class AppUtils {
	public static final int noFlags = 0;

	static {
		Collections.addAll(new HashSet<Class<?>>(), Boolean.class, Character.class, String.class, Byte.class,
				Short.class, Integer.class, Long.class, Float.class, Double.class);
	}

	/**
	 * Paths not starting with http are prefixed with the storage base URL, so https URLs are kept
	 * as is. path is overwritten, and IOException is thrown on an unsuccessful response or a
	 * missing body.
	 */
	public static void downloadFile(String url, String path) throws IOException {
		if (!url.startsWith("http")) {
			url = "https://storage.company.example/".concat(url);
		}
		Response<ResponseBody> response = ApiClient.service.download(url).execute();
		if (!response.isSuccessful() || response.body() == null) {
			throw new IOException("Bad response for " + url);
		}
		InputStream byteStream = response.body().byteStream();
		File file = new File(path);
		// Both streams are closed also when a read or write fails.
		try (byteStream; FileOutputStream fileOutputStream = new FileOutputStream(file, false)) {
			// Copies in 1024-byte chunks; read returns -1 only at end of stream.
			byte[] buffer = new byte[1024];
			while (true) {
				int count = byteStream.read(buffer);
				if (count != -1) {
					fileOutputStream.write(buffer, 0, count);
				} else {
					fileOutputStream.flush();
					byteStream.close();
					fileOutputStream.close();
					return;
				}
			}
		}
	}

	/**
	 * Returns the packages of non-system apps plus the listed system apps, always leaving out
	 * excludedPackage. A null or blank one falls back to this app's own package.
	 */
	public static HashSet getUserInstalledPackages(PackageManager packageManager, String excludedPackage) {
		if (excludedPackage == null || excludedPackage.trim().isEmpty()) {
			excludedPackage = "com.ixrolix.awax";
		}
		HashSet hashSet = new HashSet();
		HashSet hashSet2 = new HashSet();
		hashSet2.add("com.android.providers.downloads.ui");
		hashSet2.add("com.mi.android.globalFileexplorer");
		hashSet2.add("com.android.chrome");
		hashSet2.add("com.android.browser");
		hashSet2.add("com.sec.android.app.sbrowser");
		hashSet2.add("com.google.android.gms");
		hashSet2.add("com.android.webview");
		hashSet2.add("org.chromium.webview_shell");
		hashSet2.add("com.facebook.katana");
		hashSet2.add("com.facebook.lite");
		hashSet2.add("com.facebook.mlite");
		for (ApplicationInfo applicationInfo : packageManager.getInstalledApplications(1152)) {
			if (!applicationInfo.packageName.equals(excludedPackage)) {
				// Flag bit 1 is ApplicationInfo.FLAG_SYSTEM; system apps count only when they are
				// in the list above.
				if ((applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == ApplicationInfo.FLAG_SYSTEM) {
					if (hashSet2.contains(applicationInfo.packageName)) {
						hashSet.add(applicationInfo.packageName);
					}
				} else {
					hashSet.add(applicationInfo.packageName);
				}
			}
		}
		return hashSet;
	}

	public static void hideToBottom(View view) {
		Log.d("Utils", "hideToBottom: " + view.getId());
		int measuredHeight = view.getMeasuredHeight();
		// A view not yet laid out reports height 0. Measuring with unspecified specs gives a
		// height to slide by.
		if (measuredHeight == 0) {
			view.measure(0, 0);
			measuredHeight = view.getMeasuredHeight();
		}
		view.setTranslationY(0.0f);
		view.animate().translationY(measuredHeight).setDuration(500L).withEndAction(new HideViewEndAction(3, view)).start();
	}

	/**
	 * True only if the package manager knows packageName; a missing package yields false, not an
	 * exception.
	 */
	public static boolean isPackageInstalled(MainScreenActivity mainScreenActivity, String packageName) {
		try {
			mainScreenActivity.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException unused) {
			return false;
		}
	}

	public static void openPlayStore(Context context, String packageName) {
		Intent intent = new Intent("android.intent.action.VIEW");
		intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=".concat(packageName)));
		context.startActivity(intent);
	}

	/**
	 * The view is made visible before measuring, then slides up from one own height below to 0
	 * over 500 ms.
	 */
	public static void showFromBottom(View view) {
		Log.d("Utils", "showFromBottom: " + view.getId());
		view.setVisibility(View.VISIBLE);
		int measuredHeight = view.getMeasuredHeight();
		if (measuredHeight == 0) {
			view.measure(0, 0);
			measuredHeight = view.getMeasuredHeight();
		}
		view.setTranslationY(measuredHeight);
		view.animate().translationY(0.0f).setDuration(500L).start();
	}
}
