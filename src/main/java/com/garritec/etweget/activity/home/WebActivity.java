/*
 * Shows a web page in a WebView under a title bar. The page title and URL come from two intent
 * extras, as sent by HomeActivity's menu. The back button closes the activity.
 */
package com.garritec.etweget.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garritec.etweget.R;
import com.garritec.etweget.StringDecryptor;

public class WebActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView backButton;

    private TextView titleView;
    private WebView webView;

    /**
     * Only the back button uses this listener, so any click with that id ends the activity.
     */
    @Override
    public void onClick(View v) {

        int i1 = v.getId();
        if (i1 == R.id.backBtn) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        Intent intent = getIntent();
        // The keys must match the ones the sender used, or both values come back null.
        String title = intent.getStringExtra(StringDecryptor.decrypt(""));
        String url = intent.getStringExtra(StringDecryptor.decrypt(""));

        titleView = findViewById(R.id.titleView);
        backButton = findViewById(R.id.backBtn);
        webView = findViewById(R.id.webView);

        backButton.setOnClickListener(this);
        titleView.setText(title);
        // Setting a plain WebViewClient makes link navigation load inside this WebView rather than
        // being handed to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        // JavaScript, DOM storage and mixed content are all turned on before loadUrl, so the first
        // page load already has them.
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        webView.getSettings().setDomStorageEnabled(true);
        webView.loadUrl(url);
    }
}
