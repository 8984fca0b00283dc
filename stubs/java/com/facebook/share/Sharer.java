// Stand-in for the Facebook SDK (com.facebook.share): the result type of a share.
package com.facebook.share;

public interface Sharer {

	final class Result {
		Result() {
		}
	}
}
