/*
 * Binds the invite chat-item layout, whose root is a ConstraintLayout, exposing one button and
 * four text views as final fields. The two inflate overloads differ only in whether a parent
 * supplies layout params and receives the view, and both end in bind. bind finds each child in a
 * fixed order, records the id it is about to check, and throws NullPointerException naming the
 * first missing child. The root is never looked up; it is only cast when the binding is built.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.sinkmodule.R;
import io.cybezo.utwidget.UTButton;
import io.cybezo.utwidget.UTTextView;

public final class ItemChatPlanetInviteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final UTButton btnPlanetInvite;

  @NonNull
  public final UTTextView tvPlanetInviteTime;

  @NonNull
  public final UTTextView tvPlanetInviteTimeout;

  @NonNull
  public final UTTextView tvPlanetInviteTips;

  @NonNull
  public final UTTextView tvPlanetInviteTitle;

  private ItemChatPlanetInviteBinding(@NonNull ConstraintLayout rootView,
      @NonNull UTButton btnPlanetInvite, @NonNull UTTextView tvPlanetInviteTime,
      @NonNull UTTextView tvPlanetInviteTimeout, @NonNull UTTextView tvPlanetInviteTips,
      @NonNull UTTextView tvPlanetInviteTitle) {
    this.rootView = rootView;
    this.btnPlanetInvite = btnPlanetInvite;
    this.tvPlanetInviteTime = tvPlanetInviteTime;
    this.tvPlanetInviteTimeout = tvPlanetInviteTimeout;
    this.tvPlanetInviteTips = tvPlanetInviteTips;
    this.tvPlanetInviteTitle = tvPlanetInviteTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatPlanetInviteBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root is created without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatPlanetInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is deliberately not passed to inflate, so the view is added only by addView
    // below. If the flag is true and parent is null, that call throws NullPointerException.
    View root = inflater.inflate(R.layout.item_chat_planet_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatPlanetInviteBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      // The order of these checks decides which id is reported when several are missing, starting
      // with btn_planet_invite.
      id = R.id.btn_planet_invite;
      UTButton btnPlanetInvite = ViewBindings.findChildViewById(rootView, id);
      if (btnPlanetInvite == null) {
        break missingId;
      }

      id = R.id.tv_planet_invite_time;
      UTTextView tvPlanetInviteTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanetInviteTime == null) {
        break missingId;
      }

      id = R.id.tv_planet_invite_timeout;
      UTTextView tvPlanetInviteTimeout = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanetInviteTimeout == null) {
        break missingId;
      }

      id = R.id.tv_planet_invite_tips;
      UTTextView tvPlanetInviteTips = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanetInviteTips == null) {
        break missingId;
      }

      id = R.id.tv_planet_invite_title;
      UTTextView tvPlanetInviteTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanetInviteTitle == null) {
        break missingId;
      }

      // The root is cast only here, after all five lookups pass. A missing child is therefore
      // reported before any ClassCastException from a root that is not a ConstraintLayout.
      return new ItemChatPlanetInviteBinding((ConstraintLayout) rootView, btnPlanetInvite,
          tvPlanetInviteTime, tvPlanetInviteTimeout, tvPlanetInviteTips, tvPlanetInviteTitle);
    }
    // getResourceName turns the stored int id into a readable name. For example, if
    // tv_planet_invite_tips and tv_planet_invite_title are both absent, only tv_planet_invite_tips
    // is named because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
