/*
 * Holds typed references to the eleven views of fragment_now_content_layout and offers static
 * factories that either inflate that layout or attach to a view tree already inflated from it. The
 * overloads without a component pass DataBindingUtil's default component, and every path ends in
 * ViewDataBinding's inflateInternal or bind with this layout's id. The fields are final and set
 * once in the protected constructor, so callers read them after a factory returns.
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
import io.telnonor.lite.widget.AvatarOnlineImageView;
import io.cybezo.utwidget.UTTextView;

public abstract class FragmentNowContentLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AvatarOnlineImageView avatarImage;

  @NonNull
  public final LinearLayout bottomRootView;

  @NonNull
  public final UTTextView contentTv;

  @NonNull
  public final UTTextView distanceTv;

  @NonNull
  public final LinearLayout dynamicLocation;

  @NonNull
  public final UTTextView itemTv;

  @NonNull
  public final AppCompatImageView locationImage;

  @NonNull
  public final UTTextView locationText;

  @NonNull
  public final ConstraintLayout mMeasureConstraintLayout;

  @NonNull
  public final UTTextView planetTv;

  @NonNull
  public final UTTextView userNameTv;

  /**
   * Arguments follow the fields' alphabetical order, not the slot order of the subclass's view
   * map. Six of them share the type UTTextView, so passing two of those in swapped positions still
   * compiles but wires the wrong views. The subclass passes 0 for _localFieldCount.
   */
  protected FragmentNowContentLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AvatarOnlineImageView avatarImage, LinearLayout bottomRootView, UTTextView contentTv,
      UTTextView distanceTv, LinearLayout dynamicLocation, UTTextView itemTv,
      AppCompatImageView locationImage, UTTextView locationText,
      ConstraintLayout mMeasureConstraintLayout, UTTextView planetTv, UTTextView userNameTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.bottomRootView = bottomRootView;
    this.contentTv = contentTv;
    this.distanceTv = distanceTv;
    this.dynamicLocation = dynamicLocation;
    this.itemTv = itemTv;
    this.locationImage = locationImage;
    this.locationText = locationText;
    this.mMeasureConstraintLayout = mMeasureConstraintLayout;
    this.planetTv = planetTv;
    this.userNameTv = userNameTv;
  }

  /**
   * With attachToRoot true the new tree is added to root; with false, root only lends layout
   * parameters and may be null.
   */
  @NonNull
  public static FragmentNowContentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNowContentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentNowContentLayoutBinding>inflateInternal(inflater, R.layout.fragment_now_content_layout, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container until it is
   * added to one.
   */
  @NonNull
  public static FragmentNowContentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNowContentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentNowContentLayoutBinding>inflateInternal(inflater, R.layout.fragment_now_content_layout, null, false, component);
  }

  public static FragmentNowContentLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNowContentLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the general binding type that ViewDataBinding.bind returns; view must be
    // the root of this layout.
    return (FragmentNowContentLayoutBinding)bind(component, view, R.layout.fragment_now_content_layout);
  }
}
