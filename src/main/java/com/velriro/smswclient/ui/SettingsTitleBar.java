/*
 * Title bar with a fixed title and a settings icon on the right; initLeft is never called, so no
 * back button is inflated.
 */
package com.velriro.smswclient.ui;

import android.app.Activity;

import com.velriro.smswclient.R;

public final class SettingsTitleBar extends TitleBar
{
	public SettingsTitleBar( Activity act )
	{
		super( act );
		initRight( );
		setTitle( "示例应用" );
		setRightIcon( R.drawable.all_bar_setting_icon );
		setClickListener( new SettingsClickListener( this ) );
	}

}
