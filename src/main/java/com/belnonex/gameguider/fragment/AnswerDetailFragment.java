/*
 * Shows one guide answer: the author's avatar and nick, the useful count, a best or admin tag, and
 * the answer body, which is turned from HTML into native views. The Answer comes in through
 * newInstance's arguments. If it has no content, loaddata asks DataProvider for the details, and
 * handleActionSuccess swaps in the fetched Answer and rebuilds. The body is built on a worker
 * thread by adddetailView, which also fills imageViews. The thread then sends message 1, and
 * messageHand places the layout, wires each image to open the image viewer and loads it scaled to
 * screen width. Tapping the useful count opens a vote dialog.
 */
package com.belnonex.gameguider.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnonex.gameguider.activity.TouchViewPagerActivity;
import com.belnonex.gameguider.helpers.CommonFuncationHelper;
import com.belnonex.gameguider.model.Answer;
import com.belnonex.gameguider.net.ImageViewLoader;
import com.belnonex.gameguider.provider.DataProvider;
import com.belnonex.gameguider.view.CircleImageView;
import com.belnonex.gameguider.view.MyDialog;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.zenberex.kkp.zs.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * 功能：攻略回答Fragment
 *
 */
public class AnswerDetailFragment extends BaseFragment {

	private CircleImageView logoView;

	private TextView usefullcountView;

	private TextView tagTextView;

	private TextView nickTextView;

	/**
	 * Read from the "answer" argument in onCreate and replaced by the fetched Answer when
	 * getAnswerDetail succeeds.
	 */
	private Answer mAnswer;

	/**
	 * Built off the main thread by adddetailView and moved into contentLayout when message 1 is
	 * handled; each rebuild replaces it.
	 */
	private LinearLayout linearLayout;

	private LinearLayout contentLayout;

	private MyDialog usefulDialog;

	private LayoutInflater mInflater;

	private SwipeRefreshLayout swipeRefreshLayout;

	/**
	 * Filled in document order, one entry per img element; a view's position here is the index
	 * passed to the image viewer.
	 */
	private List<ImageView> imageViews = new ArrayList<ImageView>();

	/**
	 * Src URLs collected in messageHand from each image view's tag, in the same order as
	 * imageViews, and handed whole to the viewer.
	 */
	private List<String> imageUrlList = new ArrayList<String>();

	private ImageViewLoader imageViewLoader;

