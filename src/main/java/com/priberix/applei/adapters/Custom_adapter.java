/*
 * Spinner adapter over a list of strings whose rows use R.layout.spinner_item. The drop-down list
 * is bound by ArrayAdapter from the constructor's list, with black text. The closed spinner shows
 * text from filterstringlist at the same position, so the caller fills filterstringlist alongside
 * that list.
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

public class Custom_adapter extends ArrayAdapter<String> {

    Context mContext;
    Application application;
    /**
     * Read by getView. It needs an entry for every position the spinner can select, since the
     * count comes from the constructor's list.
     */
    public List<String> filterstringlist = new ArrayList<>();


    public Custom_adapter(Context context, List<String> listrole, int resource) {
        super(context, resource, listrole);


    }

    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.spinner_item, parent, false);
        }
        TextView label=convertView.findViewById(R.id.spineritem);
        label.setTextColor(ContextCompat.getColor(getContext(), R.color.black));

        // ArrayAdapter reuses this non-null view and sets its text from the constructor's list.
        return super.getDropDownView(position, convertView, parent);
    }

    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.spinner_item, parent, false);
        }
        TextView label = convertView.findViewById(R.id.spineritem);
        if (label != null) {
            label.setText(filterstringlist.get(position));
        }
        return convertView;
    }
}
