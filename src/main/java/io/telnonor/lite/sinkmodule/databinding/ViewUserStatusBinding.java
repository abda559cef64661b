/*
 * View binding for the view_user_status layout, whose FrameLayout root holds a background
 * FrameLayout, a ShapeableImageView and a UserStatusViewFlipper. bind looks up flBg, ivBg and
 * userStatusFlipper in that order within the labeled missingId block and throws a
 * NullPointerException naming the first one missing. inflate builds the layout and delegates to
 * bind. The root is exposed twice, through getRoot and through the flRootView field.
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

import com.google.android.material.imageview.ShapeableImageView;

import io.telnonor.lite.sinkmodule.R;
import io.cybezo.ui.im.view.UserStatusViewFlipper;

public final class ViewUserStatusBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flBg;

  @NonNull
  public final FrameLayout flRootView;

  @NonNull
  public final ShapeableImageView ivBg;

  @NonNull
  public final UserStatusViewFlipper userStatusFlipper;

  private ViewUserStatusBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flBg,
      @NonNull FrameLayout flRootView, @NonNull ShapeableImageView ivBg,
      @NonNull UserStatusViewFlipper userStatusFlipper) {
    this.rootView = rootView;
    this.flBg = flBg;
    this.flRootView = flRootView;
    this.ivBg = ivBg;
    this.userStatusFlipper = userStatusFlipper;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUserStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUserStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the parent only for layout params; addView attaches the root
    // afterwards, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_user_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUserStatusBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.flBg;
      FrameLayout flBg = ViewBindings.findChildViewById(rootView, id);
      if (flBg == null) {
        break missingId;
      }

      // flRootView is the root itself rather than a child lookup, so it needs no null check or id
      // change, and it is the same object getRoot returns.
      FrameLayout flRootView = (FrameLayout) rootView;

      id = R.id.ivBg;
      ShapeableImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.userStatusFlipper;
      UserStatusViewFlipper userStatusFlipper = ViewBindings.findChildViewById(rootView, id);
      if (userStatusFlipper == null) {
        break missingId;
      }

      return new ViewUserStatusBinding((FrameLayout) rootView, flBg, flRootView, ivBg,
          userStatusFlipper);
    }
    // id still holds the lookup that failed; the flRootView step never updates it, so a missing
    // ivBg is reported as ivBg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
