/*
 * Click listener that closes the menu of the DropDownLayout it was given, whichever view was
 * clicked.
 */
package org.quaroro.sunger.widget;

import android.view.View;

final class DropDownCloseListener implements View.OnClickListener {
    final DropDownLayout dropDownLayout;

    DropDownCloseListener(DropDownLayout tabMenu) {
        this.dropDownLayout = tabMenu;
    }

    @Override
    public final void onClick(View view) {
        dropDownLayout.closeMenu();
    }
}
