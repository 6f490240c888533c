/*
 * Item-click listener that reads the tapped Article from the list's adapter and passes it, with
 * the activity, to BussinessHelper.jump2Detail.
 */
package com.belnonex.gameguider.activity;

import android.view.View;
import android.widget.AdapterView;

import com.belnonex.gameguider.helpers.BussinessHelper;
import com.belnonex.gameguider.model.Article;

class SearchResultItemClickListener implements AdapterView.OnItemClickListener
{
    final SearchResultActivity activity;

    SearchResultItemClickListener(SearchResultActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id){
        Article article = (Article) parent.getAdapter().getItem(position);
        // getItem can return null, for example for header or footer rows of a wrapped adapter;
        // such taps are ignored.
        if(article != null){
            BussinessHelper.jump2Detail(article, activity);
        }
    }
}
