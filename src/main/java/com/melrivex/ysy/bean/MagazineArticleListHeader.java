/*
 * Header row for the magazine article list. It shows only its name and reports HEADER_ITEM as its
 * view type, and its selection and article methods return fixed false and null values.
 */
package com.melrivex.ysy.bean;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.melrivex.ysy.R;

public class MagazineArticleListHeader implements IMagazineArticleListViewItem {
	
	  private String name;

	  public MagazineArticleListHeader(String name) {
	    this.name = name;
	  }
	  
	  @Override
	  public int getViewType() {
	    return RowType.HEADER_ITEM.ordinal();
	  }

	  @Override
	  public String getString() {
	    return name;
	  }

	  @Override
	  public View getView(LayoutInflater inflater, View convertView,
	      int position) {
	    View view;
	    // Reuses convertView when the list passes one back and inflates magazine_list_header only
	    // when it is null; a recycled view is expected to contain the separator TextView.
	    if (convertView == null) {
	      view = (View) inflater.inflate(R.layout.magazine_list_header, null);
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

	/**
	 * Ignores its argument; a header keeps only the name given to the constructor.
	 */
	@Override
	public void setCode(String[] name) {
		
	}
	  
	  

}
