/*
 * Gives typed access to the tips dialog layout: its ConstraintLayout root and six required
 * children, among them a cancel text view, a check button, a content container, an image and a
 * title. bind resolves the children by id in a fixed order and stops at the first one missing,
 * throwing with that id's resource name. The root itself fills both rootView and dialogRootView.
 * inflate creates the layout unattached, adds it to the parent when asked, then calls bind.
 */
package io.telnonor.lite.modules.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.modules.common.R;
import io.telnonor.lite.view.RainbowBKView;
import io.cybezo.utwidget.UTButton;
import io.cybezo.utwidget.UTTextView;

/**
 * Generated class from input file dialog_tips_img.xml
 *
 */
public final class DialogTipsImgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final UTTextView btnCancel;

  @NonNull
  public final UTButton checkBnt;

  @NonNull
  public final LinearLayout contentRootView;

  /**
   * Refers to the same view as rootView, because bind casts the root instead of searching for a
   * child.
   */
  @NonNull
  public final ConstraintLayout dialogRootView;

  @NonNull
  public final RainbowBKView mRainbowBKView;

  @NonNull
  public final AppCompatImageView planetIv;

  @NonNull
  public final UTTextView titleView;

  private DialogTipsImgBinding(@NonNull ConstraintLayout rootView, @NonNull UTTextView btnCancel,
      @NonNull UTButton checkBnt, @NonNull LinearLayout contentRootView,
      @NonNull ConstraintLayout dialogRootView, @NonNull RainbowBKView mRainbowBKView,
      @NonNull AppCompatImageView planetIv, @NonNull UTTextView titleView) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.checkBnt = checkBnt;
    this.contentRootView = contentRootView;
    this.dialogRootView = dialogRootView;
    this.mRainbowBKView = mRainbowBKView;
    this.planetIv = planetIv;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTipsImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTipsImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so it returns the dialog root; attaching is done by addView
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_tips_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTipsImgBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves id naming the missing view; e.g. if
    // btn_cancel and checkBnt resolve but contentRootView does not, the error names
    // contentRootView.
    missingId: {
      id = R.id.btn_cancel;
      UTTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.checkBnt;
      UTButton checkBnt = ViewBindings.findChildViewById(rootView, id);
      if (checkBnt == null) {
        break missingId;
      }

      id = R.id.contentRootView;
      LinearLayout contentRootView = ViewBindings.findChildViewById(rootView, id);
      if (contentRootView == null) {
        break missingId;
      }

      // The root is cast rather than looked up; findChildViewById searches only below the root, so
      // it would not match the root itself.
      ConstraintLayout dialogRootView = (ConstraintLayout) rootView;

      id = R.id.mRainbowBKView;
      RainbowBKView mRainbowBKView = ViewBindings.findChildViewById(rootView, id);
      if (mRainbowBKView == null) {
        break missingId;
      }

      id = R.id.planetIv;
      AppCompatImageView planetIv = ViewBindings.findChildViewById(rootView, id);
      if (planetIv == null) {
        break missingId;
      }

      id = R.id.titleView;
      UTTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The root is passed twice: once typed for getRoot and once as dialogRootView.
      return new DialogTipsImgBinding((ConstraintLayout) rootView, btnCancel, checkBnt,
          contentRootView, dialogRootView, mRainbowBKView, planetIv, titleView);
    }
    // Reached only through a break, and builds the message from whichever id failed last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
