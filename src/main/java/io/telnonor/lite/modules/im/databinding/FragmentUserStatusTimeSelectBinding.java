/*
 * Holds final references to the eight id-bearing views of fragment_user_status_time_select: two
 * ImageViews, a LinearLayout, two WheelViews and three UTTextViews. It provides inflate and bind
 * factories. Overloads without a component use DataBindingUtil.getDefaultComponent() and call
 * deprecated overloads, which pass the layout id to ViewDataBinding.inflateInternal or to the base
 * bind. A subclass looks up the views and passes them through the protected constructor.
 */
package io.telnonor.lite.modules.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.modules.im.R;
import io.cybezo.utwidget.UTTextView;
import io.cybezo.view.wheel.wheelView.WheelView;

public abstract class FragmentUserStatusTimeSelectBinding extends ViewDataBinding {

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgNext;

  @NonNull
  public final LinearLayout layoutDate;

  /**
   * listHour and listMinutes share the WheelView type, as imgBack and imgNext share ImageView, so
   * swapping either pair compiles but crosses the fields.
   */
  @NonNull
  public final WheelView listHour;

  @NonNull
  public final WheelView listMinutes;

  @NonNull
  public final UTTextView tvCancel;

  @NonNull
  public final UTTextView tvDateTitle;

  @NonNull
  public final UTTextView tvSure;

  /**
   * Arguments are positional; three UTTextView slots (tvCancel, tvDateTitle, tvSure) are
   * interchangeable to the compiler.
   */
  protected FragmentUserStatusTimeSelectBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imgBack, ImageView imgNext, LinearLayout layoutDate,
      WheelView listHour, WheelView listMinutes, UTTextView tvCancel, UTTextView tvDateTitle,
      UTTextView tvSure) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgBack = imgBack;
    this.imgNext = imgNext;
    this.layoutDate = layoutDate;
    this.listHour = listHour;
    this.listMinutes = listMinutes;
    this.tvCancel = tvCancel;
    this.tvDateTitle = tvDateTitle;
    this.tvSure = tvSure;
  }

  /**
   * Inflates without a parent, using the default component.
   */
  @NonNull
  public static FragmentUserStatusTimeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUserStatusTimeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned root is not yet attached anywhere.
    return ViewDataBinding.<FragmentUserStatusTimeSelectBinding>inflateInternal(inflater, R.layout.fragment_user_status_time_select, null, false, component);
  }

  @NonNull
  public static FragmentUserStatusTimeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root gives layout params; attachToRoot true also adds the tree to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUserStatusTimeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides which binding inflateInternal returns.
    return ViewDataBinding.<FragmentUserStatusTimeSelectBinding>inflateInternal(inflater, R.layout.fragment_user_status_time_select, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUserStatusTimeSelectBinding bind(@NonNull View view) {
    // Binds an already inflated tree rather than creating one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUserStatusTimeSelectBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Narrows the base result; the view has to come from fragment_user_status_time_select.
    return (FragmentUserStatusTimeSelectBinding)bind(component, view, R.layout.fragment_user_status_time_select);
  }
}
