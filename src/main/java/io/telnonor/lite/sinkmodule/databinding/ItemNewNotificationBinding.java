/*
 * Binds a notification item layout whose LinearLayout root holds an AvatarOnlineImageView,
 * friendIm, and a text view, name. The inflate overloads inflate the layout detached and
 * optionally add it to the parent, then call bind. bind finds friendIm and then name by id and
 * builds the binding, or throws naming the first id it could not find.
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
import io.telnonor.lite.widget.AvatarOnlineImageView;
import io.cybezo.utwidget.UTTextView;

public final class ItemNewNotificationBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot with the narrower LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AvatarOnlineImageView friendIm;

  @NonNull
  public final UTTextView name;

  private ItemNewNotificationBinding(@NonNull LinearLayout rootView,
      @NonNull AvatarOnlineImageView friendIm, @NonNull UTTextView name) {
    this.rootView = rootView;
    this.friendIm = friendIm;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, so the root gets no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false and attaching is done explicitly, so a null parent is only
    // acceptable when attachToParent is false.
    View root = inflater.inflate(R.layout.item_new_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewNotificationBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the exception naming its id.
    int id;
    missingId: {
      // friendIm is checked first, so if both views are missing the exception names friendIm.
      id = R.id.friendIm;
      AvatarOnlineImageView friendIm = ViewBindings.findChildViewById(rootView, id);
      if (friendIm == null) {
        break missingId;
      }

      id = R.id.name;
      UTTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new ItemNewNotificationBinding((LinearLayout) rootView, friendIm, name);
    }
    // id still holds the lookup that failed, which turns the break into a readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
