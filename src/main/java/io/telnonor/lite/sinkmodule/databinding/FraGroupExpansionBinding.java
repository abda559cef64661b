package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import io.cybezo.ui.mine.pops.view.PhysicsLayout;
import io.cybezo.utwidget.UTButton;
import io.cybezo.utwidget.UTFrameAnimView;
import io.cybezo.utwidget.UTTextView;
import io.telnonor.lite.sinkmodule.R;
import scrollnumber.MultiScrollNumber;

public abstract class FraGroupExpansionBinding extends ViewDataBinding {
  @NonNull
  public final PhysicsLayout bodyContainer;

  @NonNull
  public final UTTextView expandTitle;

  @NonNull
  public final LottieAnimationView headerAnimate;

  @NonNull
  public final LottieAnimationView lightAnimate;

  @NonNull
  public final UTButton nextLevel;

  @NonNull
  public final UTTextView peopleNum;

  @NonNull
  public final MultiScrollNumber scrollNum;

  @NonNull
  public final ConstraintLayout topBody;

  @NonNull
  public final UTFrameAnimView vipMarker;

  @NonNull
  public final View worldView;

  protected FraGroupExpansionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PhysicsLayout bodyContainer,
      UTTextView expandTitle,
      LottieAnimationView headerAnimate,
      LottieAnimationView lightAnimate,
      UTButton nextLevel,
      UTTextView peopleNum,
      MultiScrollNumber scrollNum,
      ConstraintLayout topBody,
      UTFrameAnimView vipMarker,
      View worldView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bodyContainer = bodyContainer;
    this.expandTitle = expandTitle;
    this.headerAnimate = headerAnimate;
    this.lightAnimate = lightAnimate;
    this.nextLevel = nextLevel;
    this.peopleNum = peopleNum;
    this.scrollNum = scrollNum;
    this.topBody = topBody;
    this.vipMarker = vipMarker;
    this.worldView = worldView;
  }

  @NonNull
  public static FraGroupExpansionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FraGroupExpansionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FraGroupExpansionBinding>inflateInternal(inflater, R.layout.fra_group_expansion, root, attachToRoot, component);
  }

  @NonNull
  public static FraGroupExpansionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FraGroupExpansionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FraGroupExpansionBinding>inflateInternal(inflater, R.layout.fra_group_expansion, null, false, component);
  }

  public static FraGroupExpansionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FraGroupExpansionBinding bind(@NonNull View view, @Nullable Object component) {
    return (FraGroupExpansionBinding)bind(component, view, R.layout.fra_group_expansion);
  }
}
