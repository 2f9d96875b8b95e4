package com.talvizo.flash.estory2;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
