/*
 * Wraps the item_cluster_user layout: bind finds an avatar view, a nickname text view and another
 * image view by ID, and stores them with the ConstraintLayout root, which is also exposed as the
 * public root field. inflate builds the layout first and then defers to bind, so both paths make
 * the same checks.
 */
package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.modules.map.R;
import io.telnonor.lite.widget.AvatarOnlineImageView;
import io.cybezo.utwidget.UTTextView;

public final class ItemClusterUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarOnlineImageView avatarImage;

  @NonNull
  public final UTTextView nicknameTv;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView whatsUpView;

  /**
   * Receives the root twice, as rootView and as root; bind passes the same view for both.
   */
  private ItemClusterUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarOnlineImageView avatarImage, @NonNull UTTextView nicknameTv,
      @NonNull ConstraintLayout root, @NonNull AppCompatImageView whatsUpView) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.nicknameTv = nicknameTv;
    this.root = root;
    this.whatsUpView = whatsUpView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClusterUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClusterUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout parameters during inflation; attaching happens on the next
    // lines and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_cluster_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClusterUserBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.avatarImage;
      AvatarOnlineImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      // Reached only when avatarImage was found; a missing nickname view sets id to its ID first,
      // so the message names nicknameTv rather than avatarImage.
      id = R.id.nicknameTv;
      UTTextView nicknameTv = ViewBindings.findChildViewById(rootView, id);
      if (nicknameTv == null) {
        break missingId;
      }

      // The root is cast, not searched, so it cannot fail the lookup chain; it throws
      // ClassCastException if the layout's top view is another type.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.whatsUpView;
      AppCompatImageView whatsUpView = ViewBindings.findChildViewById(rootView, id);
      if (whatsUpView == null) {
        break missingId;
      }

      return new ItemClusterUserBinding((ConstraintLayout) rootView, avatarImage, nicknameTv, root,
          whatsUpView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
