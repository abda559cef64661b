/*
 * Wraps the vote footer layout, whose root is a FrameLayout, and exposes two children: a
 * ConstraintLayout and an AppCompatImageView. inflate builds the view detached and only then may
 * add it to the parent. bind checks that both children exist before it builds the binding, so
 * getRoot and both fields are never null.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.sinkmodule.R;

public final class VoteAdapterFootViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout addVoteRootView;

  @NonNull
  public final AppCompatImageView imageView;

  private VoteAdapterFootViewBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout addVoteRootView, @NonNull AppCompatImageView imageView) {
    this.rootView = rootView;
    this.addVoteRootView = addVoteRootView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoteAdapterFootViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached view with no parent; the caller has to add getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoteAdapterFootViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view, so the root that bind receives is
    // the inflated view, not the parent. Attaching is done by hand below. Passing attachToParent
    // true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.vote_adapter_foot_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoteAdapterFootViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.addVoteRootView;
      ConstraintLayout addVoteRootView = ViewBindings.findChildViewById(rootView, id);
      if (addVoteRootView == null) {
        break missingId;
      }

      id = R.id.imageView;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout; any other root type throws
      // ClassCastException here, after both lookups have passed.
      return new VoteAdapterFootViewBinding((FrameLayout) rootView, addVoteRootView, imageView);
    }
    // The id left over from the failed lookup is turned into its resource name for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
