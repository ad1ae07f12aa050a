/*
 * Reacts to the expert picker's two-button segment by setting the activity's loaded flag (false
 * for the left button, true for the right) and starting a new ExpertLoadTask to show the matching
 * list.
 */
package com.melrivex.ysy.main.fishDiagnosis;

import android.os.AsyncTask;
import android.widget.RadioGroup;

import com.melrivex.ysy.R;

class ExpertSegmentListener implements RadioGroup.OnCheckedChangeListener {
    final GetExpertNameActivity activity;

    ExpertSegmentListener(GetExpertNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (group == activity.segmentGroup) {
            if (checkedId == R.id.segment_left) {
                activity.loaded = false;
                // THREAD_POOL_EXECUTOR lets the task run alongside other AsyncTasks instead of
                // queuing on the default serial executor.
                new ExpertLoadTask(activity).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else if (checkedId == R.id.segment_right) {
                activity.loaded = true;
                new ExpertLoadTask(activity).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }
    }
}
