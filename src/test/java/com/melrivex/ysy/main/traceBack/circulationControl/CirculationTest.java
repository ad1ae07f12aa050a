/*
 * Drives the sale screens end to end against the backend that TraceBackSupport.login starts, and
 * setUp runs that login before each test. One test finds a seeded sale in the history list, opens
 * it read-only and checks that both print choices start PrintLabelActivity with the sale's keys.
 * The other test fills in a new sale, sends it, reads the stored row back from the server tables,
 * then prints and closes the form. Screens are chained with next, which opens the activity the
 * previous screen started, and each tap helper idles the main looper before the test reads the
 * result.
 */
package com.melrivex.ysy.main.traceBack.circulationControl;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;
import com.google.gson.JsonObject;
import com.melrivex.ysy.*;
import com.melrivex.ysy.adapter.SpinnerItem;
import com.melrivex.ysy.main.traceBack.printlabel.PrintLabelActivity;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.melrivex.ysy.main.traceBack.companyInfo.TraceBackSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CirculationTest {

    @Before
    public void setUp() throws Exception {
        login();
    }

    @Test
    public void aListedSaleOpensReadOnlyForEitherLabel() {
        CirculationHistoryActivity list = openList(CirculationHistoryActivity.class);
        // Scans the loaded rows from position 0 for the seeded sale, with no upper bound, so the
        // sale must be among the rows openList loaded.
        int at = 0;
        while (!"S320506002001".equals(list.getCurrentAdapter().getItem(at).getSaleID())) {
            at++;
        }
        // at is an adapter position, and tapRow maps it onto the refreshable list.
        tapRow(list, at);
        AddEditCirculationRecordActivity sale = next(list, AddEditCirculationRecordActivity.class);
        // The form fills its fields from saleEntity, so the field checks wait until that is set.
        Backend.await("sale", () -> sale.saleEntity != null);
        assertEquals("200公斤", text(sale, R.id.add_circulation_amount));
        assertEquals("B-01", text(sale, R.id.add_circulation_tank_blank));

        // The right action-bar button opens the print choices. Each label is then tapped by its
        // text, and each choice starts one activity that printStarted takes off the queue.
        click(sale, R.id.actionbar_right_btn);
        clickText(sale, "礼盒打印");
        Intent print = printStarted(sale);
        assertTrue(print.getBooleanExtra("isPrintBrand", false));
        assertEquals("S320506002001", print.getStringExtra("circulationKeyId"));
        assertEquals("020101", print.getStringExtra("circulationFishCode"));
        click(sale, R.id.actionbar_right_btn);
        clickText(sale, "计量打印");
        // The metering print goes through the same flow. Passing true as the default makes a
        // missing isPrintBrand extra fail the check.
        assertFalse(printStarted(sale).getBooleanExtra("isPrintBrand", true));
    }

    @Test
    public void recordsASaleThenPrintsAndFinishes() {
        AddEditCirculationRecordActivity form = open(AddEditCirculationRecordActivity.class, null);
        select(form, R.id.add_circulation_tank, "A-01");
        select(form, R.id.add_circulation_type, "批发");
        // nanoTime makes the buyer name unique, so row finds the sale from this run and not one
        // left by another test.
        String client = "东山农贸市场" + System.nanoTime();
        type(form, R.id.add_circulation_client, client);
        type(form, R.id.add_circulation_amount, "120");
        type(form, R.id.add_circulation_price, "30");
        click(form, R.id.actionbar_right_btn);
        confirm();
        // The print layout becoming visible is the signal that the sale was sent.
        Backend.await("sent", () -> form.findViewById(R.id.circulation_print_layout).getVisibility() == View.VISIBLE);

        JsonObject sale = row("Sale", "PatientName", client);
        assertEquals("草鱼", str(sale, "CodeName"));
        // The amount is quantity times price: 120 × 30 = 3600, read back as the string 3600.0.
        assertEquals("3600.0", str(sale, "Amount"));
        assertEquals("", str(sale, "PatientID")); // the buyer is not the seller
        click(form, R.id.circulation_sent_print);
        Intent print = printStarted(form);
        // The print intent carries the SaleID the server stored, not a value typed into the form.
        assertEquals(str(sale, "SaleID"), print.getStringExtra("circulationKeyId"));
        assertEquals("苏州太湖水产养殖有限公司", print.getStringExtra("SaleCompanyName"));
        click(form, R.id.circulation_sent_ok);
        // The OK button closes the form with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        assertTrue(form.isFinishing());
    }

    /**
     * Takes the next activity the screen started and checks that it is the label printer for
     * COMPANY, then returns it for checks on its other extras. Robolectric returns null when
     * nothing was started, so getComponent then throws.
     */
    private static Intent printStarted(Activity from) {
        Intent print = shadowOf(from).getNextStartedActivity();
        assertEquals(PrintLabelActivity.class.getName(), print.getComponent().getClassName());
        assertEquals(COMPANY, print.getStringExtra("CompanyID"));
        return print;
    }

    /**
     * Selects the spinner entry whose SpinnerItem text equals the label. If several entries match,
     * the last one wins; if none match, the selection is left unchanged. The idle lets the
     * selection listener run.
     */
    private static void select(Activity a, int spinnerId, String text) {
        Spinner spinner = (Spinner) a.findViewById(spinnerId);
        for (int i = 0; i < spinner.getCount(); i++) {
            if (text.equals(((SpinnerItem) spinner.getItemAtPosition(i)).getText())) {
                spinner.setSelection(i);
            }
        }
        idle();
    }
}
