/*
 * Declares the data-binding type for the item_select_selected_firend_layout layout, exposing its
 * avatar, group avatar and remove image as fields. The static inflate and bind methods all route
 * to ViewDataBinding, passing this layout's id and a binding component; that call picks the
 * concrete subclass, which fills the fields. The overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.sinkmodule.R;
import io.telnonor.lite.widget.AvatarOnlineImageView;
import io.cybezo.ui.im.view.GroupAvatarView;

/**
 * Abstract because the views are supplied by a subclass constructor; callers use this type and
 * never name the subclass.
 */
public abstract class ItemSelectSelectedFirendLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AvatarOnlineImageView avatarImage;

  @NonNull
  public final GroupAvatarView groupAvatar;

  @NonNull
  public final AppCompatImageView removeBnt;

  /**
   * _localFieldCount is forwarded to ViewDataBinding to size its observable-field tracking; the
   * view arguments become the public fields unchanged.
   */
  protected ItemSelectSelectedFirendLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AvatarOnlineImageView avatarImage, GroupAvatarView groupAvatar,
      AppCompatImageView removeBnt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.groupAvatar = groupAvatar;
    this.removeBnt = removeBnt;
  }

  @NonNull
  public static ItemSelectSelectedFirendLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and delegates to the deprecated four-argument form, so both
    // paths inflate the same way.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSelectSelectedFirendLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and binds it in one step; attachToRoot is handled there,
    // not by this class.
    return ViewDataBinding.<ItemSelectSelectedFirendLayoutBinding>inflateInternal(inflater, R.layout.item_select_selected_firend_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSelectSelectedFirendLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSelectSelectedFirendLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the rooted overload but always with no parent and no attach, so the result is a
    // detached view tree.
    return ViewDataBinding.<ItemSelectSelectedFirendLayoutBinding>inflateInternal(inflater, R.layout.item_select_selected_firend_layout, null, false, component);
  }

  public static ItemSelectSelectedFirendLayoutBinding bind(@NonNull View view) {
    // Unlike inflate, bind carries no @NonNull, and its result comes from the two-argument form.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSelectSelectedFirendLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The superclass bind returns a ViewDataBinding for this layout id; the cast narrows it, and
    // relies on the id mapping to this type.
    return (ItemSelectSelectedFirendLayoutBinding)bind(component, view, R.layout.item_select_selected_firend_layout);
  }
}
