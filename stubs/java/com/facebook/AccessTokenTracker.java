// Stand-in for the Facebook SDK (com.facebook): the stand-in sends no token changes, so there is nothing to stop.
package com.facebook;

public abstract class AccessTokenTracker {

	public void stopTracking() {
	}
}
