/*
 * Declares the invite call and the queries for enabled platforms. The caller fills an
 * InviteRequest and passes it to requestInvite with an InviteHandler.
 */
package com.syvimex.manager;

import android.app.Activity;

import com.syvimex.event.handler.InviteHandler;
import com.syvimex.utils.NotProguard;

import java.util.List;

/**
 * Invites friends through a third-party platform named as in the run config ("Facebook").
 */
public interface InviteManager extends NotProguard {

	void requestInvite(Activity activity, String platformName, InviteRequest request, InviteHandler handler);

	/**
	 * Names here use the same spelling as the platformName that requestInvite takes, so one can be
	 * checked before the other is called.
	 */
	List<String> getEnabledPlatformNames();

	boolean isPlatformEnabled(String platformName);

	/**
	 * A mutable bean the caller fills before the call; only the target and picture links can be
	 * read back from it.
	 */
	class InviteRequest {
		private String caption;
		private String message;
		private String targetLink;
		private String pictureLink;

		public void setCaption(String caption) {
			this.caption = caption;
		}

		public void setMessage(String message) {
			this.message = message;
		}

		public void setTargetLink(String targetLink) {
			this.targetLink = targetLink;
		}

		public String getTargetLink() {
			return targetLink;
		}

		public String getPictureLink() {
			return pictureLink;
		}
	}
}
