package com.ralreno.aop.uc;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
