/*
 * Robolectric checks of the refusals and guards across the fish-log screens. They cover a save
 * sent with a rejected token, an empty task picker, and log uploads that lack a client, a position
 * fix or a task. Each case drives a screen through the inherited helpers and asserts that the
 * screen does not finish, that nothing is sent, and that the form stays usable.
 */
package com.melrivex.ysy.main.fishLog;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.melrivex.ysy.R;
import com.melrivex.ysy.util.PrefsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The rules and error paths the jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest extends FishLogTestBase {

    @Test
    public void aStaleTokenIsRefusedAndTheFormStaysOpenForAnotherTry() {
        // Replacing the stored token makes the backend reject the next request.
        PrefsUtils.putString("TokenID", "stale-token");
        PlanEditUploadActivity plan = start(PlanEditUploadActivity.class, null);
        type(plan, R.id.plan_content, "x");
        click(plan, R.id.actionbar_right_btn);
        // The save button shows again once the request has been answered, so its visibility serves
        // as the wait condition.
        waitFor("refusal", () -> plan.findViewById(R.id.actionbar_right_btn).getVisibility() == View.VISIBLE);
        assertEquals("保存失败", ShadowToast.getTextOfLatestToast());
        assertTrue(!plan.isFinishing() && plan.findViewById(R.id.plan_content).isEnabled());

        AddEditTaskTypeActivity tasks = start(AddEditTaskTypeActivity.class, null); // the task picker: no data
        waitFor("empty task list", () -> tasks.noDataView.getVisibility() == View.VISIBLE);
        assertFalse(ShadowDialog.getLatestDialog().isShowing()); // the loading dialog is gone
    }

    @Test
    public void aLogNeedsAClientAPositionAndATask() {
        // Without a client in the intent, the log screen closes itself at once.
        assertTrue(start(LogUploadActivity.class, null).isFinishing());

        LogUploadActivity noFix = start(LogUploadActivity.class, new Intent()
                .putExtra("clientID", LogTest.CLIENT).putExtra("clientName", "李建国"));
        click(noFix, R.id.actionbar_right_btn);
        assertTrue(ShadowDialog.getLatestDialog().isShowing()); // "no position yet", nothing sent
        assertEquals(View.VISIBLE, noFix.findViewById(R.id.actionbar_right_btn).getVisibility());

        LogUploadActivity noTask = LogTest.openLogScreen();
        // latitude stays 0 until a fix arrives; waiting for a fix gets past the position check, so
        // this click reaches the task check.
        waitFor("GPS fix", () -> noTask.latitude != 0);
        click(noTask, R.id.actionbar_right_btn);
        assertEquals("请选择品种", ((TextView) noTask.findViewById(R.id.log_title)).getError().toString());
        assertEquals(View.VISIBLE, noTask.findViewById(R.id.actionbar_right_btn).getVisibility());
    }
}
