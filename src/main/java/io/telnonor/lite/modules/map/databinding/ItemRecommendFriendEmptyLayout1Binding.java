/*
 * View binding for an empty-state layout whose FrameLayout root has no bound children. inflate
 * loads it unattached, adds it to the parent when asked, and bind only wraps the root.
 */
package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.telnonor.lite.modules.map.R;

public final class ItemRecommendFriendEmptyLayout1Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ItemRecommendFriendEmptyLayout1Binding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendFriendEmptyLayout1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendFriendEmptyLayout1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_recommend_friend_empty_layout_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendFriendEmptyLayout1Binding bind(@NonNull View rootView) {
    // An explicit null check, since there is no child lookup here that would fail first. The cast
    // below throws ClassCastException if the root is not a FrameLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemRecommendFriendEmptyLayout1Binding((FrameLayout) rootView);
  }
}
