/*
 * Base for title bars built over views already in the activity layout. The constructor finds the
 * title text and four ViewStubs, and the init and set-visible methods inflate the left, right,
 * third and badge stubs on first use and cache the views they produce. Text and icon setters do
 * nothing until their view exists, so subclasses call initLeft, initRight or setThirdVisible(true)
 * first and setClickListener last. The activity is held weakly, and subclass click listeners read
 * it to finish the screen.
 */
package com.velriro.smswclient.ui;

import android.app.Activity;
import android.view.View;
import android.view.ViewStub;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velriro.smswclient.AppContext;
import com.velriro.smswclient.R;
import com.velriro.smswclient.utils.DateUtils;
import com.velriro.smswclient.utils.display.DensityUtils;
import com.flyco.tablayout.widget.MsgView;

import java.lang.ref.WeakReference;

/**
 * 标题栏
 */
@SuppressWarnings({"unused", "UnusedReturnValue", "WeakerAccess"})
public abstract class TitleBar {

    // Button views stay null until their init method inflates the stub; titleText is looked up
    // directly in the constructor.
    protected TextView leftText, titleText, rightText, thirdText;

    // A ViewStub can be inflated only once, after which it is replaced by its layout.
    protected ViewStub leftStub, rightStub, thirdStub, badgeStub;

    // Held weakly, so the bar does not keep a finished activity in memory.
    protected WeakReference<Activity> activityRef;

    // When non-null, stubs and views are also looked up under this view and not only in the
    // activity.
    protected View rootView;
    // The badge view, null until setBadgeVisible(true) inflates it.
    protected MsgView msgView;

    // The activity must already have set content containing these ids; otherwise the lookups
    // return null and later calls skip those views.
    public TitleBar(Activity acti) {
        this.activityRef = new WeakReference<>(acti);
        //初始化标题
        titleText = acti.findViewById(R.id.tv_title);
        rightStub = acti.findViewById(R.id.vs_bar_right);
        leftStub = acti.findViewById(R.id.vs_bar_left);
        thirdStub = acti.findViewById(R.id.vs_bar_three);
        badgeStub = acti.findViewById(R.id.vs_bar_badge);
    }

    // Only views inflated at the time of the call get the listener, so a button inflated
    // afterwards has none.
    public final void setClickListener(View.OnClickListener clickListener) {
        if (leftText != null) {
            leftText.setOnClickListener(clickListener);
        }
        if (rightText != null) {
            rightText.setOnClickListener(clickListener);
        }
        if (thirdText != null) {
            thirdText.setOnClickListener(clickListener);
        }
    }

    // When leftText already exists, later calls only make it visible again.
    public final void initLeft() {
        if (leftText != null) {
            leftText.setVisibility(View.VISIBLE);
        } else {
            if (rootView != null) {
                if (leftStub == null) {
                    leftStub = rootView.findViewById(R.id.vs_bar_left);
                }
                // Inflating replaces the stub with its layout, after which tv_left can be found by
                // id.
                leftStub.inflate();
                leftText = rootView.findViewById(R.id.tv_left);
            }
            if (isActivityAlive()) {
                if (leftStub == null) {
                    leftStub = activityRef.get().findViewById(R.id.vs_bar_left);
                }
                leftStub.inflate();
                leftText = activityRef.get().findViewById(R.id.tv_left);
            }
        }
    }

    public final View getRightText() {
        return rightText;
    }

    // Places the drawable at the right end of rightText; passing 0 removes it.
    public final void setRightIcon(int iconResId) {
        if (rightText != null) {
            rightText.setCompoundDrawablesWithIntrinsicBounds(0, 0, iconResId, 0);
        }
    }

    // Null or empty text, as judged by DateUtils.isEmpty, leaves the current label, so this cannot
    // clear it.
    public final void setRightText(String text) {
        if (rightText != null && !DateUtils.getInstance()
                .isEmpty(text)) {
            rightText.setText(text);
        }
    }

    public final void initRight() {
        // Like initLeft: a second call only restores visibility.
        if (rightText != null) {
            rightText.setVisibility(View.VISIBLE);
        } else {
            if (rootView != null) {
                if (rightStub == null) {
                    rightStub = rootView.findViewById(R.id.vs_bar_right);
                }
                rightStub.inflate();
                rightText = rootView.findViewById(R.id.tv_right);
            }
            if (isActivityAlive()) {
                if (rightStub == null) {
                    rightStub = activityRef.get().findViewById(R.id.vs_bar_right);
                }
                rightStub.inflate();
                rightText = activityRef.get().findViewById(R.id.tv_right);
            }
        }
    }

    public final View getThirdText() {
        return thirdText;
    }

    // Same placement as setRightIcon, applied to the third button.
    public final void setThirdIcon(int iconResId) {
        if (thirdText != null) {
            thirdText.setCompoundDrawablesWithIntrinsicBounds(0, 0, iconResId, 0);
        }
    }

    // Empty text is ignored, as in setRightText.
    public final void setThirdText(String text) {
        if (thirdText != null && !DateUtils.getInstance()
                .isEmpty(text)) {
            thirdText.setText(text);
        }
    }

    public final void setThirdVisible(boolean visible) {
        // true with no view inflates the stub; with an existing view, true or false toggles
        // VISIBLE or GONE; false before inflation does nothing.
        if (visible && thirdText == null) {
            if (rootView != null) {
                if (thirdStub == null) {
                    thirdStub = rootView.findViewById(R.id.vs_bar_three);
                }
                thirdStub.inflate();
                thirdText = rootView.findViewById(R.id.tv_three);
            }
            if (isActivityAlive()) {
                if (thirdStub == null) {
                    thirdStub = activityRef.get().findViewById(R.id.vs_bar_three);
                }
                thirdStub.inflate();
                thirdText = activityRef.get().findViewById(R.id.tv_three);
            }
        } else if (thirdText != null) {
            thirdText.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    // An empty title is ignored, keeping the layout's existing text.
    public final void setTitle(String title) {
        if (titleText != null && !DateUtils.getInstance()
                .isEmpty(title)) {
            titleText.setText(title);
        }
    }

    public final void setBadgeVisible(boolean visible) {
        // Unlike the other init methods, this one tries the activity first and then rootView.
        if (visible && msgView == null) {
            if (isActivityAlive()) {
                if (badgeStub == null) {
                    badgeStub = activityRef.get().findViewById(R.id.vs_bar_badge);
                }
                badgeStub.inflate();
                msgView = activityRef.get().findViewById(R.id.msg_tip);
                MsgView badge = msgView;
                // 9.5 dp converted to pixels, about 19 px at a screen density of 2.
                int size = DensityUtils.dp2px(AppContext.getInstance(), 9.5f);
                if (badge != null) {
                    // 固定角标大小
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) badge.getLayoutParams();
                    layoutParams.width = size;
                    layoutParams.height = size;
                    badge.setLayoutParams(layoutParams);
                }
            }
            if (rootView != null) {
                if (badgeStub == null) {
                    badgeStub = rootView.findViewById(R.id.vs_bar_badge);
                }
                badgeStub.inflate();
                // On the rootView path the fixed size above is not applied.
                msgView = rootView.findViewById(R.id.msg_tip);
            }
        } else if (msgView != null) {
            msgView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    private boolean isActivityAlive() {
        // True while the weak reference still holds the activity; it does not check whether the
        // activity is finishing.
        return activityRef != null && activityRef.get() != null;
    }
}
