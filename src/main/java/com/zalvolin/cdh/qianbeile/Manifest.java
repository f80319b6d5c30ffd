/*
 * Holds a custom permission name as a string constant so code can refer to it by field.
 */
package com.zalvolin.cdh.qianbeile;

@SuppressWarnings("all")
public final class Manifest {

    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.zalvolin.cdh.qianbeile.permission.JPUSH_MESSAGE";
    }
}
