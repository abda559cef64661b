/*
 * Exposes the fourteen views of the view_common_uer layout as final fields and creates instances
 * through the data binding library instead of direct construction. The overloads without a
 * component fetch DataBindingUtil's default component and forward to deprecated overloads. Those
 * call inflateInternal with R.layout.view_common_uer, either with a parent or with none. bind
 * resolves a binding for a view already inflated from this layout. A subclass constructor supplies
 * every view at once, so the fields never change afterwards.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.sinkmodule.R;
import io.telnonor.lite.view.GradientTextView;
import io.telnonor.lite.widget.AvatarOnlineImageView;
import io.cybezo.utwidget.UTTextView;

public abstract class ViewCommonUerBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flRight;

  @NonNull
  public final AvatarOnlineImageView imgAvatar;

  @NonNull
  public final AppCompatImageView imgGroupOwner;

  @NonNull
  public final AppCompatImageView imgRightNotice;

  @NonNull
  public final AppCompatImageView imgSchool;

  @NonNull
  public final ProgressBar mProgressBar;

  @NonNull
  public final RelativeLayout rlGroupLabel;

  /**
   * Holds the tree's outermost LinearLayoutCompat; the subclass fills it from binding slot 0, the
   * root of the inflated tree.
   */
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat schoolItem;

  @NonNull
  public final UTTextView tvDistance;

  @NonNull
  public final UTTextView tvLabelName;

  /**
   * Typed as GradientTextView rather than UTTextView; the subclass casts slot 2 to this class, so
   * the layout must declare it for tvName.
   */
  @NonNull
  public final GradientTextView tvName;

  @NonNull
  public final UTTextView tvRightNotice;

  @NonNull
  public final UTTextView tvSchoolName;

  /**
   * The view parameters are in alphabetical field order; the subclass must pass its array slots in
   * exactly this sequence, or fields receive the wrong views.
   */
  protected ViewCommonUerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flRight, AvatarOnlineImageView imgAvatar, AppCompatImageView imgGroupOwner,
      AppCompatImageView imgRightNotice, AppCompatImageView imgSchool,
      ProgressBar mProgressBar, RelativeLayout rlGroupLabel, LinearLayoutCompat rootView,
      LinearLayoutCompat schoolItem, UTTextView tvDistance, UTTextView tvLabelName,
      GradientTextView tvName, UTTextView tvRightNotice, UTTextView tvSchoolName) {
    // The base class records the component and root and sizes its observable tracking from
    // _localFieldCount before any field is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.flRight = flRight;
    this.imgAvatar = imgAvatar;
    this.imgGroupOwner = imgGroupOwner;
    this.imgRightNotice = imgRightNotice;
    this.imgSchool = imgSchool;
    this.mProgressBar = mProgressBar;
    this.rlGroupLabel = rlGroupLabel;
    this.rootView = rootView;
    this.schoolItem = schoolItem;
    this.tvDistance = tvDistance;
    this.tvLabelName = tvLabelName;
    this.tvName = tvName;
    this.tvRightNotice = tvRightNotice;
    this.tvSchoolName = tvSchoolName;
  }

  /**
   * Inflates with the default component; when attachToRoot is true the tree is added to root, and
   * the binding still refers to the inflated layout itself.
   */
  @NonNull
  public static ViewCommonUerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewCommonUerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.view_common_uer and returns the binding the library maps
    // to that layout ID, cast here to this type.
    return ViewDataBinding.<ViewCommonUerBinding>inflateInternal(inflater, R.layout.view_common_uer, root, attachToRoot, component);
  }

  @NonNull
  public static ViewCommonUerBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for an unparented inflate with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewCommonUerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false attach return a detached tree, which the caller must add through
    // getRoot().
    return ViewDataBinding.<ViewCommonUerBinding>inflateInternal(inflater, R.layout.view_common_uer, null, false, component);
  }

  /**
   * Use on a view already inflated from view_common_uer, for example one found inside a larger
   * tree.
   */
  public static ViewCommonUerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewCommonUerBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout ID tells the library which binding to create for the given view.
    return (ViewCommonUerBinding)bind(component, view, R.layout.view_common_uer);
  }
}
