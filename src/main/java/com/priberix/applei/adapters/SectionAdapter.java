/*
 * Sticky-header list over a flat list of rows that mixes section headers and items. Each row's
 * type picks the layout, header or item. Its sectionPosition is the index, in the same list, of
 * the header it belongs to. StickyAdapter uses getHeaderPositionForItem to find that header and
 * binds it to the pinned view. The index must point at a SectionHeader, because
 * onBindHeaderViewHolder casts the row found there.
 */
package com.priberix.applei.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.priberix.applei.R;
import com.priberix.applei.pojo.SectionHeader;
import com.priberix.applei.pojo.SectionItem;
import com.shuhart.stickyheader.StickyAdapter;

import java.util.ArrayList;
import java.util.List;

public class SectionAdapter extends StickyAdapter <RecyclerView.ViewHolder, RecyclerView.ViewHolder> {

    List<Section> items = new ArrayList<>();

    public SectionAdapter(List<Section> items) {
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        // Custom headers share the header layout, but onBindViewHolder sets no text for them.
        if (type == Section.HEADER||type==Section.CUSTOM_HEADER) {
            return new HeaderViewholder(layoutInflater.inflate(R.layout.recycler_view_header_item, parent, false));
        }

        return new ItemViewHolder(layoutInflater.inflate(R.layout.recycler_view_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = items.get(position).type();
        items.get(position).sectionPosition();

        // Rows of type HEADER must be SectionHeader and ITEM rows must be SectionItem, or the
        // casts fail.
        if (type == Section.HEADER) {
            SectionHeader item =(SectionHeader)items.get(position);

            ((HeaderViewholder)holder).textView.setText(""+item.getSubcategoryName());
        } else if (type == Section.ITEM) {
            // Shows the filter category name, and the getUpdatedAt value in the count view.
            SectionItem item =(SectionItem)items.get(position);
            if(item.getUpdatedAt().equalsIgnoreCase(""))
            {
                ((ItemViewHolder)holder).text_view_item.setText(""+item.getFiltercategoryName());
                ((ItemViewHolder)holder).counttxtitem.setText(""+item.getUpdatedAt());}
            else
            {
                ((ItemViewHolder)holder).text_view_item.setText(""+item.getFiltercategoryName());
                ((ItemViewHolder)holder).counttxtitem.setText(""+item.getUpdatedAt());
            }

        }
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).type();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getHeaderPositionForItem(int itemPosition) {
        // For rows [header, item, item, header, item] with positions 0, 0, 0, 3, 3, item 4 maps to
        // header 3.
        return items.get(itemPosition).sectionPosition();
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int headerPosition) {
        // The pinned header shows the name of the section's header row.
        SectionHeader item =(SectionHeader)items.get(headerPosition);

        ((HeaderViewholder)holder).textView.setText(""+item.getSubcategoryName());
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        // Builds through createViewHolder with HEADER, so the pinned header uses the same layout
        // and holder as header rows.
        return createViewHolder(parent, Section.HEADER);
    }

    public static class HeaderViewholder extends RecyclerView.ViewHolder {
        TextView textView;

        HeaderViewholder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.text_view);
        }
    }

    /**
     * Item rows reuse the text_view id for the name and add counttxtitem for the count.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {


        TextView text_view_item,counttxtitem;



        ItemViewHolder(View itemView) {
            super(itemView);
            text_view_item = itemView.findViewById(R.id.text_view);
            counttxtitem=itemView.findViewById(R.id.counttxtitem);
        }
    }
}
