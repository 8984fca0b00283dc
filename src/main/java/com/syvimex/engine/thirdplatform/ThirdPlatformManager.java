/*
 * Loads the third-party platforms listed in the run configuration and finds them by name. init
 * creates one instance per config entry by reflection. The class name is this package plus the
 * config name, and the class needs an accessible constructor that takes a Map of parameters. A
 * platform that cannot be created stops init with a RuntimeException. Lookups scan the list in
 * config order and compare getName().
 */
package com.syvimex.engine.thirdplatform;

import android.util.Log;

import com.syvimex.engine.SyvimexRunConfig;
import com.syvimex.engine.controller.EngineController;
import com.syvimex.engine.manager.EngineManager;
import com.syvimex.ui.origin.Stage;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ThirdPlatformManager implements EngineManager{

	private List<ThirdPlatform> platformList;
	
	public ThirdPlatformManager(){
		platformList = new ArrayList<ThirdPlatform>();
	}
	
	@Override
	public void init(SyvimexRunConfig envConfig) {
		List<ThirdPlatformConfig> tpConfigList = envConfig.getThirdPlatformList();
		for (ThirdPlatformConfig tpConfig : tpConfigList) {
			initThirdPlatform(tpConfig);
		}
	}

	@Override
	public void release() {
		
	}
	
	public void initThirdPlatform(ThirdPlatformConfig tpConfig) {
		try {
			// For example, the entry GoogleGame loads com.syvimex.engine.thirdplatform.GoogleGame.
			// Its getName returns the same string, so a lookup by the config name finds it.
			Class<?> clz = Class.forName("com.syvimex.engine.thirdplatform." + tpConfig.getName());
			ThirdPlatform tp = (ThirdPlatform) clz.getDeclaredConstructor(Map.class).newInstance(tpConfig.getParamMap());
			platformList.add(tp);
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException("Cannot init this Platform : " + tpConfig.getName());
		}
	}
	
	public boolean isThirdPlatformEnabled(String name) {
		return getThirdPlatformByName(name) != null;
	}
	
	public ThirdPlatform getThirdPlatformByName(String name) {
		Log.e("", "paltformList : "+ platformList);
		for (ThirdPlatform platform : platformList) {
			if (platform.getName().equals(name)) {
				return platform;
			}
		}
		// Returns null when no platform matches, and isThirdPlatformEnabled relies on that.
		return null;
	}
	
	public List<String> getEnabledThirdPlatformNames() {
		List< String> result = new ArrayList<String>();
		for (ThirdPlatform platform : platformList) {
			result.add(platform.getName());
		}
		return result;
	}

	/**
	 * Logs in with the platform from the login screen's stage. A success is reported by the
	 * platform and closes the screen; after a failure or a cancel the stage stays for another try.
	 * The loading dialog goes in each case.
	 */
	public void login(Stage stage, ThirdPlatform platform) {
		// All three outcomes only hide the loading dialog.
		platform.requestLogin(new ThirdPlatform.LoginCallback() {
			@Override
			public void onLoginSuccess() {
				EngineController.getInstance().hideLoading();
			}

			@Override
			public void onLoginFailed() {
				EngineController.getInstance().hideLoading();
			}

			@Override
			public void onUserCancel() {
				EngineController.getInstance().hideLoading();
			}
		});
	}

}
