package com.velriro.smswclient.module.insidesystem.ecommerce;

final class RefreshRunnable implements Runnable {

	final RefreshListener listener;

	RefreshRunnable(RefreshListener l) {
		this.listener = l;
	}

	@Override
	public void run() {
		// pageIndex is read when this runs, one second after the pull, not when it was posted. Footer
		// loads pass 2 as the second argument.
		listener.activity.loadData(listener.activity.pageIndex, 2);
	}
}
