/*
 * Holds typed references to the sixteen views with IDs in the fragment_cash_integral_review
 * layout. It also offers the static entry points that produce a binding for that layout. The
 * inflate overloads inflate the layout and return its binding, while the bind overloads attach to
 * a view tree already inflated from it. The overloads without a component pass DataBindingUtil's
 * default component to the deprecated overloads, which do the work through ViewDataBinding.
 */
package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.modules.map.R;

public abstract class FragmentCashIntegralReviewBinding extends ViewDataBinding {
    /**
     * Each view field is final and set once by the constructor, so the references are fixed for
     * the binding's lifetime, though the views themselves can still change.
     */
    @NonNull
    public final io.telnonor.lite.map.treasureHunt.view.CashMediaView cashMediaView;
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat contentLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivLine;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivMoneyLabel;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivPoint1;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivPoint2;
    @NonNull
    public final androidx.core.widget.NestedScrollView scrollView;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout shareLayout;
    @NonNull
    public final io.telnonor.lite.map.treasureHunt.view.CashStatusView shareStatusView;
    /**
     * Typed as a plain View, so callers get no widget-specific methods from it without a cast.
     */
    @NonNull
    public final android.view.View tagSecond;
    @NonNull
    public final io.cybezo.utwidget.UTTextView tvCoin;
    @NonNull
    public final io.cybezo.utwidget.UTTextView tvLabel1;
    @NonNull
    public final io.cybezo.utwidget.UTTextView tvLabel2;
    @NonNull
    public final io.cybezo.utwidget.UTTextView tvShareHint;
    @NonNull
    public final io.cybezo.utwidget.UTTextView tvShareTitle;
    /**
     * Like the other view fields, this is annotated non-null because every one of these IDs is
     * expected in the layout. If an ID is removed from the layout, its field must be removed here
     * too.
     */
    @NonNull
    public final io.telnonor.lite.map.treasureHunt.view.CashLimitView viewCashLimit;
    /**
     * Views arrive in alphabetical order of field name. The subclass passes them in this same
     * order from its bindings array, so adding, removing or reordering a parameter means changing
     * both. _localFieldCount is how many observable fields the subclass tracks.
     */
    protected FragmentCashIntegralReviewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , io.telnonor.lite.map.treasureHunt.view.CashMediaView cashMediaView
        , androidx.appcompat.widget.LinearLayoutCompat contentLayout
        , androidx.appcompat.widget.AppCompatImageView ivLine
        , androidx.appcompat.widget.AppCompatImageView ivMoneyLabel
        , androidx.appcompat.widget.AppCompatImageView ivPoint1
        , androidx.appcompat.widget.AppCompatImageView ivPoint2
        , androidx.core.widget.NestedScrollView scrollView
        , androidx.constraintlayout.widget.ConstraintLayout shareLayout
        , io.telnonor.lite.map.treasureHunt.view.CashStatusView shareStatusView
        , android.view.View tagSecond
        , io.cybezo.utwidget.UTTextView tvCoin
        , io.cybezo.utwidget.UTTextView tvLabel1
        , io.cybezo.utwidget.UTTextView tvLabel2
        , io.cybezo.utwidget.UTTextView tvShareHint
        , io.cybezo.utwidget.UTTextView tvShareTitle
        , io.telnonor.lite.map.treasureHunt.view.CashLimitView viewCashLimit
    ) {
        // The superclass must be set up before the view fields are assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.cashMediaView = cashMediaView;
        this.contentLayout = contentLayout;
        this.ivLine = ivLine;
        this.ivMoneyLabel = ivMoneyLabel;
        this.ivPoint1 = ivPoint1;
        this.ivPoint2 = ivPoint2;
        this.scrollView = scrollView;
        this.shareLayout = shareLayout;
        this.shareStatusView = shareStatusView;
        this.tagSecond = tagSecond;
        this.tvCoin = tvCoin;
        this.tvLabel1 = tvLabel1;
        this.tvLabel2 = tvLabel2;
        this.tvShareHint = tvShareHint;
        this.tvShareTitle = tvShareTitle;
        this.viewCashLimit = viewCashLimit;
    }
    @NonNull
    public static FragmentCashIntegralReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentCashIntegralReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.fragment_cash_integral_review and creates the binding
        // for the resulting view, using component for any custom binding adapters.
        return androidx.databinding.ViewDataBinding.<FragmentCashIntegralReviewBinding>inflateInternal(inflater, R.layout.fragment_cash_integral_review, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentCashIntegralReviewBinding inflate(@NonNull LayoutInflater inflater) {
        // Unlike the three-argument form, this one gives the layout no parent at all.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentCashIntegralReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passing null and false inflates the layout detached, so the caller must add the returned
        // root view to a hierarchy itself.
        return androidx.databinding.ViewDataBinding.<FragmentCashIntegralReviewBinding>inflateInternal(inflater, R.layout.fragment_cash_integral_review, null, false, component);
    }
    /**
     * view must be the root of a tree inflated from fragment_cash_integral_review; the layout ID
     * passed below ties the lookup to that layout.
     */
    public static FragmentCashIntegralReviewBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentCashIntegralReviewBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast is needed because the base bind returns a general ViewDataBinding.
        return (FragmentCashIntegralReviewBinding)bind(component, view, R.layout.fragment_cash_integral_review);
    }
}
