package io.telnonor.lite.modules.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.modules.im.R;
import io.cybezo.utwidget.UTTextView;

/**
 * Holds references to the three views with ids in fragment_couple_memorial_day. They are assigned
 * once in the constructor.
 */
@SuppressWarnings("unused")
public abstract class FragmentCoupleMemorialDayBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final UTTextView tvMessage;

  /**
   * ivBg, ivIcon and tvMessage must arrive in this order. The two ImageViews share a type, so
   * swapping them would compile but bind the wrong view.
   */
  protected FragmentCoupleMemorialDayBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivBg, ImageView ivIcon, UTTextView tvMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBg = ivBg;
    this.ivIcon = ivIcon;
    this.tvMessage = tvMessage;
  }

  /**
   * Uses the default component from DataBindingUtil. As with LayoutInflater, the view is added to
   * root only when attachToRoot is true.
   */
  @NonNull
  public static FragmentCoupleMemorialDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another component.
   */
  @NonNull
  @Deprecated
  public static FragmentCoupleMemorialDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCoupleMemorialDayBinding>inflateInternal(inflater, R.layout.fragment_couple_memorial_day, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and no attaching, so the caller must add the root to a container.
   */
  @NonNull
  public static FragmentCoupleMemorialDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another component.
   */
  @NonNull
  @Deprecated
  public static FragmentCoupleMemorialDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCoupleMemorialDayBinding>inflateInternal(inflater, R.layout.fragment_couple_memorial_day, null, false, component);
  }

  /**
   * The view must be the root of an inflated fragment_couple_memorial_day.
   */
  @NonNull
  public static FragmentCoupleMemorialDayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another component.
   */
  @Deprecated
  public static FragmentCoupleMemorialDayBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes that the binding resolved for this layout id is this type.
    return (FragmentCoupleMemorialDayBinding)bind(component, view, R.layout.fragment_couple_memorial_day);
  }
}
