package org.tordedor.tapemanis.utility;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

/**
 * Handling WebView client
 * used to handle link or URL from WEbpage that include to WebView
 */
public class WebViewURL extends WebViewClient
{
	/**
	 * Every link opens in an outside app via ACTION_VIEW. Returning true keeps the WebView from
	 * loading it too. A link that no app opens is told in a toast.
	 */
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		try {
			view.getContext().startActivity(browserIntent);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(view.getContext(), e.toString(), Toast.LENGTH_LONG).show();
		}
		return true;
	}

}
