/*
 * Gives typed access to the six child views of the item_pops_sort layout, whose root is a
 * FrameLayout. Both inflate overloads inflate the layout and then hand the root to bind. bind
 * finds each child by id in a fixed order and builds the binding only if every lookup succeeds.
 * All fields are final and set once in the private constructor, so a binding always points at the
 * single view tree it was built from.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.sinkmodule.R;
import io.telnonor.lite.view.LottieTextView;
import io.telnonor.lite.widget.AvatarOnlineImageView;
import io.cybezo.utwidget.UTTextView;

public final class ItemPopsSortBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AvatarOnlineImageView avatar;

  @NonNull
  public final AppCompatImageView imgSelf;

  @NonNull
  public final FrameLayout lytRank;

  @NonNull
  public final LottieTextView tvName;

  @NonNull
  public final UTTextView tvScore;

  @NonNull
  public final UTTextView tvSort;

  private ItemPopsSortBinding(@NonNull FrameLayout rootView, @NonNull AvatarOnlineImageView avatar,
      @NonNull AppCompatImageView imgSelf, @NonNull FrameLayout lytRank,
      @NonNull LottieTextView tvName, @NonNull UTTextView tvScore, @NonNull UTTextView tvSort) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.imgSelf = imgSelf;
    this.lytRank = lytRank;
    this.tvName = tvName;
    this.tvScore = tvScore;
    this.tvSort = tvSort;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPopsSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPopsSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false even when a parent is given, so the parent
    // only supplies layout params and bind receives the item root rather than the parent;
    // attaching is done by the addView below.
    View root = inflater.inflate(R.layout.item_pops_sort, parent, false);
    // Passing attachToParent true requires a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPopsSortBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this labelled block to one shared error path, with id
    // still holding the id that was not found; for example, if avatar and imgSelf resolve but
    // lytRank does not, id is R.id.lytRank on exit.
    missingId: {
      id = R.id.avatar;
      AvatarOnlineImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.imgSelf;
      AppCompatImageView imgSelf = ViewBindings.findChildViewById(rootView, id);
      if (imgSelf == null) {
        break missingId;
      }

      id = R.id.lytRank;
      FrameLayout lytRank = ViewBindings.findChildViewById(rootView, id);
      if (lytRank == null) {
        break missingId;
      }

      id = R.id.tvName;
      LottieTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvScore;
      UTTextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tvSort;
      UTTextView tvSort = ViewBindings.findChildViewById(rootView, id);
      if (tvSort == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a FrameLayout; any other root type throws
      // ClassCastException here rather than at the call site.
      return new ItemPopsSortBinding((FrameLayout) rootView, avatar, imgSelf, lytRank, tvName,
          tvScore, tvSort);
    }
    // getResourceName turns the numeric id into its readable package:type/name form, so the
    // exception message names the view that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
