/*
 * Draws the main menu grid, one icon-and-title cell per MenuItem. Cells are recycled through
 * MainFunctionViewHolder. Each real item gets a fresh MainFunctionClickListener, which reads the
 * activity and popup callback stored here.
 */
package com.melrivex.ysy.main;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.melrivex.ysy.R;
import com.melrivex.ysy._Application;
import com.melrivex.ysy.main.menu.EmptyMenuItem;
import com.melrivex.ysy.main.menu.MenuItem;

import java.util.List;

/**
 * 菜单适配器
 */
public class MainFunctionAdapter extends ArrayAdapter<MenuItem> {

    Activity activity;
    SecondaryFunctionPopup callback;

    public MainFunctionAdapter(Activity activity, List<MenuItem> menuItemList, SecondaryFunctionPopup callback) {
        // The application context backs the ArrayAdapter, and layout id 0 is passed because
        // getView inflates its own layout.
        super(_Application.getInstance(), 0, menuItemList);
        this.activity = activity;
        this.callback = callback;
    }

    @NonNull
    @Override
    public View getView(int position, View view, @NonNull final ViewGroup parent) {
        MainFunctionViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.main_func_item, null, false);
            holder = new MainFunctionViewHolder();
            holder.icon = (ImageButton) view.findViewById(R.id.main_func_button);
            holder.title = (TextView) view.findViewById(R.id.main_func_title);
            view.setTag(holder);
        } else {
            holder = (MainFunctionViewHolder) view.getTag();
        }
        final MenuItem item = getItem(position);
        // Null items and EmptyMenuItem placeholders are drawn as blank cells.
        if (item != null && !(item instanceof EmptyMenuItem)) {
            holder.icon.setImageResource(item.iconRes);
            holder.title.setText(item.titleRes);
            holder.icon.setOnClickListener(new MainFunctionClickListener(this, item));
        } else {
            // Every field, including the click listener, is reset here because a recycled view
            // still holds the previous item's image, text and listener.
            holder.icon.setImageDrawable(null);
            holder.title.setText("");
            holder.icon.setOnClickListener(null);
        }
        return view;
    }
}
