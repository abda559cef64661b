/*
 * Wraps the discover all-friends row: a LinearLayout root with an arrow image and a hint text
 * view. inflate builds the tree and passes it to bind. bind checks the two children in order and
 * throws with the resource name of the first one it cannot find.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.sinkmodule.R;
import io.cybezo.utwidget.UTTextView;

public final class ItemDiscoverAllFriendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout allFriendLay;

  @NonNull
  public final ImageView arrowIm;

  @NonNull
  public final UTTextView friendsHintTxt;

  private ItemDiscoverAllFriendBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout allFriendLay, @NonNull ImageView arrowIm,
      @NonNull UTTextView friendsHintTxt) {
    this.rootView = rootView;
    this.allFriendLay = allFriendLay;
    this.arrowIm = arrowIm;
    this.friendsHintTxt = friendsHintTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiscoverAllFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiscoverAllFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflating without a parent link, so bind always
    // receives the inflated row, not the parent; a null parent with attachToParent true makes
    // addView throw.
    View root = inflater.inflate(R.layout.item_discover_all_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiscoverAllFriendBinding bind(@NonNull View rootView) {
    // The root layout itself is the allFriendLay view.
    LinearLayout allFriendLay = (LinearLayout) rootView;

    int id;
    // id is updated before each lookup so that, on break, it names the view that failed; arrowIm
    // is checked before friendsHintTxt.
    missingId: {
      id = R.id.arrowIm;
      ImageView arrowIm = ViewBindings.findChildViewById(rootView, id);
      if (arrowIm == null) {
        break missingId;
      }

      id = R.id.friendsHintTxt;
      UTTextView friendsHintTxt = ViewBindings.findChildViewById(rootView, id);
      if (friendsHintTxt == null) {
        break missingId;
      }

      // rootView and allFriendLay are the same object, cast twice; a root that is not a
      // LinearLayout fails with ClassCastException.
      return new ItemDiscoverAllFriendBinding((LinearLayout) rootView, allFriendLay, arrowIm,
          friendsHintTxt);
    }
    // getResourceName turns the numeric id into its full resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
