/*
 * Binds a layout whose root is a LinearLayout holding a StatusHistoryCardView and a RecyclerView.
 * Both inflate overloads inflate layout_emoji_keyboard_footstep without attaching it, add the new
 * root to the parent only when asked, and pass the root to bind. bind finds the two children by ID
 * and throws a NullPointerException naming the first one that is missing.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.sinkmodule.R;
import io.cybezo.ui.footsetp.widget.StatusHistoryCardView;

public final class LayoutEmojiKeyboardFootstepBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final StatusHistoryCardView cardFriendStatus;

  @NonNull
  public final RecyclerView listFootstep;

  private LayoutEmojiKeyboardFootstepBinding(@NonNull LinearLayout rootView,
      @NonNull StatusHistoryCardView cardFriendStatus, @NonNull RecyclerView listFootstep) {
    this.rootView = rootView;
    this.cardFriendStatus = cardFriendStatus;
    this.listFootstep = listFootstep;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmojiKeyboardFootstepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmojiKeyboardFootstepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes root the layout's own top view rather than the parent, and
    // adding it by hand afterwards keeps that true when attachToParent is true. That case needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_emoji_keyboard_footstep, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmojiKeyboardFootstepBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.card_friend_status;
      StatusHistoryCardView cardFriendStatus = ViewBindings.findChildViewById(rootView, id);
      if (cardFriendStatus == null) {
        break missingId;
      }

      id = R.id.list_footstep;
      RecyclerView listFootstep = ViewBindings.findChildViewById(rootView, id);
      if (listFootstep == null) {
        break missingId;
      }

      // The cast runs only after both lookups succeed, so a root that is not a LinearLayout fails
      // here with a ClassCastException rather than with the missing-ID message.
      return new LayoutEmojiKeyboardFootstepBinding((LinearLayout) rootView, cardFriendStatus,
          listFootstep);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
