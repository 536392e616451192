package com.torlevio.expandablelistdemo;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
