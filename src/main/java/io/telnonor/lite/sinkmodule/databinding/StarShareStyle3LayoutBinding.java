/*
 * Holds typed references to the views of star_share_style3_layout: two TineAvatar views, an
 * AppCompatImageView, a QRCodeView and three UTTextView fields under a FrameLayout root. Inflation
 * and binding share one path, because each inflate overload hands its root to bind. bind finds the
 * seven children by id, in order, before constructing anything. The first id with no matching view
 * ends the process with an exception carrying that id's resource name.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.sinkmodule.R;
import io.telnonor.lite.view.QRCodeView;
import io.cybezo.ui.mine.view.TineAvatar;
import io.cybezo.utwidget.UTTextView;

public final class StarShareStyle3LayoutBinding implements ViewBinding {
  /**
   * Private and reached through getRoot; bind casts it, so it is always a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TineAvatar imgAvatar1;

  @NonNull
  public final TineAvatar imgAvatar2;

  @NonNull
  public final AppCompatImageView imgBg;

  @NonNull
  public final QRCodeView imgQRCode;

  @NonNull
  public final UTTextView titleTv;

  @NonNull
  public final UTTextView tvName1;

  @NonNull
  public final UTTextView tvName2;

  private StarShareStyle3LayoutBinding(@NonNull FrameLayout rootView,
      @NonNull TineAvatar imgAvatar1, @NonNull TineAvatar imgAvatar2,
      @NonNull AppCompatImageView imgBg, @NonNull QRCodeView imgQRCode,
      @NonNull UTTextView titleTv, @NonNull UTTextView tvName1, @NonNull UTTextView tvName2) {
    this.rootView = rootView;
    this.imgAvatar1 = imgAvatar1;
    this.imgAvatar2 = imgAvatar2;
    this.imgBg = imgBg;
    this.imgQRCode = imgQRCode;
    this.titleTv = titleTv;
    this.tvName1 = tvName1;
    this.tvName2 = tvName2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StarShareStyle3LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the root's layout_ attributes get no params until
    // the view is placed in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StarShareStyle3LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params and is not attached to here; attaching is left to
    // addView, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.star_share_style3_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StarShareStyle3LayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Because id is assigned before every lookup, the break carries the missing view's id out of
    // the block. For example, with tvName2 alone absent, six views are resolved, id equals
    // R.id.tvName2, and the exception names it.
    missingId: {
      id = R.id.imgAvatar1;
      // The lookup's result is cast to this variable's type, so an id bound to a view of another
      // class throws ClassCastException here.
      TineAvatar imgAvatar1 = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar1 == null) {
        break missingId;
      }

      id = R.id.imgAvatar2;
      TineAvatar imgAvatar2 = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar2 == null) {
        break missingId;
      }

      id = R.id.imgBg;
      AppCompatImageView imgBg = ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.imgQRCode;
      QRCodeView imgQRCode = ViewBindings.findChildViewById(rootView, id);
      if (imgQRCode == null) {
        break missingId;
      }

      id = R.id.titleTv;
      UTTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.tvName1;
      UTTextView tvName1 = ViewBindings.findChildViewById(rootView, id);
      if (tvName1 == null) {
        break missingId;
      }

      id = R.id.tvName2;
      UTTextView tvName2 = ViewBindings.findChildViewById(rootView, id);
      if (tvName2 == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view; the root still has to be a FrameLayout for
      // the cast to succeed.
      return new StarShareStyle3LayoutBinding((FrameLayout) rootView, imgAvatar1, imgAvatar2, imgBg,
          imgQRCode, titleTv, tvName1, tvName2);
    }
    // Turns the numeric id into a resource name so the exception shows which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
