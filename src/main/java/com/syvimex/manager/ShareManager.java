/*
 * Declares the share call and the queries for enabled platforms. The caller builds a ShareRequest
 * and passes it with a ShareHandler, and the handler turns the resulting ShareEvent into
 * callbacks.
 */
package com.syvimex.manager;

import android.app.Activity;

import com.syvimex.event.handler.ShareHandler;
import com.syvimex.utils.NotProguard;

import java.util.List;

/**
 * Shares through a third-party platform named as in the run config ("Facebook", "VK").
 */
public interface ShareManager extends NotProguard {

	void requestShare(Activity activity, String platformName, ShareRequest request, ShareHandler handler);

	List<String> getEnabledPlatformNames();

	boolean isPlatformEnabled(String platformName);

	class ShareRequest {
		private String caption;
		private String description;
		private String message;
		private String pictureLink;
		private String targetLink;

		/**
		 * Each setter returns the same request, so calls chain, e.g. new
		 * ShareRequest().setCaption("a").setTargetLink("b") leaves caption "a", target link "b"
		 * and every other field null.
		 */
		public ShareRequest setCaption(String caption) {
			this.caption = caption;
			return this;
		}

		public ShareRequest setDescription(String description) {
			this.description = description;
			return this;
		}

		public ShareRequest setMessage(String message) {
			this.message = message;
			return this;
		}

		public ShareRequest setPictureLink(String pictureLink) {
			this.pictureLink = pictureLink;
			return this;
		}

		public ShareRequest setTargetLink(String targetLink) {
			this.targetLink = targetLink;
			return this;
		}

		public String getCaption() {
			return caption;
		}

		public String getDescription() {
			return description;
		}

		public String getPictureLink() {
			return pictureLink;
		}

		public String getTargetLink() {
			return targetLink;
		}

		/**
		 * The share request in progress.
		 */
		public static class Holder {
			/**
			 * One static slot for the whole process, with no locking around it; each assignment
			 * replaces the request stored before.
			 */
			public static ShareRequest current;
		}
	}
}
