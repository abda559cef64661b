/*
 * Wraps the empty_planet_list_retry layout, whose ConstraintLayout root holds an image, a
 * LoadingView, a RelativeLayout and a text view. inflate builds the tree and passes its root to
 * bind, which resolves those four children by ID in a fixed order and keeps them in final fields.
 * The root itself is exposed twice, through getRoot() and through rootLayout.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.sinkmodule.R;
import io.telnonor.lite.view.LoadingView;
import io.cybezo.utwidget.UTTextView;

public final class EmptyPlanetListRetryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivEmpty;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final RelativeLayout rlEmpty;

  /**
   * This is the same object as rootView. bind takes it from a cast of the root, not from an ID
   * lookup, so it can never trigger the missing-view error.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final UTTextView tvEmpty;

  private EmptyPlanetListRetryBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivEmpty, @NonNull LoadingView loadingView,
      @NonNull RelativeLayout rlEmpty, @NonNull ConstraintLayout rootLayout,
      @NonNull UTTextView tvEmpty) {
    this.rootView = rootView;
    this.ivEmpty = ivEmpty;
    this.loadingView = loadingView;
    this.rlEmpty = rlEmpty;
    this.rootLayout = rootLayout;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyPlanetListRetryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyPlanetListRetryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the returned view is this layout's root, not the parent;
    // parent is used only for LayoutParams.
    View root = inflater.inflate(R.layout.empty_planet_list_retry, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyPlanetListRetryBinding bind(@NonNull View rootView) {
    // Resolves each required child in turn; the first missing ID is reported.
    int id;
    missingId: {
      id = R.id.iv_empty;
      AppCompatImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.rl_empty;
      RelativeLayout rlEmpty = ViewBindings.findChildViewById(rootView, id);
      if (rlEmpty == null) {
        break missingId;
      }

      // No lookup is needed because the root view fills this role. id is left unchanged, and a
      // failure of this cast surfaces as ClassCastException instead of the missing-view error.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.tv_empty;
      UTTextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      return new EmptyPlanetListRetryBinding((ConstraintLayout) rootView, ivEmpty, loadingView,
          rlEmpty, rootLayout, tvEmpty);
    }
    // id still names the failed lookup. For example, with iv_empty and loading_view present but
    // rl_empty absent, the message names rl_empty and tv_empty is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
