package com.brinevik.enjoybreath_doctor.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * Fragment counterpart of MVPBaseActivity: the presenter is made and attached in onCreate, before
 * the view is built, and detached in onDestroy.
 */
public abstract class BaseFragment<V, T extends BasePresenter<V>> extends Fragment {
    protected T mPresenter;

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = createPresenter();
        mPresenter.attachView((V) this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.detachView();
    }

    protected abstract T createPresenter();
}
