/*
 * Declares the binding type for the emoji avatar item layout, holding four non-null views, and
 * sends every way of obtaining one through the data binding library. Each inflate and bind
 * overload ends in a call that carries R.layout.item_now_emoji_avatar_layout. The library returns
 * the concrete subclass for that layout, which fills these fields through the protected
 * constructor. Overloads without a component pass DataBindingUtil.getDefaultComponent().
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
import io.telnonor.lite.widget.AvatarOnlineImageView;
import io.cybezo.utwidget.UTTextView;

public abstract class ItemNowEmojiAvatarLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AvatarOnlineImageView avatarView;

  @NonNull
  public final AppCompatImageView emojiImage;

  @NonNull
  public final UTTextView numberTv;

  @NonNull
  public final FrameLayout rootView;

  /**
   * _localFieldCount is the number of observable slots the library tracks for this binding; the
   * subclass passes 0.
   */
  protected ItemNowEmojiAvatarLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AvatarOnlineImageView avatarView, AppCompatImageView emojiImage,
      UTTextView numberTv, FrameLayout rootView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarView = avatarView;
    this.emojiImage = emojiImage;
    this.numberTv = numberTv;
    this.rootView = rootView;
  }

  @NonNull
  public static ItemNowEmojiAvatarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component, which is null unless one was set with
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNowEmojiAvatarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false and a non-null root, root only supplies layout params and the tree
    // is not added to it.
    return ViewDataBinding.<ItemNowEmojiAvatarLayoutBinding>inflateInternal(inflater, R.layout.item_now_emoji_avatar_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemNowEmojiAvatarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNowEmojiAvatarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated view is neither attached nor given parent layout params.
    return ViewDataBinding.<ItemNowEmojiAvatarLayoutBinding>inflateInternal(inflater, R.layout.item_now_emoji_avatar_layout, null, false, component);
  }

  public static ItemNowEmojiAvatarLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemNowEmojiAvatarLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only if view is the root of an item_now_emoji_avatar_layout tree, since the
    // library picks the binding type from the layout id given here.
    return (ItemNowEmojiAvatarLayoutBinding)bind(component, view, R.layout.item_now_emoji_avatar_layout);
  }
}
