/*
 * Gives typed access to the map_thsl_foot_layout view tree: a FrameLayout root holding a
 * LinearLayout with id itemTagAdd. inflate always inflates the tree detached and adds the root to
 * the parent only when asked. It then hands off to bind, which finds the child by id and throws a
 * NullPointerException naming that id when the child is absent.
 */
package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.modules.map.R;

public final class MapThslFootLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout itemTagAdd;

  private MapThslFootLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout itemTagAdd) {
    this.rootView = rootView;
    this.itemTagAdd = itemTagAdd;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapThslFootLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapThslFootLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build matching layout params, while attaching is left to
    // the next step; attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.map_thsl_foot_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapThslFootLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.itemTagAdd;
      LinearLayout itemTagAdd = ViewBindings.findChildViewById(rootView, id);
      if (itemTagAdd == null) {
        break missingId;
      }

      // The view given to bind must be a FrameLayout, or this cast throws ClassCastException.
      return new MapThslFootLayoutBinding((FrameLayout) rootView, itemTagAdd);
    }
    // The message carries the resource name of the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
