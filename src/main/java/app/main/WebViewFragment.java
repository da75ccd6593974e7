/*
 * Shows newUrl in a WebView with JavaScript on. A loading toast is cancelled when a page finishes,
 * and an optional button opens newUrl in an external browser. The load is posted to the view's
 * queue and takes one of three paths based on the URL's text: an 800-pixel iframe page with an
 * embed script, a full-size iframe, or a direct load, where PDF links go through a document
 * viewer. newUrl and browsable must be set before the view is created, and the WebView is
 * destroyed along with the view.
 */
package app.main;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

@SuppressLint("SetJavaScriptEnabled")
public class WebViewFragment extends Fragment {

    public WebView webView;
    public String newUrl;
    public boolean browsable;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_pager_web_view, container, false);
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        webView = (WebView) view.findViewById(R.id.web_view);

        ImageButton browsableButton = (ImageButton) view.findViewById(R.id.browsable_button);
        browsableButton.setVisibility((this.browsable)?View.VISIBLE:View.GONE);

        if (this.browsable) browsableButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse(newUrl);
                Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(launchBrowser);
            }
        });

        final Toast toast = Toast.makeText(this.getContext(), getString(R.string.Loading), Toast.LENGTH_SHORT);
        toast.show();
        webView.setWebViewClient(new WebViewClient() {
            // Runs on every finished page; the first one cancels the toast and later calls have no
            // effect.
            public void onPageFinished(WebView view, String url) {
                toast.cancel();
            }
        });
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);
        // scroll web view diviso non separatamente ma come un tutt'uno
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // Posting defers the load until the view has been processed, and newUrl is read when the
        // runnable runs, not when it is posted.
        webView.post(new Runnable() {
            public void run() {
                if ((newUrl != null) && newUrl.contains("acuity")) {
                    // htmlEncode escapes quotes and angle brackets so the URL stays inside the src
                    // attribute; loadData supplies the wrapper page directly, with no base URL.
                    webView.loadData("<iframe src=\"" + TextUtils.htmlEncode(newUrl) + "\" width=\"100%\" height=\"800\" frameBorder=\"0\"></iframe>\n" +
                            "<script src=\"https://embed.acuityscheduling.com/js/embed.js\" type=\"text/javascript\"></script>", "text/html", "utf-8");
                } else if ((newUrl != null) && newUrl.contains("shedul")) {
                    webView.loadData("<iframe src=\"" + TextUtils.htmlEncode(newUrl) + "\" width=\"100%\" height=\"100%\" frameBorder=\"0\"></iframe>\n", "text/html", "utf-8");
                } else {
                    // PDF links, plus one app's file pages, are routed through the Google Docs
                    // viewer so the WebView can display them; newUrl keeps the page's own address.
                    String url = newUrl;
                    // Uri.encode percent-encodes the whole address so it travels as one query
                    // value; an '&' inside newUrl then stays part of it rather than starting a new
                    // parameter.
                    if ((newUrl != null) && ((newUrl.contains(".pdf") || (newUrl.endsWith("/file.html") && AppConfig.appData.appName.equals("piscinadellerose")))))
                            url = "http://docs.google.com/gview?embedded=true&url=" + Uri.encode(newUrl);
                    webView.loadUrl(url);
                }
            }
        });
    }

    /**
     * The WebView is destroyed before super runs; the null check covers a view that was never
     * created.
     */
    public void onDestroyView() {
        if (webView != null)
            webView.destroy();
        super.onDestroyView();
    }
}
