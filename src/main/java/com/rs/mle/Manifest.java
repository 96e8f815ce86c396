package com.rs.mle;

/** Automatically generated file. DO NOT MODIFY */
public final class Manifest {
    /**
     * Custom permission name built from the package name for push message delivery.
     */
    public static final class permission {
        public static final String C2D_MESSAGE="com.rs.mle.permission.C2D_MESSAGE";
    }
}
