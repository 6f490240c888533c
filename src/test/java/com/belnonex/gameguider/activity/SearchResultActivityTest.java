/*
 * Checks the search result screen for a keyword: four tabs titled by type, each a fragment whose
 * LoadMoreListView is filled from GuideServer. The tab helper switches the pager, lets the
 * fragment create its view, then waits for data rows. rows unwraps the HeaderViewListAdapter so
 * that header and footer views are not counted. Clicking a row starts a screen that depends on the
 * tab, and an unmatched keyword leaves an empty list once refreshing stops. The last test calls
 * DataProvider.searchArtcile directly.
 */
package com.belnonex.gameguider.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.belnonex.gameguider.GuideServer;
import com.belnonex.gameguider.adapter.FragmentViewPagerAdapter;
import com.belnonex.gameguider.common.ViewActionHandle;
import com.belnonex.gameguider.model.Article;
import com.belnonex.gameguider.model.SearchResultList;
import com.belnonex.gameguider.provider.DataProvider;
import com.belnonex.gameguider.view.LoadMoreListView;
import com.zenberex.kkp.zs.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The result tabs by type, their pages, and a result opening its screen; the public call searchArtcile. */
@RunWith(RobolectricTestRunner.class)
public class SearchResultActivityTest {

    /**
     * Both fields are set by open for each test; pager is that activity's result ViewPager.
     */
    private SearchResultActivity activity;
    private ViewPager pager;

    @Before
    public void server() throws Exception {
        GuideServer.start();
    }

    private void open(String keyword) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class)
                .putExtra("keyword", keyword);
        activity = Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();
        pager = (ViewPager) activity.findViewById(R.id.viewpager_act_searchresult);
    }

    /** Shows the tab and waits for its first page; returns its list. */
    private LoadMoreListView tab(int index) throws Exception {
        // idleFor(1) runs pending work so the fragment for this index has a view before it is
        // looked up.
        pager.setCurrentItem(index);
        GuideServer.idleFor(1);
        final LoadMoreListView list = (LoadMoreListView) ((FragmentViewPagerAdapter) pager.getAdapter())
                .getItem(index).getView().findViewById(R.id.listview_frg_searchresult);
        GuideServer.await(new Callable<Boolean>() {
            public Boolean call() {
                return rows(list).getCount() > 0;
            }
        });
        return list;
    }

    private static ListAdapter rows(LoadMoreListView list) {
        // getCount on the outer HeaderViewListAdapter also counts header and footer views; the
        // wrapped adapter counts result rows only.
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    /**
     * Every data row must be an Article of the given type.
     */
    private static void assertAllOfType(LoadMoreListView list, int type) {
        for (int i = 0; i < rows(list).getCount(); i++) {
            assertEquals(type, ((Article) rows(list).getItem(i)).getType());
        }
    }

    @Test
    public void fourTabsShowResultsByTypeAndPage() throws Exception {
        open("塔");
        assertEquals("塔", ((TextView) activity.findViewById(R.id.text_title)).getText().toString());
        String[] titles = {"全部", "攻略", "问答", "酷百科"};
        for (int i = 0; i < 4; i++) {
            assertEquals(titles[i], pager.getAdapter().getPageTitle(i));
        }
        final LoadMoreListView all = tab(0);
        // The first page holds ten results.
        assertEquals(10, rows(all).getCount());
        int count = all.getAdapter().getCount();
        // Reporting the last item as visible and then an idle scroll state asks the list for its
        // next page. The wait ends when the row count passes ten.
        all.onScroll(all, 0, count, count);
        all.onScrollStateChanged(all, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        GuideServer.await(new Callable<Boolean>() {
            public Boolean call() {
                return rows(all).getCount() > 10;
            }
        });
        // The guide, question and wiki tabs hold types 3, 10 and 9. Returning to tab 0 afterwards
        // still shows the row count reached after the second page, so the loaded rows are kept.
        assertAllOfType(tab(1), 3);
        assertAllOfType(tab(2), 10);
        assertAllOfType(tab(3), 9);
        assertEquals(rows(all).getCount(), rows(tab(0)).getCount());
    }

    @Test
    public void resultsOpenArticleWikiEntryAndAnswers() throws Exception {
        open("塔");
        LoadMoreListView guides = tab(1);
        Article article = (Article) rows(guides).getItem(0);
        // A guide row opens the detail screen with its aid.
        guides.performItemClick(null, 0, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ContextDetailNativeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(article.getAid(), next.getStringExtra("aid"));

        LoadMoreListView questions = tab(2);
        Article question = (Article) rows(questions).getItem(0);
        // A question row opens AnswerListActivity with its aid under qid and its title under
        // title.
        questions.performItemClick(null, 0, 0);
        next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AnswerListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(question.getAid(), next.getExtras().getString("qid"));
        assertEquals(question.getTitle(), next.getStringExtra("title"));

        LoadMoreListView wikis = tab(3);
        Article wiki = (Article) rows(wikis).getItem(0);
        // A wiki row opens WikiDetailAtivity with its aid under wid.
        wikis.performItemClick(null, 0, 0);
        next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WikiDetailAtivity.class.getName(), next.getComponent().getClassName());
        assertEquals(wiki.getAid(), next.getExtras().getString("wid"));
    }

    @Test
    public void keywordWithoutHitsShowsEmptyList() throws Exception {
        open("无此关键字");
        GuideServer.idleFor(1);
        final LoadMoreListView all = (LoadMoreListView) ((FragmentViewPagerAdapter) pager.getAdapter())
                .getItem(0).getView().findViewById(R.id.listview_frg_searchresult);
        GuideServer.await(new Callable<Boolean>() {
            public Boolean call() {
                // The list's parent is a SwipeRefreshLayout. Waiting for its refreshing flag to
                // clear means the search has answered, so an empty list here is a result rather
                // than a pending load.
                return !((android.support.v4.widget.SwipeRefreshLayout) all.getParent()).isRefreshing();
            }
        });
        assertEquals(0, rows(all).getCount());
    }

    @Test
    public void searchArtcileAnswersWithArticles() throws Exception {
        final SearchResultList[] result = new SearchResultList[1];
        new DataProvider(RuntimeEnvironment.getApplication(), new ViewActionHandle() {
            public void handleActionStart(String actionName, Object object) {
            }

            public void handleActionSuccess(String actionName, Object object) {
                result[0] = (SearchResultList) object;
            }

            public void handleActionError(String actionName, Object object) {
            }

            public void handleActionFinish(String actionName, Object object) {
            }
        }).searchArtcile("塔", 1);
        GuideServer.await(new Callable<Boolean>() {
            public Boolean call() {
                return result[0] != null;
            }
        });
        assertFalse(result[0].getArticle().isEmpty());
        for (Article a : result[0].getArticle()) {
            // Each returned article's title contains the keyword, and its type is at most 5.
            assertTrue(a.getTitle().contains("塔") && a.getType() <= 5);
        }
    }
}
