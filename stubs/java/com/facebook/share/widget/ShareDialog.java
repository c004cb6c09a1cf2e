// Stand-in for the Facebook SDK's share dialog: shows the link as the share screen (ACTION_SHARE),
// whose extras hold what it was given.
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.share.model.ShareLinkContent;

public class ShareDialog {
	public static final String ACTION_SHARE = "com.facebook.share.SHARE";
	public static final int REQUEST_CODE = 0xface + 1;
	private final Activity activity;

	public ShareDialog(Activity activity) {
		this.activity = activity;
	}

	public void show(ShareLinkContent content) {
		activity.startActivityForResult(new Intent(ACTION_SHARE).putExtra("url", content.contentUrl)
				.putExtra("title", content.contentTitle).putExtra("image", content.imageUrl)
				.putExtra("description", content.contentDescription), REQUEST_CODE);
	}
}
