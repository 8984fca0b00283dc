package com.syvimex.engine.manager.impl;

import android.view.MotionEvent;
import android.view.View;

/**
 * Drags the toolbar with the finger while it is on screen. The touch is not consumed, so a tap
 * still reaches the toolbar's click listener.
 */
final class ToolBarOnTouchListener implements View.OnTouchListener {
    private final ToolBarManagerImpl manager;

    ToolBarOnTouchListener(ToolBarManagerImpl manager) {
        this.manager = manager;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE && view.isAttachedToWindow()) {
            manager.mParams.x = Math.max(0, Math.min(manager.screenWidth - view.getWidth(), (int) event.getRawX() - view.getWidth() / 2));
            manager.mParams.y = Math.max(0, Math.min(manager.screenHeight - view.getHeight(), (int) event.getRawY() - view.getHeight() / 2));
            manager.mWindowManager.updateViewLayout(manager.mToolBar, manager.mParams);
        }
        return false;
    }
}
