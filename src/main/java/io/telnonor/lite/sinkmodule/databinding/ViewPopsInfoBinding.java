/*
 * Wraps the view_pops_info layout, a LinearLayoutCompat root, and exposes its image, avatar and
 * five text views as final fields. Both inflate overloads build the layout and hand the result to
 * bind. bind looks up each required child by id and either returns a binding holding all seven
 * views or throws, naming the first id it could not find. The private constructor sets the fields
 * once, so a binding always refers to a single inflated tree.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.sinkmodule.R;
import io.telnonor.lite.widget.AvatarOnlineImageView;
import io.cybezo.utwidget.UTTextView;

public final class ViewPopsInfoBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot. bind casts the passed view to LinearLayoutCompat, so a
   * root of any other type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView imgSex;

  @NonNull
  public final AvatarOnlineImageView infoAvatar;

  @NonNull
  public final UTTextView infoName;

  @NonNull
  public final UTTextView infoPops;

  @NonNull
  public final UTTextView infoRanked;

  @NonNull
  public final UTTextView infoScore;

  @NonNull
  public final UTTextView infoTime;

  private ViewPopsInfoBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView imgSex, @NonNull AvatarOnlineImageView infoAvatar,
      @NonNull UTTextView infoName, @NonNull UTTextView infoPops, @NonNull UTTextView infoRanked,
      @NonNull UTTextView infoScore, @NonNull UTTextView infoTime) {
    this.rootView = rootView;
    this.imgSex = imgSex;
    this.infoAvatar = infoAvatar;
    this.infoName = infoName;
    this.infoPops = infoPops;
    this.infoRanked = infoRanked;
    this.infoScore = infoScore;
    this.infoTime = infoTime;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPopsInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Standalone inflation with no parent, so nothing is attached and the caller must add
    // getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPopsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attachToParent is true, because LayoutInflater
    // returns the parent rather than the new view when it attaches. Passing parent still lets its
    // layout params apply. When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.view_pops_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPopsInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Any break out of this block jumps to the throw below, with id holding the lookup that
    // failed. For example, if infoPops is absent, id is R.id.infoPops and the three lookups after
    // it never run.
    missingId: {
      id = R.id.imgSex;
      AppCompatImageView imgSex = ViewBindings.findChildViewById(rootView, id);
      if (imgSex == null) {
        break missingId;
      }

      id = R.id.infoAvatar;
      AvatarOnlineImageView infoAvatar = ViewBindings.findChildViewById(rootView, id);
      if (infoAvatar == null) {
        break missingId;
      }

      id = R.id.infoName;
      UTTextView infoName = ViewBindings.findChildViewById(rootView, id);
      if (infoName == null) {
        break missingId;
      }

      id = R.id.infoPops;
      UTTextView infoPops = ViewBindings.findChildViewById(rootView, id);
      if (infoPops == null) {
        break missingId;
      }

      id = R.id.infoRanked;
      UTTextView infoRanked = ViewBindings.findChildViewById(rootView, id);
      if (infoRanked == null) {
        break missingId;
      }

      id = R.id.infoScore;
      UTTextView infoScore = ViewBindings.findChildViewById(rootView, id);
      if (infoScore == null) {
        break missingId;
      }

      id = R.id.infoTime;
      UTTextView infoTime = ViewBindings.findChildViewById(rootView, id);
      if (infoTime == null) {
        break missingId;
      }

      return new ViewPopsInfoBinding((LinearLayoutCompat) rootView, imgSex, infoAvatar, infoName,
          infoPops, infoRanked, infoScore, infoTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
