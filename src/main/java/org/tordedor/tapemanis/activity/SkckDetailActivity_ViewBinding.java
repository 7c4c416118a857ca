/*
 * Binds SkckDetailActivity's annotated fields to the views with matching ids and connects the send
 * and camera views to sendComment and changeImage. The single-argument constructor uses the
 * activity window's decor view as the lookup root. Utils.findRequired* fails when a required view
 * is missing or has the wrong type. unbind reverses the work by clearing every field and listener,
 * and it can run only once.
 */
package org.tordedor.tapemanis.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.tordedor.tapemanis.R;

public class SkckDetailActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, and a second unbind throws.
   */
  private SkckDetailActivity target;

  /**
   * Both clickable views are kept so that unbind can detach their listeners.
   */
  private View btnKirimTanggapanView;
  private View btnCameraView;

  @UiThread
  public SkckDetailActivity_ViewBinding(SkckDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SkckDetailActivity_ViewBinding(final SkckDetailActivity target, View source) {
    this.target = target;

    View view;
    target.textViewTanggal = Utils.findRequiredViewAsType(source, R.id.textViewTanggal, "field 'textViewTanggal'", TextView.class);
    target.textViewPengaduan = Utils.findRequiredViewAsType(source, R.id.textViewPengaduan, "field 'textViewPengaduan'", TextView.class);
    target.textViewUser = Utils.findRequiredViewAsType(source, R.id.textViewUser, "field 'textViewUser'", TextView.class);
    target.textViewNama = Utils.findRequiredViewAsType(source, R.id.textViewNama, "field 'textViewNama'", TextView.class);
    target.itemAuthorPhoto = Utils.findRequiredViewAsType(source, R.id.itemAuthorPhoto, "field 'itemAuthorPhoto'", ImageView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.imageViewTAnggapan, "field 'image'", ImageView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageViewContent, "field 'imageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnKirimTanggapan, "field 'btnKirimTanggapan' and method 'sendComment'");
    target.btnKirimTanggapan = Utils.castView(view, R.id.btnKirimTanggapan, "field 'btnKirimTanggapan'", ImageView.class);
    btnKirimTanggapanView = view;
    // The debouncing listener suppresses rapid repeated clicks, so one tap sends one comment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendComment();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCamera, "field 'btnCamera' and method 'changeImage'");
    target.btnCamera = Utils.castView(view, R.id.btnCamera, "field 'btnCamera'", ImageView.class);
    btnCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeImage();
      }
    });
    target.txtTanggapan = Utils.findRequiredViewAsType(source, R.id.txtTanggapan, "field 'txtTanggapan'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SkckDetailActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewTanggal = null;
    target.textViewPengaduan = null;
    target.textViewUser = null;
    target.textViewNama = null;
    target.itemAuthorPhoto = null;
    target.image = null;
    target.imageView = null;
    target.btnKirimTanggapan = null;
    target.btnCamera = null;
    target.txtTanggapan = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    // Removing the listeners stops them from keeping the activity reachable after unbind.
    btnKirimTanggapanView.setOnClickListener(null);
    btnKirimTanggapanView = null;
    btnCameraView.setOnClickListener(null);
    btnCameraView = null;
  }
}
