/*
 * Declares the abstract data-binding base for the sticker panel. It exposes the root
 * ConstraintLayout, the tab RecyclerView, a ViewPager2, a bar image and a plain View as public
 * fields that a subclass constructor sets once. The overloads without a component add
 * DataBindingUtil's default component and fall through to the deprecated ones. Those call the
 * library's inflateInternal or bind with R.layout.view_im_sticker.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import io.telnonor.lite.sinkmodule.R;

/**
 * Data binding for the layout view_im_sticker.xml.
 */
@SuppressWarnings("unchecked")
public abstract class ViewImStickerBinding extends ViewDataBinding {
  /**
   * In ViewImStickerBindingImpl this receives the root view from slot 0, not a child.
   */
  @NonNull
  public final ConstraintLayout clStickerRootView;

  @NonNull
  public final RecyclerView rvStickerTab;

  @NonNull
  public final ImageView viStickerBar;

  @NonNull
  public final View viewStickerEnabled;

  @NonNull
  public final ViewPager2 vpSticker;

  /**
   * Callers must pass the views in this parameter order; _localFieldCount goes to ViewDataBinding
   * unchanged.
   */
  protected ViewImStickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull ConstraintLayout clStickerRootView, @NonNull RecyclerView rvStickerTab,
      @NonNull ImageView viStickerBar, @NonNull View viewStickerEnabled,
      @NonNull ViewPager2 vpSticker) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clStickerRootView = clStickerRootView;
    this.rvStickerTab = rvStickerTab;
    this.viStickerBar = viStickerBar;
    this.viewStickerEnabled = viewStickerEnabled;
    this.vpSticker = vpSticker;
  }

  @NonNull
  public static ViewImStickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewImStickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Inflates the sticker layout, adds it to parent when attachToParent is true, and returns its
    // binding.
    return ViewDataBinding.<ViewImStickerBinding>inflateInternal(inflater, R.layout.view_im_sticker, parent, attachToParent, component);
  }

  @NonNull
  public static ViewImStickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewImStickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the root comes back unattached.
    return ViewDataBinding.<ViewImStickerBinding>inflateInternal(inflater, R.layout.view_im_sticker, null, false, component);
  }

  @NonNull
  public static ViewImStickerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewImStickerBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated sticker view; the cast holds only for a view of this layout.
    return (ViewImStickerBinding)bind(component, view, R.layout.view_im_sticker);
  }
}
