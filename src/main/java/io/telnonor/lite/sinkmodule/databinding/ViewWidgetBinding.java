/*
 * View binding for the view_widget layout, whose views are inflated straight into a
 * caller-supplied parent that then serves as the root. bind looks up imCenter and then imgAvatar.
 * It throws a NullPointerException naming the first id it cannot find.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.sinkmodule.R;
import io.telnonor.lite.widget.AvatarOnlineImageView;

public final class ViewWidgetBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView imCenter;

  @NonNull
  public final AvatarOnlineImageView imgAvatar;

  private ViewWidgetBinding(@NonNull View rootView, @NonNull ImageView imCenter,
      @NonNull AvatarOnlineImageView imgAvatar) {
    this.rootView = rootView;
    this.imCenter = imCenter;
    this.imgAvatar = imgAvatar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is required because the layout is added into it and it becomes the binding root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument inflate attaches the content to parent, so bind is given parent rather
    // than the returned view.
    inflater.inflate(R.layout.view_widget, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewWidgetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imCenter;
      ImageView imCenter = ViewBindings.findChildViewById(rootView, id);
      if (imCenter == null) {
        break missingId;
      }

      id = R.id.imgAvatar;
      AvatarOnlineImageView imgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar == null) {
        break missingId;
      }

      // rootView is stored as a plain View with no cast, so any container holding both ids can
      // serve as root.
      return new ViewWidgetBinding(rootView, imCenter, imgAvatar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
