/*
 * Title bar with a back button, a title, the right icon fixed to btn_screen, and a third button
 * that shows the caller's icon.
 */
package com.velriro.smswclient.ui;

import android.app.Activity;

import com.velriro.smswclient.R;

/**
 * 有筛选的标题栏
 */
@SuppressWarnings({ "unused" })
public final class ScreenTitleBar extends TitleBar
{
	String title;
	int rightIcon;
	int thirdIcon;
	public ScreenTitleBar( Activity acti , String title , int s_3rdIcon )
	{
		super( acti );
		this.title = title;
		thirdIcon = s_3rdIcon;
		rightIcon = R.drawable.btn_screen;
		initLeft( );
		initRight( );
		// The third view must be inflated before setThirdIcon, which does nothing while that view
		// is null.
		setThirdVisible( true );
		setTitle( this.title );
		setThirdIcon( thirdIcon );
		setRightIcon( rightIcon );
		setClickListener( new ScreenTitleBarClickListener( this ) );

	}

}
