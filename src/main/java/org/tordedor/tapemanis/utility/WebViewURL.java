package org.tordedor.tapemanis.utility;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Handling WebView client
 * used to handle link or URL from WEbpage that include to WebView
 */
public class WebViewURL extends WebViewClient
{
	/**
	 * Every link opens in an outside app via ACTION_VIEW. Returning true keeps the WebView from
	 * loading it too.
	 */
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		view.getContext().startActivity(browserIntent);
		return true;
	}

}
