package com.syvimex.utils;

/**
 * Marker for classes and interfaces whose names must survive obfuscation (reached by reflection or
 * by the game).
 */
public interface NotProguard {
}
