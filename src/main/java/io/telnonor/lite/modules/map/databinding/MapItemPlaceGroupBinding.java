/*
 * Wraps the eight child views of the place group item so callers reach them as typed fields rather
 * than by id lookups. Both inflate overloads inflate the layout and route the result through bind,
 * which is also the entry point for an already inflated view. bind resolves the children in a
 * fixed order and fails on the first absent one with a NullPointerException that names it, so no
 * partly filled binding is built.
 */
package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import io.telnonor.lite.modules.map.R;
import io.cybezo.ui.im.view.GroupAvatarView;
import io.cybezo.utwidget.UTButton;
import io.cybezo.utwidget.UTTextView;

/**
 * Holds the views of map_item_place_group, with a LinearLayoutCompat root. Its GroupAvatarView is
 * the io.cybezo.ui.im.view type, not the one in MapItemPlaceDetailGroupBinding.
 */
public final class MapItemPlaceGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final UTButton btnJoin;

  @NonNull
  public final AppCompatImageView ivMessage;

  @NonNull
  public final LottieAnimationView lottiePending;

  @NonNull
  public final RelativeLayout rlStatus;

  @NonNull
  public final UTTextView tvDescription;

  @NonNull
  public final UTTextView tvMembers;

  @NonNull
  public final UTTextView tvName;

  @NonNull
  public final GroupAvatarView viewGroupAvatar;

  private MapItemPlaceGroupBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull UTButton btnJoin, @NonNull AppCompatImageView ivMessage,
      @NonNull LottieAnimationView lottiePending, @NonNull RelativeLayout rlStatus,
      @NonNull UTTextView tvDescription, @NonNull UTTextView tvMembers, @NonNull UTTextView tvName,
      @NonNull GroupAvatarView viewGroupAvatar) {
    this.rootView = rootView;
    this.btnJoin = btnJoin;
    this.ivMessage = ivMessage;
    this.lottiePending = lottiePending;
    this.rlStatus = rlStatus;
    this.tvDescription = tvDescription;
    this.tvMembers = tvMembers;
    this.tvName = tvName;
    this.viewGroupAvatar = viewGroupAvatar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static MapItemPlaceGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapItemPlaceGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView afterwards keeps inflation the same in both cases;
    // parent is only dereferenced when attachToParent is true, and then it must be non-null.
    View root = inflater.inflate(R.layout.map_item_place_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapItemPlaceGroupBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // Each break leaves this block with id still set to the view that was not found, so reaching
    // the code after the block always means a failure.
    missingId: {
      id = R.id.btn_join;
      UTButton btnJoin = ViewBindings.findChildViewById(rootView, id);
      if (btnJoin == null) {
        break missingId;
      }

      id = R.id.iv_message;
      AppCompatImageView ivMessage = ViewBindings.findChildViewById(rootView, id);
      if (ivMessage == null) {
        break missingId;
      }

      id = R.id.lottie_pending;
      LottieAnimationView lottiePending = ViewBindings.findChildViewById(rootView, id);
      if (lottiePending == null) {
        break missingId;
      }

      id = R.id.rl_status;
      RelativeLayout rlStatus = ViewBindings.findChildViewById(rootView, id);
      if (rlStatus == null) {
        break missingId;
      }

      id = R.id.tv_description;
      UTTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_members;
      UTTextView tvMembers = ViewBindings.findChildViewById(rootView, id);
      if (tvMembers == null) {
        break missingId;
      }

      id = R.id.tv_name;
      UTTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.view_group_avatar;
      // The found view is assigned to the imported GroupAvatarView type, so a view of a different
      // class under this id throws ClassCastException here.
      GroupAvatarView viewGroupAvatar = ViewBindings.findChildViewById(rootView, id);
      if (viewGroupAvatar == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat; binding a view of another type throws
      // ClassCastException at this cast.
      return new MapItemPlaceGroupBinding((LinearLayoutCompat) rootView, btnJoin, ivMessage,
          lottiePending, rlStatus, tvDescription, tvMembers, tvName, viewGroupAvatar);
    }
    // Only reached after a break; getResourceName turns the failing id into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
