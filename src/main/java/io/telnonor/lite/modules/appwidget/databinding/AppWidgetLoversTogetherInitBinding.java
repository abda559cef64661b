/*
 * Wraps the widget layout app_widget_lovers_together_init in typed references, so callers reach
 * its child views without searching for them by id. A caller either inflates the layout through
 * one of the two inflate overloads, which both end in bind, or passes an already inflated tree
 * straight to bind. bind resolves every id in a fixed order and stops at the first one it cannot
 * find, throwing with that id's resource name. Only when every id resolves does it run the private
 * constructor, so an instance never holds a missing view. getRoot hands back the root
 * RelativeLayout, which is also exposed again as rootLayout.
 */
package io.telnonor.lite.modules.appwidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.modules.appwidget.R;

public final class AppWidgetLoversTogetherInitBinding implements ViewBinding {
  /**
   * The layout's top-level view. bind casts it to RelativeLayout, so a layout whose root has
   * another type fails at that cast with ClassCastException, before any instance exists.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field is final and set once in the constructor from a view that bind found under
   * the root, so it points at the same view for the life of the binding. The declared type must
   * match the view's class in the layout, because the lookup result is assigned to this type; a
   * view of another class at that id makes bind throw ClassCastException.
   */
  @NonNull
  public final ImageView bgMarker;

  @NonNull
  public final ImageView bgMarkerS;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivAvatarS;

  @NonNull
  public final ImageView ivCenterTag;

  @NonNull
  public final ImageView ivCircle1;

  @NonNull
  public final ImageView ivCircle2;

  @NonNull
  public final ImageView ivFire;

  @NonNull
  public final ImageView ivHeart3;

  @NonNull
  public final ImageView ivHeart4;

  @NonNull
  public final ImageView ivHeartFoot;

  @NonNull
  public final ImageView ivHeartLarge;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivWeather;

  /**
   * The LinearLayout fields, and timeLayout further down, are found with the same generic lookup
   * as the image views; only the declared type differs.
   */
  @NonNull
  public final LinearLayout llLoversLayout;

  @NonNull
  public final LinearLayout llShade;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final LinearLayout llWeather;

  @NonNull
  public final RelativeLayout rlAvatarLayout;

  @NonNull
  public final RelativeLayout rlAvatarLayoutS;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RelativeLayout rlContentS;

  @NonNull
  public final RelativeLayout rlHeartLarge;

  @NonNull
  public final RelativeLayout rlLeftContent;

  @NonNull
  public final RelativeLayout rlLoversTogether;

