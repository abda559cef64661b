/*
 * Holds typed references to the views of the coin-lock layout and exposes the static inflate and
 * bind entry points for it. The 27 view fields cover a coupon button, several layouts, image
 * views, text views and two plain View lines. They are final and assigned once by the protected
 * constructor, which FragmentCoinLockBindingImpl calls with views it has already located by id.
 * All inflate and bind overloads resolve to ViewDataBinding calls keyed on
 * R.layout.fragment_coin_lock, and those taking no component argument use
 * DataBindingUtil.getDefaultComponent().
 */
package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.modules.map.R;
import io.telnonor.lite.widget.AvatarOnlineImageView;
import io.cybezo.utwidget.UTButton;
import io.cybezo.utwidget.UTTextView;

@SuppressWarnings("unchecked")
public abstract class FragmentCoinLockBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayoutCompat avatarLayout;

  @NonNull
  public final UTButton btnCoupon;

  @NonNull
  public final ConstraintLayout cancelLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AvatarOnlineImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivCoin;

  @NonNull
  public final AppCompatImageView ivCoupon;

  @NonNull
  public final AppCompatImageView ivCover;

  @NonNull
  public final AppCompatImageView ivIntegral;

  @NonNull
  public final AppCompatImageView ivLinkCover;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final AppCompatImageView ivRealCover;

  @NonNull
  public final ConstraintLayout linkLayout;

  @NonNull
  public final LinearLayoutCompat realCoinLayout;

  /**
   * realLine and viewLine are typed as plain View, so only generic View operations are available
   * on them without a cast.
   */
  @NonNull
  public final View realLine;

  @NonNull
  public final UTTextView tvCancelContent;

  @NonNull
  public final UTTextView tvCancelLabel;

  @NonNull
  public final UTTextView tvCoin;

  @NonNull
  public final UTTextView tvLinkName;

  @NonNull
  public final UTTextView tvLinkTitle;

  @NonNull
  public final UTTextView tvMoney;

  @NonNull
  public final UTTextView tvName;

  @NonNull
  public final UTTextView tvNameLogo;

  @NonNull
  public final UTTextView tvRealMoney;

  @NonNull
  public final UTTextView tvTime;

  @NonNull
  public final UTTextView tvTimeLogo;

  @NonNull
  public final View viewLine;

  /**
   * Parameters follow the alphabetical order of the field names. FragmentCoinLockBindingImpl must
   * pass its mapped views in exactly this sequence, because neighbouring parameters often share a
   * type and a swap would still compile.
   */
  protected FragmentCoinLockBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayoutCompat avatarLayout, UTButton btnCoupon, ConstraintLayout cancelLayout,
      ConstraintLayout contentLayout, AvatarOnlineImageView ivAvatar, AppCompatImageView ivCoin,
      AppCompatImageView ivCoupon, AppCompatImageView ivCover, AppCompatImageView ivIntegral,
      AppCompatImageView ivLinkCover, AppCompatImageView ivLogo, AppCompatImageView ivRealCover,
      ConstraintLayout linkLayout, LinearLayoutCompat realCoinLayout, View realLine,
      UTTextView tvCancelContent, UTTextView tvCancelLabel, UTTextView tvCoin,
      UTTextView tvLinkName, UTTextView tvLinkTitle, UTTextView tvMoney, UTTextView tvName,
      UTTextView tvNameLogo, UTTextView tvRealMoney, UTTextView tvTime, UTTextView tvTimeLogo,
      View viewLine) {
    // _localFieldCount tells the base class how many observable fields to watch;
    // FragmentCoinLockBindingImpl passes 0 because it binds no data.
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarLayout = avatarLayout;
    this.btnCoupon = btnCoupon;
    this.cancelLayout = cancelLayout;
    this.contentLayout = contentLayout;
    this.ivAvatar = ivAvatar;
    this.ivCoin = ivCoin;
    this.ivCoupon = ivCoupon;
    this.ivCover = ivCover;
    this.ivIntegral = ivIntegral;
    this.ivLinkCover = ivLinkCover;
    this.ivLogo = ivLogo;
    this.ivRealCover = ivRealCover;
    this.linkLayout = linkLayout;
    this.realCoinLayout = realCoinLayout;
    this.realLine = realLine;
    this.tvCancelContent = tvCancelContent;
    this.tvCancelLabel = tvCancelLabel;
    this.tvCoin = tvCoin;
    this.tvLinkName = tvLinkName;
    this.tvLinkTitle = tvLinkTitle;
    this.tvMoney = tvMoney;
    this.tvName = tvName;
    this.tvNameLogo = tvNameLogo;
    this.tvRealMoney = tvRealMoney;
    this.tvTime = tvTime;
    this.tvTimeLogo = tvTimeLogo;
    this.viewLine = viewLine;
  }

  @NonNull
  public static FragmentCoinLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCoinLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated tree is added to root.
    return ViewDataBinding.<FragmentCoinLockBinding>inflateInternal(inflater, R.layout.fragment_coin_lock, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCoinLockBinding inflate(@NonNull LayoutInflater inflater) {
    // Behaves like the three-argument form with a null parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCoinLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root to
    // a container itself.
    return ViewDataBinding.<FragmentCoinLockBinding>inflateInternal(inflater, R.layout.fragment_coin_lock, null, false, component);
  }

  /**
   * Uses the default component, like the non-deprecated inflate overloads.
   */
  public static FragmentCoinLockBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCoinLockBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing view instead of inflating a new one; the cast assumes the view was
    // inflated from fragment_coin_lock.
    return (FragmentCoinLockBinding)bind(component, view, R.layout.fragment_coin_lock);
  }
}
