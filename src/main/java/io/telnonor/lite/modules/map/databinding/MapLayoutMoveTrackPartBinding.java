/*
 * Holds typed references to the views of the map_layout_move_track_part layout, so callers reach
 * them without repeated id lookups. Both inflate overloads end in bind. bind looks up each
 * required child by id in a fixed order, then passes all of them, with the root cast to
 * ConstraintLayout, to the private constructor. If a child is absent, bind stops at the first
 * missing one and throws a NullPointerException naming that id, so a binding object exists only
 * when every field is non-null. The fields are final and set once, so the binding keeps the view
 * objects that were found at bind time.
 */
package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.modules.map.R;
import io.cybezo.utwidget.UTTextView;

public final class MapLayoutMoveTrackPartBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept as ConstraintLayout because bind casts the view it receives, so
   * getRoot returns the very object the caller inflated or passed in.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgEndPlaceCollect;

  @NonNull
  public final AppCompatImageView imgEndPlaceIcon;

  @NonNull
  public final AppCompatImageView imgNoDistance;

  @NonNull
  public final AppCompatImageView imgNoSpeed;

  @NonNull
  public final AppCompatImageView imgStartPlaceCollect;

  @NonNull
  public final AppCompatImageView imgStartPlaceIcon;

  @NonNull
  public final ConstraintLayout layoutEndFootstepInfo;

  @NonNull
  public final LinearLayout layoutFootstepInfo;

  @NonNull
  public final ConstraintLayout layoutStartFootstepInfo;

  @NonNull
  public final UTTextView tvDistance;

  @NonNull
  public final UTTextView tvDistanceTips;

  @NonNull
  public final UTTextView tvEndPlaceName;

  @NonNull
  public final UTTextView tvEndPlaceTips;

  @NonNull
  public final UTTextView tvEndTime;

  @NonNull
  public final UTTextView tvMaxSpeed;

  @NonNull
  public final UTTextView tvMoreTrack;

  @NonNull
  public final UTTextView tvSpeedTips;

  @NonNull
  public final UTTextView tvStartPlaceName;

  @NonNull
  public final UTTextView tvStartPlaceTips;

  @NonNull
  public final UTTextView tvStartTime;

  /**
   * Only bind calls this private constructor, and only after every lookup has returned non-null,
   * so no argument arrives as null; the arguments follow the same order as the lookups in bind.
   */
  private MapLayoutMoveTrackPartBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imgEndPlaceCollect, @NonNull AppCompatImageView imgEndPlaceIcon,
      @NonNull AppCompatImageView imgNoDistance, @NonNull AppCompatImageView imgNoSpeed,
      @NonNull AppCompatImageView imgStartPlaceCollect,
      @NonNull AppCompatImageView imgStartPlaceIcon,
      @NonNull ConstraintLayout layoutEndFootstepInfo, @NonNull LinearLayout layoutFootstepInfo,
      @NonNull ConstraintLayout layoutStartFootstepInfo, @NonNull UTTextView tvDistance,
      @NonNull UTTextView tvDistanceTips, @NonNull UTTextView tvEndPlaceName,
      @NonNull UTTextView tvEndPlaceTips, @NonNull UTTextView tvEndTime,
      @NonNull UTTextView tvMaxSpeed, @NonNull UTTextView tvMoreTrack,
      @NonNull UTTextView tvSpeedTips, @NonNull UTTextView tvStartPlaceName,
      @NonNull UTTextView tvStartPlaceTips, @NonNull UTTextView tvStartTime) {
    this.rootView = rootView;
    this.imgEndPlaceCollect = imgEndPlaceCollect;
    this.imgEndPlaceIcon = imgEndPlaceIcon;
    this.imgNoDistance = imgNoDistance;
    this.imgNoSpeed = imgNoSpeed;
    this.imgStartPlaceCollect = imgStartPlaceCollect;
    this.imgStartPlaceIcon = imgStartPlaceIcon;
    this.layoutEndFootstepInfo = layoutEndFootstepInfo;
    this.layoutFootstepInfo = layoutFootstepInfo;
    this.layoutStartFootstepInfo = layoutStartFootstepInfo;
    this.tvDistance = tvDistance;
    this.tvDistanceTips = tvDistanceTips;
    this.tvEndPlaceName = tvEndPlaceName;
    this.tvEndPlaceTips = tvEndPlaceTips;
    this.tvEndTime = tvEndTime;
    this.tvMaxSpeed = tvMaxSpeed;
    this.tvMoreTrack = tvMoreTrack;
    this.tvSpeedTips = tvSpeedTips;
    this.tvStartPlaceName = tvStartPlaceName;
    this.tvStartPlaceTips = tvStartPlaceTips;
    this.tvStartTime = tvStartTime;
  }

  /**
   * Narrowing the return type to ConstraintLayout is a legal covariant override of
   * ViewBinding.getRoot, so callers can use ConstraintLayout methods on the root without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attach request, so the inflated root gets no layout params from a
   * parent and stays detached until the caller adds it somewhere.
   */
  @NonNull
  public static MapLayoutMoveTrackPartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapLayoutMoveTrackPartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true: the parent only supplies layout
    // params, and the view is attached separately below so that root is the layout's own top view
    // rather than the parent that inflate would otherwise return.
    View root = inflater.inflate(R.layout.map_layout_move_track_part, parent, false);
    if (attachToParent) {
      // This branch dereferences parent, so attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapLayoutMoveTrackPartBinding bind(@NonNull View rootView) {
    // id is set before each lookup so a missing view can be named in the exception.
    int id;
    // Every failed lookup breaks out of this labeled block, which skips the return and falls
    // through to the throw below with id still holding the id that failed; when all lookups
    // succeed, the return inside leaves the method and the throw is never reached.
    missingId: {
      id = R.id.img_end_place_collect;
      // findChildViewById searches beneath rootView and returns null when no view there has this
      // id; its generic result is cast to the declared variable type, so a view with this id but
      // another class would raise ClassCastException.
      AppCompatImageView imgEndPlaceCollect = ViewBindings.findChildViewById(rootView, id);
      if (imgEndPlaceCollect == null) {
        break missingId;
      }

      id = R.id.img_end_place_icon;
      AppCompatImageView imgEndPlaceIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgEndPlaceIcon == null) {
        break missingId;
      }

      id = R.id.img_no_distance;
      AppCompatImageView imgNoDistance = ViewBindings.findChildViewById(rootView, id);
      if (imgNoDistance == null) {
        break missingId;
      }

      id = R.id.img_no_speed;
      AppCompatImageView imgNoSpeed = ViewBindings.findChildViewById(rootView, id);
      if (imgNoSpeed == null) {
        break missingId;
      }

      id = R.id.img_start_place_collect;
      AppCompatImageView imgStartPlaceCollect = ViewBindings.findChildViewById(rootView, id);
      if (imgStartPlaceCollect == null) {
        break missingId;
      }

      id = R.id.img_start_place_icon;
      AppCompatImageView imgStartPlaceIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgStartPlaceIcon == null) {
        break missingId;
      }

      id = R.id.layout_end_footstep_info;
      ConstraintLayout layoutEndFootstepInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutEndFootstepInfo == null) {
        break missingId;
      }

      id = R.id.layout_footstep_info;
      LinearLayout layoutFootstepInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutFootstepInfo == null) {
        break missingId;
      }

      id = R.id.layout_start_footstep_info;
      ConstraintLayout layoutStartFootstepInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutStartFootstepInfo == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      UTTextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_distance_tips;
      UTTextView tvDistanceTips = ViewBindings.findChildViewById(rootView, id);
      if (tvDistanceTips == null) {
        break missingId;
      }

      id = R.id.tv_end_place_name;
      UTTextView tvEndPlaceName = ViewBindings.findChildViewById(rootView, id);
      if (tvEndPlaceName == null) {
        break missingId;
      }

      id = R.id.tv_end_place_tips;
      UTTextView tvEndPlaceTips = ViewBindings.findChildViewById(rootView, id);
      if (tvEndPlaceTips == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      UTTextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_max_speed;
      UTTextView tvMaxSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxSpeed == null) {
        break missingId;
      }

      id = R.id.tv_more_track;
      UTTextView tvMoreTrack = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreTrack == null) {
        break missingId;
      }

      id = R.id.tv_speed_tips;
      UTTextView tvSpeedTips = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeedTips == null) {
        break missingId;
      }

      id = R.id.tv_start_place_name;
      UTTextView tvStartPlaceName = ViewBindings.findChildViewById(rootView, id);
      if (tvStartPlaceName == null) {
        break missingId;
      }

      id = R.id.tv_start_place_tips;
      UTTextView tvStartPlaceTips = ViewBindings.findChildViewById(rootView, id);
      if (tvStartPlaceTips == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      UTTextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a ConstraintLayout; any other view type
      // fails here with ClassCastException, after every child lookup has already succeeded.
      return new MapLayoutMoveTrackPartBinding((ConstraintLayout) rootView, imgEndPlaceCollect,
          imgEndPlaceIcon, imgNoDistance, imgNoSpeed, imgStartPlaceCollect, imgStartPlaceIcon,
          layoutEndFootstepInfo, layoutFootstepInfo, layoutStartFootstepInfo, tvDistance,
          tvDistanceTips, tvEndPlaceName, tvEndPlaceTips, tvEndTime, tvMaxSpeed, tvMoreTrack,
          tvSpeedTips, tvStartPlaceName, tvStartPlaceTips, tvStartTime);
    }
    // For example, if every lookup up to tv_max_speed succeeds but tv_max_speed is absent, the
    // break leaves id equal to R.id.tv_max_speed and getResourceName turns it into a full
    // package:type/entry name ending in id/tv_max_speed for the message. Only the first missing id
    // is reported, because the later ones are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
