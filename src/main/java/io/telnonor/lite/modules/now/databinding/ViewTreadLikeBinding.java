/*
 * Binds the view_tread_like layout into typed fields: a LinearLayoutCompat root holding two
 * AppCompatImageView children and a UTTextView. Both inflate overloads end in bind. bind looks up
 * each child by id under the given root and builds the binding only when all three are found.
 * Otherwise it throws, naming the resource of the first id it could not find.
 */
package io.telnonor.lite.modules.now.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.modules.now.R;
import io.cybezo.utwidget.UTTextView;

public final class ViewTreadLikeBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView ivLike;

  @NonNull
  public final AppCompatImageView ivTread;

  @NonNull
  public final LinearLayoutCompat llLayout;

  @NonNull
  public final UTTextView tvCount;

  private ViewTreadLikeBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView ivLike, @NonNull AppCompatImageView ivTread,
      @NonNull LinearLayoutCompat llLayout, @NonNull UTTextView tvCount) {
    this.rootView = rootView;
    this.ivLike = ivLike;
    this.ivTread = ivTread;
    this.llLayout = llLayout;
    this.tvCount = tvCount;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTreadLikeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTreadLikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attaching so the parent's layout params are still applied, then adds the
    // root by hand only when attaching is asked for.
    View root = inflater.inflate(R.layout.view_tread_like, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTreadLikeBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.iv_like;
      AppCompatImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.iv_tread;
      AppCompatImageView ivTread = ViewBindings.findChildViewById(rootView, id);
      if (ivTread == null) {
        break missingId;
      }

      // The root view itself serves as llLayout, so llLayout and getRoot() return the same object;
      // a root of any other type throws ClassCastException here.
      LinearLayoutCompat llLayout = (LinearLayoutCompat) rootView;

      id = R.id.tv_count;
      UTTextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      return new ViewTreadLikeBinding((LinearLayoutCompat) rootView, ivLike, ivTread, llLayout,
          tvCount);
    }
    // getResourceName turns the int id into its full name, in the form package:type/entry, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
