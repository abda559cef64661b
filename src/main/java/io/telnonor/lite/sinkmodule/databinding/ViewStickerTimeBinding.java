/*
 * Wraps the view_sticker_time layout, whose LinearLayout root must contain a UTTextView with id
 * tvStickerTime, and exposes that text view as a field. inflate builds the tree and defers to
 * bind, which looks up the one child and fails at once if it is absent.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.sinkmodule.R;
import io.cybezo.utwidget.UTTextView;

public final class ViewStickerTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final UTTextView tvStickerTime;

  private ViewStickerTimeBinding(@NonNull LinearLayout rootView,
      @NonNull UTTextView tvStickerTime) {
    this.rootView = rootView;
    this.tvStickerTime = tvStickerTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStickerTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned root is detached and has no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStickerTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below so that bind still
    // receives the inflated root.
    View root = inflater.inflate(R.layout.view_sticker_time, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStickerTimeBinding bind(@NonNull View rootView) {
    // A missing required child is reported by its resource name.
    int id;
    missingId: {
      id = R.id.tvStickerTime;
      UTTextView tvStickerTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStickerTime == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException.
      return new ViewStickerTimeBinding((LinearLayout) rootView, tvStickerTime);
    }
    // id is R.id.tvStickerTime here, the only lookup, so its resource name is always the one
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
