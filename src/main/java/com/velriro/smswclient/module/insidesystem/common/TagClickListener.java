/*
 * Toggles a group tag in ContactSelectActivity. The view's selected flag switches its background
 * and text color: white text when selected, theme blue otherwise. Select-all is then turned off
 * and the selected tags are toasted.
 */
package com.velriro.smswclient.module.insidesystem.common;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.velriro.smswclient.R;

final class TagClickListener implements View.OnClickListener {
	final ContactSelectActivity activity;

	TagClickListener(ContactSelectActivity host) {
		this.activity = host;
	}

	@Override
	public void onClick(View v) {
		// The view must be a TextView, because its text color is set through a cast.
		v.setSelected(!v.isSelected());
		boolean selected = v.isSelected();
		v.setBackgroundResource(selected?R.drawable.shape_round_blue_stroke_pre:R.drawable.shape_round_blue_stroke);
		int selectColor = selected?Color.WHITE: ContextCompat.getColor(activity.appContext, R.color.blue_theme);
		((TextView) v).setTextColor(selectColor);
		activity.setAllChecked(false);
		activity.showToast(activity.getSelectedTags().toString());
	}
}
