/*
 * View binding for item_user_history_status_now_layout with a LinearLayout root and eleven public
 * view fields. inflate creates the root and hands it to bind. bind looks up ten children by id in
 * a fixed order and constructs the binding only when all are found; otherwise it throws, naming
 * the first missing id. The root field is the root view itself, not a looked-up child.
 */
package io.telnonor.lite.modules.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.modules.im.R;
import io.cybezo.utwidget.UTTextView;

public final class ItemUserHistoryStatusNowLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ImageView imgAmend;

  @NonNull
  public final ImageView imgNow;

  @NonNull
  public final ImageView imgStatus;

  @NonNull
  public final LinearLayout line1;

  @NonNull
  public final LinearLayout line2;

  @NonNull
  public final LinearLayout llLine;

  /**
   * Holds the same object as rootView: bind takes it from rootView by a cast, with no id lookup.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final UTTextView tvNowInfo;

  @NonNull
  public final UTTextView tvStatusName;

  @NonNull
  public final UTTextView tvTime;

  private ItemUserHistoryStatusNowLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout content, @NonNull ImageView imgAmend, @NonNull ImageView imgNow,
      @NonNull ImageView imgStatus, @NonNull LinearLayout line1, @NonNull LinearLayout line2,
      @NonNull LinearLayout llLine, @NonNull LinearLayout root, @NonNull UTTextView tvNowInfo,
      @NonNull UTTextView tvStatusName, @NonNull UTTextView tvTime) {
    this.rootView = rootView;
    this.content = content;
    this.imgAmend = imgAmend;
    this.imgNow = imgNow;
    this.imgStatus = imgStatus;
    this.line1 = line1;
    this.line2 = line2;
    this.llLine = llLine;
    this.root = root;
    this.tvNowInfo = tvNowInfo;
    this.tvStatusName = tvStatusName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserHistoryStatusNowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserHistoryStatusNowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. addView attaches the root only when attachToParent is true,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_user_history_status_now_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserHistoryStatusNowLayoutBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one ends in an exception naming its id.
    int id;
    missingId: {
      // As in each lookup below, id is set first, so the error path after the block reports
      // exactly this id if the search returns null.
      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.imgAmend;
      ImageView imgAmend = ViewBindings.findChildViewById(rootView, id);
      if (imgAmend == null) {
        break missingId;
      }

      // Example: with content and imgAmend present but imgNow absent, the break leaves id at
      // R.id.imgNow and the message names imgNow; the views found earlier are discarded.
      id = R.id.imgNow;
      ImageView imgNow = ViewBindings.findChildViewById(rootView, id);
      if (imgNow == null) {
        break missingId;
      }

      id = R.id.imgStatus;
      ImageView imgStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgStatus == null) {
        break missingId;
      }

      id = R.id.line1;
      LinearLayout line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      LinearLayout line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.llLine;
      LinearLayout llLine = ViewBindings.findChildViewById(rootView, id);
      if (llLine == null) {
        break missingId;
      }

      // root is not searched for: it is rootView cast, so it cannot be missing. A root that is not
      // a LinearLayout throws ClassCastException here, before the remaining lookups.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.tvNowInfo;
      UTTextView tvNowInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvNowInfo == null) {
        break missingId;
      }

      id = R.id.tvStatusName;
      UTTextView tvStatusName = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusName == null) {
        break missingId;
      }

      // tvTime is the last of the ten lookups; getting past it means every required child exists.
      id = R.id.tvTime;
      UTTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // rootView is cast again for the first argument, so rootView and root end up as the same
      // view.
      return new ItemUserHistoryStatusNowLayoutBinding((LinearLayout) rootView, content, imgAmend,
          imgNow, imgStatus, line1, line2, llLine, root, tvNowInfo, tvStatusName, tvTime);
    }
    // Reached only through a break; getResourceName expands id into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
