/*
 * Binds the select-friend header: a LinearLayout root with a title text, a select-all text and a
 * RecyclerView. Both inflate overloads end in bind. bind locates the three children by id in the
 * order mRecyclerView, selectAll, titleView, and throws naming the first one that is missing.
 */
package io.telnonor.lite.modules.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.modules.common.R;
import io.cybezo.utwidget.UTTextView;

public final class CommonSelectFriendHeadLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field keeps the m prefix because the view's id is mRecyclerView.
   */
  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final UTTextView selectAll;

  @NonNull
  public final UTTextView titleView;

  private CommonSelectFriendHeadLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView mRecyclerView, @NonNull UTTextView selectAll,
      @NonNull UTTextView titleView) {
    this.rootView = rootView;
    this.mRecyclerView = mRecyclerView;
    this.selectAll = selectAll;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonSelectFriendHeadLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout parameters during inflation; the root joins parent only when
   * attachToParent is true, which then requires a non-null parent.
   */
  @NonNull
  public static CommonSelectFriendHeadLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_select_friend_head_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonSelectFriendHeadLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The list is looked up first, so a layout missing both it and titleView reports
    // mRecyclerView.
    missingId: {
      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.selectAll;
      UTTextView selectAll = ViewBindings.findChildViewById(rootView, id);
      if (selectAll == null) {
        break missingId;
      }

      id = R.id.titleView;
      UTTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new CommonSelectFriendHeadLayoutBinding((LinearLayout) rootView, mRecyclerView,
          selectAll, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
