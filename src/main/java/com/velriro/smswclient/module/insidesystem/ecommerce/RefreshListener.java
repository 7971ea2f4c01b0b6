/*
 * Handles a footer pull by posting a RefreshRunnable on activity.delayHandler to run one second
 * later, which loads the page at activity.pageIndex.
 */
package com.velriro.smswclient.module.insidesystem.ecommerce;

import com.velriro.smswclient.thirdlibrary.pullview.AbPullToRefreshView;

final class RefreshListener implements AbPullToRefreshView.OnFooterLoadListener {


	final EcommerceCompanyDataActivity activity;

	RefreshListener(EcommerceCompanyDataActivity a) {
		this.activity = a;
	}

	@Override
	public void onFooterLoad() {
		// Nothing cancels an earlier post, so each pull within that second queues its own load.
		activity.delayHandler.postDelayed(new RefreshRunnable(this), 1000L);
	}
}
