/*
 * Binds the five child views of the view_hot layout after inflating it into a required parent,
 * which then serves as the binding root. inflate attaches the layout's views to parent and passes
 * parent to bind, which looks up each id under it and either returns a binding holding all five or
 * throws naming the first id it could not find.
 */
package io.telnonor.lite.modules.now.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.bbs.view.TreadLikeView;
import io.telnonor.lite.modules.now.R;
import io.cybezo.utwidget.UTTextView;

/** Bindings for {@code view_hot.xml} layout */
public final class ViewHotBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TreadLikeView hotViewTreadLike;

  @NonNull
  public final AppCompatImageView ivCover;

  @NonNull
  public final UTTextView tvHotContent;

  @NonNull
  public final UTTextView tvHotName;

  @NonNull
  public final View viewBottom;

  private ViewHotBinding(@NonNull View rootView, @NonNull TreadLikeView hotViewTreadLike,
      @NonNull AppCompatImageView ivCover, @NonNull UTTextView tvHotContent,
      @NonNull UTTextView tvHotName, @NonNull View viewBottom) {
    this.rootView = rootView;
    this.hotViewTreadLike = hotViewTreadLike;
    this.ivCover = ivCover;
    this.tvHotContent = tvHotContent;
    this.tvHotName = tvHotName;
    this.viewBottom = viewBottom;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHotBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation does not stop a null at runtime, so this check throws with the parameter name
    // before the inflater is touched.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This class offers only this attaching form of inflate, so every view_hot it inflates ends up
    // inside the given parent.
    inflater.inflate(R.layout.view_hot, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewHotBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id so the error names it.
    int id;
    // Checks run hot_view_tread_like, iv_cover, tv_hot_content, tv_hot_name, view_bottom; id is
    // updated before each, so the first absent one is what gets reported.
    missingId: {
      id = R.id.hot_view_tread_like;
      TreadLikeView hotViewTreadLike = ViewBindings.findChildViewById(rootView, id);
      if (hotViewTreadLike == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      AppCompatImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tv_hot_content;
      UTTextView tvHotContent = ViewBindings.findChildViewById(rootView, id);
      if (tvHotContent == null) {
        break missingId;
      }

      id = R.id.tv_hot_name;
      UTTextView tvHotName = ViewBindings.findChildViewById(rootView, id);
      if (tvHotName == null) {
        break missingId;
      }

      id = R.id.view_bottom;
      View viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      // Reached only when all five lookups are non-null; rootView stays typed as View, so no cast
      // can fail here.
      return new ViewHotBinding(rootView, hotViewTreadLike, ivCover, tvHotContent, tvHotName,
          viewBottom);
    }
    // The resource name makes the exception message readable instead of a bare integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
