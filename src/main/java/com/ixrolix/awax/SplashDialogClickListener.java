/*
 * Handles a click on a splash-screen dialog button. The action is fixed when the listener is
 * built: 0 closes the SplashScreen, and any other value asks its view model to retry.
 */
package com.ixrolix.awax;

import android.content.DialogInterface;

public final class SplashDialogClickListener implements DialogInterface.OnClickListener {
	public final int action;
	public final SplashScreen screen;

	public SplashDialogClickListener(SplashScreen screen, int kind) {
		this.action = kind;
		this.screen = screen;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		int action = this.action;
		SplashScreen splash = this.screen;
		switch (action) {
			case 0:
				int initialMode = SplashScreen.INITIAL_MODE;
				splash.finish();
				return;
			default:
				splash.viewModel.retry();
				return;
		}
	}
}
