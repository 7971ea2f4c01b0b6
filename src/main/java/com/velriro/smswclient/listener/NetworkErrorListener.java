/*
 * Separates request failures into network errors and server-data errors; both base classes show a
 * toast for each.
 */
package com.velriro.smswclient.listener;

public interface NetworkErrorListener
{
	/**
	 * 网络错误
	 */
	void onNetworkError( );

	/**
	 * 服务器数据错误
	 */
	void onServerError( );
}
