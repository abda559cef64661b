/*
 * Gives typed access to a LinearLayout row and four of its descendants: an ImageView and three
 * UTTextView labels. Instances come only from bind, either on an existing view or through inflate,
 * which inflates the layout and then binds it. bind throws if any of the four ids is absent.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.sinkmodule.R;
import io.cybezo.utwidget.UTTextView;

public final class ItemChatUserStatusBinding implements ViewBinding {
  /**
   * Private; getRoot hands it out typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivUserTypeIcon;

  @NonNull
  public final UTTextView tvTime;

  @NonNull
  public final UTTextView tvUserType;

  @NonNull
  public final UTTextView tvUserTypeTips;

  private ItemChatUserStatusBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivUserTypeIcon, @NonNull UTTextView tvTime,
      @NonNull UTTextView tvUserType, @NonNull UTTextView tvUserTypeTips) {
    this.rootView = rootView;
    this.ivUserTypeIcon = ivUserTypeIcon;
    this.tvTime = tvTime;
    this.tvUserType = tvUserType;
    this.tvUserTypeTips = tvUserTypeTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatUserStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the row is returned detached, and the caller must
    // add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatUserStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding separately means root is always the inflated
    // row itself, which bind needs as its search root.
    View root = inflater.inflate(R.layout.item_chat_user_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatUserStatusBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this order, so if several views are missing, only the first one checked is
      // named in the exception.
      id = R.id.ivUserTypeIcon;
      ImageView ivUserTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivUserTypeIcon == null) {
        break missingId;
      }

      id = R.id.tvTime;
      UTTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvUserType;
      UTTextView tvUserType = ViewBindings.findChildViewById(rootView, id);
      if (tvUserType == null) {
        break missingId;
      }

      id = R.id.tvUserTypeTips;
      UTTextView tvUserTypeTips = ViewBindings.findChildViewById(rootView, id);
      if (tvUserTypeTips == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout makes this cast throw ClassCastException.
      return new ItemChatUserStatusBinding((LinearLayout) rootView, ivUserTypeIcon, tvTime,
          tvUserType, tvUserTypeTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
