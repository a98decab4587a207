package com.brinevik.enjoybreath_doctor;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
