package com.jalbeto.jalbeto;

public final class BuildConfig {
    public final static boolean DEBUG = Boolean.parseBoolean("true");
}
