/*
 * Shows one row per subcategory of allData, and each row's text is taken from show_data at the
 * same position. Tapping a row checks that subcategory's filter category names. When there is at
 * least one name and all of them parse as integers, a full-screen min/max dialog opens; otherwise
 * a one-level picker lists the names. Either choice goes back to the hosting ElecticalFilter
 * activity with the row position, subcategory name and id. show_data must hold at least as many
 * entries as there are subcategories, since the row count comes from allData.
 */
package com.priberix.applei.adapters;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.MyOptionsPickerView;
import com.priberix.applei.R;
import com.priberix.applei.activities.ElecticalFilter;
import com.priberix.applei.pojo.AllData;
import com.priberix.applei.pojo.Filtercategory;
import com.priberix.applei.pojo.Subcategory;
import com.simformsolutions.ssneumorphic.component.SSNeumorphicEditText;

import java.util.ArrayList;

import soup.neumorphism.NeumorphImageButton;

public class ElectricalFilter_adapter extends RecyclerView.Adapter<ElectricalFilter_adapter.Holder> {

    private Context context;
    Dialog dialog;
    Activity activity;
    Spinner spinner;
    Custom_adapter custom_adapter;
    Filtercategory filtercategory;
    ArrayList<Subcategory> subcategorylist = new ArrayList<>();
    ArrayList<Filtercategory> Filtercategorylist = new ArrayList<>();
    ArrayList<String> show_data = new ArrayList<>();
    /**
     * Source of the subcategories. getItemCount and both tap paths index it by the row position.
     */
    AllData allData;

    public ElectricalFilter_adapter(AllData allData, Context context, Activity activity, ArrayList<String> show_data) {
        this.allData = allData;
        this.context = context;
        this.activity = activity;
        // Kept by reference, so changes the caller makes to this list appear on the next bind.
        this.show_data = show_data;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.electrifilteradapter, viewGroup, false);


        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {


        holder.ssNeumorphicEditText.setText(show_data.get(position));

        // The text field and the arrow open the same choice.
        View.OnClickListener openChoice = new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                MyOptionsPickerView pvOptions = new MyOptionsPickerView(context);
                // Starts true only for a non-empty category list, so a subcategory without
                // categories gets the picker, with no entries.
                boolean check = !allData.getSubcategory().get(position).getFiltercategory().isEmpty();
                // Names are added in category order, so the picker's selected index maps straight
                // back to a name.
                ArrayList list = new ArrayList();
                // The numeric range dialog is shown only when every filter category name is a number;
                // otherwise the picker lists all the names.
                for (int i = 0; i < allData.getSubcategory().get(position).getFiltercategory().size(); i++) {
                    try {
                        Integer.parseInt(allData.getSubcategory().get(position).getFiltercategory().get(i).getFiltercategoryName());
                    } catch (NumberFormatException e) {
                        // One non-numeric name is enough to switch to the picker. For names 10 and
                        // 20 the dialog opens; for 10 and Large the picker does.
                        check = false;
                    }
                    list.add(allData.getSubcategory().get(position).getFiltercategory().get(i).getFiltercategoryName());
                }
                if (check == true) {

                    // Stored in the field, so the submit listener dismisses the dialog most
                    // recently opened by this adapter.
                    dialog = new Dialog(context);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.activity_count_text);
                    EditText minvalue = dialog.findViewById(R.id.minvalue);
                    EditText maxvalue = dialog.findViewById(R.id.maxvalue);
                    NeumorphImageButton submibtn = dialog.findViewById(R.id.submibtn);
                    submibtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // With any other host activity the button does nothing and the dialog
                            // stays open.
                            if (activity instanceof ElecticalFilter) {
                                try {
                                    // Equal values pass. Min 5 and max 3 shows the warning; min 3
                                    // and max 5 sends the raw strings on and closes the dialog.
                                    // Empty or non-integer input throws NumberFormatException and
                                    // leaves the dialog open.
                                    if (Integer.parseInt(minvalue.getText().toString()) > Integer.parseInt(maxvalue.getText().toString())) {
                                        Toast.makeText(activity, "you can't select max value less than min value.", Toast.LENGTH_SHORT).show();

                                    } else {

                                        ((ElecticalFilter) activity).min_max_vlaue(minvalue.getText().toString(), maxvalue.getText().toString(), position, allData.getSubcategory().get(position).getSubcategoryName(), allData.getSubcategory().get(position).getId());
                                        dialog.dismiss();
                                    }
                                } catch (NumberFormatException e) {
                                    Toast.makeText(activity, "Please enter numbers for min and max value.", Toast.LENGTH_SHORT).show();
                                }

                            }


                        }
                    });
                    // Stretches the dialog window to the full screen width and height.
                    dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

                    dialog.show();

                } else {


                    pvOptions.setPicker(list);//一级选择器
                    pvOptions.setTitle("");
                    pvOptions.setCyclic(false);
                    // Preselects the first name.
                    pvOptions.setSelectOptions(0);
                    pvOptions.setOnoptionsSelectListener(new MyOptionsPickerView.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3) {

                            // Only the first-level index is used, and it picks the chosen name out
                            // of list for the activity callback.
                            if (activity instanceof ElecticalFilter) {

                                ((ElecticalFilter) activity).selected_item(position, allData.getSubcategory().get(position).getSubcategoryName(), allData.getSubcategory().get(position).getId(), (String) list.get(options1));
                            }

                        }
                    });
                    //点击弹出选项选择器
                    pvOptions.show();
                }


            }
        };
        // Set on every bind, so a recycled holder's listeners use the position of the row it now
        // shows.
        holder.ssNeumorphicEditText.setOnClickListener(openChoice);
        holder.spinner.setOnClickListener(openChoice);

    }

    @Override
    public int getItemCount() {
        // The row count follows allData, not show_data.
        return allData.getSubcategory().size();
    }

    /**
     * Caches the row's views. Here spinner is the arrow image, and only it and the text field are
     * used while binding.
     */
    public class Holder extends RecyclerView.ViewHolder {

        SSNeumorphicEditText ssNeumorphicEditText;
        TextView textviewlist;
        ImageView spinner;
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
