/*
 * Spinner adapter over a list of role strings, with rows from R.layout.spinner_item. Both the
 * closed view and the drop-down take their text from the list given to the constructor.
 * ArrayAdapter also uses that list for the count, so text and count agree. Drop-down rows are
 * shown in black.
 */
package com.priberix.applei.adapters;

import android.app.Application;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.priberix.applei.R;

import java.util.ArrayList;
import java.util.List;

public class Role_ListAdapter extends ArrayAdapter<String> {

    Context mContext;
    List<String> listrole = new ArrayList<>();
    Application application;

    /**
     * Takes an Application as the context, so the inflated rows use the application's theme rather
     * than an activity's.
     */
    public Role_ListAdapter(Application context, List<String> listrole, int resource) {
        super(context, resource, listrole);


        this.application = context;
        this.listrole = listrole;

    }

    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.spinner_item, parent, false);
        }
        TextView label = convertView.findViewById(R.id.spineritem);
        label.setTextColor(ContextCompat.getColor(getContext(), R.color.black));

        return super.getDropDownView(position, convertView, parent);
    }

    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.spinner_item, parent, false);
        }
        TextView label = convertView.findViewById(R.id.spineritem);
        // Skipped when the row layout has no view with that id, which leaves the inflated text as
        // it is.
        if (label != null) {
            label.setText(listrole.get(position));
        }
        return convertView;
    }
}
