/*
 * Provides filtering for the history adapter. performFiltering collects every entry whose
 * searchKey, the title plus the URL, contains the query with case ignored. publishResults then
 * puts those matches into visibleItems and into the adapter's own list. A null query yields empty
 * results.
 */
package com.lantevik.sidebarbrowser.data;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.Iterator;

final class HistoryFilter extends Filter {
	final HistoryAdapter adapter;
	
	HistoryFilter (HistoryAdapter paramHistoryAdapter) {
		this.adapter = paramHistoryAdapter;
	}
		
	public final CharSequence convertResultToString (Object paramObject) {
		// An auto-complete view calls this for a chosen entry and gets its scheme-less url, for
		// example "example.com/a".
		return ((BookmarkItem) paramObject).url;
	}
	
	protected final Filter.FilterResults performFiltering (CharSequence paramCharSequence) {
		Filter.FilterResults localFilterResults;
		if (paramCharSequence != null) {
			// Each pass fills its own list on the filter thread; publishResults hands it to the
			// adapter on the UI thread.
			ArrayList localArrayList = new ArrayList();
			Iterator localIterator = this.adapter.allItems.iterator();
			while (localIterator.hasNext()) {
				BookmarkItem localBookmarkItem = (BookmarkItem)localIterator.next();
				// Both sides are lower-cased, so the query "Ex" matches the title "Example".
				String query = paramCharSequence.toString().toLowerCase();
				if (localBookmarkItem.searchKey.toLowerCase().contains(query))
					localArrayList.add(localBookmarkItem);
			}
			localFilterResults = new Filter.FilterResults();
			localFilterResults.values = localArrayList;
			localFilterResults.count = localArrayList.size();
		} else {
			localFilterResults = new Filter.FilterResults();
		}
		return localFilterResults;
	}

	protected final void publishResults(CharSequence paramCharSequence, Filter.FilterResults paramFilterResults) {
		ArrayList localArrayList = (ArrayList)paramFilterResults.values;
		// A run with zero matches changes nothing, so the previous rows stay on screen.
		if (paramFilterResults!=null && paramFilterResults.count > 0) {							
			this.adapter.visibleItems = localArrayList;
			// clear and add refill ArrayAdapter's own list, which sets getCount. visibleItems
			// holds the same items in the same order, so getView shows the matching rows.
			this.adapter.clear();
			Iterator localIterator = localArrayList.iterator();
			while (localIterator.hasNext()) {
				BookmarkItem localbookmarkitem = (BookmarkItem)localIterator.next();
				this.adapter.add(localbookmarkitem);
			}
			this.adapter.notifyDataSetChanged();	
		}
	}
}
