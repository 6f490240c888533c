/*
 * A FrameLayout page item that inflates a layout holding one ImageView and fills it through the
 * shared ImageViewLoader, from either a network address or a local file path. setImageData stores
 * the address and loads at once; recycle swaps in a placeholder drawable, and reLoad loads the
 * stored address again, so reLoad needs setImageData to have run first.
 */
package com.belnonex.gameguider.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.belnonex.gameguider.net.ImageViewLoader;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.zenberex.kkp.zs.R;

/**
 * 内容显示
 * 
 */
public class TouchViewPagerItemView extends FrameLayout {
	private ImageView imageView;
	private ImageViewLoader imageViewLoader;
	private String imageUrl;
	public TouchViewPagerItemView(Context context) {
		super(context);
		setViews();
		// 初始化IMAGELOADER
		imageViewLoader = ImageViewLoader.getinstance(context);
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Toast.makeText(TouchViewPagerItemView.this.getContext(), "点击了", Toast.LENGTH_LONG).show();
			}
		});
	}
	private void setViews(){
		// With a null parent the layout's root size attributes are dropped, so addView gives the
		// inflated view FrameLayout's default params.
		View view = View.inflate(getContext(),R.layout.touch_viewpageritem, null);
		imageView = (ImageView) view.findViewById(R.id.touchViewPager_image); 
		addView(view);
	}

	/**
	 * 设置数据
	 */
	public void setImageData(String ImageUrl) {
		// Concatenating with an empty string turns a null argument into the text "null", so this
		// prefix check cannot throw.
		String imageUriTemp = "" + ImageUrl;
		if (imageUriTemp.toLowerCase().startsWith("http")) {// 加载网络图片
			imageUrl = ImageUrl;
		} else {
			imageUrl = ImageUrl;
		}
		loadBitmap();
	}
	/**
	 * 回收
	 */
	public void recycle(){
		// Only the shown drawable changes; imageUrl is kept so reLoad can bring the picture back.
		imageView.setImageResource(R.drawable.nodata_defult);
	}
	/**
	 * 再加载
	 */
	public void reLoad(){
		loadBitmap();
	}
	/**
	 * 加载图片
	 * imageUrl 图片地址，可以为http图片,也可为对应的文件地址
	 */
	private void loadBitmap() {
		// An "http" prefix in any case counts as network; any other value is wrapped as a file
		// path before loading.
		if (imageUrl.regionMatches(true, 0, "http", 0, 4)) {// 加载网络图片
			imageViewLoader.loadImageFromUrl(imageView, imageUrl);
		} else {// 加载文件图片
			String imageurl = ImageDownloader.Scheme.FILE.wrap(imageUrl);
			imageViewLoader.loadImageFromUrl(imageView, imageurl);
		}
	}
}
