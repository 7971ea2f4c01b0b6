/*
 * Delayed footer-load task that calls the host's loadData for its current pageNo with type 2.
 */
package com.velriro.smswclient.module.insidesystem.common;

/**
 * 延迟加载
 *
 */
final class RefreshRunnable implements Runnable {

	final FooterLoadListener listener;

	RefreshRunnable(FooterLoadListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.host.loadData(listener.host.pageNo, 2);
	}
}
