// Base of the given DialogPrivacy11BindingImpl (dialog_privacy_11): its fields, in its constructor's order.
package com.dramero.privacy_dialog.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

/**
 * Holds one final reference per view of the dialog layout; each is handed in once through the
 * constructor and never reassigned.
 */
public abstract class DialogPrivacy11Binding extends ViewDataBinding {
    @NonNull
    public final com.allen.library.shape.ShapeFrameLayout groupF;
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat group11Bottom;
    @NonNull
    public final com.allen.library.shape.ShapeRelativeLayout group;
    @NonNull
    public final android.widget.ScrollView group12Top;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView group11Top;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView group12Bottom;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView group1Content;
    /**
     * A ViewStubProxy wraps a ViewStub, so the view it stands for exists only after the stub is
     * inflated; check isInflated and go through the proxy rather than expecting a ready view here.
     */
    @NonNull
    public final ViewStubProxy group12Weishi;
    @NonNull
    public final ViewStubProxy group12Smg;

    /**
     * Arguments must arrive in field order: three AppCompatTextView and two ViewStubProxy
     * parameters share types, so a swapped argument still compiles and binds the wrong view.
     */
    protected DialogPrivacy11Binding(Object bindingComponent, View root, int localFieldCount,
            com.allen.library.shape.ShapeFrameLayout groupF,
            androidx.appcompat.widget.LinearLayoutCompat group11Bottom,
            com.allen.library.shape.ShapeRelativeLayout group,
            android.widget.ScrollView group12Top,
            androidx.appcompat.widget.AppCompatTextView group11Top,
            androidx.appcompat.widget.AppCompatTextView group12Bottom,
            androidx.appcompat.widget.AppCompatTextView group1Content,
            ViewStubProxy group12Weishi,
            ViewStubProxy group12Smg) {
        // ViewDataBinding keeps the root and binding component, and uses localFieldCount as the
        // number of observable fields it tracks.
        super(bindingComponent, root, localFieldCount);
        this.groupF = groupF;
        this.group11Bottom = group11Bottom;
        this.group = group;
        this.group12Top = group12Top;
        this.group11Top = group11Top;
        this.group12Bottom = group12Bottom;
        this.group1Content = group1Content;
        this.group12Weishi = group12Weishi;
        this.group12Smg = group12Smg;
    }
}
