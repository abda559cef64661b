/*
 * Holds typed references to the views of the diglog_launch_agreement layout: two text views used
 * as buttons, a CardView and two more text views. The inflate overloads inflate the layout and
 * hand the root to bind. bind looks each view up by ID in a fixed order and builds the object. If
 * any view is absent, bind throws a NullPointerException naming that view's resource. The private
 * root returned by getRoot and the public rootView field refer to the same FrameLayout.
 */
package io.telnonor.lite.modules.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.modules.usercenter.R;
import io.cybezo.utwidget.UTTextView;

/**
 * Every field is final and set once in the private constructor, so a binding always refers to the
 * views found by bind.
 */
public final class DiglogLaunchAgreementBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView_;

  @NonNull
  public final UTTextView btnNegative;

  @NonNull
  public final UTTextView btnPositive;

  @NonNull
  public final CardView dlgView;

  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final UTTextView tvP1;

  @NonNull
  public final UTTextView tvP5;

  private DiglogLaunchAgreementBinding(@NonNull FrameLayout rootView_,
      @NonNull UTTextView btnNegative, @NonNull UTTextView btnPositive,
      @NonNull CardView dlgView, @NonNull FrameLayout rootView, @NonNull UTTextView tvP1,
      @NonNull UTTextView tvP5) {
    this.rootView_ = rootView_;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.dlgView = dlgView;
    this.rootView = rootView;
    this.tvP1 = tvP1;
    this.tvP5 = tvP5;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static DiglogLaunchAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToParent false, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiglogLaunchAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attaching is left to the next line. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.diglog_launch_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiglogLaunchAgreementBinding bind(@NonNull View rootView) {
    // On a missing child, id still holds the ID that was not found.
    int id;
    // id is assigned just before each lookup, so the first null leaves the block with the ID that
    // failed. For example, if both buttons are found but dlgView is not, the message names dlgView
    // and the tvP1 and tvP5 lookups never run.
    missingId: {
      id = R.id.btnNegative;
      UTTextView btnNegative = ViewBindings.findChildViewById(rootView, id);
      if (btnNegative == null) {
        break missingId;
      }

      id = R.id.btnPositive;
      UTTextView btnPositive = ViewBindings.findChildViewById(rootView, id);
      if (btnPositive == null) {
        break missingId;
      }

      id = R.id.dlgView;
      CardView dlgView = ViewBindings.findChildViewById(rootView, id);
      if (dlgView == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout. It runs only after the first three lookups
      // succeed, so a missing button is reported before a wrong root type.
      FrameLayout rootView_ = (FrameLayout) rootView;

      id = R.id.tvP1;
      UTTextView tvP1 = ViewBindings.findChildViewById(rootView, id);
      if (tvP1 == null) {
        break missingId;
      }

      id = R.id.tvP5;
      UTTextView tvP5 = ViewBindings.findChildViewById(rootView, id);
      if (tvP5 == null) {
        break missingId;
      }

      // The cast root and the local rootView_ are the same object, passed once for getRoot and
      // once for the public rootView field.
      return new DiglogLaunchAgreementBinding((FrameLayout) rootView, btnNegative, btnPositive,
          dlgView, rootView_, tvP1, tvP5);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
