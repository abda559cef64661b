/*
 * Wraps the map_layout_title_info_planet_normal layout, whose RelativeLayout root holds an
 * animation view, a Lottie view, icons, a rank-and-join row and four text views, in one object of
 * final fields. Either inflate overload creates the tree and delegates to bind; bind can also be
 * called on a tree inflated elsewhere. bind resolves eleven IDs under the root one after another,
 * uses the root itself as layoutPlanetNormal, and constructs the binding only after every lookup
 * succeeds. The first ID that cannot be found ends the lookups and is named in a
 * NullPointerException.
 */
package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import io.telnonor.lite.modules.map.R;
import io.telnonor.lite.view.OneLineLayout;
import io.cybezo.utwidget.UTFrameAnimView;
import io.cybezo.utwidget.UTTextView;

public final class MapLayoutTitleInfoPlanetNormalBinding implements ViewBinding {
  /**
   * The top view of the inflated layout, returned by getRoot and also exposed as
   * layoutPlanetNormal.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final UTFrameAnimView animAddPlanet;

  @NonNull
  public final LottieAnimationView animPlanetTips;

  @NonNull
  public final AppCompatImageView imgPlanetIcon;

  /**
   * Declared only as View, so callers get View methods on it without casting.
   */
  @NonNull
  public final View imgPlanetIconBg;

  @NonNull
  public final AppCompatImageView imgPlanetJoin;

  @NonNull
  public final RelativeLayout layoutPlanetInfo;

  /**
   * Same instance as rootView, assigned from the cast root in bind rather than found by ID.
   */
  @NonNull
  public final RelativeLayout layoutPlanetNormal;

  @NonNull
  public final OneLineLayout layoutRankAndJoin;

  @NonNull
  public final UTTextView tvPlanetAddressSmall;

  @NonNull
  public final UTTextView tvPlanetMemberCount;

  @NonNull
  public final UTTextView tvPlanetName;

  @NonNull
  public final UTTextView tvPlanetRankInfo;

  private MapLayoutTitleInfoPlanetNormalBinding(@NonNull RelativeLayout rootView,
      @NonNull UTFrameAnimView animAddPlanet, @NonNull LottieAnimationView animPlanetTips,
      @NonNull AppCompatImageView imgPlanetIcon, @NonNull View imgPlanetIconBg,
      @NonNull AppCompatImageView imgPlanetJoin, @NonNull RelativeLayout layoutPlanetInfo,
      @NonNull RelativeLayout layoutPlanetNormal, @NonNull OneLineLayout layoutRankAndJoin,
      @NonNull UTTextView tvPlanetAddressSmall, @NonNull UTTextView tvPlanetMemberCount,
      @NonNull UTTextView tvPlanetName, @NonNull UTTextView tvPlanetRankInfo) {
    this.rootView = rootView;
    this.animAddPlanet = animAddPlanet;
    this.animPlanetTips = animPlanetTips;
    this.imgPlanetIcon = imgPlanetIcon;
    this.imgPlanetIconBg = imgPlanetIconBg;
    this.imgPlanetJoin = imgPlanetJoin;
    this.layoutPlanetInfo = layoutPlanetInfo;
    this.layoutPlanetNormal = layoutPlanetNormal;
    this.layoutRankAndJoin = layoutRankAndJoin;
    this.tvPlanetAddressSmall = tvPlanetAddressSmall;
    this.tvPlanetMemberCount = tvPlanetMemberCount;
    this.tvPlanetName = tvPlanetName;
    this.tvPlanetRankInfo = tvPlanetRankInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapLayoutTitleInfoPlanetNormalBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no LayoutParams from its XML and the caller must
    // add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapLayoutTitleInfoPlanetNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachToRoot so parent only shapes the root's LayoutParams; attaching
    // happens below, and attachToParent true with a null parent cannot work.
    View root = inflater.inflate(R.layout.map_layout_title_info_planet_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapLayoutTitleInfoPlanetNormalBinding bind(@NonNull View rootView) {
    // Breaking out of missingId leaves id set to the view that was not found.
    int id;
    // Lookups run in this order, so when several IDs are absent only the first in the sequence is
    // reported; for example, if both img_planet_join and tv_planet_name are absent, the message
    // names img_planet_join.
    missingId: {
      id = R.id.anim_add_planet;
      UTFrameAnimView animAddPlanet = ViewBindings.findChildViewById(rootView, id);
      if (animAddPlanet == null) {
        break missingId;
      }

      id = R.id.anim_planet_tips;
      LottieAnimationView animPlanetTips = ViewBindings.findChildViewById(rootView, id);
      if (animPlanetTips == null) {
        break missingId;
      }

      id = R.id.img_planet_icon;
      AppCompatImageView imgPlanetIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgPlanetIcon == null) {
        break missingId;
      }

      id = R.id.img_planet_icon_bg;
      View imgPlanetIconBg = ViewBindings.findChildViewById(rootView, id);
      if (imgPlanetIconBg == null) {
        break missingId;
      }

      id = R.id.img_planet_join;
      AppCompatImageView imgPlanetJoin = ViewBindings.findChildViewById(rootView, id);
      if (imgPlanetJoin == null) {
        break missingId;
      }

      id = R.id.layout_planet_info;
      RelativeLayout layoutPlanetInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlanetInfo == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a RelativeLayout, before
      // any later ID is checked.
      RelativeLayout layoutPlanetNormal = (RelativeLayout) rootView;

      id = R.id.layout_rank_and_join;
      OneLineLayout layoutRankAndJoin = ViewBindings.findChildViewById(rootView, id);
      if (layoutRankAndJoin == null) {
        break missingId;
      }

      id = R.id.tv_planet_address_small;
      UTTextView tvPlanetAddressSmall = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanetAddressSmall == null) {
        break missingId;
      }

      id = R.id.tv_planet_member_count;
      UTTextView tvPlanetMemberCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanetMemberCount == null) {
        break missingId;
      }

      id = R.id.tv_planet_name;
      UTTextView tvPlanetName = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanetName == null) {
        break missingId;
      }

      id = R.id.tv_planet_rank_info;
      UTTextView tvPlanetRankInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanetRankInfo == null) {
        break missingId;
      }

      // The first argument and layoutPlanetNormal are the same RelativeLayout, so getRoot() and
      // the field return one object.
      return new MapLayoutTitleInfoPlanetNormalBinding((RelativeLayout) rootView, animAddPlanet,
          animPlanetTips, imgPlanetIcon, imgPlanetIconBg, imgPlanetJoin, layoutPlanetInfo,
          layoutPlanetNormal, layoutRankAndJoin, tvPlanetAddressSmall, tvPlanetMemberCount,
          tvPlanetName, tvPlanetRankInfo);
    }
    // id holds whichever ID caused the break; getResourceName turns it into a name of the form
    // package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
