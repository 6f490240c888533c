/*
 * Pull-to-refresh callback that restarts the article search for the activity's keyword.
 */
package com.belnonex.gameguider.activity;

import android.support.v4.widget.SwipeRefreshLayout;

class SearchResultRefreshListener implements SwipeRefreshLayout.OnRefreshListener
{
    final SearchResultActivity activity;

    SearchResultRefreshListener(SearchResultActivity activity)
    {
        this.activity = activity;
    }

    public void onRefresh(){
        // The page id is reset before it is read back, so the refresh always requests page 1.
        SearchResultActivity.setPageId(activity, 1);
        SearchResultActivity.getProvider(activity).searchArtcile(SearchResultActivity.getKeyword(activity), SearchResultActivity.getPageId(activity));
    }
}
