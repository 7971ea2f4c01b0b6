/*
 * Title bar with a back button and two right-hand actions; both action arguments are set as text
 * labels, not drawables.
 */
package com.velriro.smswclient.ui;

import android.app.Activity;

/**
 * 左返回右边两个图标的样式
 */
@SuppressWarnings({ "unused" })
public final class TripleActionTitleBar extends TitleBar
{
	String title;
	public TripleActionTitleBar( Activity acti , String title , String rightIcon , String threeIcon )
	{
		super( acti );
		this.title = title;
		initLeft( );
		initRight( );
		// The third view must exist before setThirdText, which does nothing while that view is
		// null.
		setThirdVisible( true );
		setRightText( rightIcon );
		setThirdText( threeIcon );
		setTitle( this.title );
		setClickListener( new TripleActionTitleBarClickListener( this ) );
	}
}
