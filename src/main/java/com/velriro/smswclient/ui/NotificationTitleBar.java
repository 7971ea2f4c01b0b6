/*
 * Title bar with a back button, a fixed title and a notification icon on the right; the back
 * button finishes the activity.
 */
package com.velriro.smswclient.ui;

import android.app.Activity;

import com.velriro.smswclient.R;

public final class NotificationTitleBar extends TitleBar
{
	public NotificationTitleBar( Activity act )
	{
		super( act );
		initLeft( );
		initRight( );
		setTitle( "内部管理平台" );
		setRightIcon( R.drawable.ic_notification );
		setClickListener( new NotificationTitleBarClickListener( this ) );
	}
}