  /**
   * This is the same object as rootView, cast once more in bind. It is not looked up by id, so it
   * needs no id of its own in the layout.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final LinearLayout timeLayout;

  @NonNull
  public final TextView tvLoversDay;

  @NonNull
  public final TextView tvLoversUnit;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvNicknameS;

  @NonNull
  public final TextView tvShade;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTogether;

  @NonNull
  public final TextView tvWeather;

  /**
   * Private, so only bind can create instances, and it does so only after every lookup has
   * succeeded. The argument order must match the call at the end of bind: many parameters share a
   * type, so swapping two of them would still compile but bind the wrong views.
   */
  private AppWidgetLoversTogetherInitBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView bgMarker, @NonNull ImageView bgMarkerS, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivAvatarS, @NonNull ImageView ivCenterTag, @NonNull ImageView ivCircle1,
      @NonNull ImageView ivCircle2, @NonNull ImageView ivFire, @NonNull ImageView ivHeart3,
      @NonNull ImageView ivHeart4, @NonNull ImageView ivHeartFoot, @NonNull ImageView ivHeartLarge,
      @NonNull ImageView ivIcon, @NonNull ImageView ivWeather, @NonNull LinearLayout llLoversLayout,
      @NonNull LinearLayout llShade, @NonNull LinearLayout llTitle, @NonNull LinearLayout llWeather,
      @NonNull RelativeLayout rlAvatarLayout, @NonNull RelativeLayout rlAvatarLayoutS,
      @NonNull RelativeLayout rlContent, @NonNull RelativeLayout rlContentS,
      @NonNull RelativeLayout rlHeartLarge, @NonNull RelativeLayout rlLeftContent,
      @NonNull RelativeLayout rlLoversTogether, @NonNull RelativeLayout rootLayout,
      @NonNull LinearLayout timeLayout, @NonNull TextView tvLoversDay,
      @NonNull TextView tvLoversUnit, @NonNull TextView tvNickname, @NonNull TextView tvNicknameS,
      @NonNull TextView tvShade, @NonNull TextView tvTime, @NonNull TextView tvTitle,
      @NonNull TextView tvTogether, @NonNull TextView tvWeather) {
    this.rootView = rootView;
    this.bgMarker = bgMarker;
    this.bgMarkerS = bgMarkerS;
    this.ivAvatar = ivAvatar;
    this.ivAvatarS = ivAvatarS;
    this.ivCenterTag = ivCenterTag;
    this.ivCircle1 = ivCircle1;
    this.ivCircle2 = ivCircle2;
    this.ivFire = ivFire;
    this.ivHeart3 = ivHeart3;
    this.ivHeart4 = ivHeart4;
    this.ivHeartFoot = ivHeartFoot;
    this.ivHeartLarge = ivHeartLarge;
    this.ivIcon = ivIcon;
    this.ivWeather = ivWeather;
    this.llLoversLayout = llLoversLayout;
    this.llShade = llShade;
    this.llTitle = llTitle;
    this.llWeather = llWeather;
    this.rlAvatarLayout = rlAvatarLayout;
    this.rlAvatarLayoutS = rlAvatarLayoutS;
    this.rlContent = rlContent;
    this.rlContentS = rlContentS;
    this.rlHeartLarge = rlHeartLarge;
    this.rlLeftContent = rlLeftContent;
    this.rlLoversTogether = rlLoversTogether;
    this.rootLayout = rootLayout;
    this.timeLayout = timeLayout;
    this.tvLoversDay = tvLoversDay;
    this.tvLoversUnit = tvLoversUnit;
    this.tvNickname = tvNickname;
    this.tvNicknameS = tvNicknameS;
    this.tvShade = tvShade;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvTogether = tvTogether;
    this.tvWeather = tvWeather;
  }

  /**
   * Returns the root stored at construction, which is the same reference as rootLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the caller must place the returned root in a
   * hierarchy itself.
   */
  @NonNull
  public static AppWidgetLoversTogetherInitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because the code calls
   * parent.addView on it.
   */
  @NonNull
  public static AppWidgetLoversTogetherInitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the inflater can build layout parameters for the root, but always with
    // attachToRoot false. Attaching happens on the next lines instead, so the view handed to bind
    // is the layout's own root and not parent.
    View root = inflater.inflate(R.layout.app_widget_lovers_together_init, parent, false);
    if (attachToParent) {
      // addView(View) appends the root as the parent's last child.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the layout's ids under rootView in the order below and builds the binding. It
   * inflates nothing, so it works on any tree that has a RelativeLayout root and all these ids. On
   * the first lookup that returns null it stops, and the exception names only that id, even if
   * later ones are also absent.
   */
  @NonNull
  public static AppWidgetLoversTogetherInitBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    // The labeled block turns each failed lookup into a jump. break missingId skips the return and
    // lands on the error code after the block, where id still holds the id that failed.
    missingId: {
      // Example: if bg_marker is absent, this check breaks out with id equal to R.id.bg_marker,
      // and none of the later ids are looked up.
      id = R.id.bg_marker;
      ImageView bgMarker = ViewBindings.findChildViewById(rootView, id);
      if (bgMarker == null) {
        break missingId;
      }

      id = R.id.bg_marker_s;
      ImageView bgMarkerS = ViewBindings.findChildViewById(rootView, id);
      if (bgMarkerS == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_avatar_s;
      ImageView ivAvatarS = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarS == null) {
        break missingId;
      }

      id = R.id.iv_center_tag;
      ImageView ivCenterTag = ViewBindings.findChildViewById(rootView, id);
      if (ivCenterTag == null) {
        break missingId;
      }

      id = R.id.iv_circle_1;
      ImageView ivCircle1 = ViewBindings.findChildViewById(rootView, id);
      if (ivCircle1 == null) {
        break missingId;
      }

      id = R.id.iv_circle_2;
      ImageView ivCircle2 = ViewBindings.findChildViewById(rootView, id);
      if (ivCircle2 == null) {
        break missingId;
      }

      id = R.id.iv_fire;
      ImageView ivFire = ViewBindings.findChildViewById(rootView, id);
      if (ivFire == null) {
        break missingId;
      }

      id = R.id.iv_heart_3;
      ImageView ivHeart3 = ViewBindings.findChildViewById(rootView, id);
      if (ivHeart3 == null) {
        break missingId;
      }

      id = R.id.iv_heart_4;
      ImageView ivHeart4 = ViewBindings.findChildViewById(rootView, id);
      if (ivHeart4 == null) {
        break missingId;
      }

      id = R.id.iv_heart_foot;
      ImageView ivHeartFoot = ViewBindings.findChildViewById(rootView, id);
      if (ivHeartFoot == null) {
        break missingId;
      }

      id = R.id.iv_heart_large;
      ImageView ivHeartLarge = ViewBindings.findChildViewById(rootView, id);
      if (ivHeartLarge == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_weather;
      ImageView ivWeather = ViewBindings.findChildViewById(rootView, id);
      if (ivWeather == null) {
        break missingId;
      }

      id = R.id.ll_lovers_layout;
      LinearLayout llLoversLayout = ViewBindings.findChildViewById(rootView, id);
      if (llLoversLayout == null) {
        break missingId;
      }

      id = R.id.ll_shade;
      LinearLayout llShade = ViewBindings.findChildViewById(rootView, id);
      if (llShade == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.ll_weather;
      LinearLayout llWeather = ViewBindings.findChildViewById(rootView, id);
      if (llWeather == null) {
        break missingId;
      }

      id = R.id.rl_avatar_layout;
      RelativeLayout rlAvatarLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlAvatarLayout == null) {
        break missingId;
      }

      id = R.id.rl_avatar_layout_s;
      RelativeLayout rlAvatarLayoutS = ViewBindings.findChildViewById(rootView, id);
      if (rlAvatarLayoutS == null) {
        break missingId;
      }

      id = R.id.rl_content;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.rl_content_s;
      RelativeLayout rlContentS = ViewBindings.findChildViewById(rootView, id);
      if (rlContentS == null) {
        break missingId;
      }

      id = R.id.rl_heart_large;
      RelativeLayout rlHeartLarge = ViewBindings.findChildViewById(rootView, id);
      if (rlHeartLarge == null) {
        break missingId;
      }

      id = R.id.rl_left_content;
      RelativeLayout rlLeftContent = ViewBindings.findChildViewById(rootView, id);
      if (rlLeftContent == null) {
        break missingId;
      }

      id = R.id.rl_lovers_together;
      RelativeLayout rlLoversTogether = ViewBindings.findChildViewById(rootView, id);
      if (rlLoversTogether == null) {
        break missingId;
      }

      // This is not a lookup, so id keeps the previous value. The cast needs the root itself to be
      // a RelativeLayout; if it is not, the failure here is a ClassCastException, not the
      // missing-view exception.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      // Lookups resume after the root cast. id is reassigned before each one, so the value
      // reported on failure is always the id that was just tried.
      id = R.id.time_layout;
      LinearLayout timeLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeLayout == null) {
        break missingId;
      }

      id = R.id.tv_lovers_day;
      TextView tvLoversDay = ViewBindings.findChildViewById(rootView, id);
      if (tvLoversDay == null) {
        break missingId;
      }

      id = R.id.tv_lovers_unit;
      TextView tvLoversUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvLoversUnit == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_nickname_s;
      TextView tvNicknameS = ViewBindings.findChildViewById(rootView, id);
      if (tvNicknameS == null) {
        break missingId;
      }

      id = R.id.tv_shade;
      TextView tvShade = ViewBindings.findChildViewById(rootView, id);
      if (tvShade == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_together;
      TextView tvTogether = ViewBindings.findChildViewById(rootView, id);
      if (tvTogether == null) {
        break missingId;
      }

      // This is the last required id; passing this check means all 35 lookups succeeded.
      id = R.id.tv_weather;
      TextView tvWeather = ViewBindings.findChildViewById(rootView, id);
      if (tvWeather == null) {
        break missingId;
      }

      // rootView is cast again for the rootView field. It is the same object as rootLayout, so
      // both fields refer to one view.
      return new AppWidgetLoversTogetherInitBinding((RelativeLayout) rootView, bgMarker, bgMarkerS,
          ivAvatar, ivAvatarS, ivCenterTag, ivCircle1, ivCircle2, ivFire, ivHeart3, ivHeart4,
          ivHeartFoot, ivHeartLarge, ivIcon, ivWeather, llLoversLayout, llShade, llTitle, llWeather,
          rlAvatarLayout, rlAvatarLayoutS, rlContent, rlContentS, rlHeartLarge, rlLeftContent,
          rlLoversTogether, rootLayout, timeLayout, tvLoversDay, tvLoversUnit, tvNickname,
          tvNicknameS, tvShade, tvTime, tvTitle, tvTogether, tvWeather);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name; for example, a missing tv_title gives a name ending in id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name is appended to the message, so the error says which layout id is absent
    // instead of failing later on a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
