/*
 * Holds typed references to the sixteen views with IDs in the fragment_cash_integral_verify
 * layout, and offers the static entry points that produce a binding for it. The inflate overloads
 * inflate that layout and return its binding. The bind overloads attach to a view tree already
 * inflated from the same layout. The overloads without a component pass DataBindingUtil's default
 * component to the deprecated overloads, which call into ViewDataBinding.
 */
package io.telnonor.lite.modules.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.modules.map.R;

public abstract class FragmentCashIntegralVerifyBinding extends ViewDataBinding {
    /**
     * Typed as a FrameLayout, separate from tvBtn, which is a text view of its own.
     */
    @NonNull
    public final android.widget.FrameLayout btn;
    /**
     * Each view field is final and set once by the constructor, so the references are fixed for
     * the binding's lifetime.
     */
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat cardLayout;
    @NonNull
    public final io.telnonor.lite.map.treasureHunt.view.CashAmountView cashAmountView;
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat contentLayout;
    /**
     * Typed with a project widget class, so changing that view's type in the layout also means
     * changing this field and the subclass's cast.
     */
    @NonNull
    public final io.telnonor.lite.widget.AvatarOnlineImageView ivAvatar;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivWenhao;
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat llGrade;
    @NonNull
    public final androidx.core.widget.NestedScrollView scrollView;
    @NonNull
    public final io.cybezo.utwidget.UTTextView tvBtn;
    @NonNull
    public final io.cybezo.utwidget.UTTextView tvCoin;
    @NonNull
    public final io.cybezo.utwidget.UTTextView tvGrade;
    @NonNull
    public final io.cybezo.utwidget.UTTextView tvGradeLabel;
    @NonNull
    public final io.cybezo.utwidget.UTTextView tvMoney;
    @NonNull
    public final io.cybezo.utwidget.UTTextView tvMoneyLabel;
    @NonNull
    public final io.cybezo.utwidget.UTTextView tvRankNum;
    /**
     * Like the other view fields, this is annotated non-null because its ID is expected in the
     * layout. If the ID is removed from the layout, the field must go too.
     */
    @NonNull
    public final io.cybezo.utwidget.UTTextView tvRankingHint;
    /**
     * Views arrive in alphabetical order of field name. The subclass passes them in the same order
     * from its bindings array, so any change to this parameter list must be matched there.
     * _localFieldCount is how many observable fields the subclass tracks.
     */
    protected FragmentCashIntegralVerifyBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout btn
        , androidx.appcompat.widget.LinearLayoutCompat cardLayout
        , io.telnonor.lite.map.treasureHunt.view.CashAmountView cashAmountView
        , androidx.appcompat.widget.LinearLayoutCompat contentLayout
        , io.telnonor.lite.widget.AvatarOnlineImageView ivAvatar
        , androidx.appcompat.widget.AppCompatImageView ivWenhao
        , androidx.appcompat.widget.LinearLayoutCompat llGrade
        , androidx.core.widget.NestedScrollView scrollView
        , io.cybezo.utwidget.UTTextView tvBtn
        , io.cybezo.utwidget.UTTextView tvCoin
        , io.cybezo.utwidget.UTTextView tvGrade
        , io.cybezo.utwidget.UTTextView tvGradeLabel
        , io.cybezo.utwidget.UTTextView tvMoney
        , io.cybezo.utwidget.UTTextView tvMoneyLabel
        , io.cybezo.utwidget.UTTextView tvRankNum
        , io.cybezo.utwidget.UTTextView tvRankingHint
    ) {
        // The superclass must be set up before the view fields are assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.btn = btn;
        this.cardLayout = cardLayout;
        this.cashAmountView = cashAmountView;
        this.contentLayout = contentLayout;
        this.ivAvatar = ivAvatar;
        this.ivWenhao = ivWenhao;
        this.llGrade = llGrade;
        this.scrollView = scrollView;
        this.tvBtn = tvBtn;
        this.tvCoin = tvCoin;
        this.tvGrade = tvGrade;
        this.tvGradeLabel = tvGradeLabel;
        this.tvMoney = tvMoney;
        this.tvMoneyLabel = tvMoneyLabel;
        this.tvRankNum = tvRankNum;
        this.tvRankingHint = tvRankingHint;
    }
    @NonNull
    public static FragmentCashIntegralVerifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentCashIntegralVerifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.fragment_cash_integral_verify and creates the binding
        // for the resulting view, using component for any custom binding adapters.
        return androidx.databinding.ViewDataBinding.<FragmentCashIntegralVerifyBinding>inflateInternal(inflater, R.layout.fragment_cash_integral_verify, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentCashIntegralVerifyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentCashIntegralVerifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passing null and false inflates the layout detached, so the caller must attach the
        // returned root view itself.
        return androidx.databinding.ViewDataBinding.<FragmentCashIntegralVerifyBinding>inflateInternal(inflater, R.layout.fragment_cash_integral_verify, null, false, component);
    }
    /**
     * view must be the root of a tree inflated from fragment_cash_integral_verify; the layout ID
     * passed below ties the lookup to that layout.
     */
    public static FragmentCashIntegralVerifyBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentCashIntegralVerifyBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast is needed because the base bind returns a general ViewDataBinding.
        return (FragmentCashIntegralVerifyBinding)bind(component, view, R.layout.fragment_cash_integral_verify);
    }
}
