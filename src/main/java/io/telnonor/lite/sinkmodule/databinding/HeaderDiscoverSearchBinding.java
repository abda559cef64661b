/*
 * Binds header_discover_search, a ConstraintLayout root with two AppCompatImageViews and a
 * UTTextView, to typed fields. The inflate overloads create the tree, attach it to parent only on
 * request, and pass the root to bind. bind looks up iv_cover, iv_search and tv_name in that order.
 * It returns a binding only when all three are found, and otherwise throws with the resource name
 * of the first id that was missing.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.sinkmodule.R;
import io.cybezo.utwidget.UTTextView;

/**
 * The private constructor fills every field once, and bind is its only caller.
 */
public final class HeaderDiscoverSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivCover;

  @NonNull
  public final AppCompatImageView ivSearch;

  @NonNull
  public final UTTextView tvName;

  private HeaderDiscoverSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivCover, @NonNull AppCompatImageView ivSearch,
      @NonNull UTTextView tvName) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivSearch = ivSearch;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passing no parent leaves the header detached and without container layout params.
   */
  @NonNull
  public static HeaderDiscoverSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderDiscoverSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, because with attachment it would return parent and bind would
    // then search the wrong root; parent is still passed so the root gets layout params.
    View root = inflater.inflate(R.layout.header_discover_search, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null when attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderDiscoverSearchBinding bind(@NonNull View rootView) {
    // Breaking out of the block leaves id set to the first view that was not found.
    int id;
    missingId: {
      // Order matters for the error message: if iv_cover and tv_name are both missing, iv_cover is
      // the one named.
      id = R.id.iv_cover;
      AppCompatImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_search;
      AppCompatImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.tv_name;
      UTTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new HeaderDiscoverSearchBinding((ConstraintLayout) rootView, ivCover, ivSearch,
          tvName);
    }
    // Resolves the id left from the break to its package:type/name string, so the message names
    // the failing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
