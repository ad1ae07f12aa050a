package com.melrivex.ysy.indexedListView;

import android.view.MotionEvent;

import com.melrivex.ysy.R;
import com.melrivex.ysy.main.AboutActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;

import java.util.*;

import static com.melrivex.ysy.widget.WidgetsTest.*;
import static org.junit.Assert.*;

/** The A–Z indexed list with its side index, and the rule that maps a letter to a row. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class IndexedListTest {

    /** Rows as the app's screens build them: a header per initial before its names. */
    private static List<IndexedListViewItem> rows() {
        List<IndexedListViewItem> rows = new ArrayList<>();
        rows.add(new HeaderListItem("#"));
        rows.add(new PlainListItem("1号渔场", null));
        for (String letter : new String[]{"A", "C", "F"}) {
            rows.add(new HeaderListItem(letter));
            for (int i = 0; i < 12; i++) rows.add(new PlainListItem("渔场" + letter + i, null));
        }
        return rows; // headers at 0, 2, 15, 28
    }

    @Test
    public void letterLeadsToItsHeaderOrTheNearestEarlierOne() {
        IndexedListAdapter adapter = new IndexedListAdapter(RuntimeEnvironment.getApplication(), rows());
        assertEquals("#ABCDEFGHIJKLMNOPQRSTUVWXYZ", String.join("", (String[]) adapter.getSections()));
        assertEquals(0, adapter.getPositionForSection(0));
        assertEquals(15, adapter.getPositionForSection(3)); // C
        assertEquals(15, adapter.getPositionForSection(4)); // D has no rows: C's
        assertEquals(28, adapter.getPositionForSection(26)); // Z: F's
    }

    @Test
    public void flingShowsTheIndexAndTouchingALetterJumpsThere() {
        AboutActivity a = Robolectric.buildActivity(AboutActivity.class).setup().get();
        a.setContentView(R.layout.activity_indexed_list_with_single_action_button);
        IndexableListView list = a.findViewById(R.id.content_lv);
        list.setAdapter(new IndexedListAdapter(a, rows()));
        list.setFastScrollEnabled(true);
        idle(100);
        assertFalse(drawn(list).contains("Z")); // hidden until the list is flung
        for (int i = 0; i < 3; i++) // a fling: down, move, up
            touch(list, i == 0 ? 0 : i == 2 ? 1 : 2, 100, 600 - 200 * i, 10 * i);
        idle(300);
        assertTrue(drawn(list).contains("Z") && list.getFirstVisiblePosition() != 15);

        float d = a.getResources().getDisplayMetrics().density, slot = (list.getHeight() - 40 * d) / 27;
        float x = list.getWidth() - 20 * d, y = 20 * d + 4.5f * slot; // the letter D
        assertTrue(touch(list, MotionEvent.ACTION_DOWN, x, y, 500));
        idle(100);
        assertEquals(15, list.getFirstVisiblePosition());
        assertEquals(2, Collections.frequency(drawn(list), "D")); // on the index and as the big preview
        touch(list, MotionEvent.ACTION_UP, x, y, 600);
        idle(4000);
        assertFalse(drawn(list).contains("Z"));
    }

    private static boolean touch(IndexableListView list, int action, float x, float y, long at) {
        return list.dispatchTouchEvent(MotionEvent.obtain(0, at, action, x, y, 0));
    }

    private static List<String> drawn(IndexableListView list) {
        return texts(draw(list));
    }
}
