/*
 * Shows the details of one game passed in as an AppInfo extra, with a download control and a grid
 * of recommended games. initData reads the extra and asks the provider for the game's info by gid.
 * handleActionSuccess takes up to four recommended games from the reply into the list behind the
 * grid adapter. The download control is a group of views (download, pause, progress, size, open,
 * update, install, waiting) that this class never changes itself: refreshItemView posts an
 * InitViewEvent with all of them and the AppInfo, and a click on any of them posts an OperateEvent
 * with the clicked view plus the same set. Tapping a recommended game opens another
 * GameInfoActivity for it.
 */
package com.belnonex.gameguider.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnonex.gameguider.activity.base.BaseActivity;
import com.belnonex.gameguider.adapter.GameInfoGridAdapter;
import com.belnonex.gameguider.download.BusProvider;
import com.belnonex.gameguider.download.InitViewEvent;
import com.belnonex.gameguider.download.OperateEvent;
import com.belnonex.gameguider.model.AppInfo;
import com.belnonex.gameguider.model.GetGameInfo;
import com.belnonex.gameguider.net.ImageViewLoader;
import com.belnonex.gameguider.view.circleprogress.DonutProgress;
import com.zenberex.kkp.zs.R;

import java.util.ArrayList;
import java.util.List;

public class GameInfoActivity extends BaseActivity implements View.OnClickListener {
    private ImageView backimage;
    private ImageView gameImageView;
    private ImageView iconImageView;
    private TextView nameTextView;
    private TextView contentTextView;
    private TextView themeTextView;
    private TextView fileSizeTextView;
    /**
     * Donut progress ring; it is one of the download-control views sent in each bus event.
     */
    private DonutProgress progress;
    private AppInfo appInfo;
    private GridView gridView;
    private TextView sizeTextView;
    private ImageViewLoader imageViewLoader;
    private TextView openTextView;
    private TextView installTextView;
    private TextView updateTextView;
    private TextView waitingTextView;
    private ImageView downloadImageView;
    private ImageView pauseImageView;
    private TextView titleTextView;
    private GameInfoGridAdapter adapter;
    /**
     * Recommended games shown in the grid; the adapter holds this list, and it only grows, by at
     * most four per getGameInfo reply.
     */
    private List<AppInfo> appInfos = new ArrayList<>();

    @Override
    public void initViewFromXML() {
        setContent(R.layout.activity_gameinfo);
        setTitelBar(R.layout.titlebar_goodgame);
        backimage = (ImageView) findViewById(R.id.image_back);
        nameTextView = (TextView) findViewById(R.id.text_act_gameinfo_name);
        gameImageView = (ImageView) findViewById(R.id.img_act_gameinfo_feature);
        iconImageView = (ImageView) findViewById(R.id.img_act_gameinfo_icon);
        contentTextView = (TextView) findViewById(R.id.text_act_gameinfo_content);
        themeTextView = (TextView) findViewById(R.id.text_act_gameinfo_theme);
        fileSizeTextView = (TextView) findViewById(R.id.text_act_gameinfo_size);
        titleTextView = (TextView) findViewById(R.id.goodgame_title_tv);
        sizeTextView = (TextView) findViewById(R.id.fragment_goodgame_info_size_tv);
        downloadImageView = (ImageView) findViewById(R.id.fragment_goodgame_info_download_iv);
        pauseImageView = (ImageView) findViewById(R.id.fragment_goodgame_info_pause_iv);
        progress = (DonutProgress) findViewById(R.id.fragment_goodgame_info_progress);
        openTextView = (TextView) findViewById(R.id.fragment_goodgame_info_open_tv);
        updateTextView = (TextView) findViewById(R.id.fragment_goodgame_info_update_tv);
        installTextView = (TextView) findViewById(R.id.fragment_goodgame_info_install_tv);
        waitingTextView = (TextView) findViewById(R.id.fragment_goodgame_info_waiting_tv);
        gridView = (GridView) findViewById(R.id.gridview_act_gameinfo);
        // Feature image keeps a 16:9 ratio at full screen width
        ViewGroup.LayoutParams layoutParams = gameImageView.getLayoutParams();
        // Example: on a 1080-pixel-wide display the image becomes 1080 by 607, since 1080 * 9 / 16
        // is 607.5 and integer division drops the fraction.
        int width = getWindowManager().getDefaultDisplay().getWidth();
        layoutParams.width = width;
        layoutParams.height = width * 9 / 16;
        gameImageView.setLayoutParams(layoutParams);
    }

