/*
 * Binds the countdown dialog layout, whose FrameLayout root holds a dlgView panel with tvHour,
 * tvMin, tvSec, tvTitle and tvOK text views. The inflate overloads lead to bind, which looks up
 * these six children, fails with the first missing id, and builds the binding through the private
 * constructor.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.sinkmodule.R;
import io.cybezo.utwidget.UTTextView;

public final class LayoutDialogCountdownBinding implements ViewBinding {
  /**
   * Carries a trailing underscore because the public rootView field already takes the plain name.
   * bind passes the same root object to both fields.
   */
  @NonNull
  private final FrameLayout rootView_;

  @NonNull
  public final LinearLayoutCompat dlgView;

  /**
   * Not found by id. bind fills it with the root itself, so it is always the same object getRoot
   * returns.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final UTTextView tvHour;

  @NonNull
  public final UTTextView tvMin;

  @NonNull
  public final UTTextView tvOK;

  @NonNull
  public final UTTextView tvSec;

  @NonNull
  public final UTTextView tvTitle;

  private LayoutDialogCountdownBinding(@NonNull FrameLayout rootView_,
      @NonNull LinearLayoutCompat dlgView, @NonNull FrameLayout rootView,
      @NonNull UTTextView tvHour, @NonNull UTTextView tvMin, @NonNull UTTextView tvOK,
      @NonNull UTTextView tvSec, @NonNull UTTextView tvTitle) {
    this.rootView_ = rootView_;
    this.dlgView = dlgView;
    this.rootView = rootView;
    this.tvHour = tvHour;
    this.tvMin = tvMin;
    this.tvOK = tvOK;
    this.tvSec = tvSec;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static LayoutDialogCountdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogCountdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attached by hand after inflation so that the inflated root, not the parent, reaches bind. A
    // true flag with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_dialog_countdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogCountdownBinding bind(@NonNull View rootView) {
    // Leaves the labeled block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.dlgView;
      LinearLayoutCompat dlgView = ViewBindings.findChildViewById(rootView, id);
      if (dlgView == null) {
        break missingId;
      }

      // The root is cast only after dlgView is found, so a missing dlgView is reported before a
      // wrong root type would throw ClassCastException.
      FrameLayout rootView_ = (FrameLayout) rootView;

      id = R.id.tvHour;
      UTTextView tvHour = ViewBindings.findChildViewById(rootView, id);
      if (tvHour == null) {
        break missingId;
      }

      id = R.id.tvMin;
      UTTextView tvMin = ViewBindings.findChildViewById(rootView, id);
      if (tvMin == null) {
        break missingId;
      }

      id = R.id.tvOK;
      UTTextView tvOK = ViewBindings.findChildViewById(rootView, id);
      if (tvOK == null) {
        break missingId;
      }

      id = R.id.tvSec;
      UTTextView tvSec = ViewBindings.findChildViewById(rootView, id);
      if (tvSec == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      UTTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The first and third arguments are the same FrameLayout, filling both the private root and
      // the public rootView field.
      return new LayoutDialogCountdownBinding((FrameLayout) rootView, dlgView, rootView_, tvHour,
          tvMin, tvOK, tvSec, tvTitle);
    }
    // id still holds the first lookup that returned null, and it is turned into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
