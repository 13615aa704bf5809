/*
 * Shows the items as an AlertDialog single-choice list labelled by String.valueOf, tracks the
 * tapped index, and on OK alone passes it to the listener with the second and third options fixed
 * at 0.
 */
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.util.ArrayList;

/**
 * Stand-in for the picker-view library, which no registry serves: a one-column picker dialog over
 * the given list that reports the chosen index to its OnOptionsSelectListener.
 */
public class MyOptionsPickerView {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }

    Context context;
    ArrayList<?> items = new ArrayList<>();
    String title = "";
    int selected;
    OnOptionsSelectListener listener;

    public MyOptionsPickerView(Context context) {
        this.context = context;
    }

    public void setPicker(ArrayList<?> items) {
        this.items = items;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /** Cyclic scrolling belongs to the wheel widget; a list has no wrap-around. */
    public void setCyclic(boolean cyclic) {
    }

    public void setSelectOptions(int option1) {
        selected = option1;
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener listener) {
        this.listener = listener;
    }

    public void show() {
        CharSequence[] names = new CharSequence[items.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = String.valueOf(items.get(i));
        }
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setSingleChoiceItems(names, selected, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        selected = which;
                    }
                })
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null && selected < items.size()) {
                            listener.onOptionsSelect(selected, 0, 0);
                        }
                    }
                })
                .setNegativeButton("Cancel", null)
                .show();
    }
}
