/*
 * Load-more callback that asks the activity's DataProvider for article results for the current
 * keyword and page id, read through SearchResultActivity's static accessors.
 */
package com.belnonex.gameguider.activity;

import com.belnonex.gameguider.view.LoadMoreListView;

class SearchResultLoadMoreListener implements LoadMoreListView.LoadMoreListener
{
    final SearchResultActivity activity;

    SearchResultLoadMoreListener(SearchResultActivity activity)
    {
        this.activity = activity;
    }

    public void onLoadMore(){
        SearchResultActivity.getProvider(activity).searchArtcile(SearchResultActivity.getKeyword(activity), SearchResultActivity.getPageId(activity));
    }
}
