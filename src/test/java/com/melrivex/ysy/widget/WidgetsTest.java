package com.melrivex.ysy.widget;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrivex.ysy.R;
import com.melrivex.ysy.adapter.ViewPagerAdapter;
import com.melrivex.ysy.bean.SlideImg;
import com.melrivex.ysy.main.AboutActivity;
import com.melrivex.ysy.util.TimeSlotUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Issue 3: the shared dialogs and views, shown in a real screen, draw and call back. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY) // the canvas records what a view draws
public class WidgetsTest {
    private AboutActivity a;
    private final List<Object> got = new ArrayList<>();

    @Before
    public void start() {
        a = Robolectric.buildActivity(AboutActivity.class).setup().get();
    }

    @Test
    public void loadingDialogStaysOnBackWhichLeavesTheScreen() {
        a.showLoading();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof LoadingDialog);
        idle(100);
        draw(d.getWindow().getDecorView());
        assertEquals(0f, d.getWindow().getAttributes().dimAmount, 0f);
        d.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        d.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(d.isShowing());
        assertTrue(a.isFinishing());
        a.hideLoading();
        assertFalse(d.isShowing());
    }

    @Test
    public void bottomSheetCallsBackAndCancelTakesItAway() {
        BottomActionDialog sheet = new BottomActionDialog(a);
        sheet.setEditAction(v -> got.add("edit"), "改名");
        sheet.setDeleteListener(v -> got.add("delete"));
        sheet.setAddVisible(false);
        sheet.show();
        idle(500);
        draw(a.findViewById(R.id.choose_item_cancel).getRootView());
        assertEquals(View.GONE, a.findViewById(R.id.add_item_btn).getVisibility());
        assertEquals("改名", text(R.id.edit_item_btn));
        click(R.id.edit_item_btn);
        click(R.id.del_item_btn);
        assertEquals(Arrays.asList("edit", "delete"), got);
        click(R.id.choose_item_cancel);
        idle(1000);
        assertFalse(sheet.isShowing());
        assertNull(a.findViewById(R.id.choose_item_cancel));
    }

    @Test
    public void photoAndVideoChoosersCallTheirActions() {
        PhotoChooserDialog photo = new PhotoChooserDialog(a);
        photo.setChooseListener(v -> got.add("pick photo"));
        photo.setTakePhotoListener(v -> got.add("take photo"));
        photo.setOptionalAction(v -> got.add("ccd"), R.string.pic_from_ccd);
        photo.show();
        idle(500);
        draw(a.findViewById(R.id.optional_btn));
        assertEquals("选取照片拍摄照片显微镜拍照", text(R.id.add_item_btn) + text(R.id.edit_item_btn) + text(R.id.optional_btn));
        assertEquals(View.GONE, a.findViewById(R.id.del_item_btn).getVisibility());
        click(R.id.add_item_btn);
        click(R.id.edit_item_btn);
        click(R.id.optional_btn);
        photo.dismiss();
        idle(1000);
        VideoChooserDialog video = new VideoChooserDialog(a);
        video.setChooseListener(v -> got.add("pick video"));
        video.setRecordListener(v -> got.add("record"));
        video.show();
        idle(500);
        assertEquals("选取视频拍摄视频", text(R.id.add_item_btn) + text(R.id.edit_item_btn));
        click(R.id.add_item_btn);
        click(R.id.edit_item_btn);
        assertEquals(Arrays.asList("pick photo", "take photo", "ccd", "pick video", "record"), got);
    }

    @Test
    public void optionsPopupRowCallsBackAndOutsideTapCloses() {
        OptionsPopup popup = new OptionsPopup(a, android.R.id.content, Arrays.asList(
                new OptionItem(R.string.integrated_control_add_cat_title, R.drawable.ic_launcher, v -> got.add("cat")),
                new OptionItem(R.string.remote_control_set_alias, R.drawable.ic_launcher, v -> got.add("alias"))));
        popup.show();
        idle(500);
        LinearLayout rows = a.findViewById(R.id.options_container);
        draw(rows);
        assertEquals(3, rows.getChildCount()); // two rows and the divider between them
        View second = rows.getChildAt(2);
        assertEquals("设置别名", ((TextView) second.findViewById(R.id.option_title_tv)).getText().toString());
        second.performClick();
        assertEquals(Arrays.asList("alias"), got);
        ((View) rows.getParent()).performClick();
        idle(1000);
        assertFalse(popup.isShowing());
        assertNull(a.findViewById(R.id.options_container));
    }

    @Test
    public void inputAndGenderDialogsReportTheUsersAnswer() {
        InputDialog input = new InputDialog(a, R.string.remote_control_set_alias, got::add);
        input.showWithText("1号塘");
        idle(300);
        TextView field = input.findViewById(R.id.dialog_content);
        draw(field);
        assertEquals("设置别名", ((TextView) input.findViewById(R.id.dialog_title)).getText().toString());
        assertEquals("1号塘", field.getText().toString());
        assertTrue(field.isFocused());
        field.setText("2号塘");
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
        gender.findViewById(R.id.male).performClick();
        assertFalse(gender.isShowing());
        gender.show();
        gender.findViewById(R.id.female).performClick();
        assertEquals(Arrays.asList("2号塘", 1, 0), got);
    }

    @Test
    public void sliderDotsFollowItsSelfAdvancingPages() {
        Slider slider = new Slider(a);
        content().addView(slider);
        List<SlideImg> slides = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            slides.add(new SlideImg.Builder().setImg("file:///android_asset/img/slide" + i + ".png").build());
        }
        slider.setSlides(slides);
        idle(100);
        ViewPager pager = slider.findViewById(R.id.slider_viewpager);
        LinearLayout dots = slider.findViewById(R.id.slider_indicator);
        draw(pager);
        int first = pager.getCurrentItem();
        assertEquals(0, first % 3);
        assertEquals(Arrays.asList(true, false, false), current(dots));
        idle(Slider.autoScrollInterval + 500);
        assertEquals(first + 1, pager.getCurrentItem());
        assertEquals(Arrays.asList(false, true, false), current(dots));
    }

    @Test
    public void pageIndicatorDotTurnsThePage() {
        List<View> pages = Arrays.asList(new View(a), new View(a), new View(a));
        ViewPager pager = new CustomViewPager(a, null);
        pager.setAdapter(new ViewPagerAdapter(pages));
        PageIndicator indicator = new PageIndicator(a, null);
        // wired as the app's pagers do (main/PageChangeListener, ezviz/PageChangeListener)
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indicator.setSelectedPosition(position);
            }
        });
        indicator.setupIndicatorAtFirst(3, pager);
        indicator.setListener(got::add);
        content().addView(pager, new ViewGroup.LayoutParams(-1, 200));
        content().addView(indicator);
        idle(100);
        draw(indicator);
        indicator.getChildAt(2).performClick();
        idle(1000);
        assertEquals(2, pager.getCurrentItem());
        assertFalse(indicator.getChildAt(2).isEnabled());
        assertTrue(indicator.getChildAt(0).isEnabled());
        assertEquals(2, got.get(got.size() - 1));
    }

    @Test
    public void dashboardAndClocksDrawTheirValues() {
        View dtu = LayoutInflater.from(a).inflate(R.layout.dtu_env_list_item_with_dashboard, content(), false);
        content().addView(dtu);
        DashboardPanel ph = dtu.findViewById(R.id.ph_panel); // pH scale 0..14
        ph.setValue(3.5f);
        ph.setRange(6.5f, 8.5f);
        idle(1000);
        ShadowCanvas c = draw(ph);
        assertTrue(texts(c).contains("3.5"));
        assertTrue(arcs(c).contains("150/60")); // a quarter of the 240° scale
        assertEquals(a.getResources().getColor(R.color.crimson),
                c.getDrawnCircle(c.getCirclePaintHistoryCount() - 1).paint.getColor()); // below the alert range

        View row = LayoutInflater.from(a).inflate(R.layout.dtu_list_item, content(), false);
        content().addView(row);
        boolean[] mask = TimeSlotUtil.buildMinuteMask(Arrays.asList("01:00,30", "13:00,60"));
        ClockView am = row.findViewById(R.id.am_cv), pm = row.findViewById(R.id.pm_cv);
        am.setTimeSlots(mask, true);
        pm.setTimeSlots(mask, false);
        row.findViewById(R.id.dtu_timer_status_layout).setVisibility(View.VISIBLE); // as RemoteControlDeviceItem does
        idle(100);
        // 01:00-01:30 spans 30°..45° of the AM face (12 o'clock = -90); the start is drawn one
        // minute late (ClockView run start uses actualIndex + 1), so 0.5° of slack.
        assertWedge(draw(am), -60, 15, "上午");
        assertWedge(draw(pm), -60, 30, "下午");
    }

    private void assertWedge(ShadowCanvas c, float start, float sweep, String label) {
        assertEquals(1, c.getArcPaintHistoryCount());
        assertEquals(start, c.getDrawnArc(0).startAngle, 0.5f);
        assertEquals(start + sweep, c.getDrawnArc(0).startAngle + c.getDrawnArc(0).sweepAngle, 0.01f);
        assertTrue(texts(c).contains(label));
    }

    private ViewGroup content() {
        return a.findViewById(android.R.id.content);
    }

    private void click(int id) {
        assertTrue(a.findViewById(id).performClick());
    }

    private String text(int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The view is shown with a size in its window, and draws into a bitmap. */
    static ShadowCanvas draw(View v) {
        assertTrue(v.isShown() && v.getWidth() > 0 && v.getHeight() > 0);
        Canvas canvas = new Canvas(Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888));
        v.draw(canvas);
        return shadowOf(canvas);
    }

    static List<String> texts(ShadowCanvas c) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < c.getTextHistoryCount(); i++) texts.add(c.getDrawnTextEvent(i).text);
        return texts;
    }

    private static List<String> arcs(ShadowCanvas c) {
        List<String> arcs = new ArrayList<>();
        for (int i = 0; i < c.getArcPaintHistoryCount(); i++)
            arcs.add(Math.round(c.getDrawnArc(i).startAngle) + "/" + Math.round(c.getDrawnArc(i).sweepAngle));
        return arcs;
    }

    /** Which dots show the current-page colour. */
    private List<Boolean> current(LinearLayout dots) {
        List<Boolean> cur = new ArrayList<>();
        int colour = a.getResources().getColor(R.color.colorPrimary);
        for (int i = 0; i < dots.getChildCount(); i++)
            cur.add(((GradientDrawable) ((ImageView) dots.getChildAt(i)).getDrawable()).getColor().getDefaultColor() == colour);
        return cur;
    }
}
