/*
 * Checks the previous and next wiring between the filter and sort-summary screens from a table.
 * Each row names a screen class, a button id and the class the button must start. For each row the
 * test builds a fresh activity, clicks the button, and requires that the started intent names the
 * expected class and that the screen finishes.
 */
package com.priberix.applei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.priberix.applei.activities.*;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StepScreensTest extends AppTest {

    @Test
    @SuppressWarnings("unchecked")
    public void eachPreviousAndNextButtonOpensTheScreenItNames() {
        // Rows are independent because each builds its own activity, so a row can be added for any
        // new button. The unchecked casts below fail only at run time if a column holds the wrong
        // type.
        Object[][] steps = {
                {StractualFilter.class, R.id.perviousstratualbtnbtn, ElecticalFilter.class},
                {StractualFilter.class, R.id.nextstratualbtn, MechanicalFilter.class},
                {MechanicalFilter.class, R.id.perviousmechnicalbtn, StractualFilter.class},
                {MechanicalFilter.class, R.id.nextmechnicalbtn, FacadeFilter.class},
                {FacadeFilter.class, R.id.perviousfacadebtn, MechanicalFilter.class},
                {FacadeFilter.class, R.id.nextfacadebtn, FinanceFilter.class},
                {FinanceFilter.class, R.id.perviousfinancebtn, FacadeFilter.class},
                {FinanceFilter.class, R.id.nextfinancebtn, Sortsummaryelectrical.class},
                {Sortsummaryelectrical.class, R.id.perviousnextsortsummybtn, FinanceFilter.class},
                {Sortsummaryelectrical.class, R.id.nextsortsummyelecbtn, Sortsummarystructural.class},
                {Sortsummarystructural.class, R.id.perviousstrucalbtn, Sortsummaryelectrical.class},
                {Sortsummarystructural.class, R.id.nextsortsummystructural, Sortsummaryofmechanical.class},
                {Sortsummaryofmechanical.class, R.id.pervioussummarymecinalbtn, Sortsummarystructural.class},
                {Sortsummaryofmechanical.class, R.id.nextsortsummymechnical, Sortsummaryfacade.class},
                {Sortsummaryoffinance.class, R.id.pervioussortfinacebtn, Sortsummaryfacade.class}};
        for (Object[] step : steps) {
            Activity screen = Robolectric.buildActivity((Class<? extends Activity>) step[0]).setup().get();
            screen.findViewById((int) step[1]).performClick();
            // The resource entry name of the button's id is used as the assertion message, so a
            // failure names the button that broke.
            String button = screen.getResources().getResourceEntryName((int) step[1]);
            // getNextStartedActivity takes the intent off the shadow's queue; because every row
            // uses a new activity, no intent carries over between rows.
            assertEquals(button, ((Class<?>) step[2]).getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
            assertTrue(button, screen.isFinishing());
        }
    }
}
