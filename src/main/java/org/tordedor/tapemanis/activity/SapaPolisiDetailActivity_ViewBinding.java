/*
 * Attaches the views of a SapaPolisiDetailActivity layout to the activity's fields and connects
 * two click handlers, then undoes both in unbind. The constructor looks up each required id under
 * the source view, casts it to the field's type and stores it on the target. The send-comment and
 * camera views are also kept in this binding so that unbind can detach their listeners. Construct
 * it only after the activity's content view is set. Call unbind at most once: a second call finds
 * the target already cleared and throws.
 */
package org.tordedor.tapemanis.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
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

public class SapaPolisiDetailActivity_ViewBinding implements Unbinder {
  private SapaPolisiDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener from the same view it was set on.
   */
  private View sendCommentView;

  private View itemCameraView;

  @UiThread
  public SapaPolisiDetailActivity_ViewBinding(SapaPolisiDetailActivity target) {
    // Uses the window's decor view as the lookup root, so each id is searched across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SapaPolisiDetailActivity_ViewBinding(final SapaPolisiDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, if the id is absent under source or the
    // view has another type, so a layout mismatch fails at bind time rather than later as a null
    // field.
    target.itemAuthorPhoto = Utils.findRequiredViewAsType(source, R.id.itemAuthorPhoto, "field 'itemAuthorPhoto'", CircleImageView.class);
    target.imageViewTAnggapan = Utils.findRequiredViewAsType(source, R.id.imageViewTAnggapan, "field 'imageViewTAnggapan'", ImageView.class);
    target.itemAuthor = Utils.findRequiredViewAsType(source, R.id.itemAuthor, "field 'itemAuthor'", TextView.class);
    target.itemUsername = Utils.findRequiredViewAsType(source, R.id.itemUsername, "field 'itemUsername'", TextView.class);
    target.itemImg = Utils.findRequiredViewAsType(source, R.id.itemImg, "field 'itemImg'", ImageView.class);
    target.itemPost = Utils.findRequiredViewAsType(source, R.id.itemPost, "field 'itemPost'", TextView.class);
    target.itemTidakAdaKomentar = Utils.findRequiredViewAsType(source, R.id.itemTidakAdaKomentar, "field 'itemTidakAdaKomentar'", TextView.class);
    target.itemTimeAgo = Utils.findRequiredViewAsType(source, R.id.itemTimeAgo, "field 'itemTimeAgo'", TextView.class);
    target.contentContainer = Utils.findRequiredViewAsType(source, R.id.contentContainer, "field 'contentContainer'", SwipeRefreshLayout.class);
    // One view serves both a field and a click method, so it is fetched once with findRequiredView
    // and then cast separately for the field.
    view = Utils.findRequiredView(source, R.id.sendCommentImg, "field 'sendCommentImg' and method 'sendComment'");
    target.sendCommentImg = Utils.castView(view, R.id.sendCommentImg, "field 'sendCommentImg'", ImageView.class);
    sendCommentView = view;
    // The debouncing listener stops a rapid repeat tap from calling sendComment a second time.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendComment();
      }
    });
    view = Utils.findRequiredView(source, R.id.itemCamera, "field 'itemCamera' and method 'changeImage'");
    target.itemCamera = Utils.castView(view, R.id.itemCamera, "field 'itemCamera'", ImageView.class);
    itemCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeImage();
      }
    });
    target.commentText = Utils.findRequiredViewAsType(source, R.id.commentText, "field 'commentText'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.viewRoot = Utils.findRequiredViewAsType(source, R.id.viewRoot, "field 'viewRoot'", LinearLayout.class);
    target.itemJudulPost = Utils.findRequiredViewAsType(source, R.id.itemJudulPost, "field 'itemJudulPost'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SapaPolisiDetailActivity target = this.target;
    // The target field doubles as the bound flag: null means unbind already ran, so a second call
    // fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemAuthorPhoto = null;
    target.imageViewTAnggapan = null;
    target.itemAuthor = null;
    target.itemUsername = null;
    target.itemImg = null;
    target.itemPost = null;
    target.itemTidakAdaKomentar = null;
    target.itemTimeAgo = null;
    target.contentContainer = null;
    target.sendCommentImg = null;
    target.itemCamera = null;
    target.commentText = null;
    target.recyclerView = null;
    target.viewRoot = null;
    target.itemJudulPost = null;

    // The anonymous listeners capture target, so they are detached before the view references are
    // dropped.
    sendCommentView.setOnClickListener(null);
    sendCommentView = null;
    itemCameraView.setOnClickListener(null);
    itemCameraView = null;
  }
}
