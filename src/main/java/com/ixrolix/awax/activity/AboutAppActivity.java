/*
 * Shows the about screen and its links. onCreate sets the layout and gives three views an
 * AboutAppClickListener with indexes 0, 1 and 2. The public click methods open the agreement link
 * from a string resource, the site, and a feedback email. sendFeedbackClick fills a
 * ShareIntentBuilder's fields by hand, moves its pending address lists and stream attachments into
 * the intent, and starts a chooser from the builder's context.
 */
package com.ixrolix.awax.activity;

import app.ui.AboutAppClickListener;
import app.ui.BaseActivity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.ShareIntentBuilder;

import java.util.ArrayList;

import share.ShareIntents;

public class AboutAppActivity extends BaseActivity {
	public AboutAppActivity() {
		new ArrayList();
	}

	public void agreementClick(View view) {
		Intent intent = new Intent("android.intent.action.VIEW");
		// The agreement address is read from a string resource and opened with a plain VIEW
		// intent.
		intent.setData(Uri.parse(getString(2131886195)));
		startActivity(intent);
	}

	@Override
	public final void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(2131558428);
		((TextView) findViewById(2131362510)).setText(getString(2131886120, "1.0.119"));
		// The three listeners share this activity and differ only in their index.
		findViewById(2131362385).setOnClickListener(new AboutAppClickListener(this, 0));
		findViewById(2131361870).setOnClickListener(new AboutAppClickListener(this, 1));
		findViewById(2131362098).setOnClickListener(new AboutAppClickListener(this, 2));
	}

	public void sendFeedbackClick(View view) {
		// The builder's b field holds the intent that the following steps fill in.
		ShareIntentBuilder s1_2 = new ShareIntentBuilder(this, 1);
		Intent intent = (Intent) s1_2.b;
		intent.setType("message/rfc822");
		// The address list may still be null, so it is created before the support address is
		// added.
		if (((ArrayList) s1_2.d) == null) {
			s1_2.d = new ArrayList();
		}
		((ArrayList) s1_2.d).add("support@company.example");
		intent.putExtra("android.intent.extra.SUBJECT", "\u0417\u0430\u0433\u043e\u043b\u043e\u0432\u043e\u043a");
		intent.putExtra("android.intent.extra.TEXT", (CharSequence) "\u0442\u0435\u043a\u0441\u0442");
		Context context = (Context) s1_2.a;
		ArrayList<String> arrayList = (ArrayList) s1_2.d;
		if (arrayList != null) {
			// Each pending list is copied into its intent extra and then set to null; a null CC or
			// BCC list adds nothing.
			s1_2.combineArrayExtra("android.intent.extra.EMAIL", arrayList);
			s1_2.d = null;
		}
		ArrayList<String> arrayList2 = (ArrayList) s1_2.e;
		if (arrayList2 != null) {
			s1_2.combineArrayExtra("android.intent.extra.CC", arrayList2);
			s1_2.e = null;
		}
		ArrayList<String> arrayList3 = (ArrayList) s1_2.f;
		if (arrayList3 != null) {
			s1_2.combineArrayExtra("android.intent.extra.BCC", arrayList3);
			s1_2.f = null;
		}
		ArrayList arrayList4 = (ArrayList) s1_2.g;
		// Two or more streams switch the intent to SEND_MULTIPLE with a list extra. Exactly one
		// stream goes in as a single extra under SEND, and none removes the stream extra.
		if (arrayList4 != null && arrayList4.size() > 1) {
			intent.setAction("android.intent.action.SEND_MULTIPLE");
			intent.putParcelableArrayListExtra("android.intent.extra.STREAM", (ArrayList) s1_2.g);
			ShareIntents.migrateStreams(intent, (ArrayList) s1_2.g);
		} else {
			intent.setAction("android.intent.action.SEND");
			ArrayList arrayList5 = (ArrayList) s1_2.g;
			if (arrayList5 == null || arrayList5.isEmpty()) {
				intent.removeExtra("android.intent.extra.STREAM");
				ShareIntents.clearStreams(intent);
			} else {
				intent.putExtra("android.intent.extra.STREAM", (Parcelable) ((ArrayList) s1_2.g).get(0));
				ShareIntents.migrateStreams(intent, (ArrayList) s1_2.g);
			}
		}
		// The chooser is started from the builder's context in field a, with field c as its title.
		context.startActivity(Intent.createChooser(intent, (CharSequence) s1_2.c));
	}

	public void siteAwaxClick(View view) {
		Intent intent = new Intent("android.intent.action.VIEW");
		intent.setData(Uri.parse("https://company.example"));
		startActivity(intent);
	}
}
