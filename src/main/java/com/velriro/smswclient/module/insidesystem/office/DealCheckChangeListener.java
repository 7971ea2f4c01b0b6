/*
 * Ties the deal activity's checkbox to its notify section: checking shows the section and runs the
 * activity's click handling for the notify-people text, unchecking hides it.
 */
package com.velriro.smswclient.module.insidesystem.office;

import android.view.View;
import android.widget.CompoundButton;

final class DealCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    final Office_Instruction_DealActivity activity;

    DealCheckChangeListener(Office_Instruction_DealActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.notifyLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        if (isChecked) {
            // Routes through the activity's own onClick as if the notify-people text were tapped;
            // unchecking never makes this call.
            activity.onClick(activity.notifyPeopleText);
        }
    }
}
