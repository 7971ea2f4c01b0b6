/*
 * Callback for hiding a progress dialog; BaseActivity and BaseFragment both implement it.
 */
package com.velriro.smswclient.listener;

public interface LoadingHandler
{
	/**
	 * 隐藏加载框
	 */
	void hideLoading( );
}
