/*
 * Configures the process-wide Universal Image Loader once and wraps its displayImage calls.
 * getinstance creates a single ImageViewLoader, and its constructor initialises the global
 * ImageLoader with a thread pool, a memory cache size and an unlimited disk cache. The load
 * methods then display into an ImageView using the static options, a caller-supplied option set
 * (such as optionsRounded, which rounds corners by 2 pixels), or the loader's defaults with a
 * listener. Because options is static, setDefultImage on the instance changes the placeholders for
 * every later caller.
 */
package com.belnonex.gameguider.net;

import android.content.Context;
import android.widget.ImageView;

import com.belnonex.gameguider.Constants;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.zenberex.kkp.zs.R;

import java.io.File;

public class ImageViewLoader {
	private static ImageViewLoader imageViewLoader;
	private static ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * Public and non-final, unlike optionsRounded, since setDefultImage reassigns it; code holding
	 * an earlier reference keeps the old settings.
	 */
	public static DisplayImageOptions options = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.nodata_defult) // 设置图片在下载期间显示的图片
			.showImageForEmptyUri(R.drawable.nodata_defult)// 设置图片Uri为空或是错误的时候显示的图片
			.showImageOnFail(R.drawable.nodata_defult) // 设置图片加载/解码过程中错误时候显示的图片
			.cacheInMemory(true)// 设置下载的图片是否缓存在内存中
			.cacheOnDisk(true)// 设置下载的图片是否缓存在SD卡中
			.considerExifParams(true)// 是否考虑JPEG图像EXIF参数（旋转，翻转）
			.build();
	//带圆角
	public static final DisplayImageOptions optionsRounded = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.nodata_defult) // 设置图片在下载期间显示的图片
			.showImageForEmptyUri(R.drawable.nodata_defult)// 设置图片Uri为空或是错误的时候显示的图片
			.showImageOnFail(R.drawable.nodata_defult) // 设置图片加载/解码过程中错误时候显示的图片
			.cacheInMemory(true)// 设置下载的图片是否缓存在内存中
			.cacheOnDisk(true)// 设置下载的图片是否缓存在SD卡中
			.considerExifParams(true)// 是否考虑JPEG图像EXIF参数（旋转，翻转）
			.displayer(new RoundedBitmapDisplayer(2))// 是否设置为圆角
			.build();
	
	/**
	 * Set by setDefultImage, which puts them into the shared options above.
	 */
	private int defultImageResId = R.drawable.nodata_defult;
	private int errorImageResId = R.drawable.nodata_defult;
	private int emptyImageResId = R.drawable.nodata_defult;

	public ImageViewLoader(Context context) {
		imageLoader = ImageLoader.getInstance();
		File cacheDir = new File(Constants.ImageCachePath);
		// 3 download threads, a 20971520-byte memory cache (20 × 1024 × 1024, i.e. 20 MiB), thread
		// priority NORM_PRIORITY − 2 = 3, and a disk cache under Constants.ImageCachePath with no
		// size limit.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context).threadPoolSize(3)
				.memoryCacheSize(20971520).threadPriority(Thread.NORM_PRIORITY - 2).discCache(new UnlimitedDiscCache(cacheDir))
				.build();
		// ImageLoader.getInstance returns one process-wide loader, so this configuration applies
		// to every user of it, not only to this wrapper.
		imageLoader.init(config);
	}

	/**
	 * Only the first call's context is used; later calls return the same instance and ignore their
	 * argument. The second null check inside the synchronized block stops two threads that both
	 * passed the first check from each constructing one.
	 */
	public static ImageViewLoader getinstance(Context context) {
		if (imageViewLoader == null) {
			synchronized (ImageViewLoader.class) {
				if (imageViewLoader == null) {
					imageViewLoader = new ImageViewLoader(context);
				}
			}

		}
		return imageViewLoader;
	}

	public ImageLoader getImageLoader() {
		return imageLoader;
	}

	/**
	 * Copies every setting from the current options and overrides only the loading and failure
	 * images; the empty-URI image stays whatever the earlier options held,
	 * R.drawable.nodata_defult by default.
	 */
	public void setDefultImage(int defultImgResId, int errorImgResId) {
		defultImageResId = defultImgResId;
		errorImageResId = errorImgResId;
		options = new DisplayImageOptions.Builder().cloneFrom(options)
				.showImageOnLoading(defultImageResId).showImageOnFail(errorImageResId).build();
	}

	public void loadImageFromUrl(final ImageView imageView, String url) {
		imageLoader.displayImage(url, imageView,options);
	}

	/**
	 * Takes no size argument and passes only the listener, so the loader's configured default
	 * display options apply instead of options.
	 */
	public void loadImageFromUrlWithSize(final ImageView imageView, String url,
			ImageLoadingListener listener) {
		imageLoader.displayImage(url, imageView, listener);
	}

	/**
	 * Uses the given option set exactly as passed, for example optionsRounded for 2-pixel rounded
	 * corners.
	 */
	public void loadImageFromUrl(final ImageView imageView, String url,
			DisplayImageOptions displayImageOptions) {
		imageLoader.displayImage(url, imageView, displayImageOptions);
	}
}
