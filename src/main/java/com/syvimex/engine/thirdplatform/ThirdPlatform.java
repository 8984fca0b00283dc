/*
 * Defines what every login provider implements so that ThirdPlatformManager can create and drive
 * it: login, bind, logout, share and invite requests, a lookup name, parameters and a Google
 * services check. Results come back asynchronously through the two callback interfaces.
 */
package com.syvimex.engine.thirdplatform;

import com.syvimex.manager.InviteManager;
import com.syvimex.manager.ShareManager;
import com.syvimex.utils.NotProguard;

public interface ThirdPlatform extends NotProguard{

	public int getIconResource();
	
	/**
	 * Lookups compare this value, and the first platform with a match wins.
	 */
	public String getName();
	
	void requestLogin(LoginCallback loginCallBack);

    void requestShare(ShareManager.ShareRequest shareRequest);

    void requestInvite(InviteManager.InviteRequest inviteRequest);

    void requestBind(BindCallback bindCallBack);
    
    void requestLogout();
    
    String getParam(String key);
    
    boolean isSupportGoogle();
    
    interface LoginCallback {

		public void onLoginFailed();

		public void onLoginSuccess();
		
		public void onUserCancel();
	}
    
    interface BindCallback {
    	
    	public void onBindFailed();
    	
    	public void onBindSuccess();
    	
    	public void onUserCancel();
    }
}
