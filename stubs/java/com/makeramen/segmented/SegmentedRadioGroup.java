// Stand-in for android-segmented's SegmentedRadioGroup (library not served by any registry): a
// plain RadioGroup; the segmented look is left to the layout's own button backgrounds.
package com.makeramen.segmented;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

public class SegmentedRadioGroup extends RadioGroup {

    public SegmentedRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
