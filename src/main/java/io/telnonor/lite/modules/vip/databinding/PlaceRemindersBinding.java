/*
 * Abstract binding for the place_reminders layout, giving two ImageViews, two plain Views and four
 * UTTextViews as final fields that the constructor fills once. The inflate overloads funnel into
 * inflateInternal with R.layout.place_reminders. The overloads without a component supply
 * DataBindingUtil.getDefaultComponent(), and the short forms use a null parent and attachToRoot
 * false. bind goes through ViewDataBinding.bind, and with it the module mapper, which accepts only
 * the tag "layout/place_reminders_0" and returns PlaceRemindersBindingImpl.
 */
package io.telnonor.lite.modules.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.modules.vip.R;
import io.cybezo.utwidget.UTTextView;

public abstract class PlaceRemindersBinding extends ViewDataBinding {
  @NonNull
  public final ImageView im1;

  @NonNull
  public final ImageView im2;

  @NonNull
  public final View item1;

  @NonNull
  public final View item2;

  @NonNull
  public final UTTextView txt1;

  @NonNull
  public final UTTextView txt2;

  @NonNull
  public final UTTextView txt3;

  @NonNull
  public final UTTextView txt4;

  /**
   * Parameters arrive in this fixed order, which is not the slot order; the subclass picks each
   * one out of its bindings array by index.
   */
  protected PlaceRemindersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView im1, ImageView im2, View item1, View item2, UTTextView txt1, UTTextView txt2,
      UTTextView txt3, UTTextView txt4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.im1 = im1;
    this.im2 = im2;
    this.item1 = item1;
    this.item2 = item2;
    this.txt1 = txt1;
    this.txt2 = txt2;
    this.txt3 = txt3;
    this.txt4 = txt4;
  }

  @NonNull
  public static PlaceRemindersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlaceRemindersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed here, so this overload always inflates place_reminders whatever the
    // caller's context.
    return ViewDataBinding.<PlaceRemindersBinding>inflateInternal(inflater, R.layout.place_reminders, root, attachToRoot, component);
  }

  @NonNull
  public static PlaceRemindersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlaceRemindersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Leaves the view unattached; the caller adds getRoot() to a parent.
    return ViewDataBinding.<PlaceRemindersBinding>inflateInternal(inflater, R.layout.place_reminders, null, false, component);
  }

  public static PlaceRemindersBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PlaceRemindersBinding bind(@NonNull View view, @Nullable Object component) {
    // If the view's tag is not "layout/place_reminders_0", the mapper throws before this cast
    // runs.
    return (PlaceRemindersBinding)bind(component, view, R.layout.place_reminders);
  }
}
