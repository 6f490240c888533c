/*
 * Home screen: an article list whose header holds a 16:9 auto-scrolling banner, a rotating notice
 * strip and a daily sign-in button. loaddata either rebuilds the screen from a cached JSON file or
 * asks DataProvider for fresh home data. Results come back through handleActionSuccess,
 * handleActionFinish and handleActionError, chosen by action name. setUpView refills the list, the
 * banner and the notices, then decides whether to show the sign-in button. It relies on the
 * adapter made in fillView and on the notice views and animations made in initNotice.
 */
package com.belnonex.gameguider.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.belnonex.gameguider.Constants;
import com.belnonex.gameguider.MainApplication;
import com.belnonex.gameguider.activity.ADDetailActivity;
import com.belnonex.gameguider.activity.ContextDetailNativeActivity;
import com.belnonex.gameguider.activity.GameInfoActivity;
import com.belnonex.gameguider.activity.base.BaseActivity;
import com.belnonex.gameguider.adapter.ContextListAdapter;
import com.belnonex.gameguider.adapter.ImageViewPagerAdapter;
import com.belnonex.gameguider.common.MyGsonBuilder;
import com.belnonex.gameguider.helpers.BussinessHelper;
import com.belnonex.gameguider.helpers.FileHelper;
import com.belnonex.gameguider.helpers.PreferenceHelper;
import com.belnonex.gameguider.model.Adv;
import com.belnonex.gameguider.model.AppInfo;
import com.belnonex.gameguider.model.Article;
import com.belnonex.gameguider.model.ArticleList;
import com.belnonex.gameguider.model.HomeInfo;
import com.belnonex.gameguider.net.ImageViewLoader;
import com.belnonex.gameguider.provider.DataProvider;
import com.belnonex.gameguider.view.AutoScrollViewPager;
import com.belnonex.gameguider.view.LoadMoreListView;
import com.belnonex.gameguider.view.MarqueeTextView;
import com.belnonex.gameguider.view.MyToast;
import com.zenberex.kkp.zs.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

