/*
 * Wraps the inflated view_chat_join_room_link layout, whose root is a LinearLayout, in an object
 * holding direct references to an avatar, three text views and a divider view. Both inflate
 * overloads inflate the layout and pass the root to bind, which looks up every child once and
 * throws if one is absent. Callers then reach the children through the public final fields and the
 * root through getRoot.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.sinkmodule.R;
import io.telnonor.lite.widget.AvatarImageView;
import io.cybezo.utwidget.UTTextView;

public final class ViewChatJoinRoomLinkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AvatarImageView head;

  @NonNull
  public final UTTextView tvContentUrl;

  @NonNull
  public final UTTextView tvShareAction;

  @NonNull
  public final UTTextView tvShareId;

  @NonNull
  public final View vShareLine;

  private ViewChatJoinRoomLinkBinding(@NonNull LinearLayout rootView,
      @NonNull AvatarImageView head, @NonNull UTTextView tvContentUrl,
      @NonNull UTTextView tvShareAction, @NonNull UTTextView tvShareId, @NonNull View vShareLine) {
    this.rootView = rootView;
    this.head = head;
    this.tvContentUrl = tvContentUrl;
    this.tvShareAction = tvShareAction;
    this.tvShareId = tvShareId;
    this.vShareLine = vShareLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChatJoinRoomLinkBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build the root's layout parameters for.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChatJoinRoomLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout parameters for it, but attaching is
    // left to the addView below; a true attachToParent with a null parent fails there.
    View root = inflater.inflate(R.layout.view_chat_join_room_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChatJoinRoomLinkBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by name.
    int id;
    // A null lookup breaks out of this block with id still holding that child's ID, so a missing
    // tv_share_action makes the exception name tv_share_action; the constructor runs only when all
    // five are found.
    missingId: {
      id = R.id.head;
      AvatarImageView head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }

      id = R.id.tv_content_url;
      UTTextView tvContentUrl = ViewBindings.findChildViewById(rootView, id);
      if (tvContentUrl == null) {
        break missingId;
      }

      id = R.id.tv_share_action;
      UTTextView tvShareAction = ViewBindings.findChildViewById(rootView, id);
      if (tvShareAction == null) {
        break missingId;
      }

      id = R.id.tv_share_id;
      UTTextView tvShareId = ViewBindings.findChildViewById(rootView, id);
      if (tvShareId == null) {
        break missingId;
      }

      id = R.id.v_share_line;
      View vShareLine = ViewBindings.findChildViewById(rootView, id);
      if (vShareLine == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ViewChatJoinRoomLinkBinding((LinearLayout) rootView, head, tvContentUrl,
          tvShareAction, tvShareId, vShareLine);
    }
    // getResourceName turns the numeric ID into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
