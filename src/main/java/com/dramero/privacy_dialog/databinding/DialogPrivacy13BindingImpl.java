/*
 * Binds the dialog_privacy_13 layout, whose view set matches dialog_privacy_11 plus an icon image,
 * group_icon. The constructor resolves views by id into an 11-slot array and passes them to
 * DialogPrivacy13Binding. It then links both stub proxies to this binding and marks everything
 * dirty. On the rebind that follows, executeBindings clears the single flag and runs the bindings
 * of any inflated stubs.
 */
package com.dramero.privacy_dialog.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.dramero.privacy_dialog.R;

public class DialogPrivacy13BindingImpl extends DialogPrivacy13Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // group_icon sits at slot 2, right after group, so every later view shifts up by one:
        // group_1_content is 3 and group_f is 10. Slots 0 to 10 make the 11 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.group, 1);
        sViewsWithIds.put(R.id.group_icon, 2);
        sViewsWithIds.put(R.id.group_1_content, 3);
        sViewsWithIds.put(R.id.group_1_1_top, 4);
        sViewsWithIds.put(R.id.group_1_2_top, 5);
        sViewsWithIds.put(R.id.group_1_1_bottom, 6);
        sViewsWithIds.put(R.id.group_1_2_bottom, 7);
        sViewsWithIds.put(R.id.group_1_2_weishi, 8);
        sViewsWithIds.put(R.id.group_1_2_smg, 9);
        sViewsWithIds.put(R.id.group_f, 10);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;

    public DialogPrivacy13BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private DialogPrivacy13BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes group_f first and then the icon. Because of the shift, its
        // arguments read slots 10 and 2 rather than following slot order.
        super(bindingComponent, root, 0
            , (com.allen.library.shape.ShapeFrameLayout) bindings[10]
            , (android.widget.ImageView) bindings[2]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[6]
            , (com.allen.library.shape.ShapeRelativeLayout) bindings[1]
            , (android.widget.ScrollView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , new ViewStubProxy((android.view.ViewStub) bindings[8])
            , new ViewStubProxy((android.view.ViewStub) bindings[9])
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        // The tag getDataBinder checked on the root is no longer needed; setRootTag below then
        // attaches this binding to root.
        this.mboundView0.setTag(null);
        // These calls follow super, which created the proxies. Without them, a stub inflated later
        // would not be tied to this binding.
        this.group12Weishi.setContainingBinding(this);
        this.group12Smg.setContainingBinding(this);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Starting from all 64 bits set, the constructor's call leaves exactly 0x1 pending
                // before requesting the rebind.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero flag means a rebind is still due; only executeBindings sets it back to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * No observable objects are tracked, so this always answers that nothing changed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking the lock matches invalidateAll, so the flag is never reset halfway through a
        // concurrent invalidation.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Only stubs that were inflated carry a binding to execute.
        if (group12Weishi.getBinding() != null) {
            executeBindingsOn(group12Weishi.getBinding());
        }
        if (group12Smg.getBinding() != null) {
            executeBindingsOn(group12Smg.getBinding());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
