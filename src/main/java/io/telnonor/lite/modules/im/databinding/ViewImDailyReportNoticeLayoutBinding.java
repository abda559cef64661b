/*
 * Wraps an inflated view_im_daily_report_notice_layout tree in an object that holds typed
 * references to its root ConstraintLayout, one ImageView and two UTTextViews. Both inflate
 * overloads end in bind, which looks up each child by id and fails on the first one that is
 * absent.
 */
package io.telnonor.lite.modules.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.modules.im.R;
import io.cybezo.utwidget.UTTextView;

public final class ViewImDailyReportNoticeLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final UTTextView tvNotice;

  @NonNull
  public final UTTextView tvRemind;

  private ViewImDailyReportNoticeLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView img, @NonNull UTTextView tvNotice, @NonNull UTTextView tvRemind) {
    this.rootView = rootView;
    this.img = img;
    this.tvNotice = tvNotice;
    this.tvRemind = tvRemind;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewImDailyReportNoticeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewImDailyReportNoticeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params and the call
    // returns the inflated view rather than the parent; attaching is done separately below.
    View root = inflater.inflate(R.layout.view_im_daily_report_notice_layout, parent, false);
    if (attachToParent) {
      // Callers passing attachToParent true must also pass a non-null parent, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewImDailyReportNoticeLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Each failed lookup breaks out of this labelled block to the shared error path, with id still
    // holding the id that was not found; reaching the return means all three views exist.
    missingId: {
      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.tvNotice;
      UTTextView tvNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvNotice == null) {
        break missingId;
      }

      id = R.id.tvRemind;
      UTTextView tvRemind = ViewBindings.findChildViewById(rootView, id);
      if (tvRemind == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new ViewImDailyReportNoticeLayoutBinding((ConstraintLayout) rootView, img, tvNotice,
          tvRemind);
    }
    // Turns the numeric id into its resource name, so a missing tvRemind is reported by name
    // rather than as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
