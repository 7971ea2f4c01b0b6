/*
 * Sums the app cache folder's size, formats it with FileUtils, and posts the text to the settings
 * screen's size label on the UI thread.
 */
package com.velriro.smswclient.module.insidesystem.usercenter;

import com.velriro.smswclient.utils.FileUtils;

final class CacheSizeTask implements Runnable {

	private final SettingsActivity activity;

	CacheSizeTask(SettingsActivity browserActivity) {
		activity = browserActivity;
	}

	@Override
	public final void run() {

		final String cacheSizeStr = FileUtils.getInstance().formatFileSize(FileUtils.getInstance().getFolderSize(activity.appContext.getCacheDir()));
		activity.runOnUiThread(() -> activity.fileSizeText.setText(cacheSizeStr));

	}
}
