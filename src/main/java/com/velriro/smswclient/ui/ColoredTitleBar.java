/*
 * Title bar with a back button, a title, and the subtitle placed in the right-hand text rather
 * than under the title, coloured white. A click on the left button finishes the activity.
 */
package com.velriro.smswclient.ui;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;

import com.velriro.smswclient.R;

@SuppressWarnings({"unused"})
public final class ColoredTitleBar extends TitleBar {

    String title, subtitle;
    public ColoredTitleBar(Activity acti, String title, String subtitle) {
        super(acti);
        this.title = title;
        this.subtitle = subtitle;
        initLeft();
        initRight();
        setTitle(this.title);
        setRightText(this.subtitle);
        // Context.getColor(int) exists only from API 23; older versions fall back to the literal
        // white colour.
        if (Build.VERSION.SDK_INT >= 23) {
            rightText.setTextColor(activityRef.get().getColor(R.color.white));
        } else {
            rightText.setTextColor(Color.parseColor("#ffffff"));
        }
        setClickListener(new ColoredTitleBarClickListener(this));

    }
}
