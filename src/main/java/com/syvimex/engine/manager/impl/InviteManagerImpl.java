/*
 * Starts invites through named third-party platforms and reports their outcome as invite events on
 * the engine event bus, with code 0 for success and 2 for failure. Each request swaps the
 * registered handler and records the activity as the login helper's fallback. It then forwards the
 * request only if the platform is enabled; a disabled platform gets no request and no event is
 * dispatched.
 */
package com.syvimex.engine.manager.impl;

import android.app.Activity;

import com.syvimex.engine.controller.EngineController;
import com.syvimex.event.InviteEvent;
import com.syvimex.event.handler.InviteHandler;
import com.syvimex.manager.InviteManager;

import java.util.List;

public class InviteManagerImpl implements InviteManager {
    protected InviteHandler lastHandler;

    @Override
    public void requestInvite(Activity activity,
                              String platformName,
                              InviteRequest request,
                              InviteHandler handler) {
        // Keeps at most one handler registered by this manager: the previous one is removed before
        // the new one is added, and a null handler just removes the previous one.
        if (lastHandler != null) {
            EngineController.getInstance().eventBus.unregister(lastHandler);
        }
        if (handler != null) {
            EngineController.getInstance().eventBus.register(handler);
            lastHandler = handler;
        }
        
        EngineController.getInstance().loginHelper.setFallbackActivity(activity);
        
        if (EngineController.getInstance().thirdPlatformManager.isThirdPlatformEnabled(platformName)) {
            EngineController.getInstance().thirdPlatformManager.getThirdPlatformByName(platformName).requestInvite(request);
        }
    }

    @Override
    public List<String> getEnabledPlatformNames() {
        return EngineController.getInstance().thirdPlatformManager.getEnabledThirdPlatformNames();
    }

    @Override
    public boolean isPlatformEnabled(String platformName) {
        return EngineController.getInstance().thirdPlatformManager.isThirdPlatformEnabled(platformName);
    }

    protected void notifyInviteSuccess(String info) {
        InviteEvent event = new InviteEvent(0, info);
        EngineController.getInstance().eventBus.dispatch(event);
    }

    protected void notifyInviteFailed() {
        InviteEvent event = new InviteEvent(2, null);
        EngineController.getInstance().eventBus.dispatch(event);
    }

}
