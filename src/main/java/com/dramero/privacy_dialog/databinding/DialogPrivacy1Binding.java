// Base of the given DialogPrivacy1BindingImpl (dialog_privacy_1): its fields, in its constructor's order.
package com.dramero.privacy_dialog.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

/**
 * The widest of the four privacy dialog bindings: besides the shared views it keeps four plain
 * View fields ivRoot1 to ivRoot4, a LinearLayout group1Title1 and a second text view
 * group1ContentTitle3.
 */
public abstract class DialogPrivacy1Binding extends ViewDataBinding {
    @NonNull
    public final com.allen.library.shape.ShapeFrameLayout groupF;
    /**
     * The ivRoot fields are typed only as View, so only general View methods are available without
     * a cast.
     */
    @NonNull
    public final android.view.View ivRoot1;
    @NonNull
    public final android.view.View ivRoot2;
    @NonNull
    public final android.view.View ivRoot3;
    @NonNull
    public final android.view.View ivRoot4;
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat group11Bottom;
    @NonNull
    public final android.widget.LinearLayout group1Title1;
    @NonNull
    public final com.allen.library.shape.ShapeRelativeLayout group;
    @NonNull
    public final android.widget.ScrollView group12Top;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView group11Top;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView group12Bottom;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView group1ContentTitle3;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView group1Content;
    /**
     * Proxies for ViewStub elements; the inflated view is reachable only through the proxy once
     * isInflated is true.
     */
    @NonNull
    public final ViewStubProxy group12Weishi;
    @NonNull
    public final ViewStubProxy group12Smg;

    /**
     * Fifteen views in field order; four ivRoot parameters share the View type and four share
     * AppCompatTextView, plus two ViewStubProxy, so a swapped argument compiles and quietly binds
     * the wrong view to a field.
     */
    protected DialogPrivacy1Binding(Object bindingComponent, View root, int localFieldCount,
            com.allen.library.shape.ShapeFrameLayout groupF,
            android.view.View ivRoot1,
            android.view.View ivRoot2,
            android.view.View ivRoot3,
            android.view.View ivRoot4,
            androidx.appcompat.widget.LinearLayoutCompat group11Bottom,
            android.widget.LinearLayout group1Title1,
            com.allen.library.shape.ShapeRelativeLayout group,
            android.widget.ScrollView group12Top,
            androidx.appcompat.widget.AppCompatTextView group11Top,
            androidx.appcompat.widget.AppCompatTextView group12Bottom,
            androidx.appcompat.widget.AppCompatTextView group1ContentTitle3,
            androidx.appcompat.widget.AppCompatTextView group1Content,
            ViewStubProxy group12Weishi,
            ViewStubProxy group12Smg) {
        // ViewDataBinding keeps the root and binding component and takes localFieldCount as the
        // number of observable fields it tracks.
        super(bindingComponent, root, localFieldCount);
        this.groupF = groupF;
        this.ivRoot1 = ivRoot1;
        this.ivRoot2 = ivRoot2;
        this.ivRoot3 = ivRoot3;
        this.ivRoot4 = ivRoot4;
        this.group11Bottom = group11Bottom;
        this.group1Title1 = group1Title1;
        this.group = group;
        this.group12Top = group12Top;
        this.group11Top = group11Top;
        this.group12Bottom = group12Bottom;
        this.group1ContentTitle3 = group1ContentTitle3;
        this.group1Content = group1Content;
        this.group12Weishi = group12Weishi;
        this.group12Smg = group12Smg;
    }
}
