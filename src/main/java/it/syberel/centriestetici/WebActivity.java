/*
 * Shows the URL from the "newUrl" extra full screen in a WebView, with an optional button that
 * opens the same URL in an outside app. PDF links, and file pages of one configured app, go
 * through the Google Docs embedded viewer instead of being loaded directly. When a finished page
 * has the marker string in its URL, a script is downloaded once, kept in jsBuffer and run in that
 * page. Back walks the WebView history first, and the WebView state is saved and restored with the
 * activity, so a recreated activity does not load its start URL again.
 */
package it.syberel.centriestetici;

import androidx.appcompat.app.AppCompatActivity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.Toast;

import app.main.R;
import app.main.StringResources;
import app.main.AppConfig;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Random;

@SuppressLint("SetJavaScriptEnabled")
public class WebActivity extends AppCompatActivity {

    public Toast toast;
    public StringBuilder jsBuffer = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both window calls must come before setContentView below, because a window feature cannot
        // be requested once content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.web_activity);
        // The caller must supply "newUrl": it is used below with contains and with no null check.
        String newUrl = getIntent().getStringExtra("newUrl");
        boolean browsable = getIntent().getBooleanExtra("browsable", false);
        WebView webView = (WebView) findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        ImageButton imgBtn = (ImageButton) findViewById(R.id.browsable_button);
        imgBtn.setVisibility(browsable ? View.VISIBLE : View.GONE);
        if (browsable) {
            imgBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the start URL, not whatever page the WebView has navigated to since.
                    Uri webpage = Uri.parse(newUrl);
                    Intent browser = new Intent(Intent.ACTION_VIEW, webpage);
                    startActivity(browser);
                }
            });
        }
        // Kept in a field so that onPageFinished and onKeyDown can cancel it early.
        toast = Toast.makeText(this, getString(StringResources.Loading), Toast.LENGTH_SHORT);
        toast.show();
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs on every finished page, including later navigations, so the toast never
                // outlives the first load.
                if (toast != null) {
                    toast.cancel();
                }

                // The script is used only on pages whose URL has the marker and lacks the
                // referrer=Safari parameter; once jsBuffer holds it, every later matching page
                // reuses it without a new download.
                if (url.contains("gazzettaufficiale") && !url.contains("referrer=Safari")) {
                    if (jsBuffer == null) {
                        // The tablet and phone layouts each get their own script, chosen by the
                        // isTablet boolean resource.
                        String jsname = getResources().getBoolean(R.bool.isTablet) ? "gazzetta03" : "gazzetta04";
                        // The version parameter is a random number from 1 to 10000, so the URL
                        // usually changes between downloads.
                        String jsurl = "https://cdn.example/apps/gazzettaufficiale/gazzettaufficiale/js/"+jsname+".js?version="+(new Random().nextInt(10000)+1);
                        jsBuffer = new StringBuilder();
                        try {
                            URL scriptUrl = new URL(jsurl);
                            try (BufferedReader in = new BufferedReader(new InputStreamReader(scriptUrl.openStream()))) {
                                String line;
                                while ((line = in.readLine()) != null) {
                                    // Lines are trimmed and joined with no separator, so the whole
                                    // script is evaluated as a single line.
                                    jsBuffer.append(line.trim());
                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            // Nothing is kept of a failed download, so the next page tries again.
                            jsBuffer = null;
                        }
                    }

                    // jsBuffer is null here only after a failed download, in which case nothing is
                    // run on this page.
                    if (jsBuffer != null) webView.evaluateJavascript(jsBuffer.toString(), new ValueCallback<String>() {

                        @Override
                        public void onReceiveValue(String s) {
                            // the script result is not used
                        }

                    });
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets this WebView load every link itself, which builds the
                // history that onKeyDown steps back through.
                return false;
            }
        });
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // Wide viewport, overview fit and built-in zoom are set only for marker URLs; all other
        // pages keep the WebView defaults.
        if (newUrl.contains("gazzettaufficiale")) {
            webView.getSettings().setLoadWithOverviewMode(true);
            webView.getSettings().setUseWideViewPort(true);
            webView.getSettings().setBuiltInZoomControls(true);
        }
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // On recreation nothing is loaded here; onRestoreInstanceState instead brings back the
        // pages that onSaveInstanceState stored.
        if(savedInstanceState==null) {
            if ((newUrl.contains(".pdf")) || (newUrl.endsWith("/file.html") && AppConfig.appData.appName.equals("piscinadellerose"))) {
                String url = "http://docs.google.com/gview?embedded=true&url=" + Uri.encode(newUrl);
                webView.loadUrl(url);
            } else {
                webView.loadUrl(newUrl);
            }
        }
    }

    /**
     * Check if the key event was the Back button and if there's history
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Any key press, not only Back, dismisses the loading toast.
        if (toast != null) {
            toast.cancel();
        }

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            WebView webView = (WebView) findViewById(R.id.webview);
            if (webView.canGoBack()) {
                webView.goBack();
                return true;
            }
        }  // if it wasn't the Back key or there's no web page history, bubble up to the default
        // system behavior (probably exit the activity)

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        WebView webView = (WebView) findViewById(R.id.webview);
        webView.restoreState(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        WebView webView = (WebView) findViewById(R.id.webview);
        webView.saveState(outState);
    }
}
