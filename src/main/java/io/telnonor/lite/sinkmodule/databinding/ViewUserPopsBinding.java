/*
 * View binding for the view_user_pops layout: it finds nine required children below a FrameLayout
 * root and keeps them in final public fields beside the root returned by getRoot. The children are
 * two SkeletonView instances, three UTTextView instances, a Space and three containers. inflate
 * builds the layout and calls bind, which looks each id up in turn inside the labeled missingId
 * block. Any null lookup breaks to one error path that names the id last tried and throws a
 * NullPointerException, so a returned binding always holds all nine views.
 */
package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.telnonor.lite.sinkmodule.R;
import io.cybezo.ui.mine.view.SkeletonView;
import io.cybezo.utwidget.UTTextView;

public final class ViewUserPopsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout lytFriend;

  @NonNull
  public final LinearLayoutCompat lytPops;

  @NonNull
  public final LinearLayoutCompat lytTime;

  @NonNull
  public final SkeletonView skePops;

  @NonNull
  public final SkeletonView skeTime;

  @NonNull
  public final Space space;

  @NonNull
  public final UTTextView tvPops;

  @NonNull
  public final UTTextView tvTime;

  @NonNull
  public final UTTextView tvTimeUnit;

  private ViewUserPopsBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout lytFriend,
      @NonNull LinearLayoutCompat lytPops, @NonNull LinearLayoutCompat lytTime,
      @NonNull SkeletonView skePops, @NonNull SkeletonView skeTime, @NonNull Space space,
      @NonNull UTTextView tvPops, @NonNull UTTextView tvTime, @NonNull UTTextView tvTimeUnit) {
    this.rootView = rootView;
    this.lytFriend = lytFriend;
    this.lytPops = lytPops;
    this.lytTime = lytTime;
    this.skePops = skePops;
    this.skeTime = skeTime;
    this.space = space;
    this.tvPops = tvPops;
    this.tvTime = tvTime;
    this.tvTimeUnit = tvTimeUnit;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUserPopsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached root: null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUserPopsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given with attachToRoot false so it can supply layout params; attaching
    // happens through addView, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_user_pops, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUserPopsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.lytFriend;
      // findChildViewById searches below rootView, so each of these ids must belong to a
      // descendant rather than the root itself.
      FrameLayout lytFriend = ViewBindings.findChildViewById(rootView, id);
      if (lytFriend == null) {
        break missingId;
      }

      id = R.id.lytPops;
      LinearLayoutCompat lytPops = ViewBindings.findChildViewById(rootView, id);
      if (lytPops == null) {
        break missingId;
      }

      id = R.id.lytTime;
      LinearLayoutCompat lytTime = ViewBindings.findChildViewById(rootView, id);
      if (lytTime == null) {
        break missingId;
      }

      id = R.id.skePops;
      SkeletonView skePops = ViewBindings.findChildViewById(rootView, id);
      if (skePops == null) {
        break missingId;
      }

      id = R.id.skeTime;
      SkeletonView skeTime = ViewBindings.findChildViewById(rootView, id);
      if (skeTime == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tvPops;
      UTTextView tvPops = ViewBindings.findChildViewById(rootView, id);
      if (tvPops == null) {
        break missingId;
      }

      id = R.id.tvTime;
      UTTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTimeUnit;
      UTTextView tvTimeUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeUnit == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the root cast means a non-FrameLayout root
      // throws ClassCastException here.
      return new ViewUserPopsBinding((FrameLayout) rootView, lytFriend, lytPops, lytTime, skePops,
          skeTime, space, tvPops, tvTime, tvTimeUnit);
    }
    // Lookups run in field order, so if both lytFriend and tvPops are absent, id is lytFriend's
    // and the message names that one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
