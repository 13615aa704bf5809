/*
 * Feeds filters to Sortsummaryfacade through ElecticalFilter's static array and reads back the
 * grid it builds after the backend answers. The first test checks the order of headers and cells,
 * their widths, and that the pinned header follows the item under it. The second checks that
 * refilter and the back arrow both return to ElecticalFilter and finish the summary.
 */
package com.priberix.applei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.priberix.applei.activities.ElecticalFilter;
import com.priberix.applei.activities.Sortsummaryfacade;
import com.priberix.applei.adapters.SectionAdapter;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

public class FilterSummaryTest extends AppTest {
    /**
     * A range filter for Wattage that keeps values from 50 to 150.
     */
    private static final String WATTAGE_50_TO_150 =
            "{\"subcategory_id\":\"101\",\"subcategory_name\":\"Wattage\",\"type\":\"range\",\"minvalue\":\"50\",\"maxvalue\":\"150\"}";

    private static String like(String id, String name, String value) {
        return "{\"subcategory_id\":\"" + id + "\",\"subcategory_name\":\"" + name + "\",\"type\":\"like\",\"searchvalue\":\"" + value + "\"}";
    }

    private Sortsummaryfacade open(String... filters) throws Exception {
        // The array is static, so it must be set before the activity is built.
        ElecticalFilter.requestBodyJsonArray = new JSONArray("[" + String.join(",", filters) + "]");
        Sortsummaryfacade summary = Robolectric.buildActivity(Sortsummaryfacade.class).setup().get();
        // The progress dialog closing marks the answer's arrival; idling afterwards lets the grid
        // lay out its children.
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        shadowOf(Looper.getMainLooper()).idle();
        return summary;
    }

    @Test
    public void summaryShowsEachSubcategoryWithTheSumOfItsNumbersOrItsLastNameAndCount() throws Exception {
        Sortsummaryfacade summary = open(like("104", "Fitting", "zzz"), WATTAGE_50_TO_150, like("102", "Brand", "a"));
        RecyclerView grid = summary.findViewById(R.id.recylerviewfilter);
        List<String> cells = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            View cell = grid.getChildAt(i);
            TextView count = cell.findViewById(R.id.counttxtitem);
            cells.add(((TextView) cell.findViewById(R.id.text_view)).getText() + (count == null ? "" : " | " + count.getText()));
        }
        // Fitting's "zzz" matches nothing, so only its header shows. Wattage shows one cell with
        // the sum 310 and no count. Brand shows the last name, Syska, with a count of 2.
        assertEquals(List.of("Fitting", "Wattage", "310 | ", "Brand", "Syska | 2"), cells);
        // A header spans the whole grid, while a cell takes a third of the width, within 1 pixel
        // for rounding.
        assertEquals(grid.getWidth(), grid.getChildAt(1).getWidth());
        assertEquals(grid.getWidth() / 3, grid.getChildAt(2).getWidth(), 1);

        SectionAdapter adapter = (SectionAdapter) grid.getAdapter();
        RecyclerView.ViewHolder pinned = adapter.onCreateHeaderViewHolder(grid);
        // Cells 2 and 4 sit right after the headers at 1 and 3, so the pinned header must show
        // cells[item - 1].
        for (int item : new int[] {2, 4}) {
            adapter.onBindHeaderViewHolder(pinned, adapter.getHeaderPositionForItem(item));
            assertEquals(cells.get(item - 1), ((TextView) pinned.itemView.findViewById(R.id.text_view)).getText().toString());
        }
    }

    @Test
    public void refilterAndTheBackArrowReturnToTheFilter() throws Exception {
        // Both buttons must behave the same, so each one gets a fresh summary.
        for (int button : new int[] {R.id.refilter, R.id.backarrowimg}) {
            Sortsummaryfacade summary = open(WATTAGE_50_TO_150);
            summary.findViewById(button).performClick();
            assertEquals(ElecticalFilter.class.getName(), shadowOf(summary).getNextStartedActivity().getComponent().getClassName());
            assertTrue(summary.isFinishing());
        }
    }
}
