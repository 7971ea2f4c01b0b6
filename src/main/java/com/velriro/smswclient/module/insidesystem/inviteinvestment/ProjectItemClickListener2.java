/*
 * Opens InvestmentConductInfoActivity for a project tapped in the conduct list, passing the
 * project id as a string extra.
 */
package com.velriro.smswclient.module.insidesystem.inviteinvestment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.velriro.smswclient.bean.UnSureProject;

final class ProjectItemClickListener2 implements AdapterView.OnItemClickListener {
    private final InvestmentConductActivity activity;

    ProjectItemClickListener2(InvestmentConductActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item comes through the list's adapter; a position that yields null starts nothing.
        UnSureProject project= (UnSureProject) parent.getItemAtPosition(position);
        if (project!=null){
            Intent intent=new Intent(activity.context,InvestmentConductInfoActivity.class);
            // String concatenation turns the id into a String extra under the key "id"; for
            // example, id 42 is sent as "42".
            intent.putExtra("id",""+project.getId());
            activity.startActivity(intent);
        }
    }
}
