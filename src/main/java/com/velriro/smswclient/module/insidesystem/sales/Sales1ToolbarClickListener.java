/*
 * Dispatches clicks on the Sales1 toolbar. The left button closes the activity, the right button
 * opens the column-filter screen, and the third button opens the search screen.
 */
package com.velriro.smswclient.module.insidesystem.sales;

import android.content.Intent;
import android.view.View;

import com.velriro.smswclient.R;
import com.velriro.smswclient.bean.IntentBean;
import com.velriro.smswclient.module.insidesystem.common.ColumnFiltersActivity;
import com.velriro.smswclient.module.insidesystem.common.SearchActivity;

final class Sales1ToolbarClickListener implements View.OnClickListener {
    final Sales1Activity activity;

    Sales1ToolbarClickListener(Sales1Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (view.getId() == R.id.tv_left) {
            this.activity.finish();
        } else if (view.getId() == R.id.tv_right) {
            Sales1Activity sales1Activity = this.activity;
            Intent intent = new Intent(sales1Activity.appContext, ColumnFiltersActivity.class);
            // The current filterHistory goes along as the "list" extra. The result comes back to
            // the activity's onActivityResult under request code 36864.
            intent.putExtra("type", "sale");
            intent.putExtra("list", sales1Activity.filterHistory);
            sales1Activity.startActivityForResult(intent, 36864);
        } else if (view.getId() == R.id.tv_three) {
            Sales1Activity sales1Activity = this.activity;
            Intent intent = new Intent(sales1Activity.appContext, SearchActivity.class);
            IntentBean intentBean = new IntentBean();
            // The IntentBean carries Sales1Activity's class, which SearchActivity receives under
            // the "bean" extra.
            intentBean.setCls(Sales1Activity.class);
            intent.putExtra("bean", intentBean);
            sales1Activity.startActivity(intent);
        }
    }
}
