/*
 * Wraps an inflated selfie layout whose root is a FrameLayout, holding typed references to its six
 * required child views. inflate creates the view tree and hands its root to bind. bind looks the
 * children up one by one and stops at the first absent id, throwing with that id's resource name.
 * Otherwise it returns a binding whose final fields stay fixed from then on.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.sinkmodule.R;
import io.telnonor.lite.view.RainbowBKView;
import io.cybezo.utwidget.UTTextView;

public final class ViewSelfieBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final UTTextView btnUpload;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final AppCompatImageView imgClose;

  @NonNull
  public final RainbowBKView mRainbowBKView;

  @NonNull
  public final UTTextView tvContent;

  @NonNull
  public final AppCompatTextView tvSelfie;

  private ViewSelfieBinding(@NonNull FrameLayout rootView, @NonNull UTTextView btnUpload,
      @NonNull FrameLayout container, @NonNull AppCompatImageView imgClose,
      @NonNull RainbowBKView mRainbowBKView, @NonNull UTTextView tvContent,
      @NonNull AppCompatTextView tvSelfie) {
    this.rootView = rootView;
    this.btnUpload = btnUpload;
    this.container = container;
    this.imgClose = imgClose;
    this.mRainbowBKView = mRainbowBKView;
    this.tvContent = tvContent;
    this.tvSelfie = tvSelfie;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSelfieBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes have no container to turn them into
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSelfieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the root afterwards keeps inflate returning the root rather than
    // the parent. parent must be non-null whenever attachToParent is true, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.view_selfie, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSelfieBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names exactly the view that was
    // not found.
    int id;
    missingId: {
      id = R.id.btnUpload;
      UTTextView btnUpload = ViewBindings.findChildViewById(rootView, id);
      if (btnUpload == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.imgClose;
      AppCompatImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.mRainbowBKView;
      RainbowBKView mRainbowBKView = ViewBindings.findChildViewById(rootView, id);
      if (mRainbowBKView == null) {
        break missingId;
      }

      id = R.id.tvContent;
      UTTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvSelfie;
      AppCompatTextView tvSelfie = ViewBindings.findChildViewById(rootView, id);
      if (tvSelfie == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the cast requires the layout's root to be a
      // FrameLayout.
      return new ViewSelfieBinding((FrameLayout) rootView, btnUpload, container, imgClose,
          mRainbowBKView, tvContent, tvSelfie);
    }
    // For example, if imgClose is absent the block exits at that check, id still equals
    // R.id.imgClose, and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
