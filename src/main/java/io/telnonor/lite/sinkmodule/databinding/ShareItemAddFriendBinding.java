/*
 * Binds share_item_add_friend, a LinearLayout root with a required ImageView and UTTextView, to
 * typed fields. inflate builds the tree detached, attaches it to parent only on request, and then
 * calls bind. bind looks up itemIm before itemTxt and throws a NullPointerException naming the
 * first id that is not found.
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

public final class ShareItemAddFriendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemIm;

  @NonNull
  public final UTTextView itemTxt;

  private ShareItemAddFriendBinding(@NonNull LinearLayout rootView, @NonNull ImageView itemIm,
      @NonNull UTTextView itemTxt) {
    this.rootView = rootView;
    this.itemIm = itemIm;
    this.itemTxt = itemTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareItemAddFriendBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no parent-derived layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareItemAddFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.share_item_add_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareItemAddFriendBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.itemIm;
      ImageView itemIm = ViewBindings.findChildViewById(rootView, id);
      if (itemIm == null) {
        break missingId;
      }

      id = R.id.itemTxt;
      UTTextView itemTxt = ViewBindings.findChildViewById(rootView, id);
      if (itemTxt == null) {
        break missingId;
      }

      // Both children were found. The root cast throws ClassCastException if the root is not a
      // LinearLayout.
      return new ShareItemAddFriendBinding((LinearLayout) rootView, itemIm, itemTxt);
    }
    // Example: with itemIm present and itemTxt absent, id still holds R.id.itemTxt here, so that
    // name is resolved into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
