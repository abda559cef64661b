/*
 * Wraps the search variant of the null-select-friend item, a LinearLayout root with no child views
 * bound. Both inflate overloads create the view unattached and add it to the parent only on
 * request, then hand it to bind, which wraps it.
 */
package io.telnonor.lite.modules.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.telnonor.lite.modules.common.R;

public final class ItemNullSelectFriendSearchLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemNullSelectFriendSearchLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNullSelectFriendSearchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNullSelectFriendSearchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout params come from parent, but attaching happens only through addView below, which
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_null_select_friend_search_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNullSelectFriendSearchLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails here with ClassCastException.
    return new ItemNullSelectFriendSearchLayoutBinding((LinearLayout) rootView);
  }
}
