/*
 * Data-binding base type for the snowstorm_ad_lay layout that exposes three child views. Each
 * static entry point resolves a binding component and delegates to the ViewDataBinding machinery,
 * which creates the concrete binding for this layout id. The overloads without a component use
 * DataBindingUtil.getDefaultComponent, and the deprecated ones take the component explicitly.
 */
package io.telnonor.lite.modules.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.modules.user.R;
import io.cybezo.utwidget.UTButton;
import io.cybezo.utwidget.UTFrameAnimView;

public abstract class SnowstormAdLayBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeAd;

  @NonNull
  public final UTButton downloadBtn;

  @NonNull
  public final UTFrameAnimView frameAn;

  /**
   * Called by a concrete subclass with views it has already located. The local field count tells
   * ViewDataBinding how many observable fields it must track.
   */
  protected SnowstormAdLayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeAd, UTButton downloadBtn, UTFrameAnimView frameAn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeAd = closeAd;
    this.downloadBtn = downloadBtn;
    this.frameAn = frameAn;
  }

  @NonNull
  public static SnowstormAdLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component, which may be null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SnowstormAdLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by id and returns the binding for it. With attachToRoot
    // set to true, the root is added to the given parent.
    return ViewDataBinding.<SnowstormAdLayBinding>inflateInternal(inflater, R.layout.snowstorm_ad_lay, root, attachToRoot, component);
  }

  @NonNull
  public static SnowstormAdLayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nothing, so the caller must place getRoot().
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SnowstormAdLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SnowstormAdLayBinding>inflateInternal(inflater, R.layout.snowstorm_ad_lay, null, false, component);
  }

  @NonNull
  public static SnowstormAdLayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SnowstormAdLayBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts whatever binding ViewDataBinding.bind returns for this layout id. The view must come
    // from snowstorm_ad_lay for the cast to hold.
    return (SnowstormAdLayBinding)bind(component, view, R.layout.snowstorm_ad_lay);
  }
}
