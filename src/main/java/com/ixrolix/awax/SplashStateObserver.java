/*
 * Reacts to string values observed for the splash screen, with kind choosing the reaction. Kind 0
 * routes by the user's status. "complete" opens MainScreenActivity, while "promocode", "new" and
 * "onboarding" open PromocodeActivity, each passing on the splash intent's extras before the
 * splash finishes. Kind 1 shows an error dialog whose Exit and Retry buttons use
 * SplashDialogClickListener. Any other kind stores the "promocode" status in Hawk and opens
 * PromocodeActivity with the value as its promocode extra.
 */
package com.ixrolix.awax;

import android.content.Intent;

import androidx.lifecycle.Observer;

import com.orhanobut.hawk.Hawk;
import com.ixrolix.awax.activity.MainScreenActivity;
import com.ixrolix.awax.activity.PromocodeActivity;

import androidx.appcompat.app.AlertDialog;

public final class SplashStateObserver implements Observer {
	public final int kind;
	public final SplashScreen screen;

	public SplashStateObserver(SplashScreen screen, int kind) {
		this.kind = kind;
		this.screen = screen;
	}

	@Override
	public final void onChanged(Object obj) {
		int kind = this.kind;
		// i starts at 1, so "complete" leaves it unchanged and reaches the main-screen branch
		// below.
		int i = 1;
		SplashScreen splash = this.screen;
		String str = (String) obj;
		switch (kind) {
			case 0:
				int initialMode = SplashScreen.INITIAL_MODE;
				splash.getClass();
				str.getClass();
				switch (str) {
					case "promocode":
						i = 0;
						break;
					case "complete":
						break;
					case "new":
						i = 2;
						break;
					case "onboarding":
						i = 3;
						break;
					default:
						i = -1;
				}
				// An unknown status maps to -1, which starts no activity, but the splash still
				// finishes.
				switch (i) {
					case 0:
					case 2:
					case 3:
						Intent intent = new Intent(splash, PromocodeActivity.class);
						intent.putExtras(splash.getIntent());
						splash.startActivity(intent);
						break;
					case 1:
						Intent intent2 = new Intent(splash, MainScreenActivity.class);
						intent2.setFlags(536870912);
						intent2.putExtras(splash.getIntent());
						splash.startActivity(intent2);
						break;
				}
				splash.finish();
				return;
			case 1:
				// A null error shows no dialog; this is also the value set just below once a
				// message is taken.
				if (str == null) {
					int initialMode2 = SplashScreen.INITIAL_MODE;
					splash.getClass();
					return;
				}
				// The error is cleared before the dialog is built, so a redelivered value is null
				// and the check above ignores it instead of opening a second dialog.
				splash.viewModel.error.setValue(null);
				AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(splash);
				dialogBuilder.setTitle("Error");
				dialogBuilder.setMessage(str);
				dialogBuilder.setNegativeButton("Exit", new SplashDialogClickListener(splash, 0));
				dialogBuilder.setPositiveButton("Retry", new SplashDialogClickListener(splash, 1));
				dialogBuilder.show();
				return;
			default:
				int initialMode3 = SplashScreen.INITIAL_MODE;
				splash.getClass();
				Hawk.put("user_auth_status", "promocode");
				Intent intent3 = new Intent(splash, PromocodeActivity.class);
				intent3.putExtra("promocode", str);
				splash.startActivity(intent3);
				return;
		}
	}
}
