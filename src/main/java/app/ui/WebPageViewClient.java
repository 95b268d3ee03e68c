/*
 * Watches page loads in the payment web view of WebPageActivity. It shows the progress bar while a
 * page loads and looks at each new URL for a success marker or a failure path. On success it
 * returns the code from the URL as the activity result. On failure it shows a dialog and closes
 * the activity through DialogClickListener. It also answers HTTP auth challenges with credentials
 * from string resources, but only for the host of base_url.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.webkit.HttpAuthHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixrolix.awax.R;
import com.ixrolix.awax.activity.WebPageActivity;

import androidx.appcompat.app.AlertDialog;

public final class WebPageViewClient extends WebViewClient {
   public final WebPageActivity activity;

   public WebPageViewClient(WebPageActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onPageFinished(WebView view, String url) {
      super.onPageFinished(view, url);
      Log.d("WebPageActivity", "onPageFinished: " + url);
      // Hides the bar that onPageStarted showed.
      this.activity.progressBar.setVisibility(View.GONE);
   }

   @Override
   public final void onPageStarted(WebView view, String url, Bitmap favicon) {
      super.onPageStarted(view, url, favicon);
      this.activity.progressBar.setVisibility(View.VISIBLE);
      Log.d("WebPageActivity", "onPageStarted: " + url);
      // The URLs are checked as a page starts loading, before its content arrives, so the result
      // is set before that page shows.
      if (url.contains("paypalCode?code=")) {
         // The key is the rest of the URL after "?code=" (6 characters); for "...?code=XY9" it is
         // "XY9".
         String key = url.substring(url.indexOf("?code=") + 6);
         Intent intent = new Intent();
         intent.putExtra("key", key);
         this.activity.setResult(Activity.RESULT_OK, intent);
         // Returns RESULT_OK with the code under the "key" extra to whoever started the activity
         // for a result.
         this.activity.finish();
      }
      if (url.contains("/paypalFail/")) {
         // The cancel result is set at once, so the caller sees it even if the dialog is dismissed
         // some other way.
         this.activity.setResult(Activity.RESULT_CANCELED);
         AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this.activity);
         dialogBuilder.setTitle("Error");
         dialogBuilder.setMessage("Payment failed");
         // Kind 2 falls to the default branch of DialogClickListener, which finishes this client's
         // activity when Ok is pressed.
         dialogBuilder.setPositiveButton("Ok", new DialogClickListener(this, 2));
         dialogBuilder.show();
      }
   }

   @Override
   public final void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
      // The app's credentials go only to the app's own server; other hosts are refused.
      if (!host.equals(Uri.parse(this.activity.getResources().getString(R.string.base_url)).getHost())) {
         handler.cancel();
         return;
      }
      // The user name and password are read from string resources each time a challenge comes in.
      handler.proceed(
              this.activity.getResources().getString(R.string.awax_name),
              this.activity.getResources().getString(R.string.awax_pass));
   }
}
