package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.cybezo.utwidget.UTSwitchView;
import io.cybezo.utwidget.UTTextView;
import io.telnonor.lite.sinkmodule.R;

/**
 * Binds R.layout.view_location_mode: its root and the 9 views that the code reads.
 */
public final class ViewLocationModeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgBlurred;

  @NonNull
  public final AppCompatImageView imgFrozen;

  @NonNull
  public final AppCompatImageView imgPrecise;

  @NonNull
  public final AppCompatImageView imgTips;

  @NonNull
  public final ConstraintLayout modeContainer;

  @NonNull
  public final UTSwitchView switchLocationMode;

  @NonNull
  public final UTTextView tvBlurred;

  @NonNull
  public final UTTextView tvFrozen;

  @NonNull
  public final UTTextView tvPrecise;

  private ViewLocationModeBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView imgBlurred, @NonNull AppCompatImageView imgFrozen, @NonNull AppCompatImageView imgPrecise, @NonNull AppCompatImageView imgTips, @NonNull ConstraintLayout modeContainer, @NonNull UTSwitchView switchLocationMode, @NonNull UTTextView tvBlurred, @NonNull UTTextView tvFrozen, @NonNull UTTextView tvPrecise) {
    this.rootView = rootView;
    this.imgBlurred = imgBlurred;
    this.imgFrozen = imgFrozen;
    this.imgPrecise = imgPrecise;
    this.imgTips = imgTips;
    this.modeContainer = modeContainer;
    this.switchLocationMode = switchLocationMode;
    this.tvBlurred = tvBlurred;
    this.tvFrozen = tvFrozen;
    this.tvPrecise = tvPrecise;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLocationModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLocationModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_location_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLocationModeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imgBlurred;
      AppCompatImageView imgBlurred = ViewBindings.findChildViewById(rootView, id);
      if (imgBlurred == null) {
        break missingId;
      }

      id = R.id.imgFrozen;
      AppCompatImageView imgFrozen = ViewBindings.findChildViewById(rootView, id);
      if (imgFrozen == null) {
        break missingId;
      }

      id = R.id.imgPrecise;
      AppCompatImageView imgPrecise = ViewBindings.findChildViewById(rootView, id);
      if (imgPrecise == null) {
        break missingId;
      }

      id = R.id.imgTips;
      AppCompatImageView imgTips = ViewBindings.findChildViewById(rootView, id);
      if (imgTips == null) {
        break missingId;
      }

      id = R.id.modeContainer;
      ConstraintLayout modeContainer = ViewBindings.findChildViewById(rootView, id);
      if (modeContainer == null) {
        break missingId;
      }

      id = R.id.switchLocationMode;
      UTSwitchView switchLocationMode = ViewBindings.findChildViewById(rootView, id);
      if (switchLocationMode == null) {
        break missingId;
      }

      id = R.id.tvBlurred;
      UTTextView tvBlurred = ViewBindings.findChildViewById(rootView, id);
      if (tvBlurred == null) {
        break missingId;
      }

      id = R.id.tvFrozen;
      UTTextView tvFrozen = ViewBindings.findChildViewById(rootView, id);
      if (tvFrozen == null) {
        break missingId;
      }

      id = R.id.tvPrecise;
      UTTextView tvPrecise = ViewBindings.findChildViewById(rootView, id);
      if (tvPrecise == null) {
        break missingId;
      }

      return new ViewLocationModeBinding((ConstraintLayout) rootView, imgBlurred, imgFrozen, imgPrecise, imgTips, modeContainer, switchLocationMode, tvBlurred, tvFrozen, tvPrecise);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
