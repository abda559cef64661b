/*
 * Inflates the item_upload_ui layout and holds its RelativeLayout root plus six required children,
 * including the nested rl_cover and rl_remove layouts and the tv_progress text. inflate creates
 * the tree unattached, adds it to a parent when attachToParent is true, and hands the root to
 * bind. bind casts the root to itemLayout, then looks up iv_cover, iv_file, rl_cover, rl_remove,
 * tv_content and tv_progress in order; the first null result ends in a NullPointerException naming
 * that resource.
 */
package io.telnonor.lite.modules.now.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.modules.now.R;
import io.cybezo.utwidget.UTTextView;

public final class ItemUploadUiBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout itemLayout;

  @NonNull
  public final AppCompatImageView ivCover;

  @NonNull
  public final AppCompatImageView ivFile;

  @NonNull
  public final RelativeLayout rlCover;

  @NonNull
  public final RelativeLayout rlRemove;

  @NonNull
  public final UTTextView tvContent;

  @NonNull
  public final UTTextView tvProgress;

  private ItemUploadUiBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout itemLayout, @NonNull AppCompatImageView ivCover,
      @NonNull AppCompatImageView ivFile, @NonNull RelativeLayout rlCover,
      @NonNull RelativeLayout rlRemove, @NonNull UTTextView tvContent,
      @NonNull UTTextView tvProgress) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
    this.ivCover = ivCover;
    this.ivFile = ivFile;
    this.rlCover = rlCover;
    this.rlRemove = rlRemove;
    this.tvContent = tvContent;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUploadUiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUploadUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value the layout root rather than the parent; addView below attaches
    // it explicitly.
    View root = inflater.inflate(R.layout.item_upload_ui, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUploadUiBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break reports exactly which child was missing.
    missingId: {
      // The root cast comes before any lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException before missing children are checked.
      RelativeLayout itemLayout = (RelativeLayout) rootView;

      id = R.id.iv_cover;
      AppCompatImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_file;
      AppCompatImageView ivFile = ViewBindings.findChildViewById(rootView, id);
      if (ivFile == null) {
        break missingId;
      }

      id = R.id.rl_cover;
      RelativeLayout rlCover = ViewBindings.findChildViewById(rootView, id);
      if (rlCover == null) {
        break missingId;
      }

      id = R.id.rl_remove;
      RelativeLayout rlRemove = ViewBindings.findChildViewById(rootView, id);
      if (rlRemove == null) {
        break missingId;
      }

      id = R.id.tv_content;
      UTTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      UTTextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      return new ItemUploadUiBinding((RelativeLayout) rootView, itemLayout, ivCover, ivFile,
          rlCover, rlRemove, tvContent, tvProgress);
    }
    // Example: if rl_cover is absent, id still holds R.id.rl_cover and the exception message ends
    // with that view's full resource name; rl_remove and the later views are not examined.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
