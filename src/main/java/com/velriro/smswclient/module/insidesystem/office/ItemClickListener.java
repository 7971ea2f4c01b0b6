/*
 * Opens the instruction detail activity for a tapped row. It passes the instruction id, the
 * fragment's mapped type and the row's author as the extras "id", "type" and "string".
 */
package com.velriro.smswclient.module.insidesystem.office;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.velriro.smswclient.bean.InstructionBean;

final class ItemClickListener implements AdapterView.OnItemClickListener {
	final InstructionListFragment fragment;
	ItemClickListener(InstructionListFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		InstructionBean obj = (InstructionBean) fragment.adapter.getItem(position);
		// A null item at the tapped position opens nothing.
		if (obj != null) {
			Intent intent = new Intent(fragment.appContext, Office_InstructionDetialActivity.class);
			intent.putExtra("id", obj.getId());
			intent.putExtra("type", fragment.type);
			intent.putExtra("string", obj.getAddUser());
			fragment.startActivity(intent);
		}
	}
}
