package com.syvimex.event;

/**
 * Sent once when the platform is released, before the engine shuts down.
 */
public class PlatformReleaseEvent {
}
