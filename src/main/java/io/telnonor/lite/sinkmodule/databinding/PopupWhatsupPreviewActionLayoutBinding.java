/*
 * Declares the typed view holder for the popup_whatsup_preview_action_layout data-binding layout.
 * It exposes an image, a ConstraintLayout, a LinearLayout and a download text view as final
 * fields, filled in through the protected constructor by a concrete subclass. The static inflate
 * overloads go through ViewDataBinding.inflateInternal with this layout id. The bind overloads go
 * through the ViewDataBinding lookup for an already inflated view.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.sinkmodule.R;
import io.cybezo.utwidget.UTTextView;

public abstract class PopupWhatsupPreviewActionLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final ConstraintLayout mRootView;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final UTTextView tvDownload;

  /**
   * Subclasses pass views already found in the inflated tree; the base ViewDataBinding keeps the
   * binding component, the root and the count of observed local fields.
   */
  protected PopupWhatsupPreviewActionLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView image, ConstraintLayout mRootView,
      LinearLayout rootView, UTTextView tvDownload) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.mRootView = mRootView;
    this.rootView = rootView;
    this.tvDownload = tvDownload;
  }

  @NonNull
  public static PopupWhatsupPreviewActionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default DataBindingComponent from
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupWhatsupPreviewActionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id picks the binding class, and the generic cast matches it to this type.
    return ViewDataBinding.<PopupWhatsupPreviewActionLayoutBinding>inflateInternal(inflater, R.layout.popup_whatsup_preview_action_layout, root, attachToRoot, component);
  }

  @NonNull
  public static PopupWhatsupPreviewActionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupWhatsupPreviewActionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach false means the root gets no layout params from a parent and stays
    // detached until the caller adds it.
    return ViewDataBinding.<PopupWhatsupPreviewActionLayoutBinding>inflateInternal(inflater, R.layout.popup_whatsup_preview_action_layout, null, false, component);
  }

  public static PopupWhatsupPreviewActionLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupWhatsupPreviewActionLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view was inflated from this same layout; the layout id lets the
    // data binding lookup return the matching binding.
    return (PopupWhatsupPreviewActionLayoutBinding)bind(component, view, R.layout.popup_whatsup_preview_action_layout);
  }
}
