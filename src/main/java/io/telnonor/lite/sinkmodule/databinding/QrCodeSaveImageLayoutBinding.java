/*
 * Holds typed references to the views of qr_code_save_image_layout, whose root is a
 * ConstraintLayout: two text views, a QR code view, a FrameLayout background and an inner
 * ConstraintLayout. inflate builds the tree and hands it to bind. bind searches the tree by id and
 * either returns the holder or throws, naming the first view it could not find. The rootView1
 * field is not searched for; it is the root itself, so it and getRoot return the same object.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.sinkmodule.R;
import io.telnonor.lite.view.QRCodeView;
import io.cybezo.utwidget.UTTextView;

public final class QrCodeSaveImageLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final UTTextView idTv1;

  @NonNull
  public final QRCodeView mQRCodeView;

  @NonNull
  public final UTTextView nameTv1;

  @NonNull
  public final FrameLayout qrCodeBg1;

  @NonNull
  public final ConstraintLayout rootView1;

  @NonNull
  public final ConstraintLayout rootView21;

  private QrCodeSaveImageLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull UTTextView idTv1, @NonNull QRCodeView mQRCodeView, @NonNull UTTextView nameTv1,
      @NonNull FrameLayout qrCodeBg1, @NonNull ConstraintLayout rootView1,
      @NonNull ConstraintLayout rootView21) {
    this.rootView = rootView;
    this.idTv1 = idTv1;
    this.mQRCodeView = mQRCodeView;
    this.nameTv1 = nameTv1;
    this.qrCodeBg1 = qrCodeBg1;
    this.rootView1 = rootView1;
    this.rootView21 = rootView21;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new instance of layout from the given LayoutInflater. Automatically calls LayoutInflater.inflate(...).
   */
  @NonNull
  public static QrCodeSaveImageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree with no parent, so it is neither attached nor given layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new instance of layout from the given LayoutInflater as child of the given parent ViewGroup. Automatically calls LayoutInflater.inflate(...).
   */
  @NonNull
  public static QrCodeSaveImageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout's root and not the
    // parent. When attachToParent is true, parent must be non-null for the manual addView below.
    View root = inflater.inflate(R.layout.qr_code_save_image_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QrCodeSaveImageLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is updated just before each search, so on leaving the block it names the first view not
    // found. For example, if mQRCodeView is absent, id still holds R.id.mQRCodeView, and nameTv1,
    // qrCodeBg1 and rootView21 are never searched for.
    missingId: {
      id = R.id.idTv1;
      UTTextView idTv1 = ViewBindings.findChildViewById(rootView, id);
      if (idTv1 == null) {
        break missingId;
      }

      id = R.id.mQRCodeView;
      QRCodeView mQRCodeView = ViewBindings.findChildViewById(rootView, id);
      if (mQRCodeView == null) {
        break missingId;
      }

      id = R.id.nameTv1;
      UTTextView nameTv1 = ViewBindings.findChildViewById(rootView, id);
      if (nameTv1 == null) {
        break missingId;
      }

      id = R.id.qrCodeBg1;
      FrameLayout qrCodeBg1 = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeBg1 == null) {
        break missingId;
      }

      // This slot needs no search, because the root itself fills it. A root that is not a
      // ConstraintLayout throws ClassCastException here, before rootView21 is looked up.
      ConstraintLayout rootView1 = (ConstraintLayout) rootView;

      id = R.id.rootView21;
      ConstraintLayout rootView21 = ViewBindings.findChildViewById(rootView, id);
      if (rootView21 == null) {
        break missingId;
      }

      // The same root object is passed twice: once for the private field behind getRoot and once
      // as the public rootView1.
      return new QrCodeSaveImageLayoutBinding((ConstraintLayout) rootView, idTv1, mQRCodeView,
          nameTv1, qrCodeBg1, rootView1, rootView21);
    }
    // id holds the first missing view's id here; getResourceName turns it into a readable name for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
