/*
 * Wraps the face item layout, whose FrameLayout root must contain an AppCompatImageView with id
 * imgEmote. inflate creates the tree and bind looks that view up, throwing a NullPointerException
 * that names the id when the view is absent.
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

/**
 * A view binding for a layout file.
 */
public final class ItemNowFaceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView imgEmote;

  private ItemNowFaceBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView imgEmote) {
    this.rootView = rootView;
    this.imgEmote = imgEmote;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNowFaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNowFaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps root as the FrameLayout itself for bind. parent
    // then receives it through addView and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_now_face, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNowFaceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imgEmote;
      AppCompatImageView imgEmote = ViewBindings.findChildViewById(rootView, id);
      if (imgEmote == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a FrameLayout.
      return new ItemNowFaceBinding((FrameLayout) rootView, imgEmote);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