public class HomeFragment extends BaseFragment {
    private View headView;
    private ImageViewPagerAdapter imageViewPagerAdapter;
    private ContextListAdapter adapter;
    private ImageViewLoader imageViewLoader;
    private DataProvider provider;
    private HomeInfo homeInfo;
    private LoadMoreListView listView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private TextView bannerTextView;
    private AutoScrollViewPager viewPager;
    /**
     * Backing list of ContextListAdapter; it is changed in place and followed by
     * notifyDataSetChanged, so the adapter always reads this same instance.
     */
    private List<Article> list = new ArrayList<Article>();
    /**
     * Banner image URLs. With more than one ad it is padded with a copy of the last ad in front
     * and of the first at the end, so pager position p shows advs[p-1].
     */
    private List<String> bannerPics = new ArrayList<String>();
    private List<Adv> advs = new ArrayList<Adv>();
    /**
     * Next page for load-more. It starts at 2 because the home response supplies the first page,
     * and setUpView resets it to 2.
     */
    private int pageid = 2;
    private RelativeLayout banneRelativeLayout;
    private LinearLayout dotLayout, noticeLayout;
    private int width;
    private List<Article> noticeList = new ArrayList<Article>();
    private View noticeView;
    private ImageView noticeClearImg;
    private MarqueeTextView noticeTextView;
    private Animation showAnimation, enterAnimation, exitAnimation;
    public final static int INITDATA_EVENT = 1001;
    private ImageView signImageView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated layout is kept and reused, so the fragment's views are not built twice when
        // onCreateView runs again.
        if (mFragmentView == null) {
            mFragmentView = inflater.inflate(R.layout.fragment_home, container, false);
        }
        return mFragmentView;
    }

    @Override
    public void initViewFromXML() {
        headView = LayoutInflater.from(mActivity).inflate(R.layout.headview_fragment_home, null);
        listView = (LoadMoreListView) getView().findViewById(R.id.listview_fragment_home);
        // As a list header, the notice strip and sign button scroll with the articles.
        listView.addHeaderView(headView);
        noticeLayout = (LinearLayout) headView.findViewById(R.id.linear_fragment_home_notice);
        signImageView= (ImageView) headView.findViewById(R.id.image_fragment_home_sign);
        swipeRefreshLayout = (SwipeRefreshLayout) getView().findViewById(R.id.swipeRefreshlayout_fragment_home);
        viewPager = (AutoScrollViewPager) getView().findViewById(R.id.viewpager_fragment_home_banner);
        banneRelativeLayout = (RelativeLayout) getView().findViewById(R.id.relative_banner_fragment_home);
        bannerTextView = (TextView) getView().findViewById(R.id.textview_fragment_home_banner);
        dotLayout = (LinearLayout) getView().findViewById(R.id.linear_fragment_home_dotcontent);
        // The banner is sized to the full screen width at 16:9; for example, a width of 1080 gives
        // a height of 1080*9/16 = 607 after integer division.
        ViewGroup.LayoutParams layoutParams = banneRelativeLayout.getLayoutParams();
        width = mActivity.getWindowManager().getDefaultDisplay().getWidth();
        layoutParams.width = width;
        layoutParams.height = width * 9 / 16;
        banneRelativeLayout.setLayoutParams(layoutParams);
    }

    @Override
    public void initData() {
        imageViewLoader = ImageViewLoader.getinstance(mActivity);
        provider = new DataProvider(mActivity, this);
        imageViewPagerAdapter = new ImageViewPagerAdapter(mActivity, bannerPics);
    }

    @Override
    public void loaddata() {
        super.loaddata();
        // Cached home data is reused for two hours (Constants.CacheTime) after the
        // last refresh time stored under "homerefreshtime"; the cache file is keyed by the current
        // gid.
        if (System.currentTimeMillis() - PreferenceHelper.getLong("homerefreshtime", 0) < Constants.CacheTime) {
            // The cache file name is "getHomeInfo" followed by the current gid, so each gid has
            // its own cached home data.
            String result = FileHelper.getStringFromFile(Constants.ViewDataCachePath, "getHomeInfo" + ((MainApplication) mActivity.getApplicationContext()).getGid());
            if (result != null) {
                Gson gson = new MyGsonBuilder().createGson();
                HomeInfo homeInfo = gson.fromJson(result, HomeInfo.class);
                if (homeInfo != null) {
                    setUpView(homeInfo);
                }
                // The data counts as loaded even when the JSON parses to null; in that case
                // nothing is drawn.
                isLoadData = true;
            } else {
                // The spinner is shown and the request sent after one second. handleActionFinish
                // turns the spinner off.
                swipeRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        swipeRefreshLayout.setRefreshing(true);
                        provider.getHomeInfo();
                    }
                }, 1000);
            }
        } else {
            swipeRefreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    swipeRefreshLayout.setRefreshing(true);
                    provider.getHomeInfo();
                }
            }, 1000);
        }

    }

    @Override
    public void fillView() {
        // The adapter wraps the shared list, which stays empty until setUpView or load-more fills
        // it.
        adapter = new ContextListAdapter(mActivity, list, true);

        listView.setAdapter(adapter);

        viewPager.setAdapter(imageViewPagerAdapter);
        // The banner loops and advances every 5000 ms on its own.
        viewPager.setCycle(true);
        viewPager.setInterval(5000);
        viewPager.startAutoScroll();
        swipeRefreshLayout.setEnabled(true);
        // Creates the notice cell and its three animations, which fillNotice needs.
        initNotice();
    }

    @Override
    public void initListener() {
        imageViewPagerAdapter.setonViewPagerItemClick(new ImageViewPagerAdapter.onViewPagerClickListener() {
            @Override
            public void onClick(View v, int position) {
                // Positions from 1 up map to advs[position-1] because of the padding in
                // bannerPics; position 0 is taken as the first ad.
                Adv adv;
                if (position == 0) {
                    adv = advs.get(0);
                } else {
                    adv = advs.get(position - 1);
                }
                // Ad type 1 opens its content as a URL, type 3 as an article id, and type 2 parses
                // it as AppInfo JSON. Any other type does nothing.
                if (adv.getType() == 1) {
                    Intent intent = new Intent(mActivity, ADDetailActivity.class);
                    intent.putExtra("url", adv.getContent());
                    startActivity(intent);
                } else if (adv.getType() == 3) {
                    Intent intent = new Intent(mActivity, ContextDetailNativeActivity.class);
                    intent.putExtra("aid", adv.getContent());
                    startActivity(intent);
                } else if (adv.getType() == 2) {
                    Intent intent = new Intent(mActivity, GameInfoActivity.class);
                    Gson gson = new MyGsonBuilder().createGson();
                    AppInfo appInfo = gson.fromJson(adv.getContent(), AppInfo.class);
                    intent.putExtra("appinfo", appInfo);
                    startActivity(intent);
                }
            }
        });
        signImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A logged-in user claims the reward at once; otherwise the same request is sent
                // from the login success callback.
                if (PreferenceHelper.getBoolean("islogin", false)) {
                    provider.signReward(1, ((MainApplication) mActivity.getApplication()).getGid() + "");
                } else {
                    ((BaseActivity) mActivity).login(new DataProvider.LoginSucess() {
                        @Override
                        public void ifSuccessThen() {
                            provider.signReward(1, ((MainApplication) mActivity.getApplication()).getGid() + "");
                        }
                    });
                }
            }
        });
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // True when there are at least two real banners: bannerPics then holds n+2
                // entries, so size-2 > 1 means n >= 2.
                if (bannerPics.size() - 2 > 1) {
                    int index = position;
                    // Wrap-around: with three ads, size is 5. Position 0 jumps to 3 (the real last
                    // ad) and position 4 jumps to 1 (the real first ad). The jump is made without
                    // animation so the loop looks seamless.
                    if (position == 0) {
                        index = bannerPics.size() - 2;
                    } else if (position == bannerPics.size() - 1) {
                        index = 1;
                    }
                    if (position != index) {
                        // This jump fires onPageSelected again with a real position, and that call
                        // updates the dots and the title.
                        viewPager.setCurrentItem(index, false);
                    } else {
                        for (int i = 0; i < bannerPics.size(); i++) {
                            ImageView imageView = (ImageView) dotLayout.getChildAt(i);
                            if (imageView != null) {
                                // Dot i stands for real banner i, which sits at pager position
                                // i+1.
                                if (i == position - 1) {
                                    imageView.setImageResource(R.drawable.dot_select);
                                } else {
                                    imageView.setImageResource(R.drawable.dot_nomal);
                                }
                            }
                        }
                        bannerTextView.setText(advs.get(position - 1).getTitle());
                    }
                } else {
                    // With only one banner, item 1 is selected and the first ad's title is shown.
                    viewPager.setCurrentItem(1);
                    bannerTextView.setText(advs.get(0).getTitle());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        viewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Pull-to-refresh is turned off while the banner is touched, so a horizontal drag
                // is not taken as a refresh. It is turned back on at ACTION_UP. Returning false
                // leaves the event to the pager.
                swipeRefreshLayout.setEnabled(false);
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        swipeRefreshLayout.setEnabled(true);
                        break;
                }
                return false;
            }
        });
        listView.setOnLoadMoreLister(new LoadMoreListView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Asks for page pageid with fixed filter arguments; pageid moves forward only when
                // a non-empty page arrives.
                provider.getArticleList(0, 3, 3, 0, 0, pageid, "");
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list's own adapter includes the header row, and the header has no data item.
                // The null check therefore skips clicks on the header.
                Article article = (Article) parent.getAdapter().getItem(position);
                if (article != null) {
                    BussinessHelper.jump2Detail(article, mActivity);
                }
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                provider.getHomeInfo();
                // Clears the no-more state so load-more works again once the list is rebuilt.
                listView.setNoMore(false);
            }
        });
    }

    @Override
    public void handleActionSuccess(String actionName, Object object) {
        super.handleActionSuccess(actionName, object);
        if (actionName.equals("getHomeInfo")) {
            HomeInfo homeInfo = (HomeInfo) object;
            if (homeInfo != null) {
                setUpView(homeInfo);
            }
            isLoadData = true;
        } else if (actionName.equals("getArticleList")) {
            ArticleList articleList = (ArticleList) object;
            // An empty page adds nothing and ends load-more.
            if (!articleList.getArticle().isEmpty()) {
                // A hasnext of 0 marks the last page. The page is still appended, and pageid still
                // moves forward.
                if (articleList.getHasnext().intValue() == 0) {
                    listView.noMore();
                } else {
                    listView.completeLoadMore();
                }
                // For example, the first load-more requests page 2 and, on success, sets pageid to
                // 3.
                pageid++;
                list.addAll(articleList.getArticle());
                adapter.notifyDataSetChanged();
            } else {
                listView.noMore();
            }
        }
        if (actionName.equals("signReward")){
            // The reward map carries "num", the beans just earned, and "total", the new balance;
            // the balance is stored in preferences and, if present, in the user info.
            Map<String,Integer> map= (Map<String, Integer>) object;
            new MyToast(mActivity,"签到获得金豆"+String.valueOf(map.get("num")),1500).show();
            if (((MainApplication) mActivity.getApplication()).getUserInfo() != null)
                ((MainApplication) mActivity.getApplication()).getUserInfo().setGoldenbeannum(map.get("total"));
            PreferenceHelper.putInt("loginBeancount", map.get("total"));
            signImageView.setVisibility(View.GONE);
            // Storing the sign time lets initSignView keep the button hidden until midnight.
            PreferenceHelper.putLong("signedtime", System.currentTimeMillis());
        }
    }

    @Override
    public void handleActionFinish(String actionName, Object object) {
        super.handleActionFinish(actionName, object);
        if (actionName.equals("getHomeInfo")) {
            // Stops the spinner started by loaddata or by pull-to-refresh.
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void handleActionError(String actionName, Object object) {
        super.handleActionError(actionName, object);
        if (actionName.equals("getArticleList")) {
            // pageid is unchanged on error, so the next load-more asks for the same page again.
            listView.completeLoadMore();
        }else if (actionName.equals("signReward")){
            // A failed sign-in also hides the button and records the time, so it stays hidden for
            // the rest of that day.
            signImageView.setVisibility(View.GONE);
            PreferenceHelper.putLong("signedtime", System.currentTimeMillis());
        }
    }

    public void setUpView(HomeInfo homeInfo) {
        this.homeInfo = homeInfo;
        // A full reload starts paging over: the home content is page 1 and the next load-more asks
        // for page 2.
        pageid = 2;
        list.clear();
        list.addAll(homeInfo.getContent());
        adapter.notifyDataSetChanged();
        bannerPics.clear();
        advs.clear();
        // Hot articles become type-3 ads placed before the server's own ads, so they appear first
        // in the banner.
        for (Article article : homeInfo.getHotarticle()) {
            Adv adv = new Adv();
            adv.setContent(article.getAid() + "");
            adv.setPicurl(article.getPicsrc());
            adv.setTitle(article.getTitle());
            adv.setType(3);
            advs.add(adv);
        }
        advs.addAll(this.homeInfo.getAdv());
        for (Adv adv : advs) {
            bannerPics.add(adv.getPicurl().getOrigUrl());
        }
        if (bannerPics.size() > 1) {
            // Example: ads A,B,C give [C,A,B,C,A]. After the insert at 0, get(1) is the original
            // first entry.
            bannerPics.add(0, bannerPics.get(bannerPics.size() - 1));
            bannerPics.add(bannerPics.get(1));
        }
        initBannertag();
        imageViewPagerAdapter.notifyDataSetChanged();
        // Starts on the first real banner, not on the padding copy.
        viewPager.setCurrentItem(1);
        noticeList.clear();
        noticeList.addAll(homeInfo.getNotice());
        fillNotice(0);

        // The sign button's visibility is decided 1.5 s later through the fragment's handler.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
               initSignView();
            }
        },1500);
    }

    private void initBannertag() {
        // One dot per real banner (size minus the two padding entries), shown only when there are
        // at least two. With zero or one banner the dots are cleared and their visibility is left
        // as it was.
        dotLayout.removeAllViews();
        if (bannerPics.size() > 1) {
            if (bannerPics.size() - 2 > 1) {
                for (int i = 0; i < bannerPics.size() - 2; i++) {
                    ImageView imageView = new ImageView(mActivity);
                    if (i == 0) {
                        imageView.setImageResource(R.drawable.dot_select);
                    } else {
                        imageView.setImageResource(R.drawable.dot_nomal);
                    }
                    imageView.setPadding(5, 5, 5, 5);
                    dotLayout.addView(imageView, i);
                }
                dotLayout.setVisibility(View.VISIBLE);
            } else {
                dotLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void messageHand(Message msg) {
        super.messageHand(msg);
    }

    public void fillNotice(final int index) {
        MainApplication application = (MainApplication) mActivity.getApplication();
        // The notice strip stays hidden once the user has closed it, because that sets showNotice
        // to false on the application object.
        if (!application.showNotice) {
            noticeLayout.setVisibility(View.GONE);
        } else {
            if (noticeList.isEmpty()) {
                noticeLayout.setVisibility(View.GONE);
            } else {
                noticeLayout.setVisibility(View.VISIBLE);
                // index must be within noticeList; the chain below only ever passes 0 or the next
                // index, wrapping back to 0.
                final Article article = noticeList.get(index);
                noticeTextView.setText(article.getTitle());
                noticeTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mActivity, ContextDetailNativeActivity.class);
                        intent.putExtra("aid", article.getAid() + "");
                        startActivity(intent);
                    }
                });
                // Closing hides the strip for this app session through the shared application
                // flag. After that, any later fillNotice call also hides it.
                noticeClearImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        noticeLayout.setVisibility(View.GONE);
                        MainApplication application = (MainApplication) mActivity.getApplication();
                        application.showNotice = false;
                    }
                });
                // Each notice runs enter, then show, then exit. The text slides down over 500 ms,
                // holds for 5000 ms and slides up over 500 ms. The end of exit calls fillNotice
                // for the next notice, so the cycle never stops on its own.
                noticeTextView.setAnimation(enterAnimation);
                enterAnimation.start();
                enterAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        noticeTextView.setAnimation(showAnimation);
                        showAnimation.start();

                    }
                });
                showAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        noticeTextView.setAnimation(exitAnimation);
                        exitAnimation.start();

                    }
                });
                exitAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        noticeTextView.clearAnimation();
                        if (index + 1 >= noticeList.size()) {
                            fillNotice(0);
                        } else {
                            fillNotice(index + 1);
                        }

                    }
                });

            }
        }
    }

    public void initNotice() {
        noticeView = LayoutInflater.from(mActivity).inflate(R.layout.cell_notice, null);
        noticeClearImg = (ImageView) noticeView.findViewById(R.id.image_cell_notice_close);
        noticeTextView = (MarqueeTextView) noticeView.findViewById(R.id.textview_cell_notice);
        noticeLayout.addView(noticeView);

        // An alpha from 1 to 1 changes nothing on screen; it only serves as a 5000 ms hold between
        // enter and exit.
        showAnimation = new AlphaAnimation(1.0f, 1.0f);
        showAnimation.setDuration(5000);

        // The text moves on the Y axis only, from one own height above to its place (enter), and
        // from its place back to one height above (exit).
        enterAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f
                , Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        enterAnimation.setDuration(500);
        exitAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f
                , Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f);
        exitAnimation.setDuration(500);
    }
    public void initSignView(){
        // With no stored sign time the default 0 is long before today, so the button is shown.
        long signtime= PreferenceHelper.getLong("signedtime", 0);
        Calendar currentTime=Calendar.getInstance();
        // today and tomorrow are local midnights. DAY_OF_MONTH+1 rolls over through Calendar's
        // lenient mode, for example Jan 31 + 1 becomes Feb 1. Milliseconds are not cleared.
        Calendar today=Calendar.getInstance();
        today.set(Calendar.YEAR,currentTime.get(Calendar.YEAR));
        today.set(Calendar.MONTH,currentTime.get(Calendar.MONTH));
        today.set(Calendar.DAY_OF_MONTH, currentTime.get(Calendar.DAY_OF_MONTH));
        today.set(Calendar.HOUR_OF_DAY,00);
        today.set(Calendar.MINUTE,00);
        today.set(Calendar.SECOND,00);
        Calendar tomorrow=Calendar.getInstance();
        tomorrow.set(Calendar.YEAR, currentTime.get(Calendar.YEAR));
        tomorrow.set(Calendar.MONTH, currentTime.get(Calendar.MONTH));
        tomorrow.set(Calendar.DAY_OF_MONTH, currentTime.get(Calendar.DAY_OF_MONTH) + 1);
        tomorrow.set(Calendar.HOUR_OF_DAY, 00);
        tomorrow.set(Calendar.MINUTE, 00);
        tomorrow.set(Calendar.SECOND, 00);
        currentTime.setTimeInMillis(signtime);
        // The button is hidden only when the stored sign time falls inside the current calendar
        // day.
        if (currentTime.after(today) && currentTime.before(tomorrow)){
            signImageView.setVisibility(View.GONE);
        }else{
            signImageView.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public void onDestroy() {
        // Stops a refresh spinner that may still be running when the fragment is destroyed.
        if (swipeRefreshLayout.isRefreshing()){
            swipeRefreshLayout.setRefreshing(false);
        }
        super.onDestroy();
    }
}
