/*
 * Passes the web view's load progress to the progress bar of WebPageActivity.
 */
package app.ui;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.ixrolix.awax.activity.WebPageActivity;

public final class WebProgressClient extends WebChromeClient {
   public final WebPageActivity activity;

   public WebProgressClient(WebPageActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onProgressChanged(WebView view, int newProgress) {
      super.onProgressChanged(view, newProgress);
      // newProgress runs from 0 to 100, so the bar needs a maximum of 100 to fill completely.
      this.activity.progressBar.setProgress(newProgress);
   }
}
