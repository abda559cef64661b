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

import io.cybezo.utwidget.UTButton;
import io.telnonor.lite.sinkmodule.R;
import io.telnonor.lite.widget.AvatarImageView;

/**
 * Binds R.layout.merge_im_chat_robot_guidance: its root and the 4 views that the code reads.
 */
public final class MergeImChatRobotGuidanceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final UTButton btnChatRobotGuidanceNext;

  @NonNull
  public final ConstraintLayout chatRobotGuidanceLayout;

  @NonNull
  public final AvatarImageView ivChatRobotAvatar;

  @NonNull
  public final AppCompatImageView ivChatRobotGuidanceClose;

  private MergeImChatRobotGuidanceBinding(@NonNull ConstraintLayout rootView, @NonNull UTButton btnChatRobotGuidanceNext, @NonNull ConstraintLayout chatRobotGuidanceLayout, @NonNull AvatarImageView ivChatRobotAvatar, @NonNull AppCompatImageView ivChatRobotGuidanceClose) {
    this.rootView = rootView;
    this.btnChatRobotGuidanceNext = btnChatRobotGuidanceNext;
    this.chatRobotGuidanceLayout = chatRobotGuidanceLayout;
    this.ivChatRobotAvatar = ivChatRobotAvatar;
    this.ivChatRobotGuidanceClose = ivChatRobotGuidanceClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MergeImChatRobotGuidanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MergeImChatRobotGuidanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.merge_im_chat_robot_guidance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MergeImChatRobotGuidanceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnChatRobotGuidanceNext;
      UTButton btnChatRobotGuidanceNext = ViewBindings.findChildViewById(rootView, id);
      if (btnChatRobotGuidanceNext == null) {
        break missingId;
      }

      id = R.id.chatRobotGuidanceLayout;
      ConstraintLayout chatRobotGuidanceLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatRobotGuidanceLayout == null) {
        break missingId;
      }

      id = R.id.ivChatRobotAvatar;
      AvatarImageView ivChatRobotAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivChatRobotAvatar == null) {
        break missingId;
      }

      id = R.id.ivChatRobotGuidanceClose;
      AppCompatImageView ivChatRobotGuidanceClose = ViewBindings.findChildViewById(rootView, id);
      if (ivChatRobotGuidanceClose == null) {
        break missingId;
      }

      return new MergeImChatRobotGuidanceBinding((ConstraintLayout) rootView, btnChatRobotGuidanceNext, chatRobotGuidanceLayout, ivChatRobotAvatar, ivChatRobotGuidanceClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
