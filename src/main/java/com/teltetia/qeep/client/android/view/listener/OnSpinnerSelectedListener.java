/*
 * Turns the platform's item-selected callback into a typed one. It fetches the adapter item at the
 * selected position, recolours the spinner's first child text black, then passes the item,
 * position and id to the subclass.
 */
package com.teltetia.qeep.client.android.view.listener;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

public abstract class OnSpinnerSelectedListener<T> implements AdapterView.OnItemSelectedListener {
    @Override
    public void onItemSelected(AdapterView<?> spinner, View view, int position, long id) {
        T model = (T) ((Spinner) spinner).getAdapter().getItem(position);
        ((TextView) spinner.getChildAt(0)).setTextColor(Color.BLACK);
        onItemSelected(model, position, id);
    }

    public abstract void onItemSelected(T clickedItem, int position, long id);

    @Override
    public void onNothingSelected(AdapterView<?> spinner) {

    }
}
