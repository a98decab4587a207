package com.brinevik.enjoybreath_doctor.base;

import java.lang.ref.WeakReference;

/**
 * Holds its view weakly, so a finished Activity or Fragment is not kept alive by a pending request.
 */
public abstract class BasePresenter<T> {
    protected WeakReference<T> mViewRef;

    public void attachView(T view) {
        mViewRef = new WeakReference<T>(view);
    }

    public T getView() {
        return mViewRef == null ? null : mViewRef.get();
    }

    public boolean isViewAttached() {
        return mViewRef != null && mViewRef.get() != null;
    }

    public void detachView() {
        if (mViewRef != null) {
            mViewRef.clear();
            mViewRef = null;
        }
    }
}
