/*
 * Holds the permission name that protects the game's broadcast receivers.
 */
package com.ralreno.aop.uc;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.ralreno.aop.uc.permission.C2D_MESSAGE";
    }
}
