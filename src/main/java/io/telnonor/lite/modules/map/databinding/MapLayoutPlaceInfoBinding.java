/*
 * Holds typed references to the views of the place info layout, whose root is a LinearLayout.
 * Callers get an instance from either inflate method, which inflates the layout and passes its
 * root to bind, or they call bind on a tree already inflated from that layout. bind looks up all
 * twenty-eight child views by resource ID and throws at the first one that is absent, so every
 * public field is set once a binding exists. All fields are final and no other state is kept, so
 * one binding stays tied to the one view tree it was built from.
 */
package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.modules.map.R;
import io.cybezo.ui.mapnew.view.NestedRecyclerScrollView;
import io.cybezo.ui.mine.planet.view.NowBannerView;
import io.cybezo.utwidget.UTButton;
import io.cybezo.utwidget.UTTextView;

/**
 * Instances exist only through bind, because the constructor is private; inflate also ends in
 * bind.
 */
public final class MapLayoutPlaceInfoBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the root to that type before storing it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final UTButton btnSign;

  @NonNull
  public final AppCompatImageView imgAds;

  @NonNull
  public final AppCompatImageView imgCollect;

  @NonNull
  public final AppCompatImageView imgMore;

  @NonNull
  public final AppCompatImageView imgNav;

  @NonNull
  public final AppCompatImageView imgNotify;

  @NonNull
  public final AppCompatImageView imgPhone;

  @NonNull
  public final AppCompatImageView imgPlaceNowCamera;

  @NonNull
  public final AppCompatImageView imgShare;

  @NonNull
  public final FrameLayout layoutAds;

  @NonNull
  public final NowBannerView layoutNowEmpty;

  @NonNull
  public final ConstraintLayout layoutNowInfo;

  @NonNull
  public final LinearLayout layoutOperate;

  @NonNull
  public final NestedRecyclerScrollView layoutScroller;

  @NonNull
  public final RecyclerView listFriends;

  @NonNull
  public final RecyclerView listGroups;

  @NonNull
  public final RecyclerView listNow;

  @NonNull
  public final LinearLayout listRank;

  @NonNull
  public final UTTextView tvAds;

  @NonNull
  public final UTTextView tvGroupMore;

  @NonNull
  public final UTTextView tvGroupTips;

  @NonNull
  public final UTTextView tvNowTips;

  @NonNull
  public final UTTextView tvPlaceAddress;

  @NonNull
  public final UTTextView tvPlaceName;

  @NonNull
  public final UTTextView tvRankMore;

  @NonNull
  public final UTTextView tvRankTips;

  @NonNull
  public final UTTextView tvVisitFriendsCount;

  @NonNull
  public final View vSpace;

  /**
   * Only bind calls this, and only after every lookup succeeded, so each argument is non-null. It
   * stores references and does no lookups.
   */
  private MapLayoutPlaceInfoBinding(@NonNull LinearLayout rootView, @NonNull UTButton btnSign,
      @NonNull AppCompatImageView imgAds, @NonNull AppCompatImageView imgCollect,
      @NonNull AppCompatImageView imgMore, @NonNull AppCompatImageView imgNav,
      @NonNull AppCompatImageView imgNotify, @NonNull AppCompatImageView imgPhone,
      @NonNull AppCompatImageView imgPlaceNowCamera, @NonNull AppCompatImageView imgShare,
      @NonNull FrameLayout layoutAds, @NonNull NowBannerView layoutNowEmpty,
      @NonNull ConstraintLayout layoutNowInfo, @NonNull LinearLayout layoutOperate,
      @NonNull NestedRecyclerScrollView layoutScroller, @NonNull RecyclerView listFriends,
      @NonNull RecyclerView listGroups, @NonNull RecyclerView listNow,
      @NonNull LinearLayout listRank, @NonNull UTTextView tvAds, @NonNull UTTextView tvGroupMore,
      @NonNull UTTextView tvGroupTips, @NonNull UTTextView tvNowTips,
      @NonNull UTTextView tvPlaceAddress, @NonNull UTTextView tvPlaceName,
      @NonNull UTTextView tvRankMore, @NonNull UTTextView tvRankTips,
      @NonNull UTTextView tvVisitFriendsCount, @NonNull View vSpace) {
    this.rootView = rootView;
    this.btnSign = btnSign;
    this.imgAds = imgAds;
    this.imgCollect = imgCollect;
    this.imgMore = imgMore;
    this.imgNav = imgNav;
    this.imgNotify = imgNotify;
    this.imgPhone = imgPhone;
    this.imgPlaceNowCamera = imgPlaceNowCamera;
    this.imgShare = imgShare;
    this.layoutAds = layoutAds;
    this.layoutNowEmpty = layoutNowEmpty;
    this.layoutNowInfo = layoutNowInfo;
    this.layoutOperate = layoutOperate;
    this.layoutScroller = layoutScroller;
    this.listFriends = listFriends;
    this.listGroups = listGroups;
    this.listNow = listNow;
    this.listRank = listRank;
    this.tvAds = tvAds;
    this.tvGroupMore = tvGroupMore;
    this.tvGroupTips = tvGroupTips;
    this.tvNowTips = tvNowTips;
    this.tvPlaceAddress = tvPlaceAddress;
    this.tvPlaceName = tvPlaceName;
    this.tvRankMore = tvRankMore;
    this.tvRankTips = tvRankTips;
    this.tvVisitFriendsCount = tvVisitFriendsCount;
    this.vSpace = vSpace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapLayoutPlaceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout parameters from the layout file are not resolved
    // against any container. They apply only once the caller adds the root to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapLayoutPlaceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false here, so the parent only supplies layout parameters and inflate
    // returns the layout's own root. With true, inflate would return the parent, and bind would be
    // handed the wrong view.
    View root = inflater.inflate(R.layout.map_layout_place_info, parent, false);
    // When attachToParent is true the parent must be non-null; with a null parent, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapLayoutPlaceInfoBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's ID.
    int id;
    // Lookups run in the same order as the fields. Example: if btn_sign and img_ads are present
    // but img_collect is absent, the third break leaves id equal to R.id.img_collect, and the
    // later lookups never run.
    missingId: {
      id = R.id.btn_sign;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself, and returns null when nothing carries the ID.
      UTButton btnSign = ViewBindings.findChildViewById(rootView, id);
      if (btnSign == null) {
        break missingId;
      }

      id = R.id.img_ads;
      // The result type is inferred from the variable, so a view of another class under this ID
      // fails with ClassCastException at the assignment instead of taking the null branch.
      AppCompatImageView imgAds = ViewBindings.findChildViewById(rootView, id);
      if (imgAds == null) {
        break missingId;
      }

      id = R.id.img_collect;
      AppCompatImageView imgCollect = ViewBindings.findChildViewById(rootView, id);
      if (imgCollect == null) {
        break missingId;
      }

      id = R.id.img_more;
      AppCompatImageView imgMore = ViewBindings.findChildViewById(rootView, id);
      if (imgMore == null) {
        break missingId;
      }

      id = R.id.img_nav;
      AppCompatImageView imgNav = ViewBindings.findChildViewById(rootView, id);
      if (imgNav == null) {
        break missingId;
      }

      id = R.id.img_notify;
      AppCompatImageView imgNotify = ViewBindings.findChildViewById(rootView, id);
      if (imgNotify == null) {
        break missingId;
      }

      id = R.id.img_phone;
      AppCompatImageView imgPhone = ViewBindings.findChildViewById(rootView, id);
      if (imgPhone == null) {
        break missingId;
      }

      id = R.id.img_place_now_camera;
      AppCompatImageView imgPlaceNowCamera = ViewBindings.findChildViewById(rootView, id);
      if (imgPlaceNowCamera == null) {
        break missingId;
      }

      id = R.id.img_share;
      AppCompatImageView imgShare = ViewBindings.findChildViewById(rootView, id);
      if (imgShare == null) {
        break missingId;
      }

      id = R.id.layout_ads;
      FrameLayout layoutAds = ViewBindings.findChildViewById(rootView, id);
      if (layoutAds == null) {
        break missingId;
      }

      id = R.id.layout_now_empty;
      NowBannerView layoutNowEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutNowEmpty == null) {
        break missingId;
      }

      id = R.id.layout_now_info;
      ConstraintLayout layoutNowInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutNowInfo == null) {
        break missingId;
      }

      id = R.id.layout_operate;
      LinearLayout layoutOperate = ViewBindings.findChildViewById(rootView, id);
      if (layoutOperate == null) {
        break missingId;
      }

      id = R.id.layout_scroller;
      NestedRecyclerScrollView layoutScroller = ViewBindings.findChildViewById(rootView, id);
      if (layoutScroller == null) {
        break missingId;
      }

      id = R.id.list_friends;
      RecyclerView listFriends = ViewBindings.findChildViewById(rootView, id);
      if (listFriends == null) {
        break missingId;
      }

      id = R.id.list_groups;
      RecyclerView listGroups = ViewBindings.findChildViewById(rootView, id);
      if (listGroups == null) {
        break missingId;
      }

      id = R.id.list_now;
      RecyclerView listNow = ViewBindings.findChildViewById(rootView, id);
      if (listNow == null) {
        break missingId;
      }

      id = R.id.list_rank;
      // Looked up as a LinearLayout, not a RecyclerView like the other list fields, so the layout
      // must declare a LinearLayout or a subclass under this ID.
      LinearLayout listRank = ViewBindings.findChildViewById(rootView, id);
      if (listRank == null) {
        break missingId;
      }

      id = R.id.tv_ads;
      UTTextView tvAds = ViewBindings.findChildViewById(rootView, id);
      if (tvAds == null) {
        break missingId;
      }

      id = R.id.tv_group_more;
      UTTextView tvGroupMore = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupMore == null) {
        break missingId;
      }

      id = R.id.tv_group_tips;
      UTTextView tvGroupTips = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupTips == null) {
        break missingId;
      }

      id = R.id.tv_now_tips;
      UTTextView tvNowTips = ViewBindings.findChildViewById(rootView, id);
      if (tvNowTips == null) {
        break missingId;
      }

      id = R.id.tv_place_address;
      UTTextView tvPlaceAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaceAddress == null) {
        break missingId;
      }

      id = R.id.tv_place_name;
      UTTextView tvPlaceName = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaceName == null) {
        break missingId;
      }

      id = R.id.tv_rank_more;
      UTTextView tvRankMore = ViewBindings.findChildViewById(rootView, id);
      if (tvRankMore == null) {
        break missingId;
      }

      id = R.id.tv_rank_tips;
      UTTextView tvRankTips = ViewBindings.findChildViewById(rootView, id);
      if (tvRankTips == null) {
        break missingId;
      }

      id = R.id.tv_visit_friends_count;
      UTTextView tvVisitFriendsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvVisitFriendsCount == null) {
        break missingId;
      }

      id = R.id.v_space;
      // Typed as plain View, so any view class under this ID satisfies the lookup.
      View vSpace = ViewBindings.findChildViewById(rootView, id);
      if (vSpace == null) {
        break missingId;
      }

      // Reaching this line means all twenty-eight lookups found a view. The cast still requires
      // the root to be a LinearLayout; any other root type throws ClassCastException here.
      return new MapLayoutPlaceInfoBinding((LinearLayout) rootView, btnSign, imgAds, imgCollect,
          imgMore, imgNav, imgNotify, imgPhone, imgPlaceNowCamera, imgShare, layoutAds,
          layoutNowEmpty, layoutNowInfo, layoutOperate, layoutScroller, listFriends, listGroups,
          listNow, listRank, tvAds, tvGroupMore, tvGroupTips, tvNowTips, tvPlaceAddress,
          tvPlaceName, tvRankMore, tvRankTips, tvVisitFriendsCount, vSpace);
    }
    // Turns the numeric ID kept in id into its package:type/name form, so the message names the
    // missing view instead of printing a number.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so neither bind nor inflate declares it, and a layout that lacks
    // a required ID fails at binding time, not at first use of the field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
