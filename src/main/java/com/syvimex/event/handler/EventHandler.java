package com.syvimex.event.handler;

import com.syvimex.utils.NotProguard;

/**
 * Base of everything registered on the event bus. The bus calls the methods marked with
 * {@link com.syvimex.event.Handle} in the handler's class and its superclasses.
 */
public abstract class EventHandler implements NotProguard {
}
