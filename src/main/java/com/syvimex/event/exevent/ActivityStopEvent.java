package com.syvimex.event.exevent;

/**
 * The game's activity stopped.
 */
public class ActivityStopEvent {
}
