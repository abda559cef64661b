/*
 * Binds the notice dialog layout: a FrameLayout root around a dlgView panel holding tvTitle and
 * tvOK. bind checks these three children in order and throws for the first missing one. When all
 * are found, it returns a binding whose getRoot and public rootView field both refer to the root.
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

public final class LayoutDialogNoticeBinding implements ViewBinding {
  /**
   * Underscored to avoid a clash with the public rootView field. Both end up holding the same
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView_;

  @NonNull
  public final LinearLayoutCompat dlgView;

  /**
   * Filled with the root itself rather than a child lookup, so it equals getRoot.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final UTTextView tvOK;

  @NonNull
  public final UTTextView tvTitle;

  private LayoutDialogNoticeBinding(@NonNull FrameLayout rootView_,
      @NonNull LinearLayoutCompat dlgView, @NonNull FrameLayout rootView,
      @NonNull UTTextView tvOK, @NonNull UTTextView tvTitle) {
    this.rootView_ = rootView_;
    this.dlgView = dlgView;
    this.rootView = rootView;
    this.tvOK = tvOK;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static LayoutDialogNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the layout root as the returned view that bind
    // expects. The parent, if any, only provides layout parameters until addView attaches the
    // root.
    View root = inflater.inflate(R.layout.layout_dialog_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogNoticeBinding bind(@NonNull View rootView) {
    // Leaves the labeled block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.dlgView;
      LinearLayoutCompat dlgView = ViewBindings.findChildViewById(rootView, id);
      if (dlgView == null) {
        break missingId;
      }

      // Cast after the dlgView check, so a missing dlgView wins over a root that is not a
      // FrameLayout.
      FrameLayout rootView_ = (FrameLayout) rootView;

      id = R.id.tvOK;
      UTTextView tvOK = ViewBindings.findChildViewById(rootView, id);
      if (tvOK == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      UTTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is passed twice, once as the private root and once as the public rootView field.
      return new LayoutDialogNoticeBinding((FrameLayout) rootView, dlgView, rootView_, tvOK,
          tvTitle);
    }
    // id names the first view not found, because each lookup assigned it just before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
