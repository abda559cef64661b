/*
 * Binds the view_user_status_btn_layout tree, a FrameLayout root holding one UTButton with id
 * btnNotice. inflate creates the views detached, adds the root to the parent if asked, then calls
 * bind.
 */
package io.telnonor.lite.modules.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.modules.im.R;
import io.cybezo.utwidget.UTButton;

public final class ViewUserStatusBtnLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final UTButton btnNotice;

  private ViewUserStatusBtnLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull UTButton btnNotice) {
    this.rootView = rootView;
    this.btnNotice = btnNotice;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUserStatusBtnLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUserStatusBtnLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done below so the inflated root reaches
    // bind.
    View root = inflater.inflate(R.layout.view_user_status_btn_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUserStatusBtnLayoutBinding bind(@NonNull View rootView) {
    // With a single required view the missing check is done inline, without a labelled block.
    int id = R.id.btnNotice;
    UTButton btnNotice = ViewBindings.findChildViewById(rootView, id);
    if (btnNotice == null) {
      // Reports the missing view by its resource name instead of the bare integer id.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root must be a FrameLayout for this cast to succeed.
    return new ViewUserStatusBtnLayoutBinding((FrameLayout) rootView, btnNotice);
  }
}
