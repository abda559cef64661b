/*
 * View binding for item_planet_list_joined: a RelativeLayout root, also exposed as itemLayout,
 * plus a cover image, a SkeletonView, a count TextView and two UTTextView names. inflate builds
 * the tree, attaches it to parent only when asked, and delegates to bind. bind casts the root
 * first and then looks up each child by its snake_case id. It throws on the first missing child,
 * so any binding it returns has all fields non-null.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.sinkmodule.R;
import io.cybezo.ui.mine.view.SkeletonView;
import io.cybezo.utwidget.UTTextView;

public final class ItemPlanetListJoinedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the same object as rootView; it is not a separate child.
   */
  @NonNull
  public final RelativeLayout itemLayout;

  @NonNull
  public final AppCompatImageView ivCover;

  @NonNull
  public final SkeletonView skeletonView;

  @NonNull
  public final TextView tvCount;

  /**
   * tvName and tvName2 share a type but are separate views, found by the ids tv_name and
   * tv_name_2.
   */
  @NonNull
  public final UTTextView tvName;

  @NonNull
  public final UTTextView tvName2;

  private ItemPlanetListJoinedBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout itemLayout, @NonNull AppCompatImageView ivCover,
      @NonNull SkeletonView skeletonView, @NonNull TextView tvCount, @NonNull UTTextView tvName,
      @NonNull UTTextView tvName2) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
    this.ivCover = ivCover;
    this.skeletonView = skeletonView;
    this.tvCount = tvCount;
    this.tvName = tvName;
    this.tvName2 = tvName2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlanetListJoinedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlanetListJoinedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so parent only contributes layout params; attachToParent true
    // requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_planet_list_joined, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlanetListJoinedBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup so that the error names the view that was not found.
    int id;
    missingId: {
      // The root view itself is the item layout
      RelativeLayout itemLayout = (RelativeLayout) rootView;

      // Child ids use snake_case while fields use camelCase, e.g. R.id.iv_cover is stored in
      // ivCover.
      id = R.id.iv_cover;
      // Lookups run in field order; the first null breaks to the throw. For example, if tv_count
      // is absent, iv_cover and skeleton_view are found, id is R.id.tv_count, and no name views
      // are looked up.
      AppCompatImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.skeleton_view;
      SkeletonView skeletonView = ViewBindings.findChildViewById(rootView, id);
      if (skeletonView == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_name;
      UTTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_name_2;
      UTTextView tvName2 = ViewBindings.findChildViewById(rootView, id);
      if (tvName2 == null) {
        break missingId;
      }

      // rootView and itemLayout are passed as the same RelativeLayout, so both fields refer to one
      // view.
      return new ItemPlanetListJoinedBinding((RelativeLayout) rootView, itemLayout, ivCover,
          skeletonView, tvCount, tvName, tvName2);
    }
    // Builds the message from the id's resource name so the missing view can be identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
