/*
 * Wraps the view_gravity_bg layout: a FrameLayout root with two HorizontalScrollViews, hsvGravity
 * and hsvGravityOne, and three ImageViews, ivGravity, ivGravityHighlight and ivGravityTwo. inflate
 * creates the tree and passes the root to bind, or callers call bind on a root they already have.
 * bind resolves the five views in a fixed order, with the scroll views first, and throws at the
 * first one not found, so a binding exists only when every field refers to a real view. Views are
 * matched at any depth below the root.
 */
package io.telnonor.lite.modules.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.modules.common.R;

public final class ViewGravityBgBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final HorizontalScrollView hsvGravity;

  @NonNull
  public final HorizontalScrollView hsvGravityOne;

  @NonNull
  public final ImageView ivGravity;

  @NonNull
  public final ImageView ivGravityHighlight;

  @NonNull
  public final ImageView ivGravityTwo;

  private ViewGravityBgBinding(@NonNull FrameLayout rootView,
      @NonNull HorizontalScrollView hsvGravity, @NonNull HorizontalScrollView hsvGravityOne,
      @NonNull ImageView ivGravity, @NonNull ImageView ivGravityHighlight,
      @NonNull ImageView ivGravityTwo) {
    this.rootView = rootView;
    this.hsvGravity = hsvGravity;
    this.hsvGravityOne = hsvGravityOne;
    this.ivGravity = ivGravity;
    this.ivGravityHighlight = ivGravityHighlight;
    this.ivGravityTwo = ivGravityTwo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGravityBgBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and gets default layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGravityBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated FrameLayout is returned rather than the parent;
    // attaching happens separately below.
    View root = inflater.inflate(R.layout.view_gravity_bg, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, or NullPointerException follows.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGravityBgBinding bind(@NonNull View rootView) {
    // Breaks out to report the first required view that is missing.
    int id;
    missingId: {
      id = R.id.hsvGravity;
      // Lookup order is hsvGravity, hsvGravityOne, ivGravity, ivGravityHighlight, ivGravityTwo,
      // and each step runs only if the earlier ones succeeded.
      HorizontalScrollView hsvGravity = ViewBindings.findChildViewById(rootView, id);
      if (hsvGravity == null) {
        break missingId;
      }

      id = R.id.hsvGravityOne;
      HorizontalScrollView hsvGravityOne = ViewBindings.findChildViewById(rootView, id);
      if (hsvGravityOne == null) {
        break missingId;
      }

      id = R.id.ivGravity;
      // Found even when nested inside one of the scroll views, because the search covers every
      // subtree under the root.
      ImageView ivGravity = ViewBindings.findChildViewById(rootView, id);
      if (ivGravity == null) {
        break missingId;
      }

      id = R.id.ivGravityHighlight;
      ImageView ivGravityHighlight = ViewBindings.findChildViewById(rootView, id);
      if (ivGravityHighlight == null) {
        break missingId;
      }

      id = R.id.ivGravityTwo;
      // Last check: if only ivGravityTwo is missing, the other four were resolved but are
      // discarded and the exception names ivGravityTwo.
      ImageView ivGravityTwo = ViewBindings.findChildViewById(rootView, id);
      if (ivGravityTwo == null) {
        break missingId;
      }

      // The root element must be a FrameLayout, otherwise ClassCastException.
      return new ViewGravityBgBinding((FrameLayout) rootView, hsvGravity, hsvGravityOne, ivGravity,
          ivGravityHighlight, ivGravityTwo);
    }
    // id is the first failed lookup; with both scroll views missing, only hsvGravity is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
