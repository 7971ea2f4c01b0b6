/*
 * Holds one row's cells for the synchronised sale tables as public strings, and colours a rate
 * cell by the sign of its number. Five figure groups share the same six-field order. All values
 * are text, so a cell shows exactly what the filling screen put there.
 */
package com.velriro.smswclient.module.insidesystem.common;

import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.velriro.smswclient.R;

import java.io.Serializable;

/**
 * One row of the synchronised tables of FilterListBaseActivity: the left column and the
 * scrollable right columns are bound from the same item. The screens that fill the tables give it
 * its cells: the name column (company, area or year-month) and the figures as text, each group in
 * the order value, OneNow (1 to this month), Last (last year), OneNowLast, Rate, OneNowRate.
 */
public class SaleRowItem implements Serializable {
    public String id, name, orgCode, areaName, yearMonth, companyTypeName;
    public String saleAll, saleAllOneNow, saleAllLast, saleAllOneNowLast, saleAllRate, saleAllOneNowRate;
    public String retailSale, retailSaleOneNow, retailSaleLast, retailSaleOneNowLast, retailSaleRate, retailSaleOneNowRate;
    public String wholeSale, wholeSaleOneNow, wholeSaleLast, wholeSaleOneNowLast, wholeSaleRate, wholeSaleOneNowRate;
    public String onlineSale, onlineSaleOneNow, onlineSaleLast, onlineSaleOneNowLast, onlineSaleRate, onlineSaleOneNowRate;
    public String retailOnlineSale, retailOnlineSaleOneNow, retailOnlineSaleLast, retailOnlineSaleOneNowLast,
            retailOnlineSaleRate, retailOnlineSaleOneNowRate;

    /**
     * Colours a rate cell: a rise red, a fall green, anything else (zero, no number) the plain
     * text colour. Rows are recycled, so every call sets a colour.
     */
    public final void setRateColor(TextView view, String rate) {
        int color = R.color.black;
        try {
            // For example, "3.2" colours rate_up and "-1.5" colours rate_down. "0", "" and null
            // keep black, and so does "NaN", since it is neither above nor below zero.
            // Double.parseDouble throws NullPointerException on null and NumberFormatException on
            // text that is not a number.
            double value = Double.parseDouble(rate);
            color = value > 0 ? R.color.rate_up : value < 0 ? R.color.rate_down : color;
        } catch (NullPointerException | NumberFormatException e) {
            // no number: plain colour
        }
        view.setTextColor(ContextCompat.getColor(view.getContext(), color));
    }
}
