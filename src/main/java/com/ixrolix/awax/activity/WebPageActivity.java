/*
 * Shows the web page named by the "url" extra in a WebView with JavaScript enabled.
 * WebProgressClient and WebPageViewClient are attached, and both are given this activity.
 */
package com.ixrolix.awax.activity;

import app.ui.WebProgressClient;
import app.ui.WebPageViewClient;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.google.android.material.datepicker.BackOrToggleClickListener;
import com.ixrolix.awax.R;

import androidx.appcompat.app.AppCompatActivity;

public class WebPageActivity extends AppCompatActivity {

    public static final int RESULT_DEFAULT = 0;

    public ProgressBar progressBar;

    public WebView webView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_page);

        findViewById(R.id.backButton).setOnClickListener(new BackOrToggleClickListener(this, 5));

        // The progress bar is assigned before the clients are created, so it is already in place
        // when they receive this activity.
        progressBar = findViewById(R.id.progressbar);

        webView = findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);

        WebProgressClient webProgressClient = new WebProgressClient(this);
        webView.setWebChromeClient(webProgressClient);
        webView.setWebViewClient(new WebPageViewClient(this));

        Intent i = getIntent();
        String url = i.getStringExtra("url");

        // Loading starts only after both clients are set, so their callbacks see this load from
        // its start.
        webView.loadUrl(url);
    }
}
