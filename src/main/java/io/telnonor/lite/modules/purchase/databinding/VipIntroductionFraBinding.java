package io.telnonor.lite.modules.purchase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import io.cybezo.utwidget.UTButton;
import io.cybezo.utwidget.UTTextView;
import io.telnonor.lite.modules.purchase.R;
import io.telnonor.lite.view.GradientTextView;

public abstract class VipIntroductionFraBinding extends ViewDataBinding {
  @NonNull
  public final View bkView;

  @NonNull
  public final AppCompatImageView closeVipPage;

  @NonNull
  public final GradientTextView isVipTipTxt;

  @NonNull
  public final AppCompatImageView pinnerIM;

  @NonNull
  public final UTButton receiveVip;

  @NonNull
  public final ConstraintLayout rvLayt;

  @NonNull
  public final LottieAnimationView vipAnimate;

  @NonNull
  public final RecyclerView vipContentRv;

  @NonNull
  public final UTTextView vipTipTxt;

  protected VipIntroductionFraBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bkView,
      AppCompatImageView closeVipPage,
      GradientTextView isVipTipTxt,
      AppCompatImageView pinnerIM,
      UTButton receiveVip,
      ConstraintLayout rvLayt,
      LottieAnimationView vipAnimate,
      RecyclerView vipContentRv,
      UTTextView vipTipTxt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bkView = bkView;
    this.closeVipPage = closeVipPage;
    this.isVipTipTxt = isVipTipTxt;
    this.pinnerIM = pinnerIM;
    this.receiveVip = receiveVip;
    this.rvLayt = rvLayt;
    this.vipAnimate = vipAnimate;
    this.vipContentRv = vipContentRv;
    this.vipTipTxt = vipTipTxt;
  }

  @NonNull
  public static VipIntroductionFraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VipIntroductionFraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VipIntroductionFraBinding>inflateInternal(inflater, R.layout.vip_introduction_fra, root, attachToRoot, component);
  }

  @NonNull
  public static VipIntroductionFraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VipIntroductionFraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<VipIntroductionFraBinding>inflateInternal(inflater, R.layout.vip_introduction_fra, null, false, component);
  }

  public static VipIntroductionFraBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VipIntroductionFraBinding bind(@NonNull View view, @Nullable Object component) {
    return (VipIntroductionFraBinding)bind(component, view, R.layout.vip_introduction_fra);
  }
}
