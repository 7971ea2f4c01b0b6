/*
 * Title bar with a back button, a title, and the given drawable shown at the right end of the
 * right-hand text; a back click finishes the activity.
 */
package com.velriro.smswclient.ui;

import android.app.Activity;

/**
 * 左侧图标的标题
 */
@SuppressWarnings({ "unused" })
public final class IconTitleBar extends TitleBar
{

	String title;
	int icon;

	public IconTitleBar( Activity acti , String title , int icon )
	{
		super( acti );
		this.title = title;
		this.icon = icon;
		initLeft( );
		initRight( );
		setTitle( this.title );
		setRightIcon( this.icon );
		setClickListener( new BackClickListener( this ) );
	}

}
