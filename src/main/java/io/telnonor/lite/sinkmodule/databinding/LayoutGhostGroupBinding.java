package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.cybezo.utwidget.UTTextView;
import io.telnonor.lite.sinkmodule.R;

/**
 * Binds R.layout.layout_ghost_group: its root and the 8 views that the code reads.
 */
public final class LayoutGhostGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnFull;

  @NonNull
  public final AppCompatImageView imgFull;

  @NonNull
  public final AppCompatImageView imgTitle;

  @NonNull
  public final RecyclerView rvGhost;

  @NonNull
  public final UTTextView tvFull;

  @NonNull
  public final UTTextView tvNote;

  @NonNull
  public final UTTextView tvSelectAll;

  @NonNull
  public final UTTextView tvTitle;

  private LayoutGhostGroupBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout btnFull, @NonNull AppCompatImageView imgFull, @NonNull AppCompatImageView imgTitle, @NonNull RecyclerView rvGhost, @NonNull UTTextView tvFull, @NonNull UTTextView tvNote, @NonNull UTTextView tvSelectAll, @NonNull UTTextView tvTitle) {
    this.rootView = rootView;
    this.btnFull = btnFull;
    this.imgFull = imgFull;
    this.imgTitle = imgTitle;
    this.rvGhost = rvGhost;
    this.tvFull = tvFull;
    this.tvNote = tvNote;
    this.tvSelectAll = tvSelectAll;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGhostGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGhostGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_ghost_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGhostGroupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnFull;
      LinearLayout btnFull = ViewBindings.findChildViewById(rootView, id);
      if (btnFull == null) {
        break missingId;
      }

      id = R.id.imgFull;
      AppCompatImageView imgFull = ViewBindings.findChildViewById(rootView, id);
      if (imgFull == null) {
        break missingId;
      }

      id = R.id.imgTitle;
      AppCompatImageView imgTitle = ViewBindings.findChildViewById(rootView, id);
      if (imgTitle == null) {
        break missingId;
      }

      id = R.id.rvGhost;
      RecyclerView rvGhost = ViewBindings.findChildViewById(rootView, id);
      if (rvGhost == null) {
        break missingId;
      }

      id = R.id.tvFull;
      UTTextView tvFull = ViewBindings.findChildViewById(rootView, id);
      if (tvFull == null) {
        break missingId;
      }

      id = R.id.tvNote;
      UTTextView tvNote = ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.tvSelectAll;
      UTTextView tvSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAll == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      UTTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutGhostGroupBinding((ConstraintLayout) rootView, btnFull, imgFull, imgTitle, rvGhost, tvFull, tvNote, tvSelectAll, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
