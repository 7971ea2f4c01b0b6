// Stand-in for the drop-down menu library org.quaroro.sunger.widget, written from its callers in this app.
package org.quaroro.sunger.widget;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the menu fragments, one shown at a time; hidden until a menu is shown.
 */
public class MenuLayout extends FrameLayout {
    private FragmentManager fragmentManager;
    private final List<Fragment> fragments = new ArrayList<>();

    public MenuLayout(Context context) {
        this(context, null);
    }

    public MenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getId() == View.NO_ID) {
            setId(View.generateViewId());
        }
        setVisibility(View.GONE);
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /**
     * Adds every fragment to this layout, hidden; menu i shows fragments.get(i).
     */
    public void bindFragments(List<Fragment> fragments) {
        this.fragments.clear();
        this.fragments.addAll(fragments);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (Fragment fragment : fragments) {
            transaction.add(getId(), fragment).hide(fragment);
        }
        transaction.commitAllowingStateLoss();
    }

    void showMenu(int index) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            if (i == index) {
                transaction.show(fragments.get(i));
            } else {
                transaction.hide(fragments.get(i));
            }
        }
        transaction.commitAllowingStateLoss();
        setVisibility(View.VISIBLE);
    }

    void hideMenu() {
        setVisibility(View.GONE);
    }

    public boolean isShow() {
        return getVisibility() == View.VISIBLE;
    }
}
