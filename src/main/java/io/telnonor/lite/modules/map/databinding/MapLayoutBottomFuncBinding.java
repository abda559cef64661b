/*
 * Binds the map's bottom bar layout. inflate adds the layout's views straight into a
 * caller-supplied parent and then hands that parent to bind. bind looks up twenty required child
 * ids in a fixed order and stops at the first one that is absent. When every lookup succeeds, the
 * private constructor stores each view in a public final field, so callers reach the widgets
 * without their own lookups. The parent itself becomes the root, so getRoot returns the container
 * the caller passed, not a view created here.
 */
package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import io.telnonor.lite.modules.map.R;
import io.cybezo.ui.footsetp.widget.NewFootstepButton;
import io.cybezo.ui.footsetp.widget.StatusHistoryCardView;
import io.cybezo.utwidget.UTTextView;

public final class MapLayoutBottomFuncBinding implements ViewBinding {
  /**
   * Declared as plain View because bind stores whatever view it was given without a cast, and
   * inflate passes in the caller's ViewGroup.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout bottomFootStep;

  @NonNull
  public final FrameLayout btnChatMsg;

  @NonNull
  public final LottieAnimationView btnFriends;

  @NonNull
  public final AppCompatImageView btnMapMain;

  @NonNull
  public final NewFootstepButton footprintBnt;

  @NonNull
  public final AppCompatImageView imgDiscover;

  @NonNull
  public final AppCompatImageView imgFetchCoinFence;

  @NonNull
  public final AppCompatImageView imgFilter;

  @NonNull
  public final AppCompatImageView imgMapChat;

  @NonNull
  public final AppCompatImageView imgResetPosition;

  @NonNull
  public final AppCompatImageView imgRunning;

  @NonNull
  public final AppCompatImageView imgSendNow;

  /**
   * Holds the ViewStub as found at bind time. Once the stub is inflated it removes itself from the
   * hierarchy, so this field keeps pointing at the detached stub rather than at the inflated
   * content.
   */
  @NonNull
  public final ViewStub layoutBaiduLogo;

  @NonNull
  public final FrameLayout layoutBottomAds;

  @NonNull
  public final ConstraintLayout layoutMapBottomFunc;

  @NonNull
  public final StatusHistoryCardView layoutMineStatusHistory;

  @NonNull
  public final RecyclerView listFootStep;

  @NonNull
  public final UTTextView tvChatMsgNum;

  @NonNull
  public final UTTextView tvNearbyFilterTips;

  @NonNull
  public final View vFootStepSpot;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no argument reaches here
   * null.
   */
  private MapLayoutBottomFuncBinding(@NonNull View rootView, @NonNull LinearLayout bottomFootStep,
      @NonNull FrameLayout btnChatMsg, @NonNull LottieAnimationView btnFriends,
      @NonNull AppCompatImageView btnMapMain, @NonNull NewFootstepButton footprintBnt,
      @NonNull AppCompatImageView imgDiscover, @NonNull AppCompatImageView imgFetchCoinFence,
      @NonNull AppCompatImageView imgFilter, @NonNull AppCompatImageView imgMapChat,
      @NonNull AppCompatImageView imgResetPosition, @NonNull AppCompatImageView imgRunning,
      @NonNull AppCompatImageView imgSendNow, @NonNull ViewStub layoutBaiduLogo,
      @NonNull FrameLayout layoutBottomAds, @NonNull ConstraintLayout layoutMapBottomFunc,
      @NonNull StatusHistoryCardView layoutMineStatusHistory, @NonNull RecyclerView listFootStep,
      @NonNull UTTextView tvChatMsgNum, @NonNull UTTextView tvNearbyFilterTips,
      @NonNull View vFootStepSpot) {
    this.rootView = rootView;
    this.bottomFootStep = bottomFootStep;
    this.btnChatMsg = btnChatMsg;
    this.btnFriends = btnFriends;
    this.btnMapMain = btnMapMain;
    this.footprintBnt = footprintBnt;
    this.imgDiscover = imgDiscover;
    this.imgFetchCoinFence = imgFetchCoinFence;
    this.imgFilter = imgFilter;
    this.imgMapChat = imgMapChat;
    this.imgResetPosition = imgResetPosition;
    this.imgRunning = imgRunning;
    this.imgSendNow = imgSendNow;
    this.layoutBaiduLogo = layoutBaiduLogo;
    this.layoutBottomAds = layoutBottomAds;
    this.layoutMapBottomFunc = layoutMapBottomFunc;
    this.layoutMineStatusHistory = layoutMineStatusHistory;
    this.listFootStep = listFootStep;
    this.tvChatMsgNum = tvChatMsgNum;
    this.tvNearbyFilterTips = tvNearbyFilterTips;
    this.vFootStepSpot = vFootStepSpot;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MapLayoutBottomFuncBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The non-null annotation is not enforced at run time, so a null parent is rejected here with
    // the message "parent" before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this overload attaches the inflated views to parent. Its return
    // value is ignored and parent itself is bound, so the lookups search the parent's whole
    // subtree. If parent already held a view with one of these ids, that view may be the one
    // returned.
    inflater.inflate(R.layout.map_layout_bottom_func, parent);
    return bind(parent);
  }

