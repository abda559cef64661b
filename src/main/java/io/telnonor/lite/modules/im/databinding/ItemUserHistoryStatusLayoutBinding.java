/*
 * View binding for item_user_history_status_layout. It keeps the ConstraintLayout root and 22
 * child views as final fields: a frame, image views, linear layouts, a relative layout and text
 * views. inflate creates the root view and always goes through bind. bind finds each child by id
 * and builds the object only when every one is present, so a single missing view stops the whole
 * binding. The fields are set once in the constructor and never reassigned.
 */
package io.telnonor.lite.modules.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.modules.im.R;
import io.cybezo.utwidget.UTTextView;

public final class ItemUserHistoryStatusLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below holds the child found under the root by the matching R.id, and none is
   * null once bind has returned.
   */
  @NonNull
  public final FrameLayout flMovingTrack;

  @NonNull
  public final ImageView imgAmend;

  @NonNull
  public final ImageView imgBackground;

  @NonNull
  public final ImageView imgLocationCollect;

  @NonNull
  public final ImageView imgMovingTrack;

  @NonNull
  public final ImageView imgPlace;

  @NonNull
  public final ImageView imgStatus;

  @NonNull
  public final LinearLayout line1;

  @NonNull
  public final LinearLayout line2;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final RelativeLayout llContent1;

  @NonNull
  public final LinearLayout llLine;

  @NonNull
  public final LinearLayout llPlaceInfo;

  @NonNull
  public final LinearLayout llStatus;

  @NonNull
  public final LinearLayout llSystemNotice;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final LinearLayout llTimeInfo;

  @NonNull
  public final UTTextView tvMovingTrackNotice;

  @NonNull
  public final UTTextView tvPlaceName;

  @NonNull
  public final UTTextView tvStatusName;

  @NonNull
  public final UTTextView tvTime;

  @NonNull
  public final UTTextView tvTimeStay;

  /**
   * Only bind calls this constructor, after it has checked that every argument is non-null.
   */
  private ItemUserHistoryStatusLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flMovingTrack, @NonNull ImageView imgAmend,
      @NonNull ImageView imgBackground, @NonNull ImageView imgLocationCollect,
      @NonNull ImageView imgMovingTrack, @NonNull ImageView imgPlace,
      @NonNull ImageView imgStatus, @NonNull LinearLayout line1, @NonNull LinearLayout line2,
      @NonNull LinearLayout llContent, @NonNull RelativeLayout llContent1,
      @NonNull LinearLayout llLine, @NonNull LinearLayout llPlaceInfo,
      @NonNull LinearLayout llStatus, @NonNull LinearLayout llSystemNotice,
      @NonNull LinearLayout llTime, @NonNull LinearLayout llTimeInfo,
      @NonNull UTTextView tvMovingTrackNotice, @NonNull UTTextView tvPlaceName,
      @NonNull UTTextView tvStatusName, @NonNull UTTextView tvTime,
      @NonNull UTTextView tvTimeStay) {
    this.rootView = rootView;
    this.flMovingTrack = flMovingTrack;
    this.imgAmend = imgAmend;
    this.imgBackground = imgBackground;
    this.imgLocationCollect = imgLocationCollect;
    this.imgMovingTrack = imgMovingTrack;
    this.imgPlace = imgPlace;
    this.imgStatus = imgStatus;
    this.line1 = line1;
    this.line2 = line2;
    this.llContent = llContent;
    this.llContent1 = llContent1;
    this.llLine = llLine;
    this.llPlaceInfo = llPlaceInfo;
    this.llStatus = llStatus;
    this.llSystemNotice = llSystemNotice;
    this.llTime = llTime;
    this.llTimeInfo = llTimeInfo;
    this.tvMovingTrackNotice = tvMovingTrackNotice;
    this.tvPlaceName = tvPlaceName;
    this.tvStatusName = tvStatusName;
    this.tvTime = tvTime;
    this.tvTimeStay = tvTimeStay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout that bind received, which is the outermost view of the inflated
    // layout.
    return rootView;
  }

  @NonNull
  public static ItemUserHistoryStatusLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserHistoryStatusLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater only uses parent for layout parameters.
    // When attachToParent is true, addView adds the root afterward, and a null parent then throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_user_history_status_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Children are checked on the inflate path too, so a layout lacking any required id fails here
    // rather than at first use.
    return bind(root);
  }

  @NonNull
  public static ItemUserHistoryStatusLayoutBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one ends in an exception naming its id.
    int id;
    // The labeled block lets any failed lookup jump straight to the error code after it, skipping
    // the constructor call.
    missingId: {
      // id is updated before each lookup so that, after a break, it still holds the id that was
      // not found.
      id = R.id.flMovingTrack;
      // findChildViewById returns null when no view with this id exists under rootView.
      FrameLayout flMovingTrack = ViewBindings.findChildViewById(rootView, id);
      if (flMovingTrack == null) {
        break missingId;
      }

      // Example: if flMovingTrack is found but imgAmend is not, the block is left with id equal to
      // R.id.imgAmend. The exception then names imgAmend even if later views are also missing.
      id = R.id.imgAmend;
      ImageView imgAmend = ViewBindings.findChildViewById(rootView, id);
      if (imgAmend == null) {
        break missingId;
      }

      id = R.id.imgBackground;
      ImageView imgBackground = ViewBindings.findChildViewById(rootView, id);
      if (imgBackground == null) {
        break missingId;
      }

      id = R.id.imgLocationCollect;
      ImageView imgLocationCollect = ViewBindings.findChildViewById(rootView, id);
      if (imgLocationCollect == null) {
        break missingId;
      }

      id = R.id.imgMovingTrack;
      ImageView imgMovingTrack = ViewBindings.findChildViewById(rootView, id);
      if (imgMovingTrack == null) {
        break missingId;
      }

      id = R.id.imgPlace;
      ImageView imgPlace = ViewBindings.findChildViewById(rootView, id);
      if (imgPlace == null) {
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

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.llContent1;
      // llContent1 is typed RelativeLayout, so a view of another type under this id makes bind
      // fail with ClassCastException.
      RelativeLayout llContent1 = ViewBindings.findChildViewById(rootView, id);
      if (llContent1 == null) {
        break missingId;
      }

      id = R.id.llLine;
      LinearLayout llLine = ViewBindings.findChildViewById(rootView, id);
      if (llLine == null) {
        break missingId;
      }

      id = R.id.llPlaceInfo;
      LinearLayout llPlaceInfo = ViewBindings.findChildViewById(rootView, id);
      if (llPlaceInfo == null) {
        break missingId;
      }

      id = R.id.llStatus;
      LinearLayout llStatus = ViewBindings.findChildViewById(rootView, id);
      if (llStatus == null) {
        break missingId;
      }

      id = R.id.llSystemNotice;
      LinearLayout llSystemNotice = ViewBindings.findChildViewById(rootView, id);
      if (llSystemNotice == null) {
        break missingId;
      }

      id = R.id.llTime;
      LinearLayout llTime = ViewBindings.findChildViewById(rootView, id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.llTimeInfo;
      LinearLayout llTimeInfo = ViewBindings.findChildViewById(rootView, id);
      if (llTimeInfo == null) {
        break missingId;
      }

      id = R.id.tvMovingTrackNotice;
      UTTextView tvMovingTrackNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvMovingTrackNotice == null) {
        break missingId;
      }

      id = R.id.tvPlaceName;
      UTTextView tvPlaceName = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaceName == null) {
        break missingId;
      }

      id = R.id.tvStatusName;
      UTTextView tvStatusName = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusName == null) {
        break missingId;
      }

      id = R.id.tvTime;
      UTTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // tvTimeStay is the last lookup; reaching the return below means all 22 children were found.
      id = R.id.tvTimeStay;
      UTTextView tvTimeStay = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeStay == null) {
        break missingId;
      }

      // The root cast assumes the layout's top view is a ConstraintLayout; any other type throws
      // ClassCastException.
      return new ItemUserHistoryStatusLayoutBinding((ConstraintLayout) rootView, flMovingTrack,
          imgAmend, imgBackground, imgLocationCollect, imgMovingTrack, imgPlace, imgStatus, line1,
          line2, llContent, llContent1, llLine, llPlaceInfo, llStatus, llSystemNotice, llTime,
          llTimeInfo, tvMovingTrackNotice, tvPlaceName, tvStatusName, tvTime, tvTimeStay);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, so callers never receive a
    // partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
