/*
 * Sub-header row for the magazine article list. It works like the header row but inflates
 * magazine_list_sub_header and reports SUB_HEADER_ITEM, so an adapter that recycles views by type
 * keeps the two header kinds apart.
 */
package com.melrivex.ysy.bean;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.melrivex.ysy.R;

public class MagazineArticleListSubHeader implements IMagazineArticleListViewItem {

  private String name;

  public MagazineArticleListSubHeader(String name) {
    this.name = name;
  }
  
  @Override
  public int getViewType() {
    return RowType.SUB_HEADER_ITEM.ordinal();
  }

  @Override
  public String getString() {
    return name;
  }

  @Override
  public View getView(LayoutInflater inflater, View convertView, int position) {
    View view;
    // A recycled view is reused without inflating again; only the separator text is replaced with
    // this row's name.
    if (convertView == null) {
      view = (View) inflater.inflate(R.layout.magazine_list_sub_header, null);
    } else {
      view = convertView;
    }

    TextView text = (TextView) view.findViewById(R.id.separator);
    text.setText(name);

    return view;
  }

@Override
public boolean getSelected() {
	return false;
}

@Override
public boolean setSelected() {
	return false;
}

@Override
public Article getArticle() {
	return null;
}

@Override
public void setCode(String[] name) {
	
}

}
