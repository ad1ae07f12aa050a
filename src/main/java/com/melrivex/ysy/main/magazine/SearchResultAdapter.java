/*
 * Adapter for search results that shows each article title with every occurrence of the keyword
 * drawn in crimson. Row views are recycled with an ItemHolder stored in the view's tag. setKeyword
 * changes only the stored keyword, so rows already bound keep their old highlighting until they
 * are bound again.
 */
package com.melrivex.ysy.main.magazine;

import android.app.Activity;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melrivex.ysy.R;
import com.melrivex.ysy.adapter.WeakActivityListAdapter;
import com.melrivex.ysy.bean.Article;

public class SearchResultAdapter extends WeakActivityListAdapter<Article> {
    private String keyword;

    public SearchResultAdapter(Activity activity, String keyword) {
        super(activity);
        this.keyword = keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Article article = getItem(position);
        ItemHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.article_search_result_item, parent, false);
            holder = new ItemHolder();
            holder.title = (TextView) convertView.findViewById(R.id.article_title_tv);

            convertView.setTag(holder);
        } else {
            holder = (ItemHolder) convertView.getTag();
        }

        String title = article.getTitle();
        SpannableStringBuilder ss = new SpannableStringBuilder(title);
        // With an empty keyword the loop breaks at once; without the length check, indexOf("")
        // would keep matching at start and never end.
        int length = keyword.length();
        int color = parent.getContext().getResources()
                .getColor(R.color.crimson);
        int start = 0;
        // highlight every occurrence of the keyword in the title
        while (true) {
            int i = title.indexOf(keyword, start);
            if (i < 0 || length == 0) {
                break;
            }
            ss.setSpan(new ForegroundColorSpan(color), i, i + length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Searching resumes after each match, so matches never overlap. For example, title
            // "abab" with keyword "ab" gets spans at 0–2 and 2–4, and "aaa" with "aa" gets only
            // 0–2.
            start = i + length;
        }
        holder.title.setText(ss);

        return convertView;
    }

}