  @NonNull
  public static MapLayoutBottomFuncBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step stores its id in id before searching, so after a break id names exactly the absent
    // view. The label and the String declared after the block share a name, which Java allows
    // because labels have their own namespace.
    missingId: {
      id = R.id.bottom_foot_step;
      // findChildViewById returns its match typed by the variable it is assigned to. A view with
      // this id but of another class therefore fails here with a ClassCastException rather than
      // yielding null.
      LinearLayout bottomFootStep = ViewBindings.findChildViewById(rootView, id);
      if (bottomFootStep == null) {
        break missingId;
      }

      // Lookups run in field order. If both btn_chat_msg and img_filter were absent, the break
      // comes at btn_chat_msg and only that id is reported.
      id = R.id.btn_chat_msg;
      FrameLayout btnChatMsg = ViewBindings.findChildViewById(rootView, id);
      if (btnChatMsg == null) {
        break missingId;
      }

      id = R.id.btn_friends;
      LottieAnimationView btnFriends = ViewBindings.findChildViewById(rootView, id);
      if (btnFriends == null) {
        break missingId;
      }

      id = R.id.btn_map_main;
      AppCompatImageView btnMapMain = ViewBindings.findChildViewById(rootView, id);
      if (btnMapMain == null) {
        break missingId;
      }

      id = R.id.footprintBnt;
      NewFootstepButton footprintBnt = ViewBindings.findChildViewById(rootView, id);
      if (footprintBnt == null) {
        break missingId;
      }

      id = R.id.img_discover;
      AppCompatImageView imgDiscover = ViewBindings.findChildViewById(rootView, id);
      if (imgDiscover == null) {
        break missingId;
      }

      id = R.id.img_fetch_coin_fence;
      AppCompatImageView imgFetchCoinFence = ViewBindings.findChildViewById(rootView, id);
      if (imgFetchCoinFence == null) {
        break missingId;
      }

      id = R.id.img_filter;
      AppCompatImageView imgFilter = ViewBindings.findChildViewById(rootView, id);
      if (imgFilter == null) {
        break missingId;
      }

      id = R.id.img_map_chat;
      AppCompatImageView imgMapChat = ViewBindings.findChildViewById(rootView, id);
      if (imgMapChat == null) {
        break missingId;
      }

      id = R.id.img_reset_position;
      AppCompatImageView imgResetPosition = ViewBindings.findChildViewById(rootView, id);
      if (imgResetPosition == null) {
        break missingId;
      }

      id = R.id.img_running;
      AppCompatImageView imgRunning = ViewBindings.findChildViewById(rootView, id);
      if (imgRunning == null) {
        break missingId;
      }

      id = R.id.img_send_now;
      AppCompatImageView imgSendNow = ViewBindings.findChildViewById(rootView, id);
      if (imgSendNow == null) {
        break missingId;
      }

      // A ViewStub that has already been inflated is no longer in the tree, so binding after that
      // point breaks out here.
      id = R.id.layout_baidu_logo;
      ViewStub layoutBaiduLogo = ViewBindings.findChildViewById(rootView, id);
      if (layoutBaiduLogo == null) {
        break missingId;
      }

      id = R.id.layout_bottom_ads;
      FrameLayout layoutBottomAds = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomAds == null) {
        break missingId;
      }

      id = R.id.layout_map_bottom_func;
      ConstraintLayout layoutMapBottomFunc = ViewBindings.findChildViewById(rootView, id);
      if (layoutMapBottomFunc == null) {
        break missingId;
      }

      id = R.id.layout_mine_status_history;
      StatusHistoryCardView layoutMineStatusHistory = ViewBindings.findChildViewById(rootView, id);
      if (layoutMineStatusHistory == null) {
        break missingId;
      }

      id = R.id.list_foot_step;
      RecyclerView listFootStep = ViewBindings.findChildViewById(rootView, id);
      if (listFootStep == null) {
        break missingId;
      }

      id = R.id.tv_chat_msg_num;
      UTTextView tvChatMsgNum = ViewBindings.findChildViewById(rootView, id);
      if (tvChatMsgNum == null) {
        break missingId;
      }

      id = R.id.tv_nearby_filter_tips;
      UTTextView tvNearbyFilterTips = ViewBindings.findChildViewById(rootView, id);
      if (tvNearbyFilterTips == null) {
        break missingId;
      }

      id = R.id.v_foot_step_spot;
      View vFootStepSpot = ViewBindings.findChildViewById(rootView, id);
      if (vFootStepSpot == null) {
        break missingId;
      }

      // Reached only when all twenty lookups found a view. The arguments follow the constructor's
      // parameter order, so adding a view means updating both lists in step.
      return new MapLayoutBottomFuncBinding(rootView, bottomFootStep, btnChatMsg, btnFriends,
          btnMapMain, footprintBnt, imgDiscover, imgFetchCoinFence, imgFilter, imgMapChat,
          imgResetPosition, imgRunning, imgSendNow, layoutBaiduLogo, layoutBottomAds,
          layoutMapBottomFunc, layoutMineStatusHistory, listFootStep, tvChatMsgNum,
          tvNearbyFilterTips, vFootStepSpot);
    }
    // getResourceName yields the full package:type/entry form of the id. The message therefore
    // ends in id/btn_chat_msg when that lookup was the one that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
