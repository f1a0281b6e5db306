package com.lantevik.sidebarbrowser.data;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lantevik.sidebarbrowser.R;

import java.util.ArrayList;

public final class HistoryAdapter extends ArrayAdapter {
	public ArrayList visibleItems;
	public ArrayList allItems;
	public ArrayList sourceItems;
	
	Filter filter = new HistoryFilter(this);
	
	public HistoryAdapter (Context paramContext, ArrayList paramArrayList) {
		super (paramContext, R.layout.browser_history_item);
		this.sourceItems = paramArrayList;
		// Later changes to sourceItems are not seen by the filter, which reads only allItems.
		this.allItems = (ArrayList)this.sourceItems.clone();
		this.visibleItems = new ArrayList();
	}
	
	public final View getView (int paramInt, View paramView, ViewGroup paramViewGroup) {
		if (paramView == null)
			paramView = ((LayoutInflater)getContext().getSystemService("layout_inflater")).inflate (R.layout.browser_history_item, null);
		// Positions beyond visibleItems leave the row view unchanged rather than fail.
		if (paramInt < this.visibleItems.size ()) {
			BookmarkItem localBookmarkItem = (BookmarkItem)this.visibleItems.get (paramInt);
			if (localBookmarkItem != null) {
				((ImageView)paramView.findViewById (R.id.favicon)).setImageBitmap (localBookmarkItem.favicon);
				((TextView)paramView.findViewById (R.id.webTitle)).setText (localBookmarkItem.title);
				((TextView)paramView.findViewById (R.id.webUrl)).setText (localBookmarkItem.getDisplayUrl ());
			}
		}
		return paramView;
	}

	public final Filter getFilter () {
		return this.filter;
	}
}
