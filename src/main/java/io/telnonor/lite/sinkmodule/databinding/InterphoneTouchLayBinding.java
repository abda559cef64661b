package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.cybezo.utwidget.UTTextView;
import io.cybezo.view.InterPhoneView;
import io.telnonor.lite.sinkmodule.R;

/**
 * Binds R.layout.interphone_touch_lay: its root and the 8 views that the code reads.
 */
public final class InterphoneTouchLayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View cancelView;

  @NonNull
  public final View circularView;

  @NonNull
  public final View haloPointView;

  @NonNull
  public final View haloView;

  @NonNull
  public final UTTextView hintTxt;

  @NonNull
  public final UTTextView holdTxt;

  @NonNull
  public final UTTextView timeTxt;

  @NonNull
  public final InterPhoneView touchView;

  private InterphoneTouchLayBinding(@NonNull ConstraintLayout rootView, @NonNull View cancelView, @NonNull View circularView, @NonNull View haloPointView, @NonNull View haloView, @NonNull UTTextView hintTxt, @NonNull UTTextView holdTxt, @NonNull UTTextView timeTxt, @NonNull InterPhoneView touchView) {
    this.rootView = rootView;
    this.cancelView = cancelView;
    this.circularView = circularView;
    this.haloPointView = haloPointView;
    this.haloView = haloView;
    this.hintTxt = hintTxt;
    this.holdTxt = holdTxt;
    this.timeTxt = timeTxt;
    this.touchView = touchView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InterphoneTouchLayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InterphoneTouchLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.interphone_touch_lay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InterphoneTouchLayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cancelView;
      View cancelView = ViewBindings.findChildViewById(rootView, id);
      if (cancelView == null) {
        break missingId;
      }

      id = R.id.circularView;
      View circularView = ViewBindings.findChildViewById(rootView, id);
      if (circularView == null) {
        break missingId;
      }

      id = R.id.haloPointView;
      View haloPointView = ViewBindings.findChildViewById(rootView, id);
      if (haloPointView == null) {
        break missingId;
      }

      id = R.id.haloView;
      View haloView = ViewBindings.findChildViewById(rootView, id);
      if (haloView == null) {
        break missingId;
      }

      id = R.id.hintTxt;
      UTTextView hintTxt = ViewBindings.findChildViewById(rootView, id);
      if (hintTxt == null) {
        break missingId;
      }

      id = R.id.holdTxt;
      UTTextView holdTxt = ViewBindings.findChildViewById(rootView, id);
      if (holdTxt == null) {
        break missingId;
      }

      id = R.id.timeTxt;
      UTTextView timeTxt = ViewBindings.findChildViewById(rootView, id);
      if (timeTxt == null) {
        break missingId;
      }

      id = R.id.touch_view;
      InterPhoneView touchView = ViewBindings.findChildViewById(rootView, id);
      if (touchView == null) {
        break missingId;
      }

      return new InterphoneTouchLayBinding((ConstraintLayout) rootView, cancelView, circularView, haloPointView, haloView, hintTxt, holdTxt, timeTxt, touchView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
