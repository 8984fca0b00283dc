package com.syvimex.manager;

import com.syvimex.utils.NotProguard;

/**
 * The floating toolbar over the game.
 */
public interface ToolBarManager extends NotProguard {

	void show();

	void hide();

	void release();
}
