// Stand-in for the Facebook SDK (com.facebook.share.model): the link a share posts.
package com.facebook.share.model;

import android.net.Uri;

public final class ShareLinkContent {

	private final String contentDescription;
	private final String contentTitle;
	private final Uri imageUrl;
	private final Uri contentUrl;

	private ShareLinkContent(Builder builder) {
		contentDescription = builder.contentDescription;
		contentTitle = builder.contentTitle;
		imageUrl = builder.imageUrl;
		contentUrl = builder.contentUrl;
	}

	public String getContentTitle() {
		return contentTitle;
	}

	public Uri getContentUrl() {
		return contentUrl;
	}

	public static final class Builder {
		private String contentDescription;
		private String contentTitle;
		private Uri imageUrl;
		private Uri contentUrl;

		public Builder setContentDescription(String contentDescription) {
			this.contentDescription = contentDescription;
			return this;
		}

		public Builder setContentTitle(String contentTitle) {
			this.contentTitle = contentTitle;
			return this;
		}

		public Builder setImageUrl(Uri imageUrl) {
			this.imageUrl = imageUrl;
			return this;
		}

		public Builder setContentUrl(Uri contentUrl) {
			this.contentUrl = contentUrl;
			return this;
		}

		public ShareLinkContent build() {
			return new ShareLinkContent(this);
		}
	}
}
