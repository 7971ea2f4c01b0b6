package com.velriro.smswclient.listener;

/**
 * 状态发生改变
 */
public interface StateChangeListener
{
    /**
     * @param oldState 原始状态
     * @param newState 改变后状态
     */
    void onStateChanged( int oldState, int newState );
}
