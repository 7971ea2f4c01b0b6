/*
 * Adapts item clicks from LetterListView's list to an OnLetterPositionListener, passing on only
 * the clicked position; the parent, view and row id are not forwarded.
 */
package com.velriro.smswclient.thirdlibrary.letterview;

import android.view.View;
import android.widget.AdapterView;

final class ItemClickForwarder implements AdapterView.OnItemClickListener {

    final LetterListView owner;
    final LetterListView.OnLetterPositionListener listener;

    ItemClickForwarder(LetterListView owner, LetterListView.OnLetterPositionListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position,
                                  long id) {
        listener.onPositionSelected(position);
    }
}
