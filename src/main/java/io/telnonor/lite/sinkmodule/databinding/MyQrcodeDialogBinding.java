/*
 * Gives typed access to the views of the my_qrcode_dialog layout through an abstract data-binding
 * class whose public final fields hold the dialog's image, text and container views. The inflate
 * overloads build the layout through ViewDataBinding.inflateInternal, and the bind overloads wrap
 * a view that already holds that layout. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones, so each pair meets in the same
 * call. A concrete subclass supplies the views to the protected constructor, which stores them
 * once.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.sinkmodule.R;
import io.cybezo.utwidget.UTTextView;

public abstract class MyQrcodeDialogBinding extends ViewDataBinding {
  @NonNull
  public final ImageView codeIm;

  @NonNull
  public final UTTextView inviteRoomTitle;

  @NonNull
  public final ImageView partingLine;

  @NonNull
  public final View point1;

  @NonNull
  public final ImageView qr1;

  @NonNull
  public final ImageView qr2;

  @NonNull
  public final ImageView qrImage;

  @NonNull
  public final ConstraintLayout qrView;

  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final UTTextView stayTxt;

  @NonNull
  public final UTTextView uCodeTxt;

  @NonNull
  public final ImageView ucodeIm;

  /**
   * Views are assigned by position, so callers must pass them in exactly this order; swapping two
   * arguments of the same type, such as qr1 and qr2, would not fail but would bind the wrong
   * views.
   */
  protected MyQrcodeDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView codeIm, UTTextView inviteRoomTitle, ImageView partingLine, View point1,
      ImageView qr1, ImageView qr2, ImageView qrImage, ConstraintLayout qrView,
      FrameLayout rootView, UTTextView stayTxt, UTTextView uCodeTxt, ImageView ucodeIm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.codeIm = codeIm;
    this.inviteRoomTitle = inviteRoomTitle;
    this.partingLine = partingLine;
    this.point1 = point1;
    this.qr1 = qr1;
    this.qr2 = qr2;
    this.qrImage = qrImage;
    this.qrView = qrView;
    this.rootView = rootView;
    this.stayTxt = stayTxt;
    this.uCodeTxt = uCodeTxt;
    this.ucodeIm = ucodeIm;
  }

  @NonNull
  public static MyQrcodeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyQrcodeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the root only supplies layout parameters and the inflated tree is
    // not added to it.
    return ViewDataBinding.<MyQrcodeDialogBinding>inflateInternal(inflater, R.layout.my_qrcode_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static MyQrcodeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyQrcodeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false leaves the inflated tree detached and without parent layout
    // parameters.
    return ViewDataBinding.<MyQrcodeDialogBinding>inflateInternal(inflater, R.layout.my_qrcode_dialog, null, false, component);
  }

  @NonNull
  public static MyQrcodeDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyQrcodeDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from my_qrcode_dialog, since that layout id is what
    // bind is given.
    return (MyQrcodeDialogBinding)bind(component, view, R.layout.my_qrcode_dialog);
  }
}
