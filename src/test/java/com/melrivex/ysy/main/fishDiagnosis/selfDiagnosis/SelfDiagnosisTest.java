/*
 * Robolectric tests of the self-diagnosis flow against the started backend: the symptom screen for
 * one species, the ranked results it leads to, and one illness's description. Robolectric only
 * records the intent a screen starts, so each next screen is built by hand from the captured
 * intent and the chain is checked extra by extra. A second test ticks the same symptom twice and
 * expects the submit to start nothing and show the no-valid-symptom dialog instead.
 */
package com.melrivex.ysy.main.fishDiagnosis.selfDiagnosis;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.melrivex.ysy.Backend;
import com.melrivex.ysy.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Self diagnosis needs no login; the menu's species dialog starts it with the species' "fishID". */
@RunWith(RobolectricTestRunner.class)
public class SelfDiagnosisTest {

    @Before
    public void setUp() {
        // Starts the backend before each test so every screen's requests are answered.
        Backend.start();
    }

    /**
     * Runs the activity through create, start and resume with the given intent, so it sees the
     * extras the real caller would pass.
     */
    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static SelfDiagnosisActivity symptomsOf(String fishId) {
        SelfDiagnosisActivity a = open(SelfDiagnosisActivity.class, new Intent().putExtra("fishID", fishId));
        // Blocks until the adapter is set and all 14 rows are present, so tick can look rows up by
        // label.
        Backend.await("symptoms", () -> a.listAdapter != null && a.items.size() == 14); // 4 sections, 10 symptoms
        return a;
    }

    /**
     * Taps the first row whose label equals the symptom; a label with no match runs past the end
     * of the list and throws.
     */
    private static void tick(SelfDiagnosisActivity a, String symptom) {
        int i = 0;
        while (!symptom.equals(a.items.get(i).getLabel())) {
            i++;
        }
        ListView list = a.findViewById(R.id.content_lv);
        list.setSelection(i); // scrolled into view, so the row is bound
        // Idling the main looper lets the list lay out after the jump; otherwise the child for the
        // selected row may not exist yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // getChildAt counts from the first visible row, so with row 9 wanted and row 5 first
        // visible, child 4 is tapped.
        list.performItemClick(list.getChildAt(i - list.getFirstVisiblePosition()), i, i);
    }

    @Test
    public void s2to4_tickedSymptomsGiveRankedIllnessesAndTheirDescription() {
        SelfDiagnosisActivity a = symptomsOf("1"); // 草鱼
        tick(a, "鳃盖充血");
        tick(a, "肌肉点状出血");
        tick(a, "浮头");
        // The action bar's right button submits the ticked symptoms; their IDs travel as one
        // comma-joined extra.
        a.findViewById(R.id.actionbar_right_btn).performClick();
        Intent toResults = shadowOf(a).getNextStartedActivity();
        assertEquals("105,108,110", toResults.getStringExtra("SymptomIDs"));

        SelfDiagnosisResultActivity results = open(SelfDiagnosisResultActivity.class, toResults);
        Backend.await("ranking", () -> results.resultAdapter != null);
        // The three ticked symptoms match two illnesses, ranked by share of matched symptoms.
        assertEquals(2, results.resultAdapter.getCount());
        View first = results.resultAdapter.getView(0, null, results.listView);
        assertEquals("草鱼出血病", ((TextView) first.findViewById(R.id.self_diagnosis_item_illness_name)).getText().toString());
        // The first illness's share is shown as a percentage with two decimals.
        assertEquals("50.00%", ((TextView) first.findViewById(R.id.self_diagnosis_item_illness_percent)).getText().toString());
        results.listView.performItemClick(null, 1, 1); // 细菌性烂鳃病: 1 of 3 symptoms
        Intent toIllness = shadowOf(results).getNextStartedActivity();
        assertEquals(2, toIllness.getIntExtra("IllnessID", 0));

        SelfDiagnosisIllnessActivity illness = open(SelfDiagnosisIllnessActivity.class, toIllness);
        // The description arrives as HTML loaded through loadDataWithBaseURL, so the shadow's last
        // load is checked once it exists.
        Backend.await("description", () -> shadowOf(illness.webView).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(illness.webView).getLastLoadDataWithBaseURL().data.contains("柱状黄杆菌"));
    }

    @Test
    public void s2_untickingLeavesNothingToSearchWith() {
        SelfDiagnosisActivity a = symptomsOf("1");
        tick(a, "浮头");
        // The second tap on the same row unticks it, leaving no symptom selected.
        tick(a, "浮头");
        a.findViewById(R.id.actionbar_right_btn).performClick();
        // Idling runs the posted work that shows the dialog.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(a).getNextStartedActivity());
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(a.getString(R.string.self_diagnosis_no_valid_symptom), message.getText().toString());
    }
}
