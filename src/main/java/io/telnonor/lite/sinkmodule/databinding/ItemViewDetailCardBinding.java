/*
 * Gives typed access to the item_view_detail_card layout: an avatar and three text views under a
 * FrameLayout root. Both inflate overloads create the root, attach it to the parent only when
 * asked, and call bind, which resolves each child by id. A binding exists only when all four views
 * were found, and it keeps them as final fields.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.sinkmodule.R;
import io.telnonor.lite.widget.AvatarOnlineImageView;
import io.cybezo.utwidget.UTTextView;

public final class ItemViewDetailCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AvatarOnlineImageView imgAvatar;

  @NonNull
  public final UTTextView tvLevel;

  @NonNull
  public final UTTextView tvName;

  @NonNull
  public final UTTextView tvTime;

  private ItemViewDetailCardBinding(@NonNull FrameLayout rootView,
      @NonNull AvatarOnlineImageView imgAvatar, @NonNull UTTextView tvLevel,
      @NonNull UTTextView tvName, @NonNull UTTextView tvTime) {
    this.rootView = rootView;
    this.imgAvatar = imgAvatar;
    this.tvLevel = tvLevel;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewDetailCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root receives no container LayoutParams and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewDetailCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the card root, so bind searches it. A true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.item_view_detail_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewDetailCardBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break carries the id of the first missing view. With
    // tv_name absent, tv_time is never searched and the message names tv_name.
    missingId: {
      id = R.id.img_avatar;
      AvatarOnlineImageView imgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.tv_level;
      UTTextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tv_name;
      UTTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      UTTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; any other root type throws a
      // ClassCastException.
      return new ItemViewDetailCardBinding((FrameLayout) rootView, imgAvatar, tvLevel, tvName,
          tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
