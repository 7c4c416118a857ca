/*
 * Wires PostingActivity's eight view fields by id under a root view and attaches click listeners:
 * choicePostImg calls ambilGambar and sendPost calls posting. The two clickable views are also
 * kept here so unbind can detach their listeners after clearing the activity's fields. The
 * one-argument constructor uses the activity window's decor view as the root.
 * DebouncingOnClickListener drops a rapid repeat click, so a quick double tap on send is not
 * turned into two calls.
 */
package org.tordedor.tapemanis.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import org.tordedor.tapemanis.R;

public class PostingActivity_ViewBinding implements Unbinder {
  private PostingActivity target;

  /**
   * Kept only so unbind can remove the click listeners.
   */
  private View choicePostImgView;
  private View sendPostView;

  @UiThread
  public PostingActivity_ViewBinding(PostingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PostingActivity_ViewBinding(final PostingActivity target, View source) {
    this.target = target;

    target.contentEditText = Utils.findRequiredViewAsType(source, R.id.contentEditText, "field 'contentEditText'", EditText.class);
    View view;
    // The view is looked up once as a plain View for the listener and then cast for the typed
    // field.
    view = Utils.findRequiredView(source, R.id.choicePostImg, "field 'mChoicePostImg' and method 'ambilGambar'");
    target.mChoicePostImg = Utils.castView(view, R.id.choicePostImg, "field 'mChoicePostImg'", ImageView.class);
    choicePostImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the activity's package-private click handler through the final target captured by
        // this listener.
        target.ambilGambar();
      }
    });
    target.itemAuthorPhoto = Utils.findRequiredViewAsType(source, R.id.itemAuthorPhoto, "field 'itemAuthorPhoto'", CircleImageView.class);
    target.imageViewPost = Utils.findRequiredViewAsType(source, R.id.imageViewPost, "field 'imageViewPost'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.sendPost, "field 'sendPost' and method 'posting'");
    target.sendPost = Utils.castView(view, R.id.sendPost, "field 'sendPost'", ImageView.class);
    sendPostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.posting();
      }
    });
    target.rootVIew = Utils.findRequiredViewAsType(source, R.id.rootVIew, "field 'rootVIew'", LinearLayout.class);
    target.itemAuthor = Utils.findRequiredViewAsType(source, R.id.itemAuthor, "field 'itemAuthor'", TextView.class);
    target.itemUsername = Utils.findRequiredViewAsType(source, R.id.itemUsername, "field 'itemUsername'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostingActivity target = this.target;
    // target is cleared first, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentEditText = null;
    target.mChoicePostImg = null;
    target.itemAuthorPhoto = null;
    target.imageViewPost = null;
    target.sendPost = null;
    target.rootVIew = null;
    target.itemAuthor = null;
    target.itemUsername = null;

    // Detaching the listeners drops their references to the activity captured in the constructor.
    choicePostImgView.setOnClickListener(null);
    choicePostImgView = null;
    sendPostView.setOnClickListener(null);
    sendPostView = null;
  }
}
