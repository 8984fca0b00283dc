package com.syvimex.event.exevent;

/**
 * The game's activity started.
 */
public class ActivityStartEvent {
}
