package com.velriro.smswclient.module.insidesystem.usercenter;

import com.velriro.smswclient.utils.FileUtils;

final class ClearCacheTask implements Runnable {

	private final SettingsActivity activity;

	ClearCacheTask(SettingsActivity browserActivity) {
		activity = browserActivity;
	}

	@Override
	public final void run() {

		// Deletes the cache folder recursively and, when all of it went, shows OK in place of the
		// size. It updates views, so run it on the UI thread.
		activity.runOnUiThread(() -> activity.showLoading("清理中..."));
		boolean delete = FileUtils.getInstance().deleteRecursively(activity.appContext.getCacheDir());
		activity.runOnUiThread(() -> {
			activity.hideLoading();
			if (delete) {
				activity.fileSizeText.setText("OK");
			}
		});
	}
}
