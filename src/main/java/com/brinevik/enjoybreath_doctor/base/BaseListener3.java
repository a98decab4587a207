/*
 * Second pair of loading callbacks, with names distinct from BaseListener's.
 */
package com.brinevik.enjoybreath_doctor.base;

public interface BaseListener3 {
    void toShowLoading3();

    void toHideLoading3();
}
