/*
 * Activity that loads the "url" extra in an embedded WebView, with the "title" extra shown in the
 * action bar. Its client keeps every link inside the view and shows the progress bar only while a
 * page loads. A touch listener blocks multi-touch and removes sideways movement from gestures.
 * Pull-to-refresh reloads the starting URL, and the activity finishes whenever it is paused.
 */
package org.tordedor.tapemanis.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.tordedor.tapemanis.R;
import org.tordedor.tapemanis.utility.WebViewURL;

/**
 * The class name matches android.webkit.WebView, which is why the platform type is written fully
 * qualified throughout.
 */
public class WebView extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * X position of the last ACTION_DOWN, used to pin later events horizontally.
     */
    private float m_downX;
    private String title, url;
    @BindView(R.id.webView)
    android.webkit.WebView webView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.swipeToRefreshMain)
    SwipeRefreshLayout refreshLayout;


    /**
     * Only stores a context and overrides nothing, so WebChromeClient's default behaviour applies.
     */
    private class MyWebChromeClient extends WebChromeClient {
        Context context;

        public MyWebChromeClient(Context context) {

            this.context = context;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        url = intent.getStringExtra("url");
        Log.d("linkurl", url);
        setupActionBar(title);
        refreshLayout.setOnRefreshListener(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // A WebView holds a single client, so the one installed by initWebView replaces this one.
        webView.setWebViewClient(new WebViewURL());
        initWebView();
        // Loaded after initWebView, so the first page load already drives the progress bar.
        webView.loadUrl(url);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen, including switching apps, closes the page.
        finish();
    }

    private void initWebView() {

        webView.setWebChromeClient(new MyWebChromeClient(this));
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(android.webkit.WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progressBar.setVisibility(View.VISIBLE);
                invalidateOptionsMenu();

            }

            @Override
            public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
                // Every link loads inside this view; returning true tells the WebView the
                // navigation was handled here.
                webView.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(android.webkit.WebView view, String url) {
                super.onPageFinished(view, url);
                progressBar.setVisibility(View.GONE);
                invalidateOptionsMenu();

            }

            // Also fires for failed subresources, and it hides the progress bar for them as well.
            @Override
            public void onReceivedError(android.webkit.WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                progressBar.setVisibility(View.GONE);
                invalidateOptionsMenu();

            }
        });


        // Cache and history are cleared before the first load, so each launch fetches the pages
        // again.
        webView.clearCache(true);
        webView.clearHistory();
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(android.view.View v, android.view.MotionEvent event) {
                // Events with two or more pointers are consumed, so pinch gestures never reach the
                // page.
                if (event.getPointerCount() > 1) {

                    return true;
                }

                // For example, a touch down at x=100 followed by a move to (250, 400) is delivered
                // as (100, 400), so the page only scrolls vertically. Returning false passes the
                // altered event on to the WebView.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        m_downX = event.getX();
                        break;

                    case MotionEvent.ACTION_MOVE:
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        event.setLocation(m_downX, event.getY());
                        break;
                }
                return false;
            }
        });

    }

    private void setupActionBar(String title) {
        ActionBar actionBar = getSupportActionBar();

        actionBar.setDisplayUseLogoEnabled(false);
        actionBar.setTitle(title);

        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
    }

    /**
     * Reloads the starting URL, not the current page, so after following a link a refresh returns
     * to the first page. The spinner is hidden at once while the progress bar shows the load.
     */
    @Override
    public void onRefresh() {
        webView.loadUrl(url);
        refreshLayout.setRefreshing(false);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The up arrow closes the activity.
        finish();
        return true;
    }
}
