/*
 * Holds typed references to the six child views of the map_item_place_detail_group layout, whose
 * root is a PlaceGroupLayout. Callers either inflate the layout through an inflate overload or
 * pass an existing view to bind; both paths end in bind. bind looks up each child by id and builds
 * the binding only if all six are present. A missing child makes bind throw a NullPointerException
 * naming the id, so the layout and this class must keep the same ids.
 */
package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import io.telnonor.lite.map.views.PlaceGroupLayout;
import io.telnonor.lite.modules.map.R;
import io.telnonor.lite.view.GroupAvatarView;
import io.cybezo.utwidget.UTButton;
import io.cybezo.utwidget.UTTextView;

public final class MapItemPlaceDetailGroupBinding implements ViewBinding {
  @NonNull
  private final PlaceGroupLayout rootView;

  @NonNull
  public final LottieAnimationView animPending;

  @NonNull
  public final GroupAvatarView imgGroupAvatar;

  @NonNull
  public final AppCompatImageView imgMessage;

  @NonNull
  public final UTButton tvGroupJoin;

  @NonNull
  public final UTTextView tvGroupMemberCount;

  @NonNull
  public final UTTextView tvGroupName;

  private MapItemPlaceDetailGroupBinding(@NonNull PlaceGroupLayout rootView,
      @NonNull LottieAnimationView animPending, @NonNull GroupAvatarView imgGroupAvatar,
      @NonNull AppCompatImageView imgMessage, @NonNull UTButton tvGroupJoin,
      @NonNull UTTextView tvGroupMemberCount, @NonNull UTTextView tvGroupName) {
    this.rootView = rootView;
    this.animPending = animPending;
    this.imgGroupAvatar = imgGroupAvatar;
    this.imgMessage = imgMessage;
    this.tvGroupJoin = tvGroupJoin;
    this.tvGroupMemberCount = tvGroupMemberCount;
    this.tvGroupName = tvGroupName;
  }

  @Override
  @NonNull
  public PlaceGroupLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapItemPlaceDetailGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapItemPlaceDetailGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the parent only supplies layout parameters; the view
    // is added by hand below, which is why parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.map_item_place_detail_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapItemPlaceDetailGroupBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // The labeled block is left by break at the first lookup that returns null, so id then holds
    // the id that failed; the return inside is reached only when every lookup succeeds.
    missingId: {
      id = R.id.anim_pending;
      LottieAnimationView animPending = ViewBindings.findChildViewById(rootView, id);
      if (animPending == null) {
        break missingId;
      }

      id = R.id.img_group_avatar;
      GroupAvatarView imgGroupAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgGroupAvatar == null) {
        break missingId;
      }

      id = R.id.img_message;
      AppCompatImageView imgMessage = ViewBindings.findChildViewById(rootView, id);
      if (imgMessage == null) {
        break missingId;
      }

      id = R.id.tv_group_join;
      UTButton tvGroupJoin = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupJoin == null) {
        break missingId;
      }

      id = R.id.tv_group_member_count;
      UTTextView tvGroupMemberCount = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupMemberCount == null) {
        break missingId;
      }

      id = R.id.tv_group_name;
      UTTextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      // The cast requires the passed view to be a PlaceGroupLayout; a view of another type makes
      // it throw ClassCastException.
      return new MapItemPlaceDetailGroupBinding((PlaceGroupLayout) rootView, animPending,
          imgGroupAvatar, imgMessage, tvGroupJoin, tvGroupMemberCount, tvGroupName);
    }
    // Turns the numeric id into its resource name, of the form package:id/img_message, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
