/*
 * Callback through which a filter picker hands the chosen Category back to the activity hosting
 * it.
 */
package com.velriro.smswclient.module.insidesystem.common;

import com.velriro.smswclient.bean.Category;

public interface CategorySelectListener {
	void onCategorySelected(Category category);
}
