/*
 * Holds direct references to the views of the share_map_main_2 layout, including container2 and
 * the nested avatar binding, and offers static ways to inflate that layout or attach to a view
 * that already holds it. Each overload ends in a ViewDataBinding helper called with
 * R.layout.share_map_main_2 and casts the result to this abstract type. Overloads without a
 * component argument fill in DataBindingUtil.getDefaultComponent().
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import io.telnonor.lite.sinkmodule.R;
import io.telnonor.lite.view.QRCodeView;
import io.cybezo.utwidget.UTTextView;

public abstract class ShareMapMain2Binding extends ViewDataBinding {
  /**
   * A nested binding, so the avatar's child views are reached through its fields rather than
   * through this class.
   */
  @NonNull
  public final ShareAvatarLayoutBinding avatarLayout;

  @NonNull
  public final ConstraintLayout cardLayout;

  @NonNull
  public final FragmentContainerView container2;

  @NonNull
  public final QRCodeView ivCode;

  @NonNull
  public final AppCompatImageView ivMap;

  @NonNull
  public final UTTextView tvHint;

  @NonNull
  public final UTTextView tvId;

  @NonNull
  public final UTTextView tvName;

  @NonNull
  public final UTTextView tvTime;

  @NonNull
  public final UTTextView tvTitle;

  @NonNull
  public final UTTextView tvWait;

  /**
   * Only stores the references a subclass passes in; _localFieldCount goes to the base class,
   * which sizes its table of observed fields from it.
   */
  protected ShareMapMain2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ShareAvatarLayoutBinding avatarLayout, ConstraintLayout cardLayout,
      FragmentContainerView container2, QRCodeView ivCode, AppCompatImageView ivMap,
      UTTextView tvHint, UTTextView tvId, UTTextView tvName, UTTextView tvTime, UTTextView tvTitle,
      UTTextView tvWait) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarLayout = avatarLayout;
    this.cardLayout = cardLayout;
    this.container2 = container2;
    this.ivCode = ivCode;
    this.ivMap = ivMap;
    this.tvHint = tvHint;
    this.tvId = tvId;
    this.tvName = tvName;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvWait = tvWait;
  }

  @NonNull
  public static ShareMapMain2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root is only a parent for inflation; with a null root, attachToRoot has nothing to attach
    // to.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShareMapMain2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Throws ClassCastException if the layout resolves to a binding other than a
    // ShareMapMain2Binding.
    return (ShareMapMain2Binding)inflateInternal(inflater, R.layout.share_map_main_2, root, attachToRoot, component);
  }

  @NonNull
  public static ShareMapMain2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShareMapMain2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the caller must place the returned root view into a container
    // itself.
    return (ShareMapMain2Binding)inflateInternal(inflater, R.layout.share_map_main_2, null, false, component);
  }

  @NonNull
  public static ShareMapMain2Binding bind(@NonNull View view) {
    // view should be the root of an already inflated share_map_main_2 layout, not a child inside
    // it.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShareMapMain2Binding bind(@NonNull View view, @Nullable Object component) {
    return (ShareMapMain2Binding)bind(component, view, R.layout.share_map_main_2);
  }
}
