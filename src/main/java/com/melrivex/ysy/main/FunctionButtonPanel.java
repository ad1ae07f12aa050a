/*
 * Builds one page of a three-by-three grid of image buttons from one to nine MenuItems and wires
 * each button to a FunctionButtonClickListener. Opening an item with children saves the pager and
 * indicator state, crossfades, and fills the pager with new panels of up to nine children each;
 * PanelCloseListener undoes this through restoreState. The pager, indicator, title view and more
 * button are shared with every panel built from this one, so all of them act on the same widgets.
 */
package com.melrivex.ysy.main;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.melrivex.ysy.R;
import com.melrivex.ysy.adapter.ViewPagerAdapter;
import com.melrivex.ysy.main.menu.MenuItem;
import com.melrivex.ysy.util.DebouncedClickListener;
import com.melrivex.ysy.util.StringListUtils;
import com.melrivex.ysy.widget.CustomViewPager;
import com.melrivex.ysy.widget.OnIndexChangeListener;
import com.melrivex.ysy.widget.PageIndicator;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class FunctionButtonPanel {

	private TextView topLeftText;
	private TextView topMidText;
	private TextView topRightText;
	private TextView midLeftText;
	private TextView midMidText;
	private TextView midRightText;
	private TextView bottomLeftText;
	private TextView bottomMidText;
	private TextView bottomRightText;

	private ImageButton topLeftButton;
	private ImageButton topMidButton;
	private ImageButton topRightButton;
	private ImageButton midLeftButton;
	private ImageButton midMidButton;
	private ImageButton midRightButton;
	private ImageButton bottomLeftButton;
	private ImageButton bottomMidButton;
	private ImageButton bottomRightButton;

	protected View contentView;
	/**
	 * Weak, so the panel does not keep the activity alive; showSubPage and the click listener
	 * return early once it has been collected.
	 */
	protected WeakReference<Activity> activityRef;

	private ViewPagerAdapter pageAdapter;

	/**
	 * Views of the sub-pages built by showSubPage; cleared and refilled each time a sub-page
	 * opens.
	 */
	private ArrayList<View> pages = new ArrayList<View>();
	/**
	 * Slot configs in row-major order; a null slot keeps its button's layout defaults because
	 * bindButton skips it.
	 */
	protected MenuItem topLeftConfig, topMidConfig, topRightConfig, midLeftConfig, midMidConfig, midRightConfig,
			bottomLeftConfig, bottomMidConfig, bottomRightConfig;

	CustomViewPager pager;
	TextView titleView;
	ImageButton moreButton;
	/**
	 * Listener the more button gets back when a sub-page closes; when null, PanelCloseListener
	 * hides the button instead.
	 */
	View.OnClickListener moreListener;
	/**
	 * Title read at construction, put back by PanelCloseListener when the sub-page closes.
	 */
	String titleText;
	private PageIndicator pageIndicator;
	/**
	 * Snapshot taken by saveState in crossfadeToPage and reapplied by restoreState when the
	 * sub-page closes.
	 */
	private PagerAdapter savedAdapter;
	private int savedVisibility;
	private int savedPageCount;
	private int savedCurrentPage;
	private OnIndexChangeListener savedIndicatorState;

	public FunctionButtonPanel(Activity activity, CustomViewPager pager, PageIndicator pageIndicator,
			ImageButton moreBtn, TextView title, View.OnClickListener moreListener, List<MenuItem> buttons) {
		activityRef = new WeakReference<Activity>(activity);
		this.pager = pager;
		this.pageIndicator = pageIndicator;
		moreButton = moreBtn;
		titleView = title;
		// Read before any sub-page can change the shared title view.
		titleText = titleView.getText().toString();
		this.moreListener = moreListener;
		// Each panel inflates its own grid layout; getContentView hands it to a pager as one page.
		contentView = LayoutInflater.from(activity).inflate(R.layout.secondary_func_page, null);
		// Order matters: initViews reads the slot configs set here, and bindListeners needs the
		// buttons that initViews finds. An empty list or one of more than nine items throws from
		// here.
		assignButtons(buttons);
		initViews();
		bindListeners();
	}

	/**
	 * Saves state first so restoreState can undo the adapter swap; the indicator is hidden for the
	 * transition and set up again by showSubPage.
	 */
	void crossfadeToPage(View oldPage, TextView title, MenuItem config) {
		saveState();
		pageIndicator.setVisibility(View.INVISIBLE);
		// Both animators target the same view: the fade-out listener swaps content when alpha
		// reaches 0, then the fade-in plays, each half lasting 300 ms because setDuration on the
		// set applies to every child animator.
		ObjectAnimator animFadeOut = ObjectAnimator.ofFloat(oldPage, "alpha", 1f, 0f);
		animFadeOut.addListener(new CrossfadeEndListener(this, title, config));
		ObjectAnimator animFadeIn = ObjectAnimator.ofFloat(oldPage, "alpha", 0f, 1f);
		AnimatorSet animSet = new AnimatorSet();
		animSet.play(animFadeOut).before(animFadeIn);
		animSet.setDuration(300);
		animSet.start();
	}

	/**
	 * Null configs are skipped; the title is set only when titleRes is present.
	 */
	private void bindButton(ImageButton button, TextView textView, MenuItem config) {
		if (config != null) {
			button.setBackgroundResource(config.iconRes);
			button.setVisibility(View.VISIBLE);
			if (config.titleRes != null) {
				textView.setText(config.titleRes);
			}
		}
	}

	/**
	 * Rebuilds the shared pager for config's children, nine per page, and turns the more button
	 * into a back button.
	 */
	final void showSubPage(String title, MenuItem config) {
		Activity activity = activityRef.get();
		if (activity == null) {
			return;
		}
		titleView.setText(title);
		// With no more listener the button was hidden, so it is shown before it becomes the back
		// button.
		if (moreListener == null) {
			moreButton.setVisibility(View.VISIBLE);
		}
		// Each sub-panel also gets this listener as its more listener, so closing a deeper level
		// hands the more button back to this level's close handler.
		View.OnClickListener backToMainListener = new PanelCloseListener(this);
		moreButton.setOnClickListener(backToMainListener);
		// Page count is a ceiling division by nine, e.g. 20 children give (20 - 1) / 9 + 1 = 3
		// pages; callers reach this only with a non-empty child list.
		int count = config.getChildren().size();
		// Nine buttons per page
		int pageCount = (count - 1) / 9 + 1;
		pages.clear();
		// Page i takes children from i * 9 up to, but not including, the smaller of (i + 1) * 9
		// and count; with 20 children the last page holds items 18 and 19.
		for (int i = 0; i < pageCount; i++) {
			pages.add(new FunctionButtonPanel(activity, pager, pageIndicator, moreButton, titleView,
					backToMainListener, config.getChildren().subList(i * 9, (i + 1) * 9 > count ? count : (i + 1) * 9))
							.getContentView());
		}
		// The adapter is built on the pages field, which the next showSubPage clears and refills.
		pageAdapter = new ViewPagerAdapter(pages);
		pager.setAdapter(pageAdapter);
		// The indicator starts at the first page of the new set.
		pageIndicator.setupIndicatorAtFirst(pages.size(), pager);
		moreButton.setVisibility(View.VISIBLE);
	}

	private void assignButtons(List<MenuItem> functionList) {
		// No items, or more than nine, cannot fill one grid, so construction stops with an
		// exception.
		if (StringListUtils.isListEmpty(functionList) || functionList.size() > 9) {
			throw new UnsupportedOperationException("Initiaize main fragment with invalid button list");
		}

		// Fewer than four buttons fill only the middle row
		if (functionList.size() < 4) {
			midLeftConfig = functionList.get(0);
			midMidConfig = (functionList.size() > 1) ? functionList.get(1) : null;
			midRightConfig = (functionList.size() > 2) ? functionList.get(2) : null;
		} else {
			// Four to nine items fill row by row from the top-left, leaving trailing slots null;
			// e.g. five items fill the top row plus the left and middle of the middle row.
			topLeftConfig = functionList.get(0);
			topMidConfig = (functionList.size() > 1) ? functionList.get(1) : null;
			topRightConfig = (functionList.size() > 2) ? functionList.get(2) : null;
			midLeftConfig = (functionList.size() > 3) ? functionList.get(3) : null;
			midMidConfig = (functionList.size() > 4) ? functionList.get(4) : null;
			midRightConfig = (functionList.size() > 5) ? functionList.get(5) : null;
			bottomLeftConfig = (functionList.size() > 6) ? functionList.get(6) : null;
			bottomMidConfig = (functionList.size() > 7) ? functionList.get(7) : null;
			bottomRightConfig = (functionList.size() > 8) ? functionList.get(8) : null;
		}
	}

	/**
	 * Each listener holds the label view so a sub-page opened from it can use that button's text
	 * as its title.
	 */
	private DebouncedClickListener createClickListener(final ImageButton button, final TextView textView,
			final MenuItem config) {
		return new FunctionButtonClickListener(this, config, textView);
	}

	/**
	 * Enables all nine buttons, hidden empty slots included; called after a leaf item opens.
	 */
	final void enableButtons() {
		topLeftButton.setEnabled(true);
		topMidButton.setEnabled(true);
		topRightButton.setEnabled(true);
		midLeftButton.setEnabled(true);
		midMidButton.setEnabled(true);
		midRightButton.setEnabled(true);
		bottomLeftButton.setEnabled(true);
		bottomMidButton.setEnabled(true);
		bottomRightButton.setEnabled(true);
	}

	/**
	 * Captures what showSubPage is about to overwrite: the pager adapter and the indicator's
	 * visibility, page count, current index and listener.
	 */
	private void saveState() {
		savedAdapter = pager.getAdapter();
		savedVisibility = pageIndicator.getVisibility();
		savedPageCount = pageIndicator.getPageCount();
		savedCurrentPage = pageIndicator.getCurrentIndex();
		savedIndicatorState = pageIndicator.getListener();
	}

	/**
	 * Reinstalls the saved adapter; if the indicator was visible it returns to the saved page and
	 * rebuilds the indicator with its old listener, otherwise it resets to page 0. Visibility is
	 * set last, undoing the INVISIBLE set in crossfadeToPage.
	 */
	final void restoreState() {
		pager.setAdapter(savedAdapter);
		if (savedVisibility == View.VISIBLE) {
			pager.setCurrentItem(savedCurrentPage);
			pageIndicator.setupIndicator(savedPageCount, savedCurrentPage, pager);
			pageIndicator.setListener(savedIndicatorState);
		} else {
			pager.setCurrentItem(0);
		}
		pageIndicator.setVisibility(savedVisibility);
	}

	/**
	 * Looks up the nine label and button pairs by id in this panel's own layout, then applies each
	 * slot config; each slot is bound on its own, so the binding order has no effect.
	 */
	protected void initViews() {
		topLeftText = (TextView) contentView.findViewById(R.id.top_left_btn_text_view);
		topMidText = (TextView) contentView.findViewById(R.id.top_mid_btn_text_view);
		topRightText = (TextView) contentView.findViewById(R.id.top_right_btn_text_view);
		midLeftText = (TextView) contentView.findViewById(R.id.mid_left_btn_text_view);
		midMidText = (TextView) contentView.findViewById(R.id.mid_mid_btn_text_view);
		midRightText = (TextView) contentView.findViewById(R.id.mid_right_btn_text_view);
		bottomLeftText = (TextView) contentView.findViewById(R.id.bottom_left_btn_text_view);
		bottomMidText = (TextView) contentView.findViewById(R.id.bottom_mid_btn_text_view);
		bottomRightText = (TextView) contentView.findViewById(R.id.bottom_right_btn_text_view);
		topLeftButton = (ImageButton) contentView.findViewById(R.id.top_left_btn);
		topMidButton = (ImageButton) contentView.findViewById(R.id.top_mid_btn);
		topRightButton = (ImageButton) contentView.findViewById(R.id.top_right_btn);
		midLeftButton = (ImageButton) contentView.findViewById(R.id.mid_left_btn);
		midMidButton = (ImageButton) contentView.findViewById(R.id.mid_mid_btn);
		midRightButton = (ImageButton) contentView.findViewById(R.id.mid_right_btn);
		bottomLeftButton = (ImageButton) contentView.findViewById(R.id.bottom_left_btn);
		bottomMidButton = (ImageButton) contentView.findViewById(R.id.bottom_mid_btn);
		bottomRightButton = (ImageButton) contentView.findViewById(R.id.bottom_right_btn);
		bindButton(topLeftButton, topLeftText, topLeftConfig);
		bindButton(topRightButton, topRightText, topRightConfig);
		bindButton(topMidButton, topMidText, topMidConfig);
		bindButton(midLeftButton, midLeftText, midLeftConfig);
		bindButton(midRightButton, midRightText, midRightConfig);
		bindButton(midMidButton, midMidText, midMidConfig);
		bindButton(bottomLeftButton, bottomLeftText, bottomLeftConfig);
		bindButton(bottomRightButton, bottomRightText, bottomRightConfig);
		bindButton(bottomMidButton, bottomMidText, bottomMidConfig);
	}

	public View getContentView() {
		return contentView;
	}

	/**
	 * Every slot gets a listener, including empty ones, whose null config makes the click return
	 * early.
	 */
	protected void bindListeners() {
		topLeftButton.setOnClickListener(createClickListener(topLeftButton, topLeftText, topLeftConfig));
		topRightButton.setOnClickListener(createClickListener(topRightButton, topRightText, topRightConfig));
		topMidButton.setOnClickListener(createClickListener(topMidButton, topMidText, topMidConfig));
		midLeftButton.setOnClickListener(createClickListener(midLeftButton, midLeftText, midLeftConfig));
		midRightButton.setOnClickListener(createClickListener(midRightButton, midRightText, midRightConfig));
		midMidButton.setOnClickListener(createClickListener(midMidButton, midMidText, midMidConfig));
		bottomLeftButton.setOnClickListener(createClickListener(bottomLeftButton, bottomLeftText, bottomLeftConfig));
		bottomRightButton.setOnClickListener(createClickListener(bottomRightButton, bottomRightText, bottomRightConfig));
		bottomMidButton.setOnClickListener(createClickListener(bottomMidButton, bottomMidText, bottomMidConfig));
	}
}
