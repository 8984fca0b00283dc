/*
 * Prepares a floating toolbar view for the window manager. The constructor reads the screen size,
 * inflates the toolbar layout and builds wrap-content, toast-type layout parameters. It also
 * attaches a touch listener that receives this manager and an empty click listener. show, hide and
 * release each only log a warning.
 */
package com.syvimex.engine.manager.impl;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.View;
import android.view.WindowManager;

import com.syvimex.R;
import com.syvimex.manager.ToolBarManager;
import com.syvimex.utils.LogUtil;

public final class ToolBarManagerImpl implements ToolBarManager {

    /**
     * Screen size in pixels, captured once at construction; a later rotation does not update it.
     */
    int screenWidth, screenHeight;

    View mToolBar;
    private boolean mShow;

    WindowManager mWindowManager;
    WindowManager.LayoutParams mParams;

    boolean listShow;

    public ToolBarManagerImpl(Context context) {
        mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        screenWidth = mWindowManager.getDefaultDisplay().getWidth();
        screenHeight = mWindowManager.getDefaultDisplay().getHeight();

        mToolBar = View.inflate(context, R.layout.syvimex_toolbar, null);

        mParams = new WindowManager.LayoutParams();
        mParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        mParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Not focusable, so key input keeps going to the window beneath, and laid out in screen
        // coordinates.
        mParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        mParams.type = WindowManager.LayoutParams.TYPE_TOAST;
        mParams.format = PixelFormat.RGBA_8888;
        mToolBar.setOnTouchListener(new ToolBarOnTouchListener(this));
        mToolBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
            }
        });
    }

    @Override
    public final void show() {
        // do not support toolbar
        LogUtil.warn("Do Not Support ToolBar.");
    }

    @Override
    public final void hide() {
        // do not support toolbar
        LogUtil.warn("Do Not Support ToolBar.");
    }

    @Override
    public final void release() {
        LogUtil.warn("Do Not Support ToolBar.");
    }

}
