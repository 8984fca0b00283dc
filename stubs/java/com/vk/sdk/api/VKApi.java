// Stand-in for the VK SDK (com.vk.sdk.api): the API methods that the code calls.
package com.vk.sdk.api;

public final class VKApi {

	private VKApi() {
	}

	public static Wall wall() {
		return new Wall();
	}

	public static final class Wall {
		private Wall() {
		}

		public VKRequest post(VKParameters parameters) {
			return new VKRequest(parameters);
		}
	}
}
