/*
 * Article row for the magazine list. It shows the given text and, when the article has an author,
 * shows that author as a second line; it reports LIST_ITEM so that it gets its own layout.
 */
package com.melrivex.ysy.bean;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.melrivex.ysy.R;
import com.melrivex.ysy.util.StringUtil;

public class MagazineArticleListItem implements IMagazineArticleListViewItem {

	private String text;
  	private Article article;
  
  public MagazineArticleListItem(String text,Article article) {
    this.text = text;
    this.article = article;
  }
  
  /**
   * Returns the article passed to the constructor, which may be null; getView handles a null
   * article by hiding the author line.
   */
  public Article getArticle(){
	  return article;
  }
  
  @Override
  public int getViewType() {
    return RowType.LIST_ITEM.ordinal();
  }

  @Override
  public View getView(LayoutInflater inflater, View convertView, int position) {
    View view;
    if (convertView == null) {
      view = (View) inflater.inflate(R.layout.list_item_with_sub_txt, null);
    } else {
      view = convertView;
    }
    TextView text1 = (TextView) view.findViewById(R.id.list_content);
    TextView text2 = (TextView)view.findViewById(R.id.list_sub_content);
    text1.setText(text);
    // Visibility is set on both branches because a recycled view may keep state from another row:
    // a row with an author shows the line, and a later row that reuses the same view with a blank
    // author hides it again.
    if (article != null && !StringUtil.isBlankOrNull(article.getAuthor())) {
    	text2.setVisibility(View.VISIBLE);
        text2.setText(article.getAuthor());
	} else {
		text2.setVisibility(View.GONE);
	}
    return view;
  }
 
  @Override
  public String getString() {
    return text;
  }

@Override
public boolean getSelected() {
	return false;
}

@Override
public boolean setSelected() {
	
	return false;
}

/**
 * Does nothing; the row text and article are fixed at construction.
 */
@Override
public void setCode(String[] name) {
	
}
}
