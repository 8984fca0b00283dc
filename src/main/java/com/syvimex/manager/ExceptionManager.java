/*
 * Declares no methods; its implementers only inherit the NotProguard marker.
 */
package com.syvimex.manager;

import com.syvimex.utils.NotProguard;

public interface ExceptionManager extends NotProguard {
}
