/*
 * Holds typed references to the twenty-eight views of the map_fragment_navi layout so that callers
 * can reach them without findViewById. Callers go through the static factories. Each overload
 * without a component argument fills in DataBindingUtil.getDefaultComponent() and delegates to the
 * overload that takes one. That overload calls ViewDataBinding.inflateInternal or bind with this
 * layout's id and casts the result to this type. The protected constructor is the only place the
 * final fields are set, so a subclass must supply every view at once. Unlike the move-track
 * binding, none of these views is a stub, so each is present as soon as the binding exists.
 */
package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import io.telnonor.lite.modules.map.R;
import io.cybezo.ui.mine.view.SkeletonView;
import io.cybezo.utwidget.UTButton;
import io.cybezo.utwidget.UTFrameAnimView;
import io.cybezo.utwidget.UTTextView;

public abstract class MapFragmentNaviBinding extends ViewDataBinding {
    @NonNull
    public final UTFrameAnimView animCurrNavi;
    @NonNull
    public final UTButton btnNaviTo;
    @NonNull
    public final ImageView imgContactFriend;
    @NonNull
    public final ImageView imgNaviBike;
    @NonNull
    public final ImageView imgNaviCar;
    @NonNull
    public final ImageView imgNaviMap;
    @NonNull
    public final ImageView imgNaviMapBaidu;
    @NonNull
    public final ImageView imgNaviMapTencent;
    @NonNull
    public final ImageView imgNaviWalk;
    @NonNull
    public final ImageView imgPlaceShortDistance;
    @NonNull
    public final LinearLayout layoutNaviBike;
    @NonNull
    public final LinearLayout layoutNaviCar;
    @NonNull
    public final LinearLayout layoutNaviWalk;
    /**
     * Root of the layout: the implementation fills it from slot 0, the view the tree was inflated
     * from, rather than from a child with its own ID.
     */
    @NonNull
    public final ConstraintLayout layoutRootUi;
    @NonNull
    public final HorizontalScrollView layoutScrollNavi;
    @NonNull
    public final LottieAnimationView lottieCurrNavi;
    @NonNull
    public final LottieAnimationView lottieErrorNavi;
    @NonNull
    public final SkeletonView skeletonInfo;
    @NonNull
    public final SkeletonView skeletonTitle;
    @NonNull
    public final UTTextView tvNaviBike;
    @NonNull
    public final UTTextView tvNaviCar;
    @NonNull
    public final UTTextView tvNaviDistance;
    @NonNull
    public final UTTextView tvNaviTo;
    @NonNull
    public final UTTextView tvNaviWalk;
    @NonNull
    public final UTTextView tvTargetInfo;
    @NonNull
    public final View vBikeLoading;
    @NonNull
    public final View vCarLoading;
    @NonNull
    public final View vWalkLoading;
    /**
     * Parameters come in field declaration order, and several share a type (seven ImageViews, six
     * UTTextViews), so swapping two of them still compiles but wires the wrong view to a field.
     */
    protected MapFragmentNaviBinding(Object _bindingComponent, View _root, int _localFieldCount,
            UTFrameAnimView animCurrNavi, UTButton btnNaviTo, ImageView imgContactFriend,
            ImageView imgNaviBike, ImageView imgNaviCar, ImageView imgNaviMap,
            ImageView imgNaviMapBaidu, ImageView imgNaviMapTencent, ImageView imgNaviWalk,
            ImageView imgPlaceShortDistance, LinearLayout layoutNaviBike, LinearLayout layoutNaviCar,
            LinearLayout layoutNaviWalk, ConstraintLayout layoutRootUi,
            HorizontalScrollView layoutScrollNavi, LottieAnimationView lottieCurrNavi,
            LottieAnimationView lottieErrorNavi, SkeletonView skeletonInfo, SkeletonView skeletonTitle,
            UTTextView tvNaviBike, UTTextView tvNaviCar, UTTextView tvNaviDistance,
            UTTextView tvNaviTo, UTTextView tvNaviWalk, UTTextView tvTargetInfo, View vBikeLoading,
            View vCarLoading, View vWalkLoading) {
        // _localFieldCount is the number of observable fields the subclass tracks; the
        // implementation passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.animCurrNavi = animCurrNavi;
        this.btnNaviTo = btnNaviTo;
        this.imgContactFriend = imgContactFriend;
        this.imgNaviBike = imgNaviBike;
        this.imgNaviCar = imgNaviCar;
        this.imgNaviMap = imgNaviMap;
        this.imgNaviMapBaidu = imgNaviMapBaidu;
        this.imgNaviMapTencent = imgNaviMapTencent;
        this.imgNaviWalk = imgNaviWalk;
        this.imgPlaceShortDistance = imgPlaceShortDistance;
        this.layoutNaviBike = layoutNaviBike;
        this.layoutNaviCar = layoutNaviCar;
        this.layoutNaviWalk = layoutNaviWalk;
        this.layoutRootUi = layoutRootUi;
        this.layoutScrollNavi = layoutScrollNavi;
        this.lottieCurrNavi = lottieCurrNavi;
        this.lottieErrorNavi = lottieErrorNavi;
        this.skeletonInfo = skeletonInfo;
        this.skeletonTitle = skeletonTitle;
        this.tvNaviBike = tvNaviBike;
        this.tvNaviCar = tvNaviCar;
        this.tvNaviDistance = tvNaviDistance;
        this.tvNaviTo = tvNaviTo;
        this.tvNaviWalk = tvNaviWalk;
        this.tvTargetInfo = tvTargetInfo;
        this.vBikeLoading = vBikeLoading;
        this.vCarLoading = vCarLoading;
        this.vWalkLoading = vWalkLoading;
    }
    public static MapFragmentNaviBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot true adds the inflated tree to root, while false uses root only to size
        // layout parameters and leaves attaching to the caller.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MapFragmentNaviBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast relies on this layout id producing a binding of this type.
        return (MapFragmentNaviBinding)ViewDataBinding.inflateInternal(inflater, R.layout.map_fragment_navi, root, attachToRoot, component);
    }
    public static MapFragmentNaviBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component and delegates to the overload below, which inflates without a
        // parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MapFragmentNaviBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Passes a null parent and false, so the returned root has no parent and no parent-derived
        // layout parameters; the caller must add it to a container.
        return (MapFragmentNaviBinding)ViewDataBinding.inflateInternal(inflater, R.layout.map_fragment_navi, null, false, component);
    }
    public static MapFragmentNaviBinding bind(@NonNull View view) {
        // Binds to an existing view with the default component instead of inflating a new tree.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static MapFragmentNaviBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding for an already inflated view using this layout's id, then casts it
        // to this type.
        return (MapFragmentNaviBinding)bind(component, view, R.layout.map_fragment_navi);
    }
}
