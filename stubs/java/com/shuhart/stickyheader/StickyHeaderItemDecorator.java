package com.shuhart.stickyheader;

import android.graphics.Canvas;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for the sticky-header library's decorator, which no registry serves: pins the header of
 * the top row's section over the list, bound through the adapter, while that row is not a header
 * itself.
 */
public class StickyHeaderItemDecorator extends RecyclerView.ItemDecoration {

    private final StickyAdapter adapter;
    private RecyclerView.ViewHolder header;

    public StickyHeaderItemDecorator(StickyAdapter adapter) {
        this.adapter = adapter;
    }

    public void attachToRecyclerView(RecyclerView recyclerView) {
        recyclerView.addItemDecoration(this);
    }

    @Override
    public void onDrawOver(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (parent.getChildCount() == 0) {
            return;
        }
        int top = parent.getChildAdapterPosition(parent.getChildAt(0));
        if (top == RecyclerView.NO_POSITION) {
            return;
        }
        if (header == null) {
            header = adapter.onCreateHeaderViewHolder(parent);
        }
        if (adapter.getItemViewType(top) == header.getItemViewType()) {
            return;
        }
        adapter.onBindHeaderViewHolder(header, adapter.getHeaderPositionForItem(top));
        View view = header.itemView;
        view.measure(View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Always drawn at the top; unlike the library, the next section's header never pushes it
        // up.
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.draw(canvas);
    }
}
