/*
 * Gives typed access to the twelve required child views of the map_layout_map_planet_ui layout,
 * whose root must be a ConstraintLayout. Both inflate overloads funnel into bind, which can also
 * wrap a root inflated elsewhere. bind resolves the ids in a fixed order, btn_send_now first and
 * status_bar last. It stops at the first missing id with a NullPointerException carrying that id's
 * resource name, so a returned binding never holds a null field.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.map.main.view.MapTitleInfoLayout;
import io.telnonor.lite.modules.map.R;
import io.telnonor.lite.widget.AvatarOnlineImageView;

public final class MapLayoutMapPlanetUiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnSendNow;

  @NonNull
  public final AppCompatImageView imgClockNotice9;

  @NonNull
  public final AppCompatImageView imgClose;

  @NonNull
  public final AppCompatImageView imgMapReset;

  @NonNull
  public final FrameLayout layoutClockRootView;

  /**
   * The view under layout_planet_title_info must be a MapTitleInfoLayout or a subclass. A view of
   * another type makes the assignment in bind throw ClassCastException rather than the
   * missing-view exception.
   */
  @NonNull
  public final MapTitleInfoLayout layoutPlanetTitleInfo;

  @NonNull
  public final LinearLayout llClockNoticeContentRoot;

  /**
   * This field is typed AvatarOnlineImageView while its neighbours are AppCompatImageView, so the
   * view under mapMine must be that class or a subclass.
   */
  @NonNull
  public final AvatarOnlineImageView mapMine;

  @NonNull
  public final AppCompatImageView mapShare;

  @NonNull
  public final AppCompatImageView mapUser;

  @NonNull
  public final FrameLayout rootClockNoticeView;

  /**
   * This is a plain View, so any view type under status_bar binds.
   */
  @NonNull
  public final View statusBar;

  /**
   * The constructor is private, and bind is its only caller, passing only views it has found.
   */
  private MapLayoutMapPlanetUiBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnSendNow, @NonNull AppCompatImageView imgClockNotice9,
      @NonNull AppCompatImageView imgClose, @NonNull AppCompatImageView imgMapReset,
      @NonNull FrameLayout layoutClockRootView, @NonNull MapTitleInfoLayout layoutPlanetTitleInfo,
      @NonNull LinearLayout llClockNoticeContentRoot, @NonNull AvatarOnlineImageView mapMine,
      @NonNull AppCompatImageView mapShare, @NonNull AppCompatImageView mapUser,
      @NonNull FrameLayout rootClockNoticeView, @NonNull View statusBar) {
    this.rootView = rootView;
    this.btnSendNow = btnSendNow;
    this.imgClockNotice9 = imgClockNotice9;
    this.imgClose = imgClose;
    this.imgMapReset = imgMapReset;
    this.layoutClockRootView = layoutClockRootView;
    this.layoutPlanetTitleInfo = layoutPlanetTitleInfo;
    this.llClockNoticeContentRoot = llClockNoticeContentRoot;
    this.mapMine = mapMine;
    this.mapShare = mapShare;
    this.mapUser = mapUser;
    this.rootClockNoticeView = rootClockNoticeView;
    this.statusBar = statusBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapLayoutMapPlanetUiBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent layout params, so the caller must add getRoot to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapLayoutMapPlanetUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater only uses parent to build layout params and returns
    // the inflated root itself, not the parent.
    View root = inflater.inflate(R.layout.map_layout_map_planet_ui, parent, false);
    // Adding the root by hand needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapLayoutMapPlanetUiBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with its id as soon as a required view is missing.
    int id;
    missingId: {
      id = R.id.btn_send_now;
      // findChildViewById searches below rootView and yields null on no match, which the following
      // check turns into a break.
      AppCompatImageView btnSendNow = ViewBindings.findChildViewById(rootView, id);
      if (btnSendNow == null) {
        break missingId;
      }

      id = R.id.imgClockNotice9;
      AppCompatImageView imgClockNotice9 = ViewBindings.findChildViewById(rootView, id);
      if (imgClockNotice9 == null) {
        break missingId;
      }

      id = R.id.img_close;
      AppCompatImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.img_map_reset;
      AppCompatImageView imgMapReset = ViewBindings.findChildViewById(rootView, id);
      if (imgMapReset == null) {
        break missingId;
      }

      id = R.id.layout_clock_root_view;
      FrameLayout layoutClockRootView = ViewBindings.findChildViewById(rootView, id);
      if (layoutClockRootView == null) {
        break missingId;
      }

      id = R.id.layout_planet_title_info;
      MapTitleInfoLayout layoutPlanetTitleInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlanetTitleInfo == null) {
        break missingId;
      }

      id = R.id.llClockNoticeContentRoot;
      LinearLayout llClockNoticeContentRoot = ViewBindings.findChildViewById(rootView, id);
      if (llClockNoticeContentRoot == null) {
        break missingId;
      }

      id = R.id.mapMine;
      AvatarOnlineImageView mapMine = ViewBindings.findChildViewById(rootView, id);
      if (mapMine == null) {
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

      id = R.id.rootClockNoticeView;
      FrameLayout rootClockNoticeView = ViewBindings.findChildViewById(rootView, id);
      if (rootClockNoticeView == null) {
        break missingId;
      }

      id = R.id.status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      // This runs only when all twelve lookups passed. The ConstraintLayout cast is the last check
      // and throws ClassCastException for any other root type.
      return new MapLayoutMapPlanetUiBinding((ConstraintLayout) rootView, btnSendNow,
          imgClockNotice9, imgClose, imgMapReset, layoutClockRootView, layoutPlanetTitleInfo,
          llClockNoticeContentRoot, mapMine, mapShare, mapUser, rootClockNoticeView, statusBar);
    }
    // If, say, every view up to mapMine is found but map_share is missing, the block breaks with
    // id equal to R.id.map_share. getResourceName then expands it into the full name put in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
