/*
 * Loading show/hide callbacks plus success, failure and an untyped result delivery.
 */
package com.brinevik.enjoybreath_doctor.base;

public interface BaseListener2 {
    void toShowLoading();

    void toHideLoading();

    void toSuccess();

    void toFailed();

    void delivery(Object suc);
}
