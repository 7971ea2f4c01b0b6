/*
 * Parcelable creator that rebuilds a CalendarDay from its three parceled ints and allocates typed
 * arrays for bulk unparceling.
 */
package com.velriro.smswclient.thirdlibrary.calendarview;

import android.os.Parcel;
import android.os.Parcelable;

final class CalendarDayCreator implements Parcelable.Creator {
  @Override
  public final CalendarDay createFromParcel(Parcel in) {
      return new CalendarDay(in);
  }

  @Override
  public final CalendarDay[] newArray(int size) {
      return new CalendarDay[size];
  }
}
