/*
 * Binds fourteen required child views of the view_coin_circle layout to final fields. They include
 * two separate BlurView instances, a LottieAnimationView, four image views, two layout containers
 * and five text views. inflate adds the layout's views to parent and binds parent itself, so
 * getRoot returns that parent. bind looks up each id in turn and throws on the first one it cannot
 * find, so a layout edit that drops or renames any of these ids makes bind throw.
 */
package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import io.telnonor.lite.modules.map.R;
import io.telnonor.lite.view.blurview.BlurView;
import io.cybezo.utwidget.UTTextView;

public final class ViewCoinCircleBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * blurView and rangeBlurView are looked up by different ids, so they are two distinct views of
   * the same custom type.
   */
  @NonNull
  public final BlurView blurView;

  @NonNull
  public final LottieAnimationView circleLottie;

  @NonNull
  public final AppCompatImageView ivCircle;

  @NonNull
  public final AppCompatImageView ivCircleMin;

  @NonNull
  public final AppCompatImageView ivDescribe;

  @NonNull
  public final AppCompatImageView ivTemp;

  @NonNull
  public final ConstraintLayout layoutTemp;

  /**
   * llTime is bound as its own field alongside tvTimeH, tvTimeM and tvTimeS, and each of the four
   * is a separate required lookup.
   */
  @NonNull
  public final LinearLayoutCompat llTime;

  @NonNull
  public final BlurView rangeBlurView;

  @NonNull
  public final UTTextView tvHintCircleLeast;

  @NonNull
  public final UTTextView tvRange;

  @NonNull
  public final UTTextView tvTimeH;

  @NonNull
  public final UTTextView tvTimeM;

  @NonNull
  public final UTTextView tvTimeS;

  /**
   * Takes the views in the same order as bind finds them. bind is the only caller and passes only
   * non-null views.
   */
  private ViewCoinCircleBinding(@NonNull View rootView, @NonNull BlurView blurView,
      @NonNull LottieAnimationView circleLottie, @NonNull AppCompatImageView ivCircle,
      @NonNull AppCompatImageView ivCircleMin, @NonNull AppCompatImageView ivDescribe,
      @NonNull AppCompatImageView ivTemp, @NonNull ConstraintLayout layoutTemp,
      @NonNull LinearLayoutCompat llTime, @NonNull BlurView rangeBlurView,
      @NonNull UTTextView tvHintCircleLeast, @NonNull UTTextView tvRange, @NonNull UTTextView tvTimeH,
      @NonNull UTTextView tvTimeM, @NonNull UTTextView tvTimeS) {
    this.rootView = rootView;
    this.blurView = blurView;
    this.circleLottie = circleLottie;
    this.ivCircle = ivCircle;
    this.ivCircleMin = ivCircleMin;
    this.ivDescribe = ivDescribe;
    this.ivTemp = ivTemp;
    this.layoutTemp = layoutTemp;
    this.llTime = llTime;
    this.rangeBlurView = rangeBlurView;
    this.tvHintCircleLeast = tvHintCircleLeast;
    this.tvRange = tvRange;
    this.tvTimeH = tvTimeH;
    this.tvTimeM = tvTimeM;
    this.tvTimeS = tvTimeS;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCoinCircleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejected by name because parent is both the inflation target and the binding's root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated views to parent and ignores the inflater's return value, binding
    // parent instead.
    inflater.inflate(R.layout.view_coin_circle, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewCoinCircleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id is recorded before each of the fourteen searches. With blur_view and circle_lottie
      // present but iv_circle absent, the third check breaks with id equal to R.id.iv_circle, and
      // the remaining eleven are skipped.
      id = R.id.blur_view;
      BlurView blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.circle_lottie;
      LottieAnimationView circleLottie = ViewBindings.findChildViewById(rootView, id);
      if (circleLottie == null) {
        break missingId;
      }

      id = R.id.iv_circle;
      AppCompatImageView ivCircle = ViewBindings.findChildViewById(rootView, id);
      if (ivCircle == null) {
        break missingId;
      }

      id = R.id.iv_circle_min;
      AppCompatImageView ivCircleMin = ViewBindings.findChildViewById(rootView, id);
      if (ivCircleMin == null) {
        break missingId;
      }

      id = R.id.iv_describe;
      AppCompatImageView ivDescribe = ViewBindings.findChildViewById(rootView, id);
      if (ivDescribe == null) {
        break missingId;
      }

      id = R.id.iv_temp;
      AppCompatImageView ivTemp = ViewBindings.findChildViewById(rootView, id);
      if (ivTemp == null) {
        break missingId;
      }

      id = R.id.layout_temp;
      ConstraintLayout layoutTemp = ViewBindings.findChildViewById(rootView, id);
      if (layoutTemp == null) {
        break missingId;
      }

      id = R.id.ll_time;
      LinearLayoutCompat llTime = ViewBindings.findChildViewById(rootView, id);
      if (llTime == null) {
        break missingId;
      }

      // range_blur_view is searched separately from blur_view, so a layout with only one of them
      // still fails, either here or earlier.
      id = R.id.range_blur_view;
      BlurView rangeBlurView = ViewBindings.findChildViewById(rootView, id);
      if (rangeBlurView == null) {
        break missingId;
      }

      id = R.id.tv_hint_circle_least;
      UTTextView tvHintCircleLeast = ViewBindings.findChildViewById(rootView, id);
      if (tvHintCircleLeast == null) {
        break missingId;
      }

      id = R.id.tv_range;
      UTTextView tvRange = ViewBindings.findChildViewById(rootView, id);
      if (tvRange == null) {
        break missingId;
      }

      id = R.id.tv_time_h;
      UTTextView tvTimeH = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeH == null) {
        break missingId;
      }

      id = R.id.tv_time_m;
      UTTextView tvTimeM = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeM == null) {
        break missingId;
      }

      id = R.id.tv_time_s;
      UTTextView tvTimeS = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeS == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned non-null, so every field of the new
      // binding is set.
      return new ViewCoinCircleBinding(rootView, blurView, circleLottie, ivCircle, ivCircleMin,
          ivDescribe, ivTemp, layoutTemp, llTime, rangeBlurView, tvHintCircleLeast, tvRange,
          tvTimeH, tvTimeM, tvTimeS);
    }
    // id still holds the failing lookup's id, and getResourceName turns it into a name ending in,
    // say, id/iv_circle for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
