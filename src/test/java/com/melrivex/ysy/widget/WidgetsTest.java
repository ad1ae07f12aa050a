/*
 * Robolectric tests show shared dialogs and views on an AboutActivity, run the main looper, then
 * draw each view onto a bitmap canvas and read back what was drawn through ShadowCanvas. Listener
 * results go into the shared list got in the order they fire, and each test compares it with the
 * expected sequence. click, idle, draw and texts are the helpers used throughout; draw also fails
 * the test if the view is not on screen with a nonzero size.
 */
package com.melrivex.ysy.widget;

import android.app.Dialog;
import android.graphics.*;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.*;
import android.widget.*;

import com.melrivex.ysy.R;
import com.melrivex.ysy.bean.SlideImg;
import com.melrivex.ysy.main.AboutActivity;
import com.melrivex.ysy.util.TimeSlotUtil;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.*;

import java.time.Duration;
import java.util.*;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Shared dialogs and views, shown in a real screen, draw and call back. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY) // the canvas records what is drawn
public class WidgetsTest {
    /**
     * A fresh activity is built for each test in start.
     */
    private AboutActivity a;
    private ViewGroup content;
    /**
     * Callback log: every listener appends here, so both the values and their order are asserted.
     */
    private final List<Object> got = new ArrayList<>();

    @Before
    public void start() {
        a = Robolectric.buildActivity(AboutActivity.class).setup().get();
        content = a.findViewById(android.R.id.content);
    }

    @Test
    public void loadingDialogStaysOnBackWhichLeavesTheScreen() {
        a.showLoading();
        Dialog d = ShadowDialog.getLatestDialog();
        idle(100);
        draw(d.getWindow().getDecorView());
        // Back is sent as a down and up pair; the dialog is expected to stay showing while the
        // activity starts finishing, so back goes through to the screen instead of closing the
        // dialog.
        d.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        d.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(d.isShowing() && a.isFinishing());
        // hideLoading must still close the dialog after the activity has begun finishing.
        a.hideLoading();
        assertFalse(d.isShowing());
    }

    @Test
    public void bottomSheetAndChoosersCallBackAndCancelTakesThemAway() {
        BottomActionDialog sheet = new BottomActionDialog(a);
        // The label given here becomes the edit button's text, which the click check below
        // compares.
        sheet.setEditAction(v -> got.add("edit"), "改名");
        sheet.setDeleteListener(v -> got.add("del"));
        sheet.show();
        idle(500);
        draw(a.findViewById(R.id.choose_item_cancel));
        // click returns each button's label after clicking it, so the joined string checks the
        // labels while the listeners log edit and del.
        assertEquals("改名删除", click(R.id.edit_item_btn) + click(R.id.del_item_btn));
        click(R.id.choose_item_cancel);
        idle(1000);
        assertFalse(sheet.isShowing());

        PhotoChooserDialog photo = new PhotoChooserDialog(a);
        photo.setChooseListener(v -> got.add("pick"));
        photo.setTakePhotoListener(v -> got.add("take"));
        // The optional button shows R.string.pic_from_ccd, which the check below expects as 显微镜拍照.
        photo.setOptionalAction(v -> got.add("ccd"), R.string.pic_from_ccd);
        photo.show();
        idle(500);
        draw(a.findViewById(R.id.optional_btn));
        // The photo chooser reuses the add_item_btn and edit_item_btn ids for pick and take.
        assertEquals("选取照片拍摄照片显微镜拍照", click(R.id.add_item_btn) + click(R.id.edit_item_btn) + click(R.id.optional_btn));
        photo.dismiss();
        idle(1000);
        VideoChooserDialog video = new VideoChooserDialog(a);
        video.setChooseListener(v -> got.add("pick video"));
        video.setRecordListener(v -> got.add("record"));
        video.show();
        idle(500);
        assertEquals("选取视频拍摄视频", click(R.id.add_item_btn) + click(R.id.edit_item_btn));
        // One entry per click across the three dialogs, in click order.
        assertEquals(asList("edit", "del", "pick", "take", "ccd", "pick video", "record"), got);
    }

    @Test
    public void optionsPopupRowCallsBackAndOutsideTapCloses() {
        // Two OptionItems, each with a text, an icon and a click listener, shown in the activity's
        // content area.
        OptionsPopup popup = new OptionsPopup(a, android.R.id.content, asList(
                new OptionItem(R.string.pic_from_ccd, R.drawable.ic_launcher, v -> got.add("ccd")),
                new OptionItem(R.string.remote_control_set_alias, R.drawable.ic_launcher, v -> got.add("alias"))));
        popup.show();
        idle(500);
        ViewGroup rows = a.findViewById(R.id.options_container);
        draw(rows);
        assertEquals(3, rows.getChildCount()); // two rows, a divider between
        // Child 2 is the second row, after the divider, so only alias is logged.
        rows.getChildAt(2).performClick();
        assertEquals(asList("alias"), got);
        ((View) rows.getParent()).performClick();
        idle(1000);
        assertFalse(popup.isShowing());
    }

