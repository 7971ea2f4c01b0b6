/*
 * Restarts loading in ArticleListFragment when the empty view's tv_empty is tapped, starting an
 * automatic refresh and showing the loading overlay.
 */
package com.velriro.smswclient.module.todaysituation;

import android.view.View;

import com.velriro.smswclient.R;

final class ArticleEmptyClickListener implements View.OnClickListener {
    final ArticleListFragment fragment;
    ArticleEmptyClickListener(ArticleListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // Other views inside the overlay do nothing when clicked.
        if (v.getId() == R.id.tv_empty) {
            fragment.stateLayout.autoRefresh();
            fragment.statusView.showLoading();
        }
    }
}
