/*
 * Binds the player_control_lay layout, a FrameLayout root holding the playback controls: two time
 * text views, a SeekBar and two image views. inflate builds the tree and passes it to bind. bind
 * requires all five children and throws a NullPointerException naming the first one it cannot
 * find.
 */
package io.telnonor.lite.modules.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.modules.common.R;
import io.cybezo.utwidget.UTTextView;

public final class PlayerControlLayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final UTTextView curTimeTxt;

  @NonNull
  public final UTTextView durationTxt;

  /**
   * Exposed as a plain SeekBar; this binding sets no range or listener on it.
   */
  @NonNull
  public final SeekBar proBar;

  @NonNull
  public final ImageView rePlay;

  @NonNull
  public final ImageView videoPlayState;

  private PlayerControlLayBinding(@NonNull FrameLayout rootView, @NonNull UTTextView curTimeTxt,
      @NonNull UTTextView durationTxt, @NonNull SeekBar proBar, @NonNull ImageView rePlay,
      @NonNull ImageView videoPlayState) {
    this.rootView = rootView;
    this.curTimeTxt = curTimeTxt;
    this.durationTxt = durationTxt;
    this.proBar = proBar;
    this.rePlay = rePlay;
    this.videoPlayState = videoPlayState;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerControlLayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerControlLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches through addView, so bind receives the new root;
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.player_control_lay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerControlLayBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its ID left in id.
    int id;
    // The lookup order is curTimeTxt, durationTxt, proBar, rePlay, videoPlayState. If both proBar
    // and rePlay are missing, the error names proBar, because id is overwritten only when a lookup
    // is about to run.
    missingId: {
      id = R.id.curTimeTxt;
      UTTextView curTimeTxt = ViewBindings.findChildViewById(rootView, id);
      if (curTimeTxt == null) {
        break missingId;
      }

      id = R.id.durationTxt;
      UTTextView durationTxt = ViewBindings.findChildViewById(rootView, id);
      if (durationTxt == null) {
        break missingId;
      }

      id = R.id.proBar;
      SeekBar proBar = ViewBindings.findChildViewById(rootView, id);
      if (proBar == null) {
        break missingId;
      }

      id = R.id.rePlay;
      ImageView rePlay = ViewBindings.findChildViewById(rootView, id);
      if (rePlay == null) {
        break missingId;
      }

      id = R.id.videoPlayState;
      ImageView videoPlayState = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayState == null) {
        break missingId;
      }

      // The root cast happens only after all five lookups succeed; a root that is not a
      // FrameLayout throws ClassCastException here.
      return new PlayerControlLayBinding((FrameLayout) rootView, curTimeTxt, durationTxt, proBar,
          rePlay, videoPlayState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
