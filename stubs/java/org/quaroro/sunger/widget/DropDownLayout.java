// Stand-in for the drop-down menu library org.quaroro.sunger.widget, written from its callers in this app.
package org.quaroro.sunger.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A layer over the screen content holding a MaskView and a MenuLayout among its children:
 * showing a menu shows both, a tap on the mask closes them.
 */
public class DropDownLayout extends FrameLayout {
    private MaskView maskView;
    private MenuLayout menuLayout;

    public DropDownLayout(Context context) {
        this(context, null);
    }

    public DropDownLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Children are found on first use, so they may come from a layout file or be added in code.
     */
    private void findChildren() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof MaskView && maskView == null) {
                maskView = (MaskView) child;
                maskView.setOnClickListener(new DropDownCloseListener(this));
            } else if (child instanceof MenuLayout) {
                menuLayout = (MenuLayout) child;
            }
        }
    }

    public void showMenuAt(int index) {
        findChildren();
        if (maskView != null) {
            maskView.show();
        }
        menuLayout.showMenu(index);
    }

    public void closeMenu() {
        findChildren();
        if (maskView != null) {
            maskView.dissMiss();
        }
        menuLayout.hideMenu();
    }
}
