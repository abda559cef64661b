/*
 * Declares the data-binding type for view_user_card_tab, a two-tab strip. Each tab has a
 * FrameLayout, a name, a count, a dot and an indicator image, and the second tab has an extra
 * red-dot image. Every inflate and bind overload ends in ViewDataBinding.inflateInternal or bind
 * with the view_user_card_tab id. The overloads without a component use
 * DataBindingUtil.getDefaultComponent(). The concrete binding the base class creates is cast to
 * this type and its views are set once through the constructor.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.sinkmodule.R;
import io.cybezo.utwidget.UTTextView;

public abstract class ViewUserCardTabBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView imgDot0;

  @NonNull
  public final AppCompatImageView imgDot1;

  @NonNull
  public final AppCompatImageView imgIndicator0;

  @NonNull
  public final AppCompatImageView imgIndicator1;

  @NonNull
  public final AppCompatImageView imgRedDot1;

  @NonNull
  public final FrameLayout tab0;

  @NonNull
  public final FrameLayout tab1;

  @NonNull
  public final UTTextView tvCount0;

  @NonNull
  public final UTTextView tvCount1;

  @NonNull
  public final UTTextView tvName0;

  @NonNull
  public final UTTextView tvName1;

  /**
   * Subclasses pass the resolved views in this fixed order. Suffix 0 belongs to the first tab and
   * suffix 1 to the second, and only tab 1 has a red-dot view. _localFieldCount is the number of
   * observable fields, and the subclass passes 0.
   */
  protected ViewUserCardTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView imgDot0, AppCompatImageView imgDot1, AppCompatImageView imgIndicator0,
      AppCompatImageView imgIndicator1, AppCompatImageView imgRedDot1, FrameLayout tab0,
      FrameLayout tab1, UTTextView tvCount0, UTTextView tvCount1, UTTextView tvName0,
      UTTextView tvName1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgDot0 = imgDot0;
    this.imgDot1 = imgDot1;
    this.imgIndicator0 = imgIndicator0;
    this.imgIndicator1 = imgIndicator1;
    this.imgRedDot1 = imgRedDot1;
    this.tab0 = tab0;
    this.tab1 = tab1;
    this.tvCount0 = tvCount0;
    this.tvCount1 = tvCount1;
    this.tvName0 = tvName0;
    this.tvName1 = tvName1;
  }

  @NonNull
  public static ViewUserCardTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and leaves attaching to the attachToRoot flag.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewUserCardTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates view_user_card_tab under root, attaches it when asked, and builds
    // the binding with component.
    return ViewDataBinding.<ViewUserCardTabBinding>inflateInternal(inflater, R.layout.view_user_card_tab, root, attachToRoot, component);
  }

  @NonNull
  public static ViewUserCardTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no root and no attach, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewUserCardTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false attach leave the new tree detached from any container.
    return ViewDataBinding.<ViewUserCardTabBinding>inflateInternal(inflater, R.layout.view_user_card_tab, null, false, component);
  }

  public static ViewUserCardTabBinding bind(@NonNull View view) {
    // Binds an existing view tree with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewUserCardTabBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind picks the binding from the layout id. view must be a view_user_card_tab tree
    // for this cast to succeed.
    return (ViewUserCardTabBinding)bind(component, view, R.layout.view_user_card_tab);
  }
}
