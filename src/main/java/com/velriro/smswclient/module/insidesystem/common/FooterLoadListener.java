/*
 * Turns the pull view's footer event into a delayed page load. Each footer pull posts a
 * RefreshRunnable on the host's delayHandler to run after 1000 ms.
 */
package com.velriro.smswclient.module.insidesystem.common;

import com.velriro.smswclient.thirdlibrary.pullview.AbPullToRefreshView;

/**
 * 定义加载更多的事件监听器
 *
 */
final class FooterLoadListener implements AbPullToRefreshView.OnFooterLoadListener {

	final FilterListBaseActivity host;

	FooterLoadListener(FilterListBaseActivity host) {
		this.host = host;
	}

	@Override
	public void onFooterLoad() {
		host.delayHandler.postDelayed(new RefreshRunnable(FooterLoadListener.this), 1000L);
	}
}
