/*
 * Handles taps in the street report list. For type-2 lists it first marks the item read through
 * markRead. It then opens StreetReportFormsDetailActivity for type 1 and
 * ResportForm_Reply_Acrivity for every other type, passing the item id as a string in the "id"
 * extra.
 */
package com.velriro.smswclient.module.insidesystem.office.resportform;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.velriro.smswclient.bean.StreetReportBean;

final class StreetReportItemClickListener implements AdapterView.OnItemClickListener {

    final StreetReportListFragment host;

    StreetReportItemClickListener(StreetReportListFragment host) {
        this.host = host;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        StreetReportBean bean = (StreetReportBean) parent.getItemAtPosition(position);
        // A null item is ignored, so the tap neither marks anything read nor opens a screen.
        if (bean != null) {
            if (host.type == 2) {
                host.markRead(bean, position);
            }
            Intent intent = new Intent(host.appContext, host.type == 1 ? StreetReportFormsDetailActivity.class :
                    ResportForm_Reply_Acrivity.class);
            intent.putExtra("id", bean.getId() + "");
            host.startActivity(intent);
        }
    }
}
