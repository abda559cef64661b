/*
 * Exposes the RecyclerView rv_user_avatar_group inside the view_user_avatar_group layout along
 * with its LinearLayout root. inflate builds the tree and forwards it to bind. bind requires the
 * RecyclerView to be present before it constructs the binding. Callers then attach an adapter or
 * layout manager through the field.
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

public final class ViewUserAvatarGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvUserAvatarGroup;

  private ViewUserAvatarGroupBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvUserAvatarGroup) {
    this.rootView = rootView;
    this.rvUserAvatarGroup = rvUserAvatarGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUserAvatarGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // No container is given, so the root stays detached without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUserAvatarGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies the root's layout params only; attaching is done below so that bind receives
    // the inflated root.
    View root = inflater.inflate(R.layout.view_user_avatar_group, parent, false);
    if (attachToParent) {
      // This needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUserAvatarGroupBinding bind(@NonNull View rootView) {
    // A missing required child is reported by its resource name.
    int id;
    missingId: {
      // The field is rvUserAvatarGroup, but the lookup uses the underscored resource id
      // rv_user_avatar_group.
      id = R.id.rv_user_avatar_group;
      RecyclerView rvUserAvatarGroup = ViewBindings.findChildViewById(rootView, id);
      if (rvUserAvatarGroup == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout, or the cast throws ClassCastException.
      return new ViewUserAvatarGroupBinding((LinearLayout) rootView, rvUserAvatarGroup);
    }
    // id can only be R.id.rv_user_avatar_group here, so that name always appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
