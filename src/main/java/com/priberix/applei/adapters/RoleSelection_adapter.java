/*
 * RecyclerView adapter for the electrifilteradapter row layout that reports zero items, so the
 * RecyclerView never creates or binds a row for it. Its holder looks up the text field, spinner,
 * list text and container by id.
 */
package com.priberix.applei.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.priberix.applei.R;
import com.simformsolutions.ssneumorphic.component.SSNeumorphicEditText;

import java.util.ArrayList;
import java.util.List;

public class RoleSelection_adapter extends RecyclerView.Adapter<RoleSelection_adapter.Holder> {

    private Context context;
    /**
     * No constructor is declared, so the default one runs. These fields keep their initial values
     * unless code in the package assigns them.
     */
    List<String> listrole = new ArrayList<>();



    Activity activity;

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.electrifilteradapter, viewGroup, false);
        return new Holder(view);
    }

    @Override
    public int getItemCount() {
        // Fixed at zero, so onBindViewHolder, which is empty, is never reached.
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int i) {

    }

    public class Holder extends RecyclerView.ViewHolder {

        SSNeumorphicEditText ssNeumorphicEditText;
        TextView textviewlist;
        Spinner spinner;
        LinearLayout linertxt;

        public Holder(@NonNull View itemView) {
            super(itemView);
            ssNeumorphicEditText = itemView.findViewById(R.id.electrcal_filter_4);
            spinner = itemView.findViewById(R.id.spinner);
            textviewlist = itemView.findViewById(R.id.textviewlist);
            linertxt = itemView.findViewById(R.id.linertxt);
        }
    }
}
