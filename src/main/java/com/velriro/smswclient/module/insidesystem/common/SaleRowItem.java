package com.velriro.smswclient.module.insidesystem.common;

import java.io.Serializable;

/**
 * One row of the synchronised tables of FilterListBaseActivity: the left column and the
 * scrollable right columns are bound from the same item. The screens that fill the tables give it
 * its cells.
 */
public class SaleRowItem implements Serializable {
}
