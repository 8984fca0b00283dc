// Stand-in for the VK SDK (com.vk.sdk.api): the parameters of a request, given as key, value pairs.
package com.vk.sdk.api;

import java.util.LinkedHashMap;

public final class VKParameters extends LinkedHashMap<String, Object> {

	private VKParameters() {
	}

	public static VKParameters from(Object... keysAndValues) {
		VKParameters parameters = new VKParameters();
		for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
			parameters.put(String.valueOf(keysAndValues[i]), keysAndValues[i + 1]);
		}
		return parameters;
	}
}
