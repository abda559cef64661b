/*
 * Binds the view_succeed_tips layout into an existing container: its views are added to parent,
 * and parent is kept as the root. It exposes a UTFrameAnimView frameView and two UTTextViews,
 * tvContent and tvTitle. inflate always attaches and then binds parent, and bind resolves the
 * three views in order, throwing at the first one not found.
 */
package io.telnonor.lite.modules.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.modules.common.R;
import io.cybezo.utwidget.UTFrameAnimView;
import io.cybezo.utwidget.UTTextView;

public final class ViewSucceedTipsBinding implements ViewBinding {
  /**
   * Plain View because the root is the caller's container rather than a view from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final UTFrameAnimView frameView;

  @NonNull
  public final UTTextView tvContent;

  @NonNull
  public final UTTextView tvTitle;

  private ViewSucceedTipsBinding(@NonNull View rootView, @NonNull UTFrameAnimView frameView,
      @NonNull UTTextView tvContent, @NonNull UTTextView tvTitle) {
    this.rootView = rootView;
    this.frameView = frameView;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSucceedTipsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not checked at runtime; this gives a null parent an immediate
    // NullPointerException with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This overload attaches to parent because parent is non-null; its return value would be
    // parent again.
    inflater.inflate(R.layout.view_succeed_tips, parent);
    // Binding parent means any views it held before, with matching ids and earlier in child order,
    // are found ahead of the newly added ones.
    return bind(parent);
  }

  @NonNull
  public static ViewSucceedTipsBinding bind(@NonNull View rootView) {
    // Breaks out to report the first required view that is missing.
    int id;
    missingId: {
      id = R.id.frame_view;
      // Lookups run frame_view, tv_content, tv_title; a layout missing both text views reports
      // tv_content.
      UTFrameAnimView frameView = ViewBindings.findChildViewById(rootView, id);
      if (frameView == null) {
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

      // No cast: any View is accepted, but one without children fails the first lookup and the
      // exception names frame_view.
      return new ViewSucceedTipsBinding(rootView, frameView, tvContent, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
