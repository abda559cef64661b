/*
 * Binds the view_im_user_status_head_layout tree, whose root is a LinearLayout, to a FrameLayout
 * and an IMLocationDetailNoticeView found by id. inflate creates the views and passes them to
 * bind, which either returns the populated binding or throws naming the first missing id.
 */
package io.telnonor.lite.modules.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.im.view.IMLocationDetailNoticeView;
import io.telnonor.lite.modules.im.R;

public final class ViewImUserStatusHeadLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout frameDailyReport;

  @NonNull
  public final IMLocationDetailNoticeView locationDetailNoticeView;

  private ViewImUserStatusHeadLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout frameDailyReport,
      @NonNull IMLocationDetailNoticeView locationDetailNoticeView) {
    this.rootView = rootView;
    this.frameDailyReport = frameDailyReport;
    this.locationDetailNoticeView = locationDetailNoticeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewImUserStatusHeadLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewImUserStatusHeadLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the inflated root, not the parent, is what bind receives; a
    // non-null parent still shapes its layout params.
    View root = inflater.inflate(R.layout.view_im_user_status_head_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewImUserStatusHeadLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // frameDailyReport is checked before locationDetailNoticeView, so if both are missing only
    // frameDailyReport's name appears in the exception.
    missingId: {
      id = R.id.frameDailyReport;
      FrameLayout frameDailyReport = ViewBindings.findChildViewById(rootView, id);
      if (frameDailyReport == null) {
        break missingId;
      }

      id = R.id.locationDetailNoticeView;
      // The lookup's generic return type is inferred from this declaration; a view of another
      // class under this id fails with ClassCastException, not with the missing-view error.
      IMLocationDetailNoticeView locationDetailNoticeView = ViewBindings.findChildViewById(rootView, id);
      if (locationDetailNoticeView == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ViewImUserStatusHeadLayoutBinding((LinearLayout) rootView, frameDailyReport,
          locationDetailNoticeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only reached through a break, so id names the view whose lookup returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
