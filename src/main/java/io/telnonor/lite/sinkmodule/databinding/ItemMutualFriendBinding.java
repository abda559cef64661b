/*
 * Binds a layout whose FrameLayout root wraps a single CommonUserView. The inflate overloads
 * inflate the layout detached, add it to the parent only on request, and delegate to bind. bind
 * finds the one child by id and throws a NullPointerException naming that id if it is absent.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.sinkmodule.R;
import io.cybezo.ui.im.view.CommonUserView;

public final class ItemMutualFriendBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CommonUserView commonUserView;

  private ItemMutualFriendBinding(@NonNull FrameLayout rootView,
      @NonNull CommonUserView commonUserView) {
    this.rootView = rootView;
    this.commonUserView = commonUserView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMutualFriendBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is created without container layout parameters and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMutualFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater's return value as the item root; with attachToParent true
    // and a null parent, addView throws.
    View root = inflater.inflate(R.layout.item_mutual_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMutualFriendBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the exception naming its id.
    int id;
    missingId: {
      id = R.id.commonUserView;
      // Only one child is required, so this is the only place where the break can occur.
      CommonUserView commonUserView = ViewBindings.findChildViewById(rootView, id);
      if (commonUserView == null) {
        break missingId;
      }

      // Casting the root to FrameLayout means a root view of any other type throws
      // ClassCastException.
      return new ItemMutualFriendBinding((FrameLayout) rootView, commonUserView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
