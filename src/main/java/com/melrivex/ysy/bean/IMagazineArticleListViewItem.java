/*
 * Contract for rows of the magazine article list; getViewType returns a RowType ordinal so that an
 * adapter can tell list items, headers and sub-headers apart.
 */
package com.melrivex.ysy.bean;

import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;

public interface IMagazineArticleListViewItem {
	  public enum RowType {
	    LIST_ITEM,
	    HEADER_ITEM,
	    SUB_HEADER_ITEM 
	  }

	  /**
	   * Interface fields are implicitly static and final, so this one SparseBooleanArray is shared
	   * by every implementation and every instance.
	   */
	  public SparseBooleanArray state = new SparseBooleanArray();
	  
	  public boolean getSelected();
	  public boolean setSelected();
	  public String getString();
	  public int getViewType();
	  public View getView(LayoutInflater inflater, View convertView, int position);
	  public Article getArticle();
	  public void setCode(String[] view);
	  
	}
