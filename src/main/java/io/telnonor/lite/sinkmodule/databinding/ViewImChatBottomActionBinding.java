package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.cybezo.ui.im.view.IMUserStatusView;
import io.cybezo.ui.im.view.MissYouView;
import io.telnonor.lite.sinkmodule.R;

/**
 * Binds R.layout.view_im_chat_bottom_action: its root and the 2 views that the code reads.
 */
public final class ViewImChatBottomActionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MissYouView imChatBottomMissYou;

  @NonNull
  public final IMUserStatusView viewUserStatus;

  private ViewImChatBottomActionBinding(@NonNull ConstraintLayout rootView, @NonNull MissYouView imChatBottomMissYou, @NonNull IMUserStatusView viewUserStatus) {
    this.rootView = rootView;
    this.imChatBottomMissYou = imChatBottomMissYou;
    this.viewUserStatus = viewUserStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewImChatBottomActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewImChatBottomActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_im_chat_bottom_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewImChatBottomActionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imChatBottomMissYou;
      MissYouView imChatBottomMissYou = ViewBindings.findChildViewById(rootView, id);
      if (imChatBottomMissYou == null) {
        break missingId;
      }

      id = R.id.viewUserStatus;
      IMUserStatusView viewUserStatus = ViewBindings.findChildViewById(rootView, id);
      if (viewUserStatus == null) {
        break missingId;
      }

      return new ViewImChatBottomActionBinding((ConstraintLayout) rootView, imChatBottomMissYou, viewUserStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
