package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import io.cybezo.utwidget.UTTextView;
import io.telnonor.lite.modules.map.R;

/**
 * Holds the views of R.layout.layout_rank_item. Building it fails with a NullPointerException that
 * names the first missing child id.
 */
public final class LayoutRankItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView avatarIv;

  @NonNull
  public final UTTextView avatarNameTv;

  @NonNull
  public final AppCompatImageView firstIv;

  @NonNull
  public final UTTextView nameTv;

  @NonNull
  public final UTTextView percentTv;

  private LayoutRankItemBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView avatarIv, @NonNull UTTextView avatarNameTv, @NonNull AppCompatImageView firstIv, @NonNull UTTextView nameTv, @NonNull UTTextView percentTv) {
    this.rootView = rootView;
    this.avatarIv = avatarIv;
    this.avatarNameTv = avatarNameTv;
    this.firstIv = firstIv;
    this.nameTv = nameTv;
    this.percentTv = percentTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRankItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRankItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_rank_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRankItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.avatar_iv;
      AppCompatImageView avatarIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.avatar_name_tv;
      UTTextView avatarNameTv = ViewBindings.findChildViewById(rootView, id);
      if (avatarNameTv == null) {
        break missingId;
      }

      id = R.id.first_iv;
      AppCompatImageView firstIv = ViewBindings.findChildViewById(rootView, id);
      if (firstIv == null) {
        break missingId;
      }

      id = R.id.name_tv;
      UTTextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.percent_tv;
      UTTextView percentTv = ViewBindings.findChildViewById(rootView, id);
      if (percentTv == null) {
        break missingId;
      }

      return new LayoutRankItemBinding((ConstraintLayout) rootView, avatarIv, avatarNameTv, firstIv, nameTv, percentTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
