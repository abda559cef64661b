package io.telnonor.lite.sinkmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.cybezo.utwidget.UTTextView;
import io.telnonor.lite.sinkmodule.R;

public abstract class FragmentImCoupleMissBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llMissNum;

  @NonNull
  public final ConstraintLayout missClViewRoot;

  @NonNull
  public final UTTextView tvMissNum;

  @NonNull
  public final AppCompatImageView vSendMissImage;

  protected FragmentImCoupleMissBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llMissNum,
      ConstraintLayout missClViewRoot,
      UTTextView tvMissNum,
      AppCompatImageView vSendMissImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llMissNum = llMissNum;
    this.missClViewRoot = missClViewRoot;
    this.tvMissNum = tvMissNum;
    this.vSendMissImage = vSendMissImage;
  }

  @NonNull
  public static FragmentImCoupleMissBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentImCoupleMissBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentImCoupleMissBinding>inflateInternal(inflater, R.layout.fragment_im_couple_miss, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentImCoupleMissBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentImCoupleMissBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentImCoupleMissBinding>inflateInternal(inflater, R.layout.fragment_im_couple_miss, null, false, component);
  }

  public static FragmentImCoupleMissBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentImCoupleMissBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentImCoupleMissBinding)bind(component, view, R.layout.fragment_im_couple_miss);
  }
}
