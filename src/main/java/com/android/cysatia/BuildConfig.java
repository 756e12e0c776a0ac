package com.android.cysatia;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
