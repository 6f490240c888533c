/*
 * Click listener that finishes the SearchResultActivity it was built with, closing the result
 * screen when tapped.
 */
package com.belnonex.gameguider.activity;

import android.view.View;

class SearchResultBackClickListener implements View.OnClickListener
{
    final SearchResultActivity activity;

    SearchResultBackClickListener(SearchResultActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v){
        activity.finish();
    }
}
