/*
 * Binds the two required children of the map_layout_map_main_invite layout, a FrameLayout and an
 * InviteFriendToTelnonorView, to typed fields on a ConstraintLayout root. The inflate overloads
 * inflate without attaching, optionally add the root to the parent, then call bind. bind throws a
 * NullPointerException naming the first id it cannot find.
 */
package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.map.views.InviteFriendToTelnonorView;
import io.telnonor.lite.modules.map.R;

public final class MapLayoutMapMainInviteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout inviteBtn;

  @NonNull
  public final InviteFriendToTelnonorView inviteLay;

  private MapLayoutMapMainInviteBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout inviteBtn, @NonNull InviteFriendToTelnonorView inviteLay) {
    this.rootView = rootView;
    this.inviteBtn = inviteBtn;
    this.inviteLay = inviteLay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapLayoutMapMainInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapLayoutMapMainInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is only used here for layout params. When attachToParent is true it must be non-null,
    // because addView is then called on it.
    View root = inflater.inflate(R.layout.map_layout_map_main_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapLayoutMapMainInviteBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with its id as soon as a required view is missing.
    int id;
    missingId: {
      id = R.id.inviteBtn;
      FrameLayout inviteBtn = ViewBindings.findChildViewById(rootView, id);
      if (inviteBtn == null) {
        break missingId;
      }

      id = R.id.inviteLay;
      // The view under inviteLay must be an InviteFriendToTelnonorView or a subclass, or this
      // assignment throws ClassCastException.
      InviteFriendToTelnonorView inviteLay = ViewBindings.findChildViewById(rootView, id);
      if (inviteLay == null) {
        break missingId;
      }

      // The cast happens only after both lookups succeed, so a root that is not a ConstraintLayout
      // fails with ClassCastException.
      return new MapLayoutMapMainInviteBinding((ConstraintLayout) rootView, inviteBtn, inviteLay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
