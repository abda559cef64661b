/*
 * Holds typed, non-null references to the views of the QR code layout. Many views come in
 * same-typed pairs, one name plain and one ending in 1, alongside a row of image buttons and
 * several text options. Every static inflate and bind overload resolves to
 * R.layout.fragment_qr_code_layout through the base ViewDataBinding. The constructor just stores
 * the views it receives from a subclass that has already located them.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.sinkmodule.R;

public abstract class FragmentQrCodeLayoutBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView animView;

  @NonNull
  public final android.widget.LinearLayout bottomRootView;

  /**
   * Declared as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final android.view.View changeBnt;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView copyImage;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView dlBnt;

  @NonNull
  public final android.widget.TextView group;

  @NonNull
  public final io.cybezo.utwidget.UTTextView idTv;

  @NonNull
  public final io.cybezo.utwidget.UTTextView idTv1;

  /**
   * Both QR views share one type; nothing here links them, so a caller updating one must update
   * the other itself if both should match.
   */
  @NonNull
  public final io.telnonor.lite.view.QRCodeView mQRCodeView;

  @NonNull
  public final io.telnonor.lite.view.QRCodeView mQRCodeView1;

  @NonNull
  public final io.cybezo.utwidget.UTTextView nameTv;

  @NonNull
  public final io.cybezo.utwidget.UTTextView nameTv1;

  @NonNull
  public final android.widget.TextView noWay;

  @NonNull
  public final android.widget.TextView person;

  @NonNull
  public final android.widget.TextView personAndGroup;

  @NonNull
  public final android.widget.FrameLayout qrCodeBg;

  @NonNull
  public final android.widget.FrameLayout qrCodeBg1;

  /**
   * rootView21 sits in the suffixed group next to nameTv1 and idTv1, just as rootView2 sits next
   * to nameTv and idTv in the bindings slot order.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootView1;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootView2;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootView21;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView sanBnt;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView shareBnt;

  @NonNull
  public final android.widget.LinearLayout testLay;

  /**
   * Parameters come in alphabetical order of field name, and the subclass must pass its casts in
   * exactly this order. Several parameters share a type, so a swap still compiles but points
   * fields at the wrong widgets.
   */
  protected FragmentQrCodeLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, androidx.appcompat.widget.AppCompatImageView animView,
      android.widget.LinearLayout bottomRootView, android.view.View changeBnt,
      androidx.appcompat.widget.AppCompatImageView copyImage,
      androidx.appcompat.widget.AppCompatImageView dlBnt, android.widget.TextView group,
      io.cybezo.utwidget.UTTextView idTv, io.cybezo.utwidget.UTTextView idTv1,
      io.telnonor.lite.view.QRCodeView mQRCodeView, io.telnonor.lite.view.QRCodeView mQRCodeView1,
      io.cybezo.utwidget.UTTextView nameTv, io.cybezo.utwidget.UTTextView nameTv1,
      android.widget.TextView noWay, android.widget.TextView person,
      android.widget.TextView personAndGroup, android.widget.FrameLayout qrCodeBg,
      android.widget.FrameLayout qrCodeBg1,
      androidx.constraintlayout.widget.ConstraintLayout rootView,
      androidx.constraintlayout.widget.ConstraintLayout rootView1,
      androidx.constraintlayout.widget.ConstraintLayout rootView2,
      androidx.constraintlayout.widget.ConstraintLayout rootView21,
      androidx.appcompat.widget.AppCompatImageView sanBnt,
      androidx.appcompat.widget.AppCompatImageView shareBnt, android.widget.LinearLayout testLay) {
    // Must precede the field stores: Java requires the base constructor first, and it records the
    // root and component.
    super(_bindingComponent, _root, _localFieldCount);
    this.animView = animView;
    this.bottomRootView = bottomRootView;
    this.changeBnt = changeBnt;
    this.copyImage = copyImage;
    this.dlBnt = dlBnt;
    this.group = group;
    this.idTv = idTv;
    this.idTv1 = idTv1;
    this.mQRCodeView = mQRCodeView;
    this.mQRCodeView1 = mQRCodeView1;
    this.nameTv = nameTv;
    this.nameTv1 = nameTv1;
    this.noWay = noWay;
    this.person = person;
    this.personAndGroup = personAndGroup;
    this.qrCodeBg = qrCodeBg;
    this.qrCodeBg1 = qrCodeBg1;
    this.rootView = rootView;
    this.rootView1 = rootView1;
    this.rootView2 = rootView2;
    this.rootView21 = rootView21;
    this.sanBnt = sanBnt;
    this.shareBnt = shareBnt;
    this.testLay = testLay;
  }

  /**
   * Uses DataBindingUtil's default component, which is null unless one was registered.
   */
  @NonNull
  public static FragmentQrCodeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Overload for callers that pass a component explicitly. With attachToRoot false, root only
   * supplies layout params and does not receive the inflated view.
   */
  @Deprecated
  @NonNull
  public static FragmentQrCodeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentQrCodeLayoutBinding>inflateInternal(inflater, R.layout.fragment_qr_code_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentQrCodeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes null as parent and false for attach, so the caller has to add the returned root to a
   * container.
   */
  @Deprecated
  @NonNull
  public static FragmentQrCodeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentQrCodeLayoutBinding>inflateInternal(inflater, R.layout.fragment_qr_code_layout, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_qr_code_layout; the view given should be that
   * layout's root.
   */
  public static FragmentQrCodeLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentQrCodeLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the base bind builds the binding for
    // R.layout.fragment_qr_code_layout, a subtype of this class.
    return (FragmentQrCodeLayoutBinding)bind(component, view, R.layout.fragment_qr_code_layout);
  }
}
