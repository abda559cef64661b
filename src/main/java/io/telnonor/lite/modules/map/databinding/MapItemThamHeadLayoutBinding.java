/*
 * Gives typed, direct references to the views of the map_item_tham_head_layout layout, whose root
 * is a LinearLayout, so callers can reach its buttons, text views, Lottie animations and images
 * without repeated lookups. Both inflate overloads build the view tree and hand it to bind, which
 * finds every required child by id and throws a NullPointerException naming the first one it
 * cannot find. The private constructor is called only from bind and sets each final field once, so
 * an instance never changes after it is built.
 */
package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import io.telnonor.lite.modules.map.R;
import io.cybezo.utwidget.UTTextView;

public final class MapItemThamHeadLayoutBinding implements ViewBinding {
  /**
   * The view that getRoot returns; bind stores the same inflated root object here and in the
   * public rootView field.
   */
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final FrameLayout acquireBnt;

  @NonNull
  public final UTTextView acquireTv;

  @NonNull
  public final LottieAnimationView animGold1;

  @NonNull
  public final LottieAnimationView animGold2;

  @NonNull
  public final LottieAnimationView animGold3;

  @NonNull
  public final FrameLayout conversionBnt;

  @NonNull
  public final UTTextView conversionTv;

  @NonNull
  public final UTTextView goldMoney1;

  @NonNull
  public final UTTextView goldMoney2;

  @NonNull
  public final UTTextView goldMoney3;

  @NonNull
  public final UTTextView goldNumber1;

  @NonNull
  public final UTTextView goldNumber2;

  @NonNull
  public final UTTextView goldNumber3;

  @NonNull
  public final AppCompatImageView imageGold1;

  @NonNull
  public final AppCompatImageView imageGold2;

  @NonNull
  public final AppCompatImageView imageGold3;

  @NonNull
  public final AppCompatImageView imageView1;

  @NonNull
  public final ConstraintLayout ll1;

  @NonNull
  public final UTTextView numberTv;

