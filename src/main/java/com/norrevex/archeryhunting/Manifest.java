/*
 * Exposes one permission-name string as a compile-time constant.
 */
package com.norrevex.archeryhunting;

public final class Manifest {
    public final static class permission {
        public static final String C2D_MESSAGE = "com.risingwings.huntingking.permission.C2D_MESSAGE";
    }
}
