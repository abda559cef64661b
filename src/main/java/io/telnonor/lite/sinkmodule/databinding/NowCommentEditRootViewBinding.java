/*
 * View binding for now_comment_edit_root_view that exposes the edit field, its clear, emoji and
 * send controls, and a placeholder view under a LinearLayout root. The inflate overloads inflate
 * without attaching, optionally add the root to the parent, and always finish in bind. bind checks
 * the six children in a fixed order and either builds the binding or throws for the first absent
 * id.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.sinkmodule.R;
import io.cybezo.utwidget.UTButton;

public final class NowCommentEditRootViewBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView clearBnt;

  @NonNull
  public final View editDefView;

  @NonNull
  public final AppCompatEditText editView;

  @NonNull
  public final AppCompatImageView moreEmojiBnt;

  @NonNull
  public final UTButton sendBnt;

  @NonNull
  public final AppCompatImageView sendEmojiBnt;

  private NowCommentEditRootViewBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView clearBnt, @NonNull View editDefView,
      @NonNull AppCompatEditText editView, @NonNull AppCompatImageView moreEmojiBnt,
      @NonNull UTButton sendBnt, @NonNull AppCompatImageView sendEmojiBnt) {
    this.rootView = rootView;
    this.clearBnt = clearBnt;
    this.editDefView = editDefView;
    this.editView = editView;
    this.moreEmojiBnt = moreEmojiBnt;
    this.sendBnt = sendBnt;
    this.sendEmojiBnt = sendEmojiBnt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NowCommentEditRootViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the result is detached and gets no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NowCommentEditRootViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the parent's layout parameters apply, then adds the view only if
    // attachToParent is true; a null parent with true throws NullPointerException.
    View root = inflater.inflate(R.layout.now_comment_edit_root_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing child makes bind throw after the root may already have been added to the parent.
    return bind(root);
  }

  @NonNull
  public static NowCommentEditRootViewBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Each break leaves id at the lookup that failed; for example, if editView and sendBnt are
    // both missing, the exception names editView.
    missingId: {
      id = R.id.clearBnt;
      AppCompatImageView clearBnt = ViewBindings.findChildViewById(rootView, id);
      if (clearBnt == null) {
        break missingId;
      }

      id = R.id.editDefView;
      View editDefView = ViewBindings.findChildViewById(rootView, id);
      if (editDefView == null) {
        break missingId;
      }

      id = R.id.editView;
      // The unchecked result is cast on assignment, so a view of another class here raises
      // ClassCastException.
      AppCompatEditText editView = ViewBindings.findChildViewById(rootView, id);
      if (editView == null) {
        break missingId;
      }

      id = R.id.moreEmojiBnt;
      AppCompatImageView moreEmojiBnt = ViewBindings.findChildViewById(rootView, id);
      if (moreEmojiBnt == null) {
        break missingId;
      }

      id = R.id.sendBnt;
      UTButton sendBnt = ViewBindings.findChildViewById(rootView, id);
      if (sendBnt == null) {
        break missingId;
      }

      id = R.id.sendEmojiBnt;
      AppCompatImageView sendEmojiBnt = ViewBindings.findChildViewById(rootView, id);
      if (sendEmojiBnt == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all six lookups succeed.
      return new NowCommentEditRootViewBinding((LinearLayout) rootView, clearBnt, editDefView,
          editView, moreEmojiBnt, sendBnt, sendEmojiBnt);
    }
    // Resolves the numeric id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
