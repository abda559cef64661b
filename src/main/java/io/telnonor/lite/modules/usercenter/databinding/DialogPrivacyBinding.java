/*
 * Holds typed references to the views of the dialog_privacy layout so callers skip repeated
 * lookups. Both inflate overloads read the layout and pass its root to bind. bind finds the button
 * and the three text views by ID and builds the object. Code that already has the inflated view
 * can call bind directly. The private root returned by getRoot and the public rootView field end
 * up as the same RelativeLayout.
 */
package io.telnonor.lite.modules.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.modules.usercenter.R;
import io.cybezo.utwidget.UTButton;
import io.cybezo.utwidget.UTTextView;

public final class DialogPrivacyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView_;

  @NonNull
  public final UTButton btnOk;

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final UTTextView tvCancel;

  @NonNull
  public final UTTextView tvContent;

  @NonNull
  public final UTTextView tvTitle;

  private DialogPrivacyBinding(@NonNull RelativeLayout rootView_, @NonNull UTButton btnOk,
      @NonNull RelativeLayout rootView, @NonNull UTTextView tvCancel, @NonNull UTTextView tvContent,
      @NonNull UTTextView tvTitle) {
    this.rootView_ = rootView_;
    this.btnOk = btnOk;
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView_;
  }

  /**
   * Uses no parent and no attach, so the root gets no layout params from a parent.
   */
  @NonNull
  public static DialogPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params, and attaching
    // happens in the next step. When attachToParent is true, parent must be non-null because
    // addView is called on it.
    View root = inflater.inflate(R.layout.dialog_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivacyBinding bind(@NonNull View rootView) {
    // On a missing child, id still holds the ID that was not found.
    int id;
    // Each lookup sets id before checking for null, so breaking out leaves the first missing ID in
    // id. For example, if btn_ok is found but tv_cancel is not, the exception names tv_cancel and
    // the tv_title lookup never runs.
    missingId: {
      id = R.id.btn_ok;
      UTButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      // Assumes the layout root is a RelativeLayout; any other root type fails here with a
      // ClassCastException instead of the missing-view exception.
      RelativeLayout rootView_ = (RelativeLayout) rootView;

      id = R.id.tv_cancel;
      UTTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_content;
      UTTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      UTTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogPrivacyBinding((RelativeLayout) rootView, btnOk, rootView_, tvCancel,
          tvContent, tvTitle);
    }
    // getResourceName turns the numeric ID into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
