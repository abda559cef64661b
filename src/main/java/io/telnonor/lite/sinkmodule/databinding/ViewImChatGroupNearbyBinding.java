package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.cybezo.utwidget.UTTextView;
import io.cybezo.view.UserAvatarGroupView;
import io.telnonor.lite.sinkmodule.R;

/**
 * Binds R.layout.view_im_chat_group_nearby: its root and the 3 views that the code reads.
 */
public final class ViewImChatGroupNearbyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final UserAvatarGroupView avGroupAvatar;

  @NonNull
  public final AppCompatImageView ivGroupStatusMore;

  @NonNull
  public final UTTextView tvGroupStatusMessage;

  private ViewImChatGroupNearbyBinding(@NonNull ConstraintLayout rootView, @NonNull UserAvatarGroupView avGroupAvatar, @NonNull AppCompatImageView ivGroupStatusMore, @NonNull UTTextView tvGroupStatusMessage) {
    this.rootView = rootView;
    this.avGroupAvatar = avGroupAvatar;
    this.ivGroupStatusMore = ivGroupStatusMore;
    this.tvGroupStatusMessage = tvGroupStatusMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewImChatGroupNearbyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewImChatGroupNearbyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_im_chat_group_nearby, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewImChatGroupNearbyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.avGroupAvatar;
      UserAvatarGroupView avGroupAvatar = ViewBindings.findChildViewById(rootView, id);
      if (avGroupAvatar == null) {
        break missingId;
      }

      id = R.id.ivGroupStatusMore;
      AppCompatImageView ivGroupStatusMore = ViewBindings.findChildViewById(rootView, id);
      if (ivGroupStatusMore == null) {
        break missingId;
      }

      id = R.id.tvGroupStatusMessage;
      UTTextView tvGroupStatusMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupStatusMessage == null) {
        break missingId;
      }

      return new ViewImChatGroupNearbyBinding((ConstraintLayout) rootView, avGroupAvatar, ivGroupStatusMore, tvGroupStatusMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
