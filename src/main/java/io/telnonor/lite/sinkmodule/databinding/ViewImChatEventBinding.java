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
import io.telnonor.lite.sinkmodule.R;
import io.telnonor.lite.widget.AvatarImageView;

/**
 * Binds R.layout.view_im_chat_event: its root and the 7 views that the code reads.
 */
public final class ViewImChatEventBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivChatShareEventLocation;

  @NonNull
  public final UTTextView tvChatShareEventContent;

  @NonNull
  public final UTTextView tvChatShareEventLocation;

  @NonNull
  public final UTTextView tvChatShareEventTime;

  @NonNull
  public final UTTextView tvChatShareEventUserDistance;

  @NonNull
  public final UTTextView tvChatShareEventUserName;

  @NonNull
  public final AvatarImageView vChatShareEventUserAvatar;

  private ViewImChatEventBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivChatShareEventLocation, @NonNull UTTextView tvChatShareEventContent, @NonNull UTTextView tvChatShareEventLocation, @NonNull UTTextView tvChatShareEventTime, @NonNull UTTextView tvChatShareEventUserDistance, @NonNull UTTextView tvChatShareEventUserName, @NonNull AvatarImageView vChatShareEventUserAvatar) {
    this.rootView = rootView;
    this.ivChatShareEventLocation = ivChatShareEventLocation;
    this.tvChatShareEventContent = tvChatShareEventContent;
    this.tvChatShareEventLocation = tvChatShareEventLocation;
    this.tvChatShareEventTime = tvChatShareEventTime;
    this.tvChatShareEventUserDistance = tvChatShareEventUserDistance;
    this.tvChatShareEventUserName = tvChatShareEventUserName;
    this.vChatShareEventUserAvatar = vChatShareEventUserAvatar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewImChatEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewImChatEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_im_chat_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewImChatEventBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivChatShareEventLocation;
      AppCompatImageView ivChatShareEventLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivChatShareEventLocation == null) {
        break missingId;
      }

      id = R.id.tvChatShareEventContent;
      UTTextView tvChatShareEventContent = ViewBindings.findChildViewById(rootView, id);
      if (tvChatShareEventContent == null) {
        break missingId;
      }

      id = R.id.tvChatShareEventLocation;
      UTTextView tvChatShareEventLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvChatShareEventLocation == null) {
        break missingId;
      }

      id = R.id.tvChatShareEventTime;
      UTTextView tvChatShareEventTime = ViewBindings.findChildViewById(rootView, id);
      if (tvChatShareEventTime == null) {
        break missingId;
      }

      id = R.id.tvChatShareEventUserDistance;
      UTTextView tvChatShareEventUserDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvChatShareEventUserDistance == null) {
        break missingId;
      }

      id = R.id.tvChatShareEventUserName;
      UTTextView tvChatShareEventUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvChatShareEventUserName == null) {
        break missingId;
      }

      id = R.id.vChatShareEventUserAvatar;
      AvatarImageView vChatShareEventUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (vChatShareEventUserAvatar == null) {
        break missingId;
      }

      return new ViewImChatEventBinding((ConstraintLayout) rootView, ivChatShareEventLocation, tvChatShareEventContent, tvChatShareEventLocation, tvChatShareEventTime, tvChatShareEventUserDistance, tvChatShareEventUserName, vChatShareEventUserAvatar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
