/*
 * Feeds a list view from a caller-supplied list of BookmarkItem. Each row shows the favicon, or a
 * default icon, and the title. In selection mode a row also shows a frame that marks whether its
 * item is picked. Callers replace the list with setBookmarks and switch selection mode with
 * setSelectionMode, and both refresh the view. The list is untyped and is cast to BookmarkItem
 * throughout, so it must hold only those.
 */
package com.lantevik.sidebarbrowser.data;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lantevik.sidebarbrowser.R;

import java.util.Iterator;
import java.util.List;

public final class BookmarkAdapter extends BaseAdapter {
	Context context;
	boolean allSelected;
	public int selectedPosition;
	public boolean selectionMode;
	public List bookmarks;
	/**
	 * -1 means no position is recorded; leaving selection mode puts it back to -1.
	 */
	public int lastPosition = -1;
	
	public BookmarkAdapter (Context pContext) {
		context = pContext;
	}
	
	public final void setSelectionMode (boolean pInSelction) {
		selectionMode = pInSelction;
		// Only leaving selection mode clears state; entering it keeps any selected flags the items
		// already have.
		if (!selectionMode) {
			allSelected = false;
			lastPosition = -1;
			if (bookmarks != null) {
				Iterator iterator = bookmarks.iterator();
				while (iterator.hasNext())
					((BookmarkItem)iterator.next()).selected = false;
			}
		}
		notifyDataSetChanged();						
	}

	public final int getCount() {
		int size;
		if (bookmarks == null) { size = 0; }
		else { size = bookmarks.size (); }
		return size;
	}

	public final Object getItem(int paramInt) {
		Object obj;
		if (bookmarks == null) { obj = null; }
		else { obj = bookmarks.get (paramInt); }
		return obj;
	}

	/**
	 * The id is the hash of the full URL, so two bookmarks with the same URL share an id.
	 */
	public final long getItemId (int paramInt) {
		long urlHash;
		if (bookmarks == null) { urlHash = 0; }
		else { urlHash = ((BookmarkItem)bookmarks.get (paramInt)).urlHash; }
		return urlHash;
	}

	public final boolean hasStableIds() {
		return false;
	}

	public final View getView (int paramInt, View paramView, ViewGroup paramViewGroup) {
		LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService (Context.LAYOUT_INFLATER_SERVICE);
		// A recycled view is reused as is, so every field below is set again on each call, not
		// only when the row is first inflated.
		if (paramView == null)  
			paramView = layoutInflater.inflate (R.layout.browser_bookmark_item, paramViewGroup, false);
		BookmarkItem localBookmarkItem = (BookmarkItem) getItem (paramInt);

		ImageView imgSelected = (ImageView) paramView.findViewById (R.id.img_selected);
		ImageView imgFavicon = (ImageView) paramView.findViewById (R.id.favicon);
		TextView txtTitle = (TextView) paramView.findViewById (R.id.webTitle);
		
		if (localBookmarkItem.favicon != null)
			imgFavicon.setImageBitmap (localBookmarkItem.favicon);
		else
			imgFavicon.setImageResource (R.drawable.bookmark_ic_webpage);
		txtTitle.setText (localBookmarkItem.title);
		
		if (selectionMode) {
			imgSelected.setVisibility (View.VISIBLE);
			if (localBookmarkItem.selected)
				imgSelected.setBackgroundResource (R.drawable.bookmark_frame_selected);
			else
				imgSelected.setBackgroundResource (R.drawable.bookmark_frame_unselected);
		}
		else {
			imgSelected.setVisibility (View.GONE);
		}
		// The row view's id becomes its position, so the third row gets id 2 and a click handler
		// can read the position from the view.
		paramView.setId (paramInt);

		return paramView;
	}

	public final int getItemViewType (int paramInt) {
		return 1;
	}

	public final int getViewTypeCount () {
		return 1;
	}

	public final boolean isEmpty () {
		boolean empty;
		if ((bookmarks == null) || (bookmarks.size () <= 0))
			empty = true;
		else
			empty = false;
		return empty;
	}

	/**
	 * Returning false makes the list ask isEnabled for each row, and the BaseAdapter default for
	 * that is true.
	 */
	public final boolean areAllItemsEnabled () {
		return false;
	}
	
	public final void setBookmarks (List pBookmarks) {
		bookmarks = pBookmarks;
		notifyDataSetChanged();					
	}

	public final boolean isSelected (int paramInt) {
		boolean selected;
		// Compares against selectedPosition. This is separate from the per-item selected flag used
		// in selection mode.
		if (this.selectedPosition == paramInt) { selected = true; }
		else { selected = false; }		
		return selected;
	}
	

}
