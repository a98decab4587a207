package com.brinevik.enjoybreath_doctor.base;

/**
 * Loading callbacks carry no argument, so each implementer drives a single indicator.
 */
public interface BaseListener {
    void toShowLoading();

    void toHideLoading();
}
