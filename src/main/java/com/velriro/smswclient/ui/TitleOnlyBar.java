/*
 * Title bar with only a back button and a title; a back click finishes the activity.
 */
package com.velriro.smswclient.ui;

import android.app.Activity;

/**
 * 只有返回按钮和标题的样式
 */
@SuppressWarnings({ "unused" })
public final class TitleOnlyBar extends TitleBar
{
	String title;
	public TitleOnlyBar( Activity acti , String title )
	{
		super( acti );
		this.title = title;
		initLeft( );
		setTitle( this.title );
		setClickListener( new TitleOnlyBarClickListener( this ) );
	}

}
