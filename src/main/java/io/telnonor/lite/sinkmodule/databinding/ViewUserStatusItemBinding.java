/*
 * View binding for the view_user_status_item layout: a FrameLayout root containing a LinearLayout,
 * a LottieAnimationView and two UTTextView children. inflate builds the layout and passes it to
 * bind, which resolves the four children by id in a fixed order inside the labeled missingId
 * block. The first lookup that returns null breaks to one error path that names that id and throws
 * a NullPointerException. Otherwise the children and the root go into final fields, with the root
 * exposed only through getRoot.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import io.telnonor.lite.sinkmodule.R;
import io.cybezo.utwidget.UTTextView;

public final class ViewUserStatusItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LottieAnimationView ivUserStatusIcon;

  @NonNull
  public final LinearLayout llRootView;

  @NonNull
  public final UTTextView tvUserStatusContent;

  @NonNull
  public final UTTextView tvUserStatusContentTwo;

  private ViewUserStatusItemBinding(@NonNull FrameLayout rootView,
      @NonNull LottieAnimationView ivUserStatusIcon, @NonNull LinearLayout llRootView,
      @NonNull UTTextView tvUserStatusContent, @NonNull UTTextView tvUserStatusContentTwo) {
    this.rootView = rootView;
    this.ivUserStatusIcon = ivUserStatusIcon;
    this.llRootView = llRootView;
    this.tvUserStatusContent = tvUserStatusContent;
    this.tvUserStatusContentTwo = tvUserStatusContentTwo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUserStatusItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root: null parent, attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUserStatusItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; addView attaches the root afterwards, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_user_status_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUserStatusItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.ivUserStatusIcon;
      LottieAnimationView ivUserStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivUserStatusIcon == null) {
        break missingId;
      }

      // llRootView is a LinearLayout found below the root, not the FrameLayout root itself, so it
      // is a separate object from getRoot().
      id = R.id.llRootView;
      LinearLayout llRootView = ViewBindings.findChildViewById(rootView, id);
      if (llRootView == null) {
        break missingId;
      }

      id = R.id.tvUserStatusContent;
      UTTextView tvUserStatusContent = ViewBindings.findChildViewById(rootView, id);
      if (tvUserStatusContent == null) {
        break missingId;
      }

      id = R.id.tvUserStatusContentTwo;
      UTTextView tvUserStatusContentTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvUserStatusContentTwo == null) {
        break missingId;
      }

      // rootView is cast to FrameLayout, so a root of another type throws ClassCastException after
      // all four lookups succeed.
      return new ViewUserStatusItemBinding((FrameLayout) rootView, ivUserStatusIcon, llRootView,
          tvUserStatusContent, tvUserStatusContentTwo);
    }
    // With ivUserStatusIcon and llRootView present but tvUserStatusContent absent, id holds
    // tvUserStatusContent and the last lookup is skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
