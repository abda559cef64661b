/*
 * Binds the four required child views of the view_clue_hint layout, including a LinearLayoutCompat
 * and a custom icon view, to typed fields. inflate attaches the layout's views to parent and binds
 * parent as the root. bind throws if any of the four ids is absent.
 */
package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.modules.map.R;
import io.cybezo.view.StrokeTextView;
import io.telnonor.lite.widget.TreasureHuntActivityIconView;
import io.cybezo.utwidget.UTTextView;

public final class ViewClueHintBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TreasureHuntActivityIconView ivClue;

  @NonNull
  public final LinearLayoutCompat llLayout;

  @NonNull
  public final UTTextView tvClue;

  @NonNull
  public final StrokeTextView tvHint;

  /**
   * Only bind calls this constructor, after every lookup has returned non-null, so each public
   * field is set once and is never null.
   */
  private ViewClueHintBinding(@NonNull View rootView,
      @NonNull TreasureHuntActivityIconView ivClue, @NonNull LinearLayoutCompat llLayout,
      @NonNull UTTextView tvClue, @NonNull StrokeTextView tvHint) {
    this.rootView = rootView;
    this.ivClue = ivClue;
    this.llLayout = llLayout;
    this.tvClue = tvClue;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewClueHintBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because the NonNull annotation alone does not stop a null argument at
    // runtime.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_clue_hint, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewClueHintBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each search so that breaking out of the block leaves it pointing at the
      // view that was missing.
      id = R.id.iv_clue;
      TreasureHuntActivityIconView ivClue = ViewBindings.findChildViewById(rootView, id);
      if (ivClue == null) {
        break missingId;
      }

      id = R.id.ll_layout;
      LinearLayoutCompat llLayout = ViewBindings.findChildViewById(rootView, id);
      if (llLayout == null) {
        break missingId;
      }

      id = R.id.tv_clue;
      UTTextView tvClue = ViewBindings.findChildViewById(rootView, id);
      if (tvClue == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      StrokeTextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      return new ViewClueHintBinding(rootView, ivClue, llLayout, tvClue, tvHint);
    }
    // Resolves the failing id to its resource name, such as one ending in id/tv_hint, so the
    // exception says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
