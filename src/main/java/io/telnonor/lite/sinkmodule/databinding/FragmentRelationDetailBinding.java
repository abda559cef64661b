/*
 * Exposes 14 views of the fragment_relation_detail layout as typed final fields and offers static
 * factories that inflate or bind that layout. The views are two AvatarOnlineImageViews, two
 * AppCompatImageViews, two FrameLayouts, three LinearLayouts and five UTTextViews. Every inflate
 * path reaches ViewDataBinding.inflateInternal with R.layout.fragment_relation_detail, and the
 * bind paths cast the result of ViewDataBinding.bind for the same id. The overloads without a
 * component pass DataBindingUtil's default component.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.sinkmodule.R;
import io.telnonor.lite.widget.AvatarOnlineImageView;
import io.cybezo.utwidget.UTTextView;

public abstract class FragmentRelationDetailBinding extends ViewDataBinding {
  /**
   * avatar1 and avatar2 have the same type, so only the constructor argument order keeps them from
   * being swapped.
   */
  @NonNull
  public final AvatarOnlineImageView avatar1;

  @NonNull
  public final AvatarOnlineImageView avatar2;

  @NonNull
  public final FrameLayout backBtn;

  @NonNull
  public final LinearLayout dayNumberRootView;

  @NonNull
  public final LinearLayout dayRootView;

  @NonNull
  public final UTTextView dayText;

  @NonNull
  public final AppCompatImageView imgBg;

  @NonNull
  public final AppCompatImageView imgRelation;

  @NonNull
  public final FrameLayout titleMoreBtn;

  @NonNull
  public final UTTextView titleTv;

  @NonNull
  public final UTTextView tvDurationTime;

  @NonNull
  public final UTTextView userName1;

  @NonNull
  public final UTTextView userName2;

  @NonNull
  public final LinearLayout userRootView;

  /**
   * Parameters run in alphabetical field order. Several share a type, such as the five UTTextView
   * ones, so callers must match views to slots by name, because a mix-up still compiles.
   */
  protected FragmentRelationDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AvatarOnlineImageView avatar1, AvatarOnlineImageView avatar2,
      FrameLayout backBtn, LinearLayout dayNumberRootView, LinearLayout dayRootView,
      UTTextView dayText, AppCompatImageView imgBg, AppCompatImageView imgRelation,
      FrameLayout titleMoreBtn, UTTextView titleTv, UTTextView tvDurationTime, UTTextView userName1,
      UTTextView userName2, LinearLayout userRootView) {
    // The base class receives the local field count here before the view fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar1 = avatar1;
    this.avatar2 = avatar2;
    this.backBtn = backBtn;
    this.dayNumberRootView = dayNumberRootView;
    this.dayRootView = dayRootView;
    this.dayText = dayText;
    this.imgBg = imgBg;
    this.imgRelation = imgRelation;
    this.titleMoreBtn = titleMoreBtn;
    this.titleTv = titleTv;
    this.tvDurationTime = tvDurationTime;
    this.userName1 = userName1;
    this.userName2 = userName2;
    this.userRootView = userRootView;
  }

  @NonNull
  public static FragmentRelationDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRelationDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters. When it is true, the
    // inflated view is added to root.
    return ViewDataBinding.<FragmentRelationDetailBinding>inflateInternal(inflater, R.layout.fragment_relation_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRelationDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRelationDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the caller gets a detached view.
    return ViewDataBinding.<FragmentRelationDetailBinding>inflateInternal(inflater, R.layout.fragment_relation_detail, null, false, component);
  }

  public static FragmentRelationDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRelationDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a fragment_relation_detail hierarchy.
    return (FragmentRelationDetailBinding)bind(component, view, R.layout.fragment_relation_detail);
  }
}
