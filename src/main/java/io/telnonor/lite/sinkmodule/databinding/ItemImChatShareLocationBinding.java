/*
 * Binds the item_im_chat_share_location layout, a ConstraintLayout root with two image views and
 * one text view. inflate creates the tree without attaching it, adds it to the parent only on
 * request, and passes it to bind. bind resolves the three children in a fixed order and stops at
 * the first absent id, throwing a NullPointerException that names it. After construction every
 * public field is non-null.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.sinkmodule.R;
import io.cybezo.utwidget.UTTextView;

public final class ItemImChatShareLocationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivChatShareLocation;

  @NonNull
  public final ImageView ivChatShareLocationStatus;

  @NonNull
  public final UTTextView tvChatShareLocation;

  private ItemImChatShareLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivChatShareLocation, @NonNull ImageView ivChatShareLocationStatus,
      @NonNull UTTextView tvChatShareLocation) {
    this.rootView = rootView;
    this.ivChatShareLocation = ivChatShareLocation;
    this.ivChatShareLocationStatus = ivChatShareLocationStatus;
    this.tvChatShareLocation = tvChatShareLocation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImChatShareLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent layout params; callers that need correct sizing from
    // a container should use the three-argument form.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImChatShareLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can create layout params. attaching happens below, and
    // a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_im_chat_share_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImChatShareLocationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Order is iv_chat_share_location, iv_chat_share_location_status, tv_chat_share_location. The
    // first null result decides which id is reported, and later ids are not looked up.
    missingId: {
      id = R.id.iv_chat_share_location;
      ImageView ivChatShareLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivChatShareLocation == null) {
        break missingId;
      }

      id = R.id.iv_chat_share_location_status;
      ImageView ivChatShareLocationStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivChatShareLocationStatus == null) {
        break missingId;
      }

      // If only this last lookup fails, the two image views found before it are discarded and the
      // message names tv_chat_share_location.
      id = R.id.tv_chat_share_location;
      UTTextView tvChatShareLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvChatShareLocation == null) {
        break missingId;
      }

      // The root cast requires the inflated top element to be a ConstraintLayout.
      return new ItemImChatShareLocationBinding((ConstraintLayout) rootView, ivChatShareLocation,
          ivChatShareLocationStatus, tvChatShareLocation);
    }
    // getResourceName maps the stored id to its package:id/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
