/*
 * Robolectric tests that drive the plan and summary screens against the test backend. Each test
 * fills an edit form, saves it and checks the server row, then reopens the record from its history
 * list to edit or delete it. openFromHistory joins the history list to the edit screen: it finds
 * the row through position, taps it, and starts the activity that the tap requested. It keeps that
 * request in lastEdit so that a later result can be handed back to the same history screen. The
 * start, type, click, waitFor, serverRow and delete helpers are inherited from FishLogTestBase.
 */
package com.melrivex.ysy.main.fishLog;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.melrivex.ysy.R;
import com.melrivex.ysy.base.BasePullToRefreshActivity;
import com.melrivex.ysy.bean.FSP_PlanEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** J-L9 / J-L10 work plans and their history, J-L11 / J-L12 summaries and their history. */
@RunWith(RobolectricTestRunner.class)
public class PlanSummaryTest extends FishLogTestBase {
    /**
     * Read once from the clock when the class loads; a yearly plan saved now is expected to carry
     * this year.
     */
    static final String YEAR = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
    /**
     * Set by each openFromHistory call, so it always holds the request for the most recent edit
     * screen; the delete step hands its result back against this intent.
     */
    Intent lastEdit;

    /** Taps the history row titled title and starts the edit screen it asks for. */
    <T extends Activity> T openFromHistory(BasePullToRefreshActivity<JsonObject> history, String title, Class<T> screen) {
        tapRow(history, position(history, title));
        // Under Robolectric the tap only records a start request, and the screen is then built
        // from that intent.
        lastEdit = shadowOf(history).getNextStartedActivity();
        T activity = start(screen, lastEdit);
        reportFocus(activity);
        return activity;
    }

    /**
     * Matches the row's serialized JSON against any key ending in _Title with exactly that value,
     * so it serves plan rows (Plan_Title) and summary rows (Summary_Title) alike. It returns the
     * first match, or -1 when no row matches.
     */
    static int position(BasePullToRefreshActivity<JsonObject> history, String title) {
        List<JsonObject> rows = history.getCurrentAdapter().getItems();
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).toString().contains("_Title\":\"" + title + "\"")) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void writeAYearlyPlanThenEditAndDeleteItFromTheHistory() {
        String title = unique("年度计划");
        PlanEditUploadActivity plan = start(PlanEditUploadActivity.class, null);
        type(plan, R.id.plan_title, title);
        type(plan, R.id.plan_content, "全年走访客户100户");
        // Selection 1 picks the yearly type, so the month spinner must hide and the saved row must
        // carry type 01.
        plan.typeSpinner.setSelection(1);
        // Idling lets the spinner's selection listener run before the visibility is checked.
        shadowOf(plan.getMainLooper()).idle();
        assertEquals(View.INVISIBLE, plan.monthSpinner.getVisibility());
        // The optional action-bar button asks for the history screen; its intent is kept so the
        // list can be opened after the save.
        click(plan, R.id.actionbar_optional_btn);
        Intent open = shadowOf(plan).getNextStartedActivity();
        click(plan, R.id.actionbar_right_btn);
        // Finishing is the only sign of a completed save that this test waits on.
        waitFor("plan saved", plan::isFinishing);
        JsonObject saved = serverRow("FSPPlan", "Plan_Title", title);
        assertEquals("01", saved.get("Plan_Type").getAsString());
        assertEquals(YEAR, saved.get("Plan_Year").getAsString());

        PlanHistoryActivity history = openList(PlanHistoryActivity.class, open);
        PlanEditUploadActivity edit = openFromHistory(history, title, PlanEditUploadActivity.class);
        waitFor("plan shown", () -> text(edit, R.id.plan_content).equals("全年走访客户100户"));
        // On a loaded record the right button first offers the options, and edit_item_btn switches
        // the form to editing; only the second right-button click saves.
        click(edit, R.id.actionbar_right_btn);
        click(edit, R.id.edit_item_btn);
        type(edit, R.id.plan_content, "全年走访客户120户");
        click(edit, R.id.actionbar_right_btn);
        waitFor("plan edited", edit::isFinishing);
        assertEquals("全年走访客户120户", serverRow("FSPPlan", "Plan_Title", title).get("Plan_Content").getAsString());

        PlanEditUploadActivity del = openFromHistory(history, title, PlanEditUploadActivity.class);
        // planEntity is filled once the record has loaded, and the delete acts on it.
        waitFor("plan loaded", () -> del.planEntity != null);
        delete(del);
        String id = saved.get("Plan_ID").getAsString();
        assertNull(serverRow("FSPPlan", "Plan_ID", id));
        FSP_PlanEntity key = new FSP_PlanEntity();
        key.setPlan_ID(id);
        // The copy in the local database table is removed as well as the server row.
        assertNull(dao.loadByPrimaryKey(key, "FSPPlan10001"));
        // Hands the edit screen's result to the history screen as the reply to lastEdit, as
        // Android would do on return.
        shadowOf(history).receiveResult(lastEdit, Activity.RESULT_OK, shadowOf(del).getResultIntent());
        assertEquals(0, history.getCurrentAdapter().getCount()); // HasRecordUpdated clears the page
        // reload fetches the list again, and the deleted title must no longer be found in it.
        assertEquals(-1, position(reload(history), title));
    }

    @Test
    public void writeAMonthlySummaryForLastMonthThenDeleteItFromTheHistory() {
        String title = unique("月度总结");
        ConclusionEditUploadActivity summary = start(ConclusionEditUploadActivity.class, null);
        type(summary, R.id.conclusion_title, title);
        type(summary, R.id.conclusion_content, "完成水质检测12次");
        click(summary, R.id.actionbar_optional_btn);
        Intent open = shadowOf(summary).getNextStartedActivity();
        click(summary, R.id.actionbar_right_btn);
        waitFor("summary saved", summary::isFinishing);
        JsonObject saved = serverRow("FSPSummary", "Summary_Title", title);
        // No type is picked here, so the form's default type is expected.
        assertEquals("00", saved.get("Summary_Type").getAsString());
        // Calendar.MONTH is 0-based, so this gives the previous month as 1 to 12. In January,
        // MONTH 0 gives 11 % 12 + 1 = 12. In May, MONTH 4 gives 15 % 12 + 1 = 4.
        int lastMonth = (Calendar.getInstance().get(Calendar.MONTH) + 11) % 12 + 1;
        assertEquals(String.valueOf(lastMonth), saved.get("Summary_Month").getAsString());

        ConclusionHistoryActivity history = openList(ConclusionHistoryActivity.class, open);
        ConclusionEditUploadActivity edit = openFromHistory(history, title, ConclusionEditUploadActivity.class);
        waitFor("summary shown", () -> text(edit, R.id.conclusion_title).equals(title));
        shadowOf(edit).setCurrentFocus(null); // Android 9+ in touch mode: no view has focus
        delete(edit);
        assertNull(serverRow("FSPSummary", "Summary_Title", title));

        // A seeded summary from an earlier year is opened, edited with no change and saved; its
        // stored year must stay as it was and not become the current year.
        ConclusionEditUploadActivity old = openFromHistory(history, "四月工作总结", ConclusionEditUploadActivity.class);
        waitFor("2024 summary shown", () -> text(old, R.id.conclusion_title).equals("四月工作总结"));
        click(old, R.id.actionbar_right_btn);
        click(old, R.id.edit_item_btn);
        click(old, R.id.actionbar_right_btn);
        waitFor("2024 summary saved", old::isFinishing);
        assertEquals("2024", serverRow("FSPSummary", "Summary_Title", "四月工作总结").get("Summary_Year").getAsString());
    }
}
