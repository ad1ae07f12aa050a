package com.melrivex.ysy.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Magazine article as the JournalArticle lists send it. Field names are the server's keys, so Gson
 * and DaoUtil read "ArticlelID" (spelled as the server spells it). Parcelable, because the reader
 * gets its articles as a list extra.
 */
public class Article implements Parcelable {

	private Long ArticlelID;
	private String Title;
	private String Author;

	public Article() {
	}

	public Article(long id) {
		this.ArticlelID = id;
	}

	protected Article(Parcel in) {
		ArticlelID = (Long) in.readValue(Long.class.getClassLoader());
		Title = in.readString();
		Author = in.readString();
	}

	public static final Creator<Article> CREATOR = new Creator<Article>() {
		@Override
		public Article createFromParcel(Parcel in) {
			return new Article(in);
		}

		@Override
		public Article[] newArray(int size) {
			return new Article[size];
		}
	};

	public Long getArticlelID() {
		return ArticlelID;
	}

	public String getTitle() {
		return Title;
	}

	public String getAuthor() {
		return Author;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeValue(ArticlelID);
		dest.writeString(Title);
		dest.writeString(Author);
	}
}
