/*
 * A ListView that replaces its parent's height limit with a very large AT_MOST cap, so it measures
 * to the height of all its rows.
 */
package com.velriro.smswclient.module.insidesystem.inviteinvestment;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.velriro.smswclient.R;

public class MoreHeightListView extends ListView {
	
	private Context context = null;

	public MoreHeightListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}

	public MoreHeightListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public MoreHeightListView(Context context) {
		super(context);
		this.context = context;
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Integer.MAX_VALUE >> 2 is 536870911, which fits the 30-bit size field. Adding pixels to
		// the packed spec raises only that size; for example, 100 px gives a cap of 536871011.
		int heightMeasureSpec_custom = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		heightMeasureSpec_custom +=context.getResources().getDimensionPixelSize(R.dimen.space_80);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec_custom); 
	}
}
