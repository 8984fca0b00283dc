/*
 * Starts shares through named third-party platforms and reports results as share events on the
 * engine event bus: code 0 for success, 1 for failure, 2 for a disabled platform and 3 for an
 * unsupported one. Each request swaps the registered handler, records the activity as the login
 * helper's fallback and checks the platform. An enabled platform gets the request after it is
 * published in ShareRequest.Holder.current.
 */
package com.syvimex.engine.manager.impl;

import android.app.Activity;

import com.syvimex.engine.controller.EngineController;
import com.syvimex.event.ShareEvent;
import com.syvimex.event.handler.ShareHandler;
import com.syvimex.manager.ShareManager;

import java.util.List;

public class ShareManagerImpl implements ShareManager {

    protected ShareHandler lastHandler;

    @Override
    public void requestShare(Activity activity, String platformName, ShareRequest request, ShareHandler handler) {
        // Keeps at most one handler registered by this manager, so share events reach only the
        // newest handler; a null handler just removes the previous one.
        if (lastHandler != null) {
            EngineController.getInstance().eventBus.unregister(lastHandler);
        }
        if (handler != null) {
            EngineController.getInstance().eventBus.register(handler);
            lastHandler = handler;
        }
        
        EngineController.getInstance().loginHelper.setFallbackActivity(activity);

        // check whether platform is enabled
        if (!EngineController.getInstance().thirdPlatformManager.isThirdPlatformEnabled(platformName)) {
            // A disabled platform is reported at once as code 2, and no request reaches any
            // platform.
            notifyPlatformDisabled();
            return;
        }

        // request share
        ShareRequest.Holder.current = request;
        // The holder is set before the platform call and is not cleared here, so it keeps the
        // latest request until the next share.
        EngineController.getInstance().thirdPlatformManager.getThirdPlatformByName(platformName).requestShare(request);
    }

    @Override
    public List<String> getEnabledPlatformNames() {
        return EngineController.getInstance().thirdPlatformManager.getEnabledThirdPlatformNames();
    }

    @Override
    public boolean isPlatformEnabled(String platformName) {
        return EngineController.getInstance().thirdPlatformManager.isThirdPlatformEnabled(platformName);
    }

    protected void notifyShareSuccess(String info) {
        ShareEvent event = new ShareEvent(0, info);
        EngineController.getInstance().eventBus.dispatch(event);
    }

    protected void notifyShareFailed() {
        ShareEvent event = new ShareEvent(1, null);
        EngineController.getInstance().eventBus.dispatch(event);
    }

    protected void notifyPlatformDisabled() {
        ShareEvent event = new ShareEvent(2, null);
        EngineController.getInstance().eventBus.dispatch(event);
    }
    
    protected void notifyPlatformNotSupport(){
	ShareEvent event = new ShareEvent(3,null);
	EngineController.getInstance().eventBus.dispatch(event);
    }

}
