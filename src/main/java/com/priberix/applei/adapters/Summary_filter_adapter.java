/*
 * RecyclerView adapter with one row per entry of facadeFilterData.getData(), each row inflated
 * from R.layout.short_adapter_view. Binding sets nothing, so every row shows the layout exactly as
 * inflated.
 */
package com.priberix.applei.adapters;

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
import com.priberix.applei.pojo.fade_filter.FacadeFilterData;
import com.simformsolutions.ssneumorphic.component.SSNeumorphicEditText;

public class Summary_filter_adapter extends RecyclerView.Adapter<Summary_filter_adapter.Holder> {

    private Context context;
    /**
     * Must be non-null, with non-null data, by the time the RecyclerView asks for the count.
     */
    FacadeFilterData facadeFilterData;

    public Summary_filter_adapter(FacadeFilterData facadeFilterData, Context context) {
        this.facadeFilterData=facadeFilterData;
        this.context = context;

    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.short_adapter_view, viewGroup, false);


        return new Holder(view);
    }

    @Override
    public int getItemCount() {
        return facadeFilterData.getData().size();
    }

    /**
     * Leaves recycled rows untouched, so whatever the layout shows stays the same at every
     * position.
     */
    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {

    }

    /**
     * Declares view fields for the row, but its constructor assigns none of them.
     */
    public class Holder extends RecyclerView.ViewHolder {

        SSNeumorphicEditText ssNeumorphicEditText;
        TextView header_name,text_item_name;
        Spinner spinner;
        LinearLayout linertxt;

        public Holder(@NonNull View itemView) {
            super(itemView);

        }
    }
}