	private DataProvider provider;

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
	        @Nullable Bundle savedInstanceState) {
		// Inflates only on the first call; later calls return the kept view, so content already
		// built stays when a pager recreates the view.
		if (mFragmentView == null) {
			mFragmentView = inflater.inflate(R.layout.fragment_answerdetail, container, false);
		}
		System.err.println("---------onCreateView---------------" + getClass().getName());
		return mFragmentView;
	}

	/**
	 * Stores the answer under the "answer" key that onCreate reads back; putSerializable requires
	 * Answer to be Serializable.
	 */
	public static AnswerDetailFragment newInstance(Answer mAnswer) {
		AnswerDetailFragment fra = new AnswerDetailFragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable("answer", mAnswer);
		fra.setArguments(bundle);
		return fra;
	}

	@Override
	protected void messageHand(Message msg) {
		// Message 1 is sent only by the worker thread in addContentView, after linearLayout has
		// been assigned.
		if (msg.what == 1) {
			// Removing first means a refresh replaces the body instead of adding a second copy
			// under the first.
			contentLayout.removeAllViews();
			contentLayout.addView(linearLayout);
			// addContentView clears imageViews and imageUrlList before it parses, so a refresh
			// lists only the new images and indexes match.
			for (int i = 0; i < imageViews.size(); i++) {
				// Copied into a final local so each click listener keeps its own position.
				final int index = i;
				final ImageView imageView = imageViews.get(i);
				imageUrlList.add((String) imageView.getTag());
				imageViews.get(i).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(mActivity, TouchViewPagerActivity.class);
						Bundle bundle = new Bundle();
						bundle.putInt("index", index);
						// The whole list goes to the viewer so it can page through every image,
						// starting at the tapped one.
						bundle.putSerializable("imageUrlList", (Serializable) imageUrlList);
						intent.putExtras(bundle);
						startActivity(intent);
					}
				});
				imageViewLoader.loadImageFromUrlWithSize(imageView, (String) imageView.getTag(), new ImageLoadingListener() {

					@Override
					public void onLoadingStarted (String imageUri, View view) {

					}

					@Override
					public void onLoadingFailed (String imageUri, View view, FailReason failReason) {

					}

					@Override
					public void onLoadingComplete (String imageUri, View view, Bitmap loadedImage) {
						if (loadedImage != null) {
							// 获取图片的高宽
							int ow = loadedImage.getWidth();
							int oh = loadedImage.getHeight();
							// 获取通过设置的宽来获取相应的高
							int w = mActivity.getWindowManager().getDefaultDisplay().getWidth()
							        - CommonFuncationHelper.dip2px(mActivity, 32);
							// Keeps the aspect ratio at the new width, with integer math,
							// multiplying before dividing. Example: an 800x600 image on a 1080 px
							// wide screen, if dip2px gives 96, makes w = 984 and h = 600 * 984 /
							// 800 = 738.
							int h = oh * w / ow;
							imageView.setLayoutParams(new LinearLayout.LayoutParams(w, h));
							imageView.setImageBitmap(loadedImage);
							contentLayout.invalidate();
						}
					}

					@Override
					public void onLoadingCancelled (String imageUri, View view) {

					}
				});
			}
		}
		super.messageHand(msg);
	}

	private void addContentView() {
		// Both lists are cleared on the calling thread before the worker refills imageViews, so
		// old images are never indexed.
		imageViews.clear();
		imageUrlList.clear();
		// Null or empty content starts no thread, so message 1 is never sent and the current body
		// stays as it is.
		if (!(mAnswer.getContent() == null || TextUtils.isEmpty(mAnswer.getContent()))) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					linearLayout = adddetailView(mAnswer.getContent());
					handler.sendEmptyMessage(1);
				}
			}).start();
		}
	}

	/**
	 * Maps each top-level body child to views. A p becomes a text view, rendered as HTML only when
	 * it holds br so the breaks show, plus an image view for each img inside it. An h3 becomes a
	 * heading, an img an image view, and a table HTML text. Other tags are dropped. A body with no
	 * child elements falls back to its plain text. Example: "<p>a</p><img src=x>" gives a text
	 * view, an image view tagged x and a 16 dp spacer.
	 */
	private LinearLayout adddetailView(String html) {
		String tag;
		LinearLayout layout = new LinearLayout(mActivity);
		layout.setOrientation(LinearLayout.VERTICAL);
		Document doc = Jsoup.parse(html);
		Element bodyElement = doc.body();
		if (!bodyElement.children().isEmpty()) {
			for (Element childelement : bodyElement.children()) {
				tag = childelement.tagName();
				if (tag.equals("p")) {
					// A p with no text is still searched for images, so a paragraph holding only
					// an image yields just the image.
					if (!childelement.text().equals("")) {
						TextView textView = (TextView) mInflater.inflate(R.layout.cell_html_p_layout, null);
						Elements brElements = childelement.getElementsByTag("br");
						if (brElements.isEmpty()) {
							textView.setText(childelement.text());
						} else {
							textView.setText(Html.fromHtml(childelement.html()));
						}
						layout.addView(textView);
					}
					Elements imgElements = childelement.getElementsByTag("img");
					for (Element image : imgElements) {
						ImageView imageView = (ImageView) mInflater.inflate(R.layout.cell_html_img_layout, null);
						imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
						ViewGroup.LayoutParams childlayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						        ViewGroup.LayoutParams.WRAP_CONTENT);

						// The src stays on the view as its tag; messageHand reads it back both to
						// load the image and to build the URL list.
						imageView.setTag(image.attr("src"));

						imageViews.add(imageView);
						layout.addView(imageView);

						// A 16 dp blank view follows each image to separate it from the next item.
						View view = new View(mActivity);
						view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonFuncationHelper
						        .dip2px(mActivity, 16)));
						layout.addView(view);
					}
				} else if (tag.equals("h3")) {
					if (!childelement.text().equals("")) {
						TextView textView = (TextView) mInflater.inflate(R.layout.cell_html_h_layout, null);
						textView.setText(childelement.text());
						layout.addView(textView);
					}
				} else if (tag.equals("img")) {
					ImageView imageView = (ImageView) mInflater.inflate(R.layout.cell_html_img_layout, null);
					imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
					ViewGroup.LayoutParams childlayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					        ViewGroup.LayoutParams.WRAP_CONTENT);
					imageView.setTag(childelement.attr("src"));
					imageViews.add(imageView);
					layout.addView(imageView);

					View view = new View(mActivity);
					view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonFuncationHelper.dip2px(mActivity,16)));
					layout.addView(view);
				} else if (tag.equals("table")) {
					if (!childelement.text().equals("")) {
						TextView textView = (TextView) mInflater.inflate(R.layout.cell_html_p_layout, null);
						textView.setText(Html.fromHtml(childelement.html()));
						layout.addView(textView);
					}
				}
			}
		} else {
			if (!bodyElement.text().equals("")) {
				TextView textView = (TextView) mInflater.inflate(R.layout.cell_html_p_layout, null);
				textView.setText(bodyElement.text());
				layout.addView(textView);
			}
		}
		return layout;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// mActivity is already set here because onAttach runs before onCreate, so the inflater and
		// loader can use it.
		mAnswer = (Answer) getArguments().get("answer");
		mInflater = LayoutInflater.from(mActivity);
		imageViewLoader = ImageViewLoader.getinstance(mActivity);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void initViewFromXML() {
		swipeRefreshLayout = (SwipeRefreshLayout) getView().findViewById(R.id.swiperefreshlayout_frg_answerdetail);
		logoView = (CircleImageView) getView().findViewById(R.id.img_frg_answer_logo);
		usefullcountView = (TextView) getView().findViewById(R.id.text_frg_answer_usefullcount);
		tagTextView = (TextView) getView().findViewById(R.id.text_frg_answer_tag);
		nickTextView = (TextView) getView().findViewById(R.id.text_frg_answer_nick);
		contentLayout = (LinearLayout) getView().findViewById(R.id.layer_frg_answerdetail_content);
	}

	@Override
	public void initData() {
		// The fragment itself is passed as the callback target; results come back through
		// handleActionSuccess and handleActionFinish by action name.
		provider = new DataProvider(mActivity, this);
	}

	@Override
	public void loaddata() {
		super.loaddata();
		// No body yet, so the spinner and the detail request start 100 ms later through the
		// refresh layout's queue; handleActionFinish turns the spinner off.
		if (mAnswer.getContent() == null || mAnswer.getContent().equals("")) {
			swipeRefreshLayout.postDelayed(new Runnable() {
				@Override
				public void run() {
					swipeRefreshLayout.setRefreshing(true);
					provider.getAnswerDetail(mAnswer.getAid());
				}
			}, 100);
		} else {
			// The content is already present: mark it loaded so setUserVisibleHint does not call
			// loaddata again, then build the body.
			isLoadData = true;
			addContentView();
		}
	}

	@Override
	public void fillView() {
		// Runs in onActivityCreated with the passed Answer, before any fetch, and again after a
		// fetch; it expects the user and picture objects to be non-null.
		imageViewLoader.loadImageFromUrl(logoView, mAnswer.getUser().getPicsrc().getIconSmallUrl());
		usefullcountView.setText("" + mAnswer.getUsefulcnt());
		// Best answer takes priority when both flags are 1; with neither, INVISIBLE hides the tag
		// but keeps its space.
		if (mAnswer.getBestanswer() == 1) {
			tagTextView.setVisibility(View.VISIBLE);
			tagTextView.setText("最佳");
			tagTextView.setTextColor(Color.parseColor("#6699CC"));
			tagTextView.setBackgroundResource(R.drawable.qnatag_best);
		} else if (mAnswer.getAdminanswer() == 1) {
			tagTextView.setVisibility(View.VISIBLE);
			tagTextView.setText("领主");
			tagTextView.setTextColor(Color.parseColor("#66CC99"));
			tagTextView.setBackgroundResource(R.drawable.qnalist_admin);
		} else {
			tagTextView.setVisibility(View.INVISIBLE);
		}
		nickTextView.setText(mAnswer.getUser().getNick());
	}

	@Override
	public void initListener() {

		// A new dialog is built on every tap; usefulDialog holds the latest one so the option
		// handlers can dismiss it.
		usefullcountView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MyDialog.Builder builder = new MyDialog.Builder(mActivity);
				builder.setTitle("答案是否有用？");
				View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_usefull, null);
				LinearLayout usefuLayout = (LinearLayout) view.findViewById(R.id.linear_dialog_usefull);
				LinearLayout unusefuLayout = (LinearLayout) view.findViewById(R.id.linear_dialog_unusefull);
				unusefuLayout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// "2" sends a not-useful vote; the local not-useful count goes up, but no
						// view on this screen shows it.
						provider.actionUsefull(mAnswer.getAid(), "2");
						mAnswer.setUnusefulcnt(mAnswer.getUnusefulcnt() + 1);
						usefulDialog.dismiss();
					}
				});
				usefuLayout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						provider.actionUsefull(mAnswer.getAid(), "1");
						// The count rises on screen right after the request is sent, without
						// waiting for the server's result.
						mAnswer.setUsefulcnt(mAnswer.getUsefulcnt() + 1);
						usefullcountView.setText("" + mAnswer.getUsefulcnt());
						usefulDialog.dismiss();
					}
				});
				builder.setContentView(view);
				usefulDialog = builder.create();
				usefulDialog.setCanceledOnTouchOutside(false);
				usefulDialog.show();
			}
		});
		swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Pulling to refresh fetches again; success rebuilds the header and body, and
				// finish stops the spinner.
				provider.getAnswerDetail(mAnswer.getAid());
			}
		});
	}

	@Override
	public void handleActionSuccess(String actionName, Object object) {
		super.handleActionSuccess(actionName, object);
		// The action name must match the one the provider reports for the detail request.
		if (actionName.equals("getAnswerDetail")) {
			mAnswer = (Answer) object;
			fillView();
			addContentView();
			// Marked loaded after the rebuild starts, so becoming visible again does not trigger
			// another fetch.
			isLoadData = true;
		}
	}

	@Override
	public void handleActionFinish(String actionName, Object object) {
		super.handleActionFinish(actionName, object);
		if (actionName.equals("getAnswerDetail")) {
			// Stops the spinner started in loaddata or by the swipe gesture.
			swipeRefreshLayout.setRefreshing(false);
		}
	}
}
