/*
 * Gives typed access to the views of the people item layout: a LinearLayout root holding two
 * ImageViews, a UTTextView, an AvatarOnlineImageView and a LottieTextView. The inflate overloads
 * inflate the layout and call bind, and bind finds each child by id, reporting the first one
 * absent through a NullPointerException. The itemLine field and the root are the same
 * LinearLayout.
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
import io.telnonor.lite.view.LottieTextView;
import io.telnonor.lite.widget.AvatarOnlineImageView;
import io.cybezo.utwidget.UTTextView;

/**
 * Class for accessing views by id from item_may_now_people.xml
 */
public final class ItemMayNowPeopleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView addPeople;

  @NonNull
  public final ImageView blockIm;

  @NonNull
  public final UTTextView commonFriend;

  /**
   * Same object as rootView; bind takes it from the cast root, not from an id lookup.
   */
  @NonNull
  public final LinearLayout itemLine;

  @NonNull
  public final AvatarOnlineImageView peopleIm;

  @NonNull
  public final LottieTextView peopleName;

  private ItemMayNowPeopleBinding(@NonNull LinearLayout rootView, @NonNull ImageView addPeople,
      @NonNull ImageView blockIm, @NonNull UTTextView commonFriend,
      @NonNull LinearLayout itemLine, @NonNull AvatarOnlineImageView peopleIm,
      @NonNull LottieTextView peopleName) {
    this.rootView = rootView;
    this.addPeople = addPeople;
    this.blockIm = blockIm;
    this.commonFriend = commonFriend;
    this.itemLine = itemLine;
    this.peopleIm = peopleIm;
    this.peopleName = peopleName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMayNowPeopleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMayNowPeopleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies LayoutParams; the view is attached by hand below, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_may_now_people, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMayNowPeopleBinding bind(@NonNull View rootView) {
    int id;
    // Checks run addPeople, blockIm, commonFriend, peopleIm, peopleName; the first absent id is
    // reported and later ones are not checked.
    missingId: {
      id = R.id.addPeople;
      ImageView addPeople = ViewBindings.findChildViewById(rootView, id);
      if (addPeople == null) {
        break missingId;
      }

      id = R.id.blockIm;
      ImageView blockIm = ViewBindings.findChildViewById(rootView, id);
      if (blockIm == null) {
        break missingId;
      }

      id = R.id.commonFriend;
      UTTextView commonFriend = ViewBindings.findChildViewById(rootView, id);
      if (commonFriend == null) {
        break missingId;
      }

      // Placed between lookups but cannot fail for a missing id; a non-LinearLayout root throws
      // ClassCastException here instead.
      LinearLayout itemLine = (LinearLayout) rootView;

      id = R.id.peopleIm;
      AvatarOnlineImageView peopleIm = ViewBindings.findChildViewById(rootView, id);
      if (peopleIm == null) {
        break missingId;
      }

      id = R.id.peopleName;
      LottieTextView peopleName = ViewBindings.findChildViewById(rootView, id);
      if (peopleName == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as itemLine.
      return new ItemMayNowPeopleBinding((LinearLayout) rootView, addPeople, blockIm, commonFriend,
          itemLine, peopleIm, peopleName);
    }
    // Reached only after a break; id still names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
