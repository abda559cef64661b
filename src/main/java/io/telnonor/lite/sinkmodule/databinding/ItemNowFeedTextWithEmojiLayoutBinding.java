/*
 * Wraps the view tree of the item_now_feed_text_with_emoji_layout resource, whose root is a
 * LinearLayout, and exposes thirteen of its child views as final fields so callers reach them
 * without repeated lookups. Both inflate overloads lead into bind, which resolves every child by
 * id and builds the object only when all of them are present. If any is absent, bind throws and
 * names the first id that was not found. An instance holds nothing beyond these view references,
 * so one binding belongs to exactly one inflated tree.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.sinkmodule.R;
import io.cybezo.utwidget.UTTextView;

public final class ItemNowFeedTextWithEmojiLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomRootView;

  @NonNull
  public final UTTextView commentTitle;

  @NonNull
  public final UTTextView distanceTv;

  @NonNull
  public final LinearLayout dynamicLocation;

  @NonNull
  public final LinearLayout emojiDefRootView;

  @NonNull
  public final UTTextView emojiTitle;

  @NonNull
  public final AppCompatImageView locationImage;

  @NonNull
  public final UTTextView locationText;

  @NonNull
  public final RecyclerView mEmojiList;

  @NonNull
  public final UTTextView planetTv;

  @NonNull
  public final UTTextView tagName;

  @NonNull
  public final UTTextView textTv;

  @NonNull
  public final UTTextView timeTv;

  /**
   * Private, so instances come only from bind, which calls it only after every lookup has returned
   * a view; that is what keeps the NonNull annotations on the public fields true.
   */
  private ItemNowFeedTextWithEmojiLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomRootView, @NonNull UTTextView commentTitle,
      @NonNull UTTextView distanceTv, @NonNull LinearLayout dynamicLocation,
      @NonNull LinearLayout emojiDefRootView, @NonNull UTTextView emojiTitle,
      @NonNull AppCompatImageView locationImage, @NonNull UTTextView locationText,
      @NonNull RecyclerView mEmojiList, @NonNull UTTextView planetTv, @NonNull UTTextView tagName,
      @NonNull UTTextView textTv, @NonNull UTTextView timeTv) {
    this.rootView = rootView;
    this.bottomRootView = bottomRootView;
    this.commentTitle = commentTitle;
    this.distanceTv = distanceTv;
    this.dynamicLocation = dynamicLocation;
    this.emojiDefRootView = emojiDefRootView;
    this.emojiTitle = emojiTitle;
    this.locationImage = locationImage;
    this.locationText = locationText;
    this.mEmojiList = mEmojiList;
    this.planetTv = planetTv;
    this.tagName = tagName;
    this.textTv = textTv;
    this.timeTv = timeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNowFeedTextWithEmojiLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflated root gets no layout params from a container and stays detached;
    // the caller adds it wherever it belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNowFeedTextWithEmojiLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params from it. Attach stays
    // false so the call returns the inflated view itself rather than the parent, and attaching is
    // done separately below.
    View root = inflater.inflate(R.layout.item_now_feed_text_with_emoji_layout, parent, false);
    if (attachToParent) {
      // A caller passing true must also pass a non-null parent, since the view is added to it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNowFeedTextWithEmojiLayoutBinding bind(@NonNull View rootView) {
    // Each id is set before its lookup so the error below names the missing view.
    int id;
    // Any break leaves this block, skips the return and reaches the throw, with id still holding
    // the lookup that failed. For example, if bottomRootView is found but commentTitle is not, the
    // message names commentTitle and the later ids are never tried.
    missingId: {
      id = R.id.bottomRootView;
      // findChildViewById returns null when no view with this id exists under the root, and that
      // null is the signal for the break.
      LinearLayout bottomRootView = ViewBindings.findChildViewById(rootView, id);
      if (bottomRootView == null) {
        break missingId;
      }

      id = R.id.commentTitle;
      UTTextView commentTitle = ViewBindings.findChildViewById(rootView, id);
      if (commentTitle == null) {
        break missingId;
      }

      id = R.id.distanceTv;
      UTTextView distanceTv = ViewBindings.findChildViewById(rootView, id);
      if (distanceTv == null) {
        break missingId;
      }

      id = R.id.dynamicLocation;
      LinearLayout dynamicLocation = ViewBindings.findChildViewById(rootView, id);
      if (dynamicLocation == null) {
        break missingId;
      }

      id = R.id.emojiDefRootView;
      LinearLayout emojiDefRootView = ViewBindings.findChildViewById(rootView, id);
      if (emojiDefRootView == null) {
        break missingId;
      }

      id = R.id.emojiTitle;
      UTTextView emojiTitle = ViewBindings.findChildViewById(rootView, id);
      if (emojiTitle == null) {
        break missingId;
      }

      id = R.id.locationImage;
      AppCompatImageView locationImage = ViewBindings.findChildViewById(rootView, id);
      if (locationImage == null) {
        break missingId;
      }

      id = R.id.locationText;
      UTTextView locationText = ViewBindings.findChildViewById(rootView, id);
      if (locationText == null) {
        break missingId;
      }

      id = R.id.mEmojiList;
      RecyclerView mEmojiList = ViewBindings.findChildViewById(rootView, id);
      if (mEmojiList == null) {
        break missingId;
      }

      id = R.id.planetTv;
      UTTextView planetTv = ViewBindings.findChildViewById(rootView, id);
      if (planetTv == null) {
        break missingId;
      }

      id = R.id.tagName;
      UTTextView tagName = ViewBindings.findChildViewById(rootView, id);
      if (tagName == null) {
        break missingId;
      }

      id = R.id.textTv;
      UTTextView textTv = ViewBindings.findChildViewById(rootView, id);
      if (textTv == null) {
        break missingId;
      }

      id = R.id.timeTv;
      UTTextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeeded; the cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new ItemNowFeedTextWithEmojiLayoutBinding((LinearLayout) rootView, bottomRootView,
          commentTitle, distanceTv, dynamicLocation, emojiDefRootView, emojiTitle, locationImage,
          locationText, mEmojiList, planetTv, tagName, textTv, timeTv);
    }
    // getResourceName turns the numeric id into its package:type/name form so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
