/*
 * Wraps the item_emoji_list_tools_footer_layout layout, whose root must be a FrameLayout, and
 * exposes its one moreImage view. Both inflate overloads inflate the layout and pass the root to
 * bind. bind finds moreImage below the root or throws a NullPointerException naming the missing
 * id.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.sinkmodule.R;

public final class ItemEmojiListToolsFooterLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView moreImage;

  private ItemEmojiListToolsFooterLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView moreImage) {
    this.rootView = rootView;
    this.moreImage = moreImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEmojiListToolsFooterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater only so it can build layout params; the view is added to
   * parent by hand when attachToParent is true. That path throws a NullPointerException if parent
   * is null.
   */
  @NonNull
  public static ItemEmojiListToolsFooterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_emoji_list_tools_footer_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The FrameLayout cast happens only after moreImage is found, so a missing view is reported
   * before a wrong root type can cause a ClassCastException.
   */
  @NonNull
  public static ItemEmojiListToolsFooterLayoutBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when a required view is missing.
    int id;
    missingId: {
      id = R.id.moreImage;
      AppCompatImageView moreImage = ViewBindings.findChildViewById(rootView, id);
      if (moreImage == null) {
        break missingId;
      }

      return new ItemEmojiListToolsFooterLayoutBinding((FrameLayout) rootView, moreImage);
    }
    // The id is turned back into its resource name only here, on the failure path, to build the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
