/*
 * Inflates the map_layout_map_title_func layout straight into a caller-supplied container and
 * gives typed access to its fourteen required child views. The root here is the parent passed to
 * inflate, typed as a plain View, so getRoot returns the caller's container and no cast is made.
 * bind searches for each id in a fixed order and throws a NullPointerException naming the first
 * one absent, so a returned binding has every field set. bind can also be called on a container
 * that already holds these views.
 */
package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import io.telnonor.lite.map.main.view.BannerView;
import io.telnonor.lite.modules.map.R;
import io.telnonor.lite.view.UserFunctionMenuView;

public final class MapLayoutMapTitleFuncBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final BannerView bannerView;

  @NonNull
  public final AppCompatImageView imgLocationFence;

  @NonNull
  public final AppCompatImageView imgLocationSetting;

  @NonNull
  public final AppCompatImageView imgMapSetting;

  @NonNull
  public final AppCompatImageView imgNaviUser;

  @NonNull
  public final AppCompatImageView imgPhoneUser;

  @NonNull
  public final AppCompatImageView imgTreasureIcon;

  @NonNull
  public final AppCompatImageView imgTreasureRank;

  /**
   * Declared as a Lottie LottieAnimationView, so the view under img_treasure_switch must be one,
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LottieAnimationView imgTreasureSwitch;

  /**
   * This must be a UserFunctionMenuView or a subclass for the same reason, and bannerView likewise
   * needs a BannerView.
   */
  @NonNull
  public final UserFunctionMenuView layoutInfoAndMenu;

  @NonNull
  public final FrameLayout layoutMine;

  @NonNull
  public final LinearLayout layoutTreasure;

  @NonNull
  public final AppCompatImageView mapShare;

  @NonNull
  public final AppCompatImageView mapUser;

  /**
   * The constructor is private, and bind is its only caller, passing only views it has found.
   */
  private MapLayoutMapTitleFuncBinding(@NonNull View rootView, @NonNull BannerView bannerView,
      @NonNull AppCompatImageView imgLocationFence,
      @NonNull AppCompatImageView imgLocationSetting,
      @NonNull AppCompatImageView imgMapSetting, @NonNull AppCompatImageView imgNaviUser,
      @NonNull AppCompatImageView imgPhoneUser, @NonNull AppCompatImageView imgTreasureIcon,
      @NonNull AppCompatImageView imgTreasureRank, @NonNull LottieAnimationView imgTreasureSwitch,
      @NonNull UserFunctionMenuView layoutInfoAndMenu, @NonNull FrameLayout layoutMine,
      @NonNull LinearLayout layoutTreasure, @NonNull AppCompatImageView mapShare,
      @NonNull AppCompatImageView mapUser) {
    this.rootView = rootView;
    this.bannerView = bannerView;
    this.imgLocationFence = imgLocationFence;
    this.imgLocationSetting = imgLocationSetting;
    this.imgMapSetting = imgMapSetting;
    this.imgNaviUser = imgNaviUser;
    this.imgPhoneUser = imgPhoneUser;
    this.imgTreasureIcon = imgTreasureIcon;
    this.imgTreasureRank = imgTreasureRank;
    this.imgTreasureSwitch = imgTreasureSwitch;
    this.layoutInfoAndMenu = layoutInfoAndMenu;
    this.layoutMine = layoutMine;
    this.layoutTreasure = layoutTreasure;
    this.mapShare = mapShare;
    this.mapUser = mapUser;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MapLayoutMapTitleFuncBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at run time, so a null parent is rejected here with a
    // NullPointerException named parent before the inflater is touched.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because parent is non-null, the two-argument inflate attaches the layout to it, so the new
    // views become children of parent and bind below searches parent itself. Calling this twice on
    // one parent adds the views twice.
    inflater.inflate(R.layout.map_layout_map_title_func, parent);
    return bind(parent);
  }

  @NonNull
  public static MapLayoutMapTitleFuncBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with its id as soon as a required view is missing.
    int id;
    missingId: {
      id = R.id.banner_view;
      // findChildViewById looks among the views below rootView and returns null when none carries
      // the id.
      BannerView bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.img_location_fence;
      AppCompatImageView imgLocationFence = ViewBindings.findChildViewById(rootView, id);
      if (imgLocationFence == null) {
        break missingId;
      }

      id = R.id.img_location_setting;
      AppCompatImageView imgLocationSetting = ViewBindings.findChildViewById(rootView, id);
      if (imgLocationSetting == null) {
        break missingId;
      }

      id = R.id.img_map_setting;
      AppCompatImageView imgMapSetting = ViewBindings.findChildViewById(rootView, id);
      if (imgMapSetting == null) {
        break missingId;
      }

      id = R.id.img_navi_user;
      AppCompatImageView imgNaviUser = ViewBindings.findChildViewById(rootView, id);
      if (imgNaviUser == null) {
        break missingId;
      }

      id = R.id.img_phone_user;
      AppCompatImageView imgPhoneUser = ViewBindings.findChildViewById(rootView, id);
      if (imgPhoneUser == null) {
        break missingId;
      }

      id = R.id.img_treasure_icon;
      AppCompatImageView imgTreasureIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgTreasureIcon == null) {
        break missingId;
      }

      id = R.id.img_treasure_rank;
      AppCompatImageView imgTreasureRank = ViewBindings.findChildViewById(rootView, id);
      if (imgTreasureRank == null) {
        break missingId;
      }

      id = R.id.img_treasure_switch;
      LottieAnimationView imgTreasureSwitch = ViewBindings.findChildViewById(rootView, id);
      if (imgTreasureSwitch == null) {
        break missingId;
      }

      id = R.id.layout_info_and_menu;
      UserFunctionMenuView layoutInfoAndMenu = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfoAndMenu == null) {
        break missingId;
      }

      id = R.id.layout_mine;
      FrameLayout layoutMine = ViewBindings.findChildViewById(rootView, id);
      if (layoutMine == null) {
        break missingId;
      }

      id = R.id.layout_treasure;
      LinearLayout layoutTreasure = ViewBindings.findChildViewById(rootView, id);
      if (layoutTreasure == null) {
        break missingId;
      }

      id = R.id.map_share;
      AppCompatImageView mapShare = ViewBindings.findChildViewById(rootView, id);
      if (mapShare == null) {
        break missingId;
      }

      id = R.id.mapUser;
      AppCompatImageView mapUser = ViewBindings.findChildViewById(rootView, id);
      if (mapUser == null) {
        break missingId;
      }

      // This is reached only after all fourteen lookups succeed. rootView is stored as given, so
      // any View type is accepted as the root here.
      return new MapLayoutMapTitleFuncBinding(rootView, bannerView, imgLocationFence,
          imgLocationSetting, imgMapSetting, imgNaviUser, imgPhoneUser, imgTreasureIcon,
          imgTreasureRank, imgTreasureSwitch, layoutInfoAndMenu, layoutMine, layoutTreasure, mapShare,
          mapUser);
    }
    // For example, if banner_view through img_phone_user are found but img_treasure_icon is
    // absent, id is R.id.img_treasure_icon when the block breaks. getResourceName expands it to
    // the full name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
