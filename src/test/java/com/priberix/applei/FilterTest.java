/*
 * Drives the filter activity under Robolectric. Each test stores a role, builds the screen and
 * reads its RecyclerView rows. It then clicks the rows to open either a name picker or a min/max
 * range dialog, and checks the row texts, the static request body array and what Next starts. The
 * helpers share one flow: open builds the screen, row and rows read the list after idling the main
 * looper, and range fills and submits the latest dialog. text and image read a view's label and
 * the drawable resource it was created from.
 */
package com.priberix.applei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.priberix.applei.activities.ElecticalFilter;
import com.priberix.applei.activities.Sortsummaryfacade;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class FilterTest extends AppTest {

    /**
     * The role is written to preferences before the activity is built, because setup is where the
     * screen reads it. The method returns only once the latest dialog has stopped showing.
     */
    private ElecticalFilter open(String role) throws InterruptedException {
        prefs().edit().putString("roletype", role).apply();
        ElecticalFilter filter = Robolectric.buildActivity(ElecticalFilter.class).setup().get();
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        return filter;
    }

    /**
     * Idles the main looper first so that pending adapter updates reach the RecyclerView.
     * getChildAt returns null past the last laid-out child, and that null is what ends the loop in
     * rows.
     */
    private static View row(ElecticalFilter filter, int i) {
        shadowOf(Looper.getMainLooper()).idle();
        return ((RecyclerView) filter.findViewById(R.id.recylerviewfilter)).getChildAt(i);
    }

    /**
     * Collects the electrcal_filter_4 text of each child from index 0 until row returns null. With
     * no children the result is an empty list.
     */
    private static List<String> rows(ElecticalFilter filter) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; row(filter, i) != null; i++) {
            texts.add(((TextView) row(filter, i).findViewById(R.id.electrcal_filter_4)).getText().toString());
        }
        return texts;
    }

    /**
     * Acts on whichever dialog was shown last, so it must follow the click that opened the range
     * dialog. It returns that dialog so callers can see whether submit closed it (value accepted)
     * or left it showing (value refused).
     */
    private static Dialog range(String min, String max) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.minvalue)).setText(min);
        ((EditText) dialog.findViewById(R.id.maxvalue)).setText(max);
        dialog.findViewById(R.id.submibtn).performClick();
        return dialog;
    }

    /**
     * For an EditText the hint is returned rather than the text, so tab labels are read from the
     * hint of an editable field and from the text of a plain one.
     */
    private static String text(ElecticalFilter filter, int id) {
        TextView view = filter.findViewById(id);
        return view instanceof EditText ? view.getHint().toString() : view.getText().toString();
    }

    /**
     * Compares an ImageView by its drawable and any other view by its background. In both cases
     * the value is the resource id Robolectric recorded when creating the drawable.
     */
    private static int image(ElecticalFilter filter, int id) {
        View view = filter.findViewById(id);
        return shadowOf(view instanceof ImageView ? ((ImageView) view).getDrawable() : view.getBackground()).getCreatedFromResId();
    }

    /**
     * Role 1 gives the rows Wattage, Brand, Voltage and Fitting. Brand is set to Havells through
     * the picker. Wattage is first refused with an empty min, then accepted as 60 to 100.
     */
    @Test
    public void choosingANameAndARangeShowsThemInTheRowsAndNextOpensTheSummary() throws Exception {
        loggedIn("1");
        ElecticalFilter filter = open("1");
        assertEquals(List.of("Wattage", "Brand", "Voltage", "Fitting"), rows(filter));

        // Row 1 is Brand. Clicking its label opens a single-choice picker in which item 1 is
        // Havells.
        row(filter, 1).findViewById(R.id.electrcal_filter_4).performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView names = picker.getListView();
        assertEquals(List.of("Philips", "Havells", "Syska"),
                List.of(names.getAdapter().getItem(0), names.getAdapter().getItem(1), names.getAdapter().getItem(2)));
        shadowOf(names).performItemClick(1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // Row 0 is Wattage, which opens the range dialog instead of a picker.
        row(filter, 0).findViewById(R.id.electrcal_filter_4).performClick();
        assertTrue(range("", "100").isShowing());
        assertEquals("Please enter numbers for min and max value.", ShadowToast.getTextOfLatestToast());
        assertFalse(range("60", "100").isShowing());
        assertEquals(List.of("60 - 100", "Havells", "Voltage", "Fitting"), rows(filter));
        // The body lists filters in the order they were chosen, not row order: Brand (id 102, type
        // like) comes before Wattage (id 101, type range with min 60 and max 100).
        assertEquals("[{\"subcategory_id\":\"102\",\"subcategory_name\":\"Brand\",\"type\":\"like\",\"searchvalue\":\"Havells\"},"
                + "{\"subcategory_id\":\"101\",\"subcategory_name\":\"Wattage\",\"type\":\"range\",\"minvalue\":\"60\",\"maxvalue\":\"100\"}]",
                ElecticalFilter.requestBodyJsonArray.toString());

        // Once at least one filter is set, Next starts the summary screen and finishes the filter.
        filter.findViewById(R.id.next).performClick();
        assertEquals(Sortsummaryfacade.class.getName(), shadowOf(filter).getNextStartedActivity().getComponent().getClassName());
        assertTrue(filter.isFinishing());
    }

    /**
     * With nothing chosen, Next only shows a toast. Row 2's spinner then opens the range dialog,
     * where 300 over 200 and a missing max are both refused without touching the request body;
     * equal bounds of 230 are accepted.
     */
    @Test
    public void nextNeedsAFilterAndTheRangeDialogRefusesAMinAboveTheMax() throws Exception {
        ElecticalFilter filter = open("1");
        filter.findViewById(R.id.next).performClick();
        assertEquals("Please select atleast one filter", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(filter).getNextStartedActivity());

        row(filter, 2).findViewById(R.id.spinner).performClick();
        assertTrue(range("300", "200").isShowing());
        assertEquals("you can't select max value less than min value.", ShadowToast.getTextOfLatestToast());
        assertTrue(range("200", "").isShowing());
        assertEquals("Please enter numbers for min and max value.", ShadowToast.getTextOfLatestToast());
        assertEquals("[]", ElecticalFilter.requestBodyJsonArray.toString());
        assertFalse(range("230", "230").isShowing());
        assertEquals("230 - 230", rows(filter).get(2));

        // Role 9 gives a filter with no rows.
        assertEquals(List.of(), rows(open("9")));
    }

    @Test
    public void aCategoryListWithoutCategoriesOrSubcategoriesLeavesTheListEmpty() throws Exception {
        // Success responses are handed straight to SuccessCallBack with the category-list URL,
        // bypassing the network. An empty categorydata array leaves no rows, and so does a
        // category whose subcategory array is empty, though that category's name still becomes the
        // title.
        String url = "https://applei.example/applei/getcategorylist";
        ElecticalFilter filter = open("9");
        filter.SuccessCallBack(new JSONObject("{\"result\":\"success\",\"categorydata\":[]}"), url);
        assertEquals(List.of(), rows(filter));
        filter.SuccessCallBack(new JSONObject("{\"result\":\"success\",\"categorydata\":[{\"category_name\":\"Lighting\",\"subcategory\":[]}]}"), url);
        assertEquals(List.of(), rows(filter));
        assertEquals("Lighting", text(filter, R.id.title_filter_text));
    }

    @Test
    public void tabsSwitchTheFieldsAndRadioButtonsShowWhichOneIsPressed() throws Exception {
        // Role 2 opens on the Structural title. Each tab click is then checked for its own icon
        // and for its four field labels.
        ElecticalFilter filter = open("2");
        assertEquals("Structural", text(filter, R.id.title_filter_text));
        // Each entry holds a tab id, the drawable the tab shows once clicked, and the four labels
        // joined by "|". plug_5 comes first so that the maskgroup check on plug_1 runs while
        // plug_1 is not the chosen tab.
        Object[][] tabs = {
                {R.id.plug_5, R.drawable.money_final, "Budget|Loan term|Interest rate|Payment plan"},
                {R.id.plug_2, R.drawable.apart_final, "Material|Grade|Size|Supplier"},
                {R.id.plug_3, R.drawable.door_final, "Panel type|Finish|Colour|Thickness"},
                {R.id.plug_4, R.drawable.car_final, "Equipment type|Capacity|Manufacturer|Energy rating"},
                {R.id.plug_1, R.drawable.plug_final, "Lighting type|Wattage|Brand|Voltage"}};
        for (Object[] tab : tabs) {
            filter.findViewById((int) tab[0]).performClick();
            assertEquals(tab[1], image(filter, (int) tab[0]));
            assertEquals(tab[2], text(filter, R.id.electrcal_filter_1) + "|" + text(filter, R.id.electrcal_filter_2)
                    + "|" + text(filter, R.id.electrcal_filter_3) + "|" + text(filter, R.id.electrcal_filter_4));
            if (tab[0].equals(R.id.plug_5)) {
                assertEquals("Finance", text(filter, R.id.title_filter_text));
                assertEquals(R.drawable.maskgroup, image(filter, R.id.plug_1));
            }
        }
        // After the loop plug_1 is the last tab clicked, and plug_3 has changed to door_i from the
        // door_final it showed when clicked.
        assertEquals(R.drawable.door_i, image(filter, R.id.plug_3));
        assertEquals(View.VISIBLE, filter.findViewById(R.id.tab_layout1).getVisibility());

        // Radio buttons swap between a pressed and a plain drawable. Pressing radio1 returns
        // radio3 to its plain image, and after radio24 is pressed radio21 shows its non-pressed
        // image.
        filter.findViewById(R.id.radio3).performClick();
        assertEquals(R.drawable.circuit_bea_final_pressed, image(filter, R.id.radio3));
        filter.findViewById(R.id.radio1).performClick();
        assertEquals(R.drawable.lighting_ext_final_pressed, image(filter, R.id.radio1));
        assertEquals(R.drawable.circuit_bea_final, image(filter, R.id.radio3));
        filter.findViewById(R.id.radio24).performClick();
        assertEquals(R.drawable.cement_final_pressed_struct, image(filter, R.id.radio24));
        assertEquals(R.drawable.steel_final_non_pressed_struct, image(filter, R.id.radio21));
    }
}
