/*
 * Binds the cover image, description and name views of the view_topic_banner layout. inflate
 * requires a parent, adds the layout's views to it, and binds that parent, which becomes the
 * binding root. bind looks the three ids up in order and either returns a binding holding all of
 * them or throws naming the first one not found.
 */
package io.telnonor.lite.modules.now.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.modules.now.R;
import io.cybezo.utwidget.UTTextView;

/** Bindings for {@code view_topic_banner.xml} layout */
public final class ViewTopicBannerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView ivCover;

  @NonNull
  public final UTTextView tvDescription;

  @NonNull
  public final UTTextView tvName;

  private ViewTopicBannerBinding(@NonNull View rootView, @NonNull AppCompatImageView ivCover,
      @NonNull UTTextView tvDescription, @NonNull UTTextView tvName) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.tvDescription = tvDescription;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTopicBannerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Throws with the parameter name before inflation, since the @NonNull annotation is not
    // checked at runtime.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The inflater's return value is not used; the views now live in parent, which is what bind
    // receives.
    inflater.inflate(R.layout.view_topic_banner, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewTopicBannerBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id so the error names it.
    int id;
    // Lookups go iv_cover, tv_description, tv_name. Example: if only tv_name is absent, the first
    // two succeed and the break leaves id as R.id.tv_name.
    missingId: {
      id = R.id.iv_cover;
      AppCompatImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tv_description;
      UTTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_name;
      UTTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Reached only when all three views were found; rootView is kept as a plain View without
      // casting.
      return new ViewTopicBannerBinding(rootView, ivCover, tvDescription, tvName);
    }
    // The message uses the resource name so the missing view can be recognised without decoding an
    // integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
