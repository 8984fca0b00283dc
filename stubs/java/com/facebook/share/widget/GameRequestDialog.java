// Stand-in for the Facebook SDK (com.facebook.share.widget): the game request dialog, held as a type only.
package com.facebook.share.widget;

public final class GameRequestDialog {

	private GameRequestDialog() {
	}
}
