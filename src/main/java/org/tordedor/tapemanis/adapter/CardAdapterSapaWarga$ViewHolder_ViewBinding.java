/*
 * Binds the views of one CardAdapterSapaWarga row to the fields of its ViewHolder and releases
 * them again. The constructor looks up each of the ten views in the row's source view by id,
 * checks its type and stores it on the target. unbind nulls those same fields and drops the target
 * reference, so it can succeed only once.
 */
package org.tordedor.tapemanis.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.tordedor.tapemanis.R;

public class CardAdapterSapaWarga$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null here marks the bindings as already cleared.
   */
  private CardAdapterSapaWarga.ViewHolder target;

  @UiThread
  public CardAdapterSapaWarga$ViewHolder_ViewBinding(CardAdapterSapaWarga.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required, so a view that is missing from the layout or has another type makes
    // construction fail instead of leaving the field null. itemComment is bound as an ImageView,
    // which the adapter uses as a click target.
    target.itemAuthorPhoto = Utils.findRequiredViewAsType(source, R.id.itemAuthorPhoto, "field 'itemAuthorPhoto'", ImageView.class);
    target.itemComment = Utils.findRequiredViewAsType(source, R.id.itemComment, "field 'itemComment'", ImageView.class);
    target.itemAuthor = Utils.findRequiredViewAsType(source, R.id.itemAuthor, "field 'itemAuthor'", TextView.class);
    target.itemContinue = Utils.findRequiredViewAsType(source, R.id.itemContinue, "field 'itemContinue'", TextView.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", TextView.class);
    target.itemImg = Utils.findRequiredViewAsType(source, R.id.itemImg, "field 'itemImg'", ImageView.class);
    target.itemPost = Utils.findRequiredViewAsType(source, R.id.itemPost, "field 'itemPost'", WebView.class);
    target.itemTimeAgo = Utils.findRequiredViewAsType(source, R.id.itemTimeAgo, "field 'itemTimeAgo'", TextView.class);
    target.itemJudulPost = Utils.findRequiredViewAsType(source, R.id.itemJudulPost, "field 'itemJudulPost'", TextView.class);
    target.imageMenu = Utils.findRequiredViewAsType(source, R.id.imageMenu, "field 'imageMenu'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardAdapterSapaWarga.ViewHolder target = this.target;
    // A second unbind finds the target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemAuthorPhoto = null;
    target.itemComment = null;
    target.itemAuthor = null;
    target.itemContinue = null;
    target.username = null;
    target.itemImg = null;
    target.itemPost = null;
    target.itemTimeAgo = null;
    target.itemJudulPost = null;
    target.imageMenu = null;
  }
}
