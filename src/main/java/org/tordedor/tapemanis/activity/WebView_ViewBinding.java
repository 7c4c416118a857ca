/*
 * Wires the three view fields of the WebView activity to views looked up by id and clears them
 * again on unbind. Each lookup goes through Butter Knife's required-view helper, so a missing id
 * or a view of the wrong class fails while the binding is being built.
 */
package org.tordedor.tapemanis.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.tordedor.tapemanis.R;

public class WebView_ViewBinding implements Unbinder {
  private WebView target;

  @UiThread
  public WebView_ViewBinding(WebView target) {
    // Uses the window's decor view as the search root, so the ids are found anywhere in the
    // activity's layout; the content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebView_ViewBinding(WebView target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeToRefreshMain, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", android.webkit.WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebView target = this.target;
    // Unbinding is allowed once: nulling the stored target below makes a second call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.webView = null;
    target.progressBar = null;
  }
}