    @Test
    public void inputAndGenderDialogsReportTheAnswer() {
        // got::add receives the dialog's answer.
        InputDialog input = new InputDialog(a, R.string.remote_control_set_alias, got::add);
        input.showWithText("1号塘");
        idle(300);
        TextView field = input.findViewById(R.id.dialog_content);
        draw(field);
        // showWithText puts the text in the field and gives it focus.
        assertTrue(field.isFocused() && field.getText().toString().equals("1号塘"));
        field.setText("2号塘");
        // The left button reports the edited text and closes; the right button below closes as
        // well, but the final list has only one string, so 丢弃 is never reported.
        input.findViewById(R.id.dialog_left_btn).performClick();
        assertFalse(input.isShowing());
        input.show();
        field.setText("丢弃");
        input.findViewById(R.id.dialog_right_btn).performClick();
        assertFalse(input.isShowing());

        GenderDialog gender = new GenderDialog(a, got::add);
        gender.show();
        idle(100);
        draw(gender.findViewById(R.id.male));
        // From the final list, male is reported as 1 and female as 0.
        gender.findViewById(R.id.male).performClick();
        assertFalse(gender.isShowing());
        gender.show();
        gender.findViewById(R.id.female).performClick();
        assertEquals(asList("2号塘", 1, 0), got);
    }

    @Test
    public void sliderDotsFollowItsSelfAdvancingPages() {
        Slider slider = new Slider(a);
        content.addView(slider);
        SlideImg slide = new SlideImg.Builder().setImg("file:///android_asset/img/slide1.png").build();
        // Three slides give three dots.
        slider.setSlides(asList(slide, slide, slide));
        idle(100);
        draw(slider);
        // On page 0 only the first dot has the primary colour; after autoScrollInterval plus 500
        // ms the second one does.
        assertEquals("100", dots(slider));
        idle(Slider.autoScrollInterval + 500); // it turns the page by itself
        assertEquals("010", dots(slider));
    }

    @Test
    public void dashboardAndClocksDrawTheirValues() {
        View dtu = LayoutInflater.from(a).inflate(R.layout.dtu_env_list_item_with_dashboard, content, false);
        content.addView(dtu);
        DashboardPanel ph = dtu.findViewById(R.id.ph_panel); // pH 0..14
        // 3.5 lies below the range 6.5 to 8.5 set next.
        ph.setValue(3.5f);
        ph.setRange(6.5f, 8.5f);
        idle(1000);
        ShadowCanvas c = draw(ph);
        assertTrue(texts(c).contains("3.5"));
        ShadowCanvas.ArcPaintHistoryEvent arc = c.getDrawnArc(c.getArcPaintHistoryCount() - 1);
        // The scale starts at 150° and spans 240°; 3.5 of 14 is 0.25, and 0.25 × 240 gives the 60°
        // sweep.
        assertEquals(150, arc.startAngle, 0.1); // a quarter of the 240° scale
        assertEquals(60, arc.sweepAngle, 0.1);
        // The last circle drawn takes the alert colour.
        assertEquals(a.getResources().getColor(R.color.crimson), // below the alert range
                c.getDrawnCircle(c.getCirclePaintHistoryCount() - 1).paint.getColor());

        View row = LayoutInflater.from(a).inflate(R.layout.dtu_list_item, content, false);
        content.addView(row);
        // Each entry is a start time and a length in minutes: 01:00 for 30 minutes and 13:00 for
        // 60 minutes.
        boolean[] mask = TimeSlotUtil.buildMinuteMask(asList("01:00,30", "13:00,60"));
        ClockView am = row.findViewById(R.id.am_cv), pm = row.findViewById(R.id.pm_cv);
        // true puts the dial on the morning half and false on the afternoon half, as the 上午 and 下午
        // labels show.
        am.setTimeSlots(mask, true);
        pm.setTimeSlots(mask, false);
        // The timer area is made visible because draw fails for views that are not shown.
        row.findViewById(R.id.dtu_timer_status_layout).setVisibility(View.VISIBLE); // as RemoteControlDeviceItem
        idle(100);
        // 1:00-1:30 = 30°..45° (12 o'clock at -90°); slack: ClockView draws a run from its 2nd minute
        assertWedge(draw(am), -60, 15, "上午");
        // 13:00 is also the 1 o'clock position, -60°; 60 minutes at 0.5° per minute gives 30°.
        assertWedge(draw(pm), -60, 30, "下午");
    }

    /**
     * Expects exactly one arc. Its start may be off by 0.5°, one minute on a 12-hour dial, but its
     * end must match within 0.01°.
     */
    private static void assertWedge(ShadowCanvas c, float start, float sweep, String label) {
        assertEquals(1, c.getArcPaintHistoryCount());
        assertEquals(start, c.getDrawnArc(0).startAngle, 0.5f);
        assertEquals(start + sweep, c.getDrawnArc(0).startAngle + c.getDrawnArc(0).sweepAngle, 0.01f);
        assertTrue(texts(c).contains(label));
    }

    private String click(int id) {
        // performClick returns true only when a click listener handled the click.
        assertTrue(a.findViewById(id).performClick());
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** 1 for each dot in the current-page colour. */
    private String dots(Slider slider) {
        ViewGroup dots = slider.findViewById(R.id.slider_indicator);
        String s = "";
        for (int i = 0; i < dots.getChildCount(); i++)
            s += ((GradientDrawable) ((ImageView) dots.getChildAt(i)).getDrawable()).getColor().getDefaultColor()
                    == a.getResources().getColor(R.color.colorPrimary) ? 1 : 0;
        return s;
    }

    public static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Asserts the view is shown with a size, and draws it. */
    public static ShadowCanvas draw(View v) {
        assertTrue(v.isShown() && v.getWidth() > 0 && v.getHeight() > 0);
        // The canvas is the view's own size, so nothing is clipped away before ShadowCanvas
        // records it.
        Canvas canvas = new Canvas(Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888));
        v.draw(canvas);
        return shadowOf(canvas);
    }

    public static List<String> texts(ShadowCanvas c) {
        List<String> texts = new ArrayList<>();
        // Texts are listed in the order they were drawn.
        for (int i = 0; i < c.getTextHistoryCount(); i++) texts.add(c.getDrawnTextEvent(i).text);
        return texts;
    }
}
