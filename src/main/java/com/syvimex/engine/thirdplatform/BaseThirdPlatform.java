package com.syvimex.engine.thirdplatform;

import java.util.Map;

/**
 * Keeps a platform's parameters from the run config.
 */
public abstract class BaseThirdPlatform implements ThirdPlatform {
	private final Map<String, String> params;

	public BaseThirdPlatform(Map<String, String> params) {
		this.params = params;
	}

	@Override
	public String getParam(String key) {
		return params.get(key);
	}
}
