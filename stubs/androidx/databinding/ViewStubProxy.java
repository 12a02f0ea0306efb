// Stand-in for the androidx.databinding runtime: holds a ViewStub and, once it is inflated, the
// binding of its layout (when that layout is a binding layout).
package androidx.databinding;

import android.view.ViewStub;

public class ViewStubProxy {
    private final ViewStub mViewStub;
    private ViewDataBinding mContainingBinding;
    private ViewDataBinding mViewDataBinding;

    public ViewStubProxy(ViewStub viewStub) {
        mViewStub = viewStub;
        mViewStub.setOnInflateListener((stub, inflated) -> {
            if (inflated.getTag() instanceof String) {
                mViewDataBinding = DataBindingUtil.bind(inflated);
            }
        });
    }

    public void setContainingBinding(ViewDataBinding containingBinding) {
        mContainingBinding = containingBinding;
    }

    public ViewDataBinding getBinding() {
        return mViewDataBinding;
    }

    public ViewStub getViewStub() {
        return mViewStub;
    }
}
