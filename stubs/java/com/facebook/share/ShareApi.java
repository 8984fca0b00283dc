// Stand-in for the Facebook SDK (com.facebook.share): posts a link share for a token with the publish permission and answers from the content given.
package com.facebook.share;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.model.ShareLinkContent;

public final class ShareApi {

	public static final int CANCEL = 1;
	public static final int FAIL = 2;
	/** Set by a test: the next share answers onCancel (CANCEL) or onError (FAIL) whatever its content. */
	public static volatile int next;

	private ShareApi() {
	}

	public static void share(ShareLinkContent content, FacebookCallback<Sharer.Result> callback) {
		int answer = next;
		next = 0;
		AccessToken token = AccessToken.getCurrentAccessToken();
		if (answer == CANCEL) {
			callback.onCancel();
		} else if (answer == FAIL) {
			callback.onError(new FacebookException("Share failed"));
		} else if (token == null || !token.getPermissions().contains("publish_actions")) {
			callback.onError(new FacebookException("Sharing needs the publish_actions permission"));
		} else if (content.getContentUrl() == null && content.getContentTitle() == null) {
			callback.onError(new FacebookException("Nothing to share: no content URL or title"));
		} else {
			callback.onSuccess(new Sharer.Result());
		}
	}
}
