/*
 * Wraps the empty_planet_list_common layout: inflate creates the view tree and hands its root to
 * bind, which looks up the image and two text views by ID and keeps them as final fields next to
 * the root. A caller can also pass an existing tree straight to bind. The root must be a
 * LinearLayoutCompat and all three children must be present, or bind throws.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.sinkmodule.R;
import io.cybezo.utwidget.UTTextView;

public final class EmptyPlanetListCommonBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final UTTextView tvEmpty;

  @NonNull
  public final UTTextView tvEmptySecond;

  private EmptyPlanetListCommonBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView ivEmpty, @NonNull UTTextView tvEmpty,
      @NonNull UTTextView tvEmptySecond) {
    this.rootView = rootView;
    this.ivEmpty = ivEmpty;
    this.tvEmpty = tvEmpty;
    this.tvEmptySecond = tvEmptySecond;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyPlanetListCommonBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no LayoutParams from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyPlanetListCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns this layout's root rather than the
    // parent, which is what bind needs; the parent still supplies LayoutParams. Attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.empty_planet_list_common, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyPlanetListCommonBinding bind(@NonNull View rootView) {
    // Resolves each required child in turn; the first missing ID is reported.
    int id;
    missingId: {
      id = R.id.iv_empty;
      ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      UTTextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_empty_second;
      UTTextView tvEmptySecond = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptySecond == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of the given tree is not a
      // LinearLayoutCompat.
      return new EmptyPlanetListCommonBinding((LinearLayoutCompat) rootView, ivEmpty, tvEmpty,
          tvEmptySecond);
    }
    // Reached only through a break, so id still holds the lookup that failed. For example, if
    // iv_empty is found but tv_empty is not, id is R.id.tv_empty and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