  /**
   * Same LinearLayout object as rootView_, because bind passes the cast root view for both
   * constructor parameters.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final UTTextView tv1;

  @NonNull
  public final UTTextView tv2;

  @NonNull
  public final UTTextView tv3;

  /**
   * Does no checks of its own; the non-null guarantee on every field comes from the lookups in
   * bind, which reach this constructor only after all of them succeed.
   */
  private MapItemThamHeadLayoutBinding(@NonNull LinearLayout rootView_,
      @NonNull FrameLayout acquireBnt, @NonNull UTTextView acquireTv,
      @NonNull LottieAnimationView animGold1, @NonNull LottieAnimationView animGold2,
      @NonNull LottieAnimationView animGold3, @NonNull FrameLayout conversionBnt,
      @NonNull UTTextView conversionTv, @NonNull UTTextView goldMoney1,
      @NonNull UTTextView goldMoney2, @NonNull UTTextView goldMoney3,
      @NonNull UTTextView goldNumber1, @NonNull UTTextView goldNumber2,
      @NonNull UTTextView goldNumber3, @NonNull AppCompatImageView imageGold1,
      @NonNull AppCompatImageView imageGold2, @NonNull AppCompatImageView imageGold3,
      @NonNull AppCompatImageView imageView1, @NonNull ConstraintLayout ll1,
      @NonNull UTTextView numberTv, @NonNull LinearLayout rootView, @NonNull UTTextView tv1,
      @NonNull UTTextView tv2, @NonNull UTTextView tv3) {
    this.rootView_ = rootView_;
    this.acquireBnt = acquireBnt;
    this.acquireTv = acquireTv;
    this.animGold1 = animGold1;
    this.animGold2 = animGold2;
    this.animGold3 = animGold3;
    this.conversionBnt = conversionBnt;
    this.conversionTv = conversionTv;
    this.goldMoney1 = goldMoney1;
    this.goldMoney2 = goldMoney2;
    this.goldMoney3 = goldMoney3;
    this.goldNumber1 = goldNumber1;
    this.goldNumber2 = goldNumber2;
    this.goldNumber3 = goldNumber3;
    this.imageGold1 = imageGold1;
    this.imageGold2 = imageGold2;
    this.imageGold3 = imageGold3;
    this.imageView1 = imageView1;
    this.ll1 = ll1;
    this.numberTv = numberTv;
    this.rootView = rootView;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  /**
   * With no parent, the layout_ attributes on the XML root are not resolved against any container,
   * and the view stays detached until the caller adds it.
   */
  @NonNull
  public static MapItemThamHeadLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapItemThamHeadLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so parent only supplies LayoutParams; attaching is
    // done by hand below, which keeps the return value the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.map_item_tham_head_layout, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the twenty-two children in a fixed order and stops at the first missing one; the root
   * itself is never looked up by id.
   */
  @NonNull
  public static MapItemThamHeadLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // id is assigned before each lookup so that, if the lookup returns null, the break leaves
      // exactly that id behind for the error message after the block.
      id = R.id.acquireBnt;
      // findChildViewById searches the views under rootView, not rootView itself, and yields null
      // when none carries the id.
      FrameLayout acquireBnt = ViewBindings.findChildViewById(rootView, id);
      if (acquireBnt == null) {
        break missingId;
      }

      id = R.id.acquireTv;
      UTTextView acquireTv = ViewBindings.findChildViewById(rootView, id);
      if (acquireTv == null) {
        break missingId;
      }

      id = R.id.animGold1;
      LottieAnimationView animGold1 = ViewBindings.findChildViewById(rootView, id);
      if (animGold1 == null) {
        break missingId;
      }

      id = R.id.animGold2;
      LottieAnimationView animGold2 = ViewBindings.findChildViewById(rootView, id);
      if (animGold2 == null) {
        break missingId;
      }

      id = R.id.animGold3;
      LottieAnimationView animGold3 = ViewBindings.findChildViewById(rootView, id);
      if (animGold3 == null) {
        break missingId;
      }

      id = R.id.conversionBnt;
      FrameLayout conversionBnt = ViewBindings.findChildViewById(rootView, id);
      if (conversionBnt == null) {
        break missingId;
      }

      id = R.id.conversionTv;
      UTTextView conversionTv = ViewBindings.findChildViewById(rootView, id);
      if (conversionTv == null) {
        break missingId;
      }

      id = R.id.goldMoney1;
      UTTextView goldMoney1 = ViewBindings.findChildViewById(rootView, id);
      if (goldMoney1 == null) {
        break missingId;
      }

      id = R.id.goldMoney2;
      UTTextView goldMoney2 = ViewBindings.findChildViewById(rootView, id);
      if (goldMoney2 == null) {
        break missingId;
      }

      id = R.id.goldMoney3;
      UTTextView goldMoney3 = ViewBindings.findChildViewById(rootView, id);
      if (goldMoney3 == null) {
        break missingId;
      }

      id = R.id.goldNumber1;
      UTTextView goldNumber1 = ViewBindings.findChildViewById(rootView, id);
      if (goldNumber1 == null) {
        break missingId;
      }

      id = R.id.goldNumber2;
      UTTextView goldNumber2 = ViewBindings.findChildViewById(rootView, id);
      if (goldNumber2 == null) {
        break missingId;
      }

      id = R.id.goldNumber3;
      UTTextView goldNumber3 = ViewBindings.findChildViewById(rootView, id);
      if (goldNumber3 == null) {
        break missingId;
      }

      id = R.id.imageGold1;
      AppCompatImageView imageGold1 = ViewBindings.findChildViewById(rootView, id);
      if (imageGold1 == null) {
        break missingId;
      }

      id = R.id.imageGold2;
      AppCompatImageView imageGold2 = ViewBindings.findChildViewById(rootView, id);
      if (imageGold2 == null) {
        break missingId;
      }

      id = R.id.imageGold3;
      AppCompatImageView imageGold3 = ViewBindings.findChildViewById(rootView, id);
      if (imageGold3 == null) {
        break missingId;
      }

      id = R.id.imageView1;
      AppCompatImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.ll1;
      ConstraintLayout ll1 = ViewBindings.findChildViewById(rootView, id);
      if (ll1 == null) {
        break missingId;
      }

      id = R.id.numberTv;
      UTTextView numberTv = ViewBindings.findChildViewById(rootView, id);
      if (numberTv == null) {
        break missingId;
      }

      // The root is cast directly rather than found by id, so a root that is not a LinearLayout
      // fails here with a ClassCastException instead of the missing-view error.
      LinearLayout rootView_ = (LinearLayout) rootView;

      id = R.id.tv1;
      UTTextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      UTTextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      UTTextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups found a view; the root is passed twice, once for
      // getRoot and once for the public rootView field.
      return new MapItemThamHeadLayoutBinding((LinearLayout) rootView, acquireBnt, acquireTv,
          animGold1, animGold2, animGold3, conversionBnt, conversionTv, goldMoney1, goldMoney2,
          goldMoney3, goldNumber1, goldNumber2, goldNumber3, imageGold1, imageGold2, imageGold3,
          imageView1, ll1, numberTv, rootView_, tv1, tv2, tv3);
    }
    // Example: if tv2 is absent, id still holds R.id.tv2 and getResourceName turns it into a name
    // of the form package:id/tv2, so the message points to the view to restore in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
