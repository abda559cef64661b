/*
 * Declares the data-binding holder for a user card header layout. Its public fields expose
 * thirty-three child views plus the container root, all stored once by the protected constructor.
 * The static inflate and bind overloads delegate to ViewDataBinding, which inflates or maps the
 * layout and returns an instance of this type. The overloads without a component argument pass
 * DataBindingUtil's default component. No binding variables are declared here, so callers use the
 * holder only for view access.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.sinkmodule.R;
import io.telnonor.lite.view.LottieTextView;
import io.telnonor.lite.view.OneLineLayout;
import io.telnonor.lite.widget.AvatarOnlineImageView;
import io.cybezo.ui.im.view.UserStatusItemView;
import io.cybezo.ui.mine.view.RequestCardView;
import io.cybezo.ui.mine.view.VipView;
import io.cybezo.utwidget.UTButton;
import io.cybezo.utwidget.UTTextView;

/**
 * Abstract, so instances come from inflate or bind rather than direct construction.
 */
public abstract class LayoutUserCardHeadBinding extends ViewDataBinding {
  @NonNull
  public final UTButton btnAdd;

  @NonNull
  public final LinearLayoutCompat btnBeAdd;

  @NonNull
  public final FrameLayout btnChat;

  @NonNull
  public final UTButton btnMessage;

  @NonNull
  public final UTTextView btnRequested;

  @NonNull
  public final AppCompatImageView chatImView;

  /**
   * The root view of the layout; every other field refers to one of its descendants.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final AvatarOnlineImageView imgAvatar;

  @NonNull
  public final AppCompatImageView imgCamera;

  @NonNull
  public final AppCompatImageView imgContact;

  @NonNull
  public final AppCompatImageView imgQRCode;

  @NonNull
  public final AppCompatImageView imgSetting;

  @NonNull
  public final AppCompatImageView imgSex;

  @NonNull
  public final AppCompatImageView imgVip;

  @NonNull
  public final FrameLayout lytAvatar;

  @NonNull
  public final OneLineLayout lytName;

  @NonNull
  public final LinearLayoutCompat lytRelation;

  @NonNull
  public final FrameLayout lytState;

  @NonNull
  public final ImageView moodIm;

  @NonNull
  public final ImageView moodImBk;

  @NonNull
  public final ImageView mooidIm2;

  @NonNull
  public final ImageView mooidIm3;

  @NonNull
  public final RequestCardView requestCardView;

  @NonNull
  public final AppCompatImageView statusBg;

  @NonNull
  public final LinearLayoutCompat topContainer;

  @NonNull
  public final UTTextView tvDistance;

  @NonNull
  public final UTTextView tvHideVisitorLogStatus;

  @NonNull
  public final UTTextView tvID;

  @NonNull
  public final UTTextView tvLove;

  @NonNull
  public final UTTextView tvName;

  @NonNull
  public final LottieTextView tvNickname;

  @NonNull
  public final UTTextView tvSchool;

  @NonNull
  public final UserStatusItemView userStatusView;

  @NonNull
  public final VipView vipView;

  /**
   * Views arrive in field order, already resolved from the layout. The base constructor takes the
   * component, the root and the observable-field count first.
   */
  protected LayoutUserCardHeadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      UTButton btnAdd, LinearLayoutCompat btnBeAdd, FrameLayout btnChat, UTButton btnMessage,
      UTTextView btnRequested, AppCompatImageView chatImView, FrameLayout container,
      AvatarOnlineImageView imgAvatar, AppCompatImageView imgCamera, AppCompatImageView imgContact,
      AppCompatImageView imgQRCode, AppCompatImageView imgSetting, AppCompatImageView imgSex,
      AppCompatImageView imgVip, FrameLayout lytAvatar, OneLineLayout lytName,
      LinearLayoutCompat lytRelation, FrameLayout lytState, ImageView moodIm, ImageView moodImBk,
      ImageView mooidIm2, ImageView mooidIm3, RequestCardView requestCardView,
      AppCompatImageView statusBg, LinearLayoutCompat topContainer, UTTextView tvDistance,
      UTTextView tvHideVisitorLogStatus, UTTextView tvID, UTTextView tvLove, UTTextView tvName,
      LottieTextView tvNickname, UTTextView tvSchool, UserStatusItemView userStatusView,
      VipView vipView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAdd = btnAdd;
    this.btnBeAdd = btnBeAdd;
    this.btnChat = btnChat;
    this.btnMessage = btnMessage;
    this.btnRequested = btnRequested;
    this.chatImView = chatImView;
    this.container = container;
    this.imgAvatar = imgAvatar;
    this.imgCamera = imgCamera;
    this.imgContact = imgContact;
    this.imgQRCode = imgQRCode;
    this.imgSetting = imgSetting;
    this.imgSex = imgSex;
    this.imgVip = imgVip;
    this.lytAvatar = lytAvatar;
    this.lytName = lytName;
    this.lytRelation = lytRelation;
    this.lytState = lytState;
    this.moodIm = moodIm;
    this.moodImBk = moodImBk;
    this.mooidIm2 = mooidIm2;
    this.mooidIm3 = mooidIm3;
    this.requestCardView = requestCardView;
    this.statusBg = statusBg;
    this.topContainer = topContainer;
    this.tvDistance = tvDistance;
    this.tvHideVisitorLogStatus = tvHideVisitorLogStatus;
    this.tvID = tvID;
    this.tvLove = tvLove;
    this.tvName = tvName;
    this.tvNickname = tvNickname;
    this.tvSchool = tvSchool;
    this.userStatusView = userStatusView;
    this.vipView = vipView;
  }

  @NonNull
  public static LayoutUserCardHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Same as the four-argument form with the default component, so callers need not choose one.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The deprecated overloads take an explicit binding component; the non-deprecated forms route
   * into them with the default.
   */
  @NonNull
  @Deprecated
  public static LayoutUserCardHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates the card-head layout, attaches it to parent only when
    // attachToParent is true, and binds the inflated views with the given component.
    return ViewDataBinding.<LayoutUserCardHeadBinding>inflateInternal(inflater, R.layout.layout_user_card_head, parent, attachToParent, component);
  }

  @NonNull
  public static LayoutUserCardHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutUserCardHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root gets no layout parameters from a container until the caller adds it
    // somewhere.
    return ViewDataBinding.<LayoutUserCardHeadBinding>inflateInternal(inflater, R.layout.layout_user_card_head, null, false, component);
  }

  @NonNull
  public static LayoutUserCardHeadBinding bind(@NonNull View view) {
    // For a view already inflated from this layout; the default component is passed on.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutUserCardHeadBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves through the shared ViewDataBinding.bind with this layout's id. The cast assumes the
    // view belongs to layout_user_card_head.
    return (LayoutUserCardHeadBinding)bind(component, view, R.layout.layout_user_card_head);
  }
}