    @Override
    public void initData() {
        imageViewLoader = ImageViewLoader.getinstance(this);
        // Read with the "appinfo" key, the same key the grid click uses when it opens another
        // instance of this screen.
        appInfo = (AppInfo) getIntent().getExtras().get("appinfo");
        adapter = new GameInfoGridAdapter(this, appInfos);
        // The gid is turned into a string for the request; the reply comes back to
        // handleActionSuccess as getGameInfo.
        provider.getGameInfo(appInfo.getGid() + "");
    }

    @Override
    public void fillView() {
        gridView.setAdapter(adapter);
        if (appInfo != null) {
            imageViewLoader.loadImageFromUrl(gameImageView, appInfo.getBackgroundpic().getOrigUrl());
            imageViewLoader.loadImageFromUrl(iconImageView, appInfo.getLogopic().getIconSmallUrl());
            titleTextView.setText(appInfo.getName());
            String theme = appInfo.getTheme();
            // The theme row is hidden when the theme is null or empty.
            if (TextUtils.isEmpty(theme)) {
                themeTextView.setVisibility(View.GONE);
            } else {
                themeTextView.setVisibility(View.VISIBLE);
                themeTextView.setText(theme);
            }
            // Size is shown only when positive, with two decimals; for example 12.3456 becomes
            // "12.35M".
            if (appInfo.getSize() > 0f) {
                fileSizeTextView.setVisibility(View.VISIBLE);
                fileSizeTextView.setText(String.format("%.2fM", appInfo.getSize()));
            } else {
                fileSizeTextView.setVisibility(View.GONE);
            }
            nameTextView.setText(appInfo.getName());
            contentTextView.setText(appInfo.getDescription());
            // Stores the file name on the download view under tag_download_name, so code receiving
            // that view can read it from the tag.
            downloadImageView.setTag(R.id.tag_download_name, appInfo.getFileName());
            // Runs after the tag is set, so the InitViewEvent already carries a tagged download
            // view.
            refreshItemView();
        }
    }

    @Override
    public void initListener() {
        // Every download-control view routes to this activity's onClick, which forwards the click
        // to the bus.
        downloadImageView.setOnClickListener(this);
        progress.setOnClickListener(this);
        sizeTextView.setOnClickListener(this);
        openTextView.setOnClickListener(this);
        updateTextView.setOnClickListener(this);
        installTextView.setOnClickListener(this);
        pauseImageView.setOnClickListener(this);
        waitingTextView.setOnClickListener(this);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each tap starts a new instance of this activity for the chosen game rather than
                // reloading this one.
                Intent intent = new Intent(GameInfoActivity.this, GameInfoActivity.class);
                intent.putExtra("appinfo", appInfos.get(position));
                startActivity(intent);
            }
        });
        backimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void refreshItemView() {
        // Posts the current views and AppInfo on the bus; this class does no other setup of the
        // download control.
        BusProvider.getInstance().post(new InitViewEvent(downloadImageView, pauseImageView, progress, sizeTextView, openTextView, updateTextView, installTextView, waitingTextView, appInfo));
    }

    @Override
    public void onClick(View v) {
        // Passes the clicked view v along with the full set, so one event type serves all eight
        // registered controls.
        BusProvider.getInstance().post(new OperateEvent(v, downloadImageView, pauseImageView, progress, sizeTextView, openTextView, updateTextView, installTextView, waitingTextView, appInfo));
    }

    @Override
    public void handleActionSuccess(String actionName, Object object) {
        super.handleActionSuccess(actionName, object);
        if (actionName.equals("getGameInfo")) {
            GetGameInfo gameInfo = (GetGameInfo) object;
            // Example: six recommended games add the first four, two add both, and none add
            // nothing, as subList(0, Math.min(4, size)) never reaches past the end.
            List<AppInfo> recommendgames = gameInfo.getRecommendgames();
            // Show at most four recommended games
            appInfos.addAll(recommendgames.subList(0, Math.min(4, recommendgames.size())));
            adapter.notifyDataSetChanged();
        }
    }
}
