/*
 * Binds the common_item_select_friend_head_layut resource, a ConstraintLayout root with two
 * required UTTextView children, selectAll and titleView. Both inflate overloads end in bind, which
 * looks the children up in that order and either throws a NullPointerException naming the first
 * missing id or keeps all three views.
 */
package io.telnonor.lite.modules.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.modules.common.R;
import io.cybezo.utwidget.UTTextView;

public final class CommonItemSelectFriendHeadLayutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final UTTextView selectAll;

  @NonNull
  public final UTTextView titleView;

  private CommonItemSelectFriendHeadLayutBinding(@NonNull ConstraintLayout rootView,
      @NonNull UTTextView selectAll, @NonNull UTTextView titleView) {
    this.rootView = rootView;
    this.selectAll = selectAll;
    this.titleView = titleView;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonItemSelectFriendHeadLayutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonItemSelectFriendHeadLayutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so with attachToParent true the parent must be non-null for
    // addView below.
    View root = inflater.inflate(R.layout.common_item_select_friend_head_layut, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonItemSelectFriendHeadLayutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.selectAll;
      UTTextView selectAll = ViewBindings.findChildViewById(rootView, id);
      if (selectAll == null) {
        break missingId;
      }

      // Reached only when selectAll was found; if titleView alone is missing, id names it.
      id = R.id.titleView;
      UTTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new CommonItemSelectFriendHeadLayutBinding((ConstraintLayout) rootView, selectAll,
          titleView);
    }
    // getResourceName turns the integer id into its full resource name for the message; this path
    // always ends in the throw.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
