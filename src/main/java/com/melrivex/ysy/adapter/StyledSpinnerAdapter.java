/*
 * Draws SpinnerItem lists in a Spinner, with separate layouts for the selected view and the
 * drop-down rows. The selected view has text and an icon, and a ViewHolder kept in the view tag
 * caches them. Its text is enabled and its icon shown only when checking is on and the item has
 * tags. Drop-down rows show text only. setCheckEnabled switches that rule and redraws. The list
 * passed in goes to ArrayAdapter and is also kept in items, which the count and the lookups read.
 */
package com.melrivex.ysy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrivex.ysy.R;
import com.melrivex.ysy.util.ArrayUtils;

import java.util.List;

public class StyledSpinnerAdapter extends ArrayAdapter {

    private LayoutInflater inflater;
    private int itemLayoutRes;
    private int itemTextId;
    private int itemIconId;
    private int dropDownLayoutRes;
    private int dropDownTextId;
    private List<SpinnerItem> items;
    /**
     * When false, every selected view is drawn disabled and without an icon, whatever its tags.
     */
    private boolean checkEnabled;

    public StyledSpinnerAdapter(Context context, int itemLayoutRes, int textId, int iconId,
                                int dropDownLayoutRes, int dropDownTextId, List<SpinnerItem> items,
                                boolean checkEnabled) {
        // ArrayAdapter gets the application context, while the inflater below uses the context
        // passed in, so that context's theme applies to inflated views.
        super(context.getApplicationContext(), itemLayoutRes, textId, items);
        this.itemLayoutRes = itemLayoutRes;
        itemTextId = textId;
        itemIconId = iconId;
        this.dropDownLayoutRes = dropDownLayoutRes;
        this.dropDownTextId = dropDownTextId;
        inflater = LayoutInflater.from(context);
        this.items = items;
        this.checkEnabled = checkEnabled;
    }

    public StyledSpinnerAdapter(Context context, int itemLayoutRes, int textId, int iconId,
                                List<SpinnerItem> items) {
        // Short form: the default drop-down layout and text id, with checking enabled.
        this(context, itemLayoutRes, textId, iconId, R.layout.styled_spinner_item, R.id.spinner_item_text,
                items, true);
    }

    public SpinnerItem getItemAt(int index) {
        // Throws IndexOutOfBoundsException for positions outside the list.
        return items.get(index);
    }

    public void setCheckEnabled(boolean enabled) {
        checkEnabled = enabled;
        // Redraws so that views already on screen pick up the new enabled state.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // Drop-down rows are inflated once and then reused; they have no holder, so the text view
        // is looked up on every call.
        if (view == null) {
            view = inflater.inflate(dropDownLayoutRes, parent, false);
        }
        TextView textView = (TextView) view.findViewById(dropDownTextId);
        textView.setText(getItemAt(position).getText());
        return view;
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        final ViewHolder holder;
        if (view == null) {
            // Inflated with a null parent, so layout params from the item layout's root are not
            // applied.
            view = inflater.inflate(itemLayoutRes, null);
            holder = new ViewHolder();
            holder.textView = (TextView) view.findViewById(itemTextId);
            holder.iconView = (ImageView) view.findViewById(itemIconId);
            // The holder is stored in the tag so recycled views skip findViewById.
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Both branches set the state explicitly, because a recycled view may still carry the
        // opposite state.
        if (!checkEnabled || ArrayUtils.isEmpty(getItemAt(position).getTags())) {
            holder.textView.setEnabled(false);
            holder.iconView.setVisibility(View.GONE);
        } else {
            holder.textView.setEnabled(true);
            holder.iconView.setVisibility(View.VISIBLE);
        }
        holder.textView.setText(getItemAt(position).getText());
        return view;
    }

}
