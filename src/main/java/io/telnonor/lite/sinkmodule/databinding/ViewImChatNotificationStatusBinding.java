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

import io.telnonor.lite.sinkmodule.R;

/**
 * Binds R.layout.view_im_chat_notification_status: its root and the 2 views that the code reads.
 */
public final class ViewImChatNotificationStatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivChatNotificationStatusClose;

  @NonNull
  public final ConstraintLayout viewClChatNotificationStatus;

  private ViewImChatNotificationStatusBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivChatNotificationStatusClose, @NonNull ConstraintLayout viewClChatNotificationStatus) {
    this.rootView = rootView;
    this.ivChatNotificationStatusClose = ivChatNotificationStatusClose;
    this.viewClChatNotificationStatus = viewClChatNotificationStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewImChatNotificationStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewImChatNotificationStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_im_chat_notification_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewImChatNotificationStatusBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivChatNotificationStatusClose;
      AppCompatImageView ivChatNotificationStatusClose = ViewBindings.findChildViewById(rootView, id);
      if (ivChatNotificationStatusClose == null) {
        break missingId;
      }

      id = R.id.viewClChatNotificationStatus;
      ConstraintLayout viewClChatNotificationStatus = ViewBindings.findChildViewById(rootView, id);
      if (viewClChatNotificationStatus == null) {
        break missingId;
      }

      return new ViewImChatNotificationStatusBinding((ConstraintLayout) rootView, ivChatNotificationStatusClose, viewClChatNotificationStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
