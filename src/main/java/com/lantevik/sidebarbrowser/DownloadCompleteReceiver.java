/*
 * Reacts to a broadcast by showing a short toast that a download finished, then has the owning
 * activity open the system screen that lists downloads.
 */
package com.lantevik.sidebarbrowser;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

final class DownloadCompleteReceiver extends BroadcastReceiver {
	final BrowserActivity activity;

	DownloadCompleteReceiver(BrowserActivity paramBrowserActivity)
	{
		this.activity = paramBrowserActivity;
	}
	public void onReceive(Context paramContext, Intent paramIntent) {							
		Toast.makeText(paramContext, paramContext.getResources().getString(R.string.file_download_complete), Toast.LENGTH_SHORT).show();
		activity.startActivity(new Intent("android.intent.action.VIEW_DOWNLOADS"));
	}
}
