/*
 * Supplies a ViewPager with one center-cropped ImageView per url, each loaded through
 * ImageViewLoader, and reports taps with the page position to an optional listener. Each page view
 * is built on demand, serves as its own page key, and is removed when the pager drops it.
 */
package com.belnonex.gameguider.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.belnonex.gameguider.net.ImageViewLoader;

import java.util.List;

/**
 * Banner pager: one picture per url, notifying a listener when a page is tapped.
 */
public class ImageViewPagerAdapter extends PagerAdapter {
    /**
     * Null until setonViewPagerItemClick is called, and taps are ignored until then. The field is
     * read at tap time, so setting it later also covers pages that already exist.
     */
    private onViewPagerClickListener listener;
    private List<String> urls;
    private Context context;

    public ImageViewPagerAdapter(Context context, List<String> urls) {
        this.context = context;
        this.urls = urls;
    }

    @Override
    public int getCount() {
        return urls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key that instantiateItem returns is the view itself.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageViewLoader.getinstance(context).loadImageFromUrl(imageView, urls.get(position));
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v, position);
                }
            }
        });
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager destroy and rebuild every page on notifyDataSetChanged, so
        // a changed url list is loaded again.
        return POSITION_NONE;
    }

    public void setonViewPagerItemClick(onViewPagerClickListener listener) {
        this.listener = listener;
    }

    public interface onViewPagerClickListener {
        public abstract void onClick(View v, int position);
    }
}
