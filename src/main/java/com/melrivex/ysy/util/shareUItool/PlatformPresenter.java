/*
 * Splits the platform list into pages whose grid size depends on orientation. It builds each page
 * as nested LinearLayouts of equal-width cells 90dp tall. buildPages fixes the shape of each grid
 * and createPage turns one grid into views. createCell resolves each platform's icon and label
 * from resource names and attaches an ItemClickListener bound to this presenter. A null config is
 * treated as portrait.
 */
package com.melrivex.ysy.util.shareUItool;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Cuts the platforms into pages of rows and builds each page: one cell per platform, its icon and
 * name looked up by the resource names the platform carries (mIcon, mShowWord).
 */
class PlatformPresenter {

    final ShareConfig config;

    PlatformPresenter(ShareConfig config) {
        this.config = config;
    }

    /**
     * Portrait: 2 rows of 4 per page; landscape: 1 row of 6.
     */
    int getColumns() {
        return config != null && config.isLandscape() ? 6 : 4;
    }

    int getRows() {
        return config != null && config.isLandscape() ? 1 : 2;
    }

    /**
     * e.g. 5 platforms in portrait give one page: a row of 4 and a row of 1 (the rest null).
     */
    List<SnsPlatform[][]> buildPages(List<SnsPlatform> platforms) {
        List<SnsPlatform[][]> pages = new ArrayList<>();
        int columns = getColumns();
        // Portrait holds 8 platforms per page and landscape holds 6.
        int perPage = columns * getRows();
        for (int start = 0; start < platforms.size(); start += perPage) {
            int count = Math.min(perPage, platforms.size() - start);
            // Row counts round up: 10 platforms in portrait give a full 2x4 page, then a 1x4 page
            // holding two platforms and two null slots.
            SnsPlatform[][] page = new SnsPlatform[(count + columns - 1) / columns][columns];
            for (int i = 0; i < count; i++) {
                page[i / columns][i % columns] = platforms.get(start + i);
            }
            pages.add(page);
        }
        return pages;
    }

    View createPage(Context context, SnsPlatform[][] page) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        for (SnsPlatform[] row : page) {
            LinearLayout rowLayout = new LinearLayout(context);
            rowLayout.setOrientation(LinearLayout.HORIZONTAL);
            for (SnsPlatform platform : row) {
                // An empty View fills each null slot, so the weighted cells in a short row keep
                // the same width as cells in a full row.
                View cell = platform == null ? new View(context) : createCell(context, platform);
                rowLayout.addView(cell, new LinearLayout.LayoutParams(0, dp(context, 90), 1));
            }
            layout.addView(rowLayout);
        }
        return layout;
    }

    private View createCell(Context context, SnsPlatform platform) {
        Resources res = context.getResources();
        LinearLayout cell = new LinearLayout(context);
        cell.setOrientation(LinearLayout.VERTICAL);
        cell.setGravity(Gravity.CENTER);
        ImageView icon = new ImageView(context);
        // getIdentifier returns 0 when no drawable has that name, and the icon is then left empty.
        int iconRes = res.getIdentifier(platform.mIcon, "drawable", context.getPackageName());
        if (iconRes != 0) {
            icon.setImageResource(iconRes);
        }
        cell.addView(icon, new LinearLayout.LayoutParams(dp(context, 48), dp(context, 48)));
        TextView name = new TextView(context);
        int nameRes = res.getIdentifier(platform.mShowWord, "string", context.getPackageName());
        // When no string resource matches, the raw name is shown as the label.
        name.setText(nameRes != 0 ? res.getString(nameRes) : platform.mShowWord);
        name.setTextColor(Color.DKGRAY);
        name.setGravity(Gravity.CENTER);
        cell.addView(name);
        cell.setOnClickListener(new ItemClickListener(this, platform));
        return cell;
    }

    static int dp(Context context, float dp) {
        // Rounds to the nearest pixel: 90dp at density 1.33 is 119.7, plus 0.5 gives 120.2, which
        // is cast to 120.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
