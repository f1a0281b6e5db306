/*
 * Holds one bookmark or history entry: a title, an optional favicon and the URL split into scheme,
 * host and a scheme-less remainder. The URL is parsed with java.net.URL. If that throws, the
 * string is split by hand on "://" and on the first "/" to fill the same fields. urlHash is the
 * hash of the full URL, and searchKey joins the title and the remainder for text matching.
 */
package com.lantevik.sidebarbrowser.data;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.net.URL;

/**
 * ブックマークアイテム
 */
public final class BookmarkItem {
	public boolean selected;
	public String title;
	public String url;
	public Bitmap favicon;
	public int urlHash;
	public String source;
	public String host;
	public String scheme;

	String searchKey;
	
	public BookmarkItem (String pSource, String pTitle, String pUrl, byte[] pIcon) {
		if (pIcon != null) {
			// A byte array that fails to decode gives a null favicon, the same as passing no
			// bytes.
			initialize(pSource, pTitle, pUrl, BitmapFactory.decodeByteArray (pIcon, 0, pIcon.length));
		} else {
			initialize(pSource, pTitle, pUrl, null);
		}
	}

	public BookmarkItem (String pSource, String pTitle, String pUrl, Bitmap pIcon) {
		initialize(pSource, pTitle, pUrl, pIcon);
	}

	private void initialize (String pSource, String pTitle, String pUrl, Bitmap pIcon) {
		int index;
		source = pSource;
		if (pUrl != null) {
			try {
				URL url = new URL(pUrl) ;
				scheme = url.getProtocol();
				host = url.getHost();
				this.url = pUrl.replaceFirst(scheme + "://", "");
			} catch (Exception e) {
				index = pUrl.indexOf("://");
				if (index != -1) {
					scheme = pUrl.substring(0, index);
					index += 3;
					this.url = pUrl.substring(index);					
				} else {
					scheme = "";
					this.url = pUrl;
				}
				index = this.url.indexOf("/");
				if (index != -1)
					host = this.url.substring(0, index);
				else
					host = this.url;
			}
		}

		title = pTitle;
		if (pUrl != null)
			urlHash = pUrl.hashCode();
		else
			urlHash = 0;

		favicon = pIcon;
		// A null title or url is added as the text "null" in the key.
		searchKey = title + url;
	}
	

	/**
	 * 文字列のハッシュを計算する
	 */
	public static int computeHash (String pStr) {
		int hash;
		if (pStr != null) {
			hash = pStr.hashCode();
		} else {
			hash = 0;
		}
		return hash;
	}
	
	/**
	 * With an empty scheme this produces a leading "://".
	 */
	public String getDisplayUrl () {
		StringBuffer sb = new StringBuffer();
		sb.append(scheme);
		sb.append("://");
		sb.append(url);
		return sb.toString();
	}

	public byte[] getFaviconBytes() {
		ByteArrayOutputStream blob = new ByteArrayOutputStream();
		// PNG is lossless, so the quality value 100 has no effect.
		favicon.compress(Bitmap.CompressFormat.PNG, 100, blob);
		return blob.toByteArray();
	}

}
