/*
 * Maps a column name to its FilterHistoryBean_Table property, so a DBFlow content provider can
 * resolve columns by name alone.
 */
package com.velriro.smswclient.bean;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;

final class FilterHistoryBeanPropertyConverter implements BaseContentProvider.PropertyConverter {
	@Override
	public IProperty fromName(String columnName) {
		return FilterHistoryBean_Table.getProperty(columnName);
	}
}
