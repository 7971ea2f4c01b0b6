/*
 * Contract for binding a source value onto views under a parent view, returning an object from the
 * binding.
 */
package com.velriro.smswclient.listener;

import android.view.View;

public interface ViewValueBinder
{
	/**
	 * 做View的数据绑定
	 */
	Object bind( View parent , Object sourceValue );
}
