/*
 * Generic list adapter that leaves all row content to a ReturnView callback. Every row inflates
 * R.layout.historyadpater. On each bind the callback receives the row view, the whole list, the
 * position and the from value given to the constructor. The callback must find and fill the views
 * itself, because the holder keeps no references.
 */
package com.priberix.applei.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.priberix.applei.R;

import java.util.List;

public class History_adapter extends RecyclerView.Adapter<History_adapter.History_Holder> {

    private Context context;
    private List list;
    private int layout;
    int from;
    ReturnView returnView;

    public History_adapter(List list, Context context, int layout, ReturnView returnView, int from) {
        this.list = list;
        this.context = context;
        this.layout = layout;
        this.returnView = returnView;
        this.from = from;
    }

    @NonNull
    @Override
    public History_Holder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.historyadpater, viewGroup, false);

        return new History_Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull History_Holder history_holder, int i) {
        // from is passed through unchanged on every bind, so one callback can tell apart the
        // adapters that share it.
        returnView.getAdapterView(history_holder.itemView, list, i, from);

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class History_Holder extends RecyclerView.ViewHolder {


        public History_Holder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public interface ReturnView {
        void getAdapterView(View view, List list, int i, int from);
    }
}
