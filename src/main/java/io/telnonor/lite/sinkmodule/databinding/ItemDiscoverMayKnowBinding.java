/*
 * Wraps the may-know item layout, which exposes no child views, so the holder carries only the
 * root LinearLayout. inflate builds the tree and passes it to bind, which rejects null and casts.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.telnonor.lite.sinkmodule.R;

public final class ItemDiscoverMayKnowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemDiscoverMayKnowBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiscoverMayKnowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiscoverMayKnowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and then calling addView keeps root as the inflated view, not
    // the parent.
    View root = inflater.inflate(R.layout.item_discover_may_know, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiscoverMayKnowBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, and casting null does not throw, so without this check
    // a null root would pass into the holder.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemDiscoverMayKnowBinding((LinearLayout) rootView);
  }
}
