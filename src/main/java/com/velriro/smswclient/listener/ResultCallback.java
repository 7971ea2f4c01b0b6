/*
 * Single-method result callback; BaseFragment uses it as the trigger for its first data load.
 */
package com.velriro.smswclient.listener;

public interface ResultCallback
{
	/**
	 * 结果回调
	 */
	void onResult( Object clickView );
}
