/*
 * Holds the views of the fragment_recommend_edit_layout layout through view binding, without
 * data-binding support. bind looks up seven required child views under a ConstraintLayout root and
 * wraps them, together with that root, in one immutable object. inflate first builds the root and
 * then hands it to bind. The lookups run in a fixed order and stop at the first view that is
 * absent. That view is reported by resource name in a NullPointerException, so a layout lacking
 * any of these ids fails when bind runs rather than when the field is used.
 */
package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.modules.map.R;

public final class FragmentRecommendEditLayoutBinding implements ViewBinding {
  /**
   * The inflated layout's top view, exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView closeBnt;

  @NonNull
  public final ConstraintLayout editRootView;

  @NonNull
  public final AppCompatEditText editView;

  @NonNull
  public final View rootViewBg;

  @NonNull
  public final View rootViewBg1;

  @NonNull
  public final View rootViewBg2;

  @NonNull
  public final AppCompatImageView xxBnt;

  private FragmentRecommendEditLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView closeBnt, @NonNull ConstraintLayout editRootView,
      @NonNull AppCompatEditText editView, @NonNull View rootViewBg, @NonNull View rootViewBg1,
      @NonNull View rootViewBg2, @NonNull AppCompatImageView xxBnt) {
    this.rootView = rootView;
    this.closeBnt = closeBnt;
    this.editRootView = editRootView;
    this.editView = editView;
    this.rootViewBg = rootViewBg;
    this.rootViewBg1 = rootViewBg1;
    this.rootViewBg2 = rootViewBg2;
    this.xxBnt = xxBnt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecommendEditLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the caller must add getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecommendEditLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so root stays the layout's own top view, which is
    // what bind expects. If a parent is given, it still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_recommend_edit_layout, parent, false);
    if (attachToParent) {
      // Attaches by hand after inflating. With attachToParent true and a null parent, this throws
      // a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecommendEditLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id in id before searching, so any break leaves id holding the view that
    // was not found. For example, if editView is absent, id holds R.id.editView, while closeBnt
    // and editRootView were already found.
    missingId: {
      id = R.id.closeBnt;
      AppCompatImageView closeBnt = ViewBindings.findChildViewById(rootView, id);
      if (closeBnt == null) {
        break missingId;
      }

      id = R.id.editRootView;
      ConstraintLayout editRootView = ViewBindings.findChildViewById(rootView, id);
      if (editRootView == null) {
        break missingId;
      }

      id = R.id.editView;
      AppCompatEditText editView = ViewBindings.findChildViewById(rootView, id);
      if (editView == null) {
        break missingId;
      }

      id = R.id.rootViewBg;
      View rootViewBg = ViewBindings.findChildViewById(rootView, id);
      if (rootViewBg == null) {
        break missingId;
      }

      id = R.id.rootViewBg1;
      View rootViewBg1 = ViewBindings.findChildViewById(rootView, id);
      if (rootViewBg1 == null) {
        break missingId;
      }

      id = R.id.rootViewBg2;
      View rootViewBg2 = ViewBindings.findChildViewById(rootView, id);
      if (rootViewBg2 == null) {
        break missingId;
      }

      id = R.id.xxBnt;
      AppCompatImageView xxBnt = ViewBindings.findChildViewById(rootView, id);
      if (xxBnt == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new FragmentRecommendEditLayoutBinding((ConstraintLayout) rootView, closeBnt,
          editRootView, editView, rootViewBg, rootViewBg1, rootViewBg2, xxBnt);
    }
    // Reached only through a break out of the labelled block. getResourceName turns the saved id
    // into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
