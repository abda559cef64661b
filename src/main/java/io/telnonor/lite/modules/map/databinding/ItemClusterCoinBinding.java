/*
 * Wraps the item_cluster_coin layout: inflate builds it and bind pulls out an image view and a
 * text view by ID, keeping them with the ConstraintLayout root. Lookups run in field order and
 * stop at the first that fails.
 */
package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.modules.map.R;
import io.cybezo.utwidget.UTTextView;

public final class ItemClusterCoinBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView coverIv;

  @NonNull
  public final UTTextView titleTv;

  private ItemClusterCoinBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView coverIv, @NonNull UTTextView titleTv) {
    this.rootView = rootView;
    this.coverIv = coverIv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClusterCoinBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root is returned detached, without
    // layout parameters from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClusterCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; when attachToParent is true the root is added afterwards, which
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_cluster_coin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClusterCoinBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.coverIv;
      AppCompatImageView coverIv = ViewBindings.findChildViewById(rootView, id);
      if (coverIv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      UTTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ItemClusterCoinBinding((ConstraintLayout) rootView, coverIv, titleTv);
    }
    // Reached only by a break, with id naming the view that was missing, coverIv or titleTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
