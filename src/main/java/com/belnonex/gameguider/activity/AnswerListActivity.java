/*
 * Shows a question with its answers: the list header holds the title, the answer count and the
 * question body, whose HTML is turned into native text and image views, and the rows below page
 * through the answers. fillView sends the first getAskDetail request, and handleActionSuccess
 * fills the header on page 1 and appends each page of answers. pageid holds the next page to
 * request and becomes -1 when none remain. addContentView parses the question HTML on a worker
 * thread through adddetailView, and messageHand then installs that layout and loads its images.
 * Tapping an image opens a pager over all of the body's image URLs, tapping an answer opens its
 * detail screen, and the send button posts a new answer after login and then reloads from page 1.
 */
package com.belnonex.gameguider.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnonex.gameguider.activity.base.BaseActivity;
import com.belnonex.gameguider.adapter.AnswerListItemAdapter;
import com.belnonex.gameguider.helpers.CommonFuncationHelper;
import com.belnonex.gameguider.helpers.PreferenceHelper;
import com.belnonex.gameguider.model.Answer;
import com.belnonex.gameguider.model.AskDetail;
import com.belnonex.gameguider.net.ImageViewLoader;
import com.belnonex.gameguider.provider.DataProvider;
import com.belnonex.gameguider.view.LoadMoreListView;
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

//回答列表界面
public class AnswerListActivity extends BaseActivity {
	private LoadMoreListView listView;
	private AnswerListItemAdapter adapter;
	private View headerView;
	private TextView questionTitleView, answerCountView, sendAnswerTextView;
	private EditText answerEditText;
	/**
	 * Next page of answers to request; starts at 1, is reset to 1 by pull-to-refresh and after
	 * submitting, and is set to -1 once the server has no further pages.
	 */
	private int pageid = 1;
	private String mQid, mTitle;
	/**
	 * linearLayout is the question body built by the worker thread in addContentView and handed
	 * over through message 1; contentLayout is the header container it is placed in.
	 */
	private LinearLayout linearLayout, contentLayout;
	private LayoutInflater mInflater;
	private List<Answer> answers = new ArrayList<Answer>();
	private ImageViewLoader imageViewLoader;
	/**
	 * Image views that adddetailView creates for the question body, in document order; messageHand
	 * wires and loads them once the layout arrives.
	 */
	private List<ImageView> imageViews = new ArrayList<ImageView>();
	/**
	 * URLs of those images in the same order, so an image's index in imageViews is also its index
	 * here when the pager opens.
	 */
	private List<String> imageUrlList = new ArrayList<String>();
	private SwipeRefreshLayout swipeRefreshLayout;
	private ImageView backimg;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The flag is set before super.onCreate so it is already in place when the base activity's
		// setup runs.
		setFullScreenAble(false);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void initViewFromXML() {
		setTitelBar(R.layout.titlebar_answerlist);
		setContent(R.layout.activity_answerlist);
		LayoutInflater inflater = LayoutInflater.from(this);
		swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshlayout_act_answer);
		listView = (LoadMoreListView) findViewById(R.id.listview_act_answerlist);
		backimg = (ImageView) findViewById(R.id.image_back);
		// Inflated without a parent and added as a list header, so it scrolls with the answers and
		// takes list position 0.
		headerView = inflater.inflate(R.layout.headview_answerlist, null);
		questionTitleView = (TextView) headerView.findViewById(R.id.text_act_answerlist_title);
		answerCountView = (TextView) headerView.findViewById(R.id.text_act_answerlist_answercount);
		contentLayout = (LinearLayout) headerView.findViewById(R.id.linear_act_answerlist);
		answerEditText = (EditText) findViewById(R.id.edtext_act_answerlist);
		sendAnswerTextView = (TextView) findViewById(R.id.text_act_answer_send);
		listView.addHeaderView(headerView);
	}

	protected void messageHand(Message msg) {
		// 1 is the message that addContentView's worker thread sends once linearLayout is built.
		if (msg.what == 1) {
			// Clearing first keeps only the latest body when page 1 is reloaded by a refresh or
			// after submitting.
			contentLayout.removeAllViews();
			contentLayout.addView(linearLayout);
			for (int i = 0; i < imageViews.size(); i++) {
				// 供匿名类使用的final变量
				final int index = i;
				final ImageView imageView = imageViews.get(i);
				// addContentView empties both lists before each load, so the URLs follow the
				// current image views only.
				imageUrlList.add((String) imageView.getTag());
				imageViews.get(i).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(AnswerListActivity.this, TouchViewPagerActivity.class);
						Bundle bundle = new Bundle();
						bundle.putInt("index", index);
						bundle.putSerializable("imageUrlList", (Serializable) imageUrlList);
						intent.putExtras(bundle);
						startActivity(intent);
					}
				});
				// Each image is fetched with the URL that adddetailView stored in its tag.
				imageViewLoader.loadImageFromUrlWithSize(imageView, (String) imageView.getTag(), new ImageLoadingListener() {

					@Override
					public void onLoadingStarted(String imageUri, View view) {

					}

					@Override
					public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

					}

					@Override
					public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
						if (bitmap != null) {
							int ow = bitmap.getWidth();
							int oh = bitmap.getHeight();
							// Scales the bitmap to the screen width minus 32dp and keeps its
							// aspect ratio; for example, an 800x600 bitmap on a 1080px screen
							// where 32dp is 96px gets w = 984 and h = 600 * 984 / 800 = 738, using
							// integer division.
							int w = getWindowManager().getDefaultDisplay().getWidth() - CommonFuncationHelper.dip2px(AnswerListActivity.this, 32);
							int h = oh * w / ow;
							imageView.setLayoutParams(new LinearLayout.LayoutParams(w, h));
							imageView.setImageBitmap(bitmap);
							contentLayout.invalidate(); // 刷新
						}

					}

					@Override
					public void onLoadingCancelled(String imageUri, View view) {

					}
				});

			}
		}
		super.messageHand(msg);
	}

	/**
	 * Both lists are emptied on the calling thread before the worker starts, so adddetailView
	 * fills them from scratch.
	 */
	private void addContentView(final String content) {
		imageViews.clear();
		imageUrlList.clear();
		new Thread(new Runnable() {
			@Override
			public void run() {
				linearLayout = adddetailView(content);
				handler.sendEmptyMessage(1);
			}
		}).start();

	}

	/**
	 * Builds a vertical layout by walking only the direct children of body. A p gives its text
	 * (parsed as HTML when it holds br) followed by one view per nested img. An h3 gives a
	 * heading, an img gives an image, a table is rendered through Html.fromHtml, and any other tag
	 * is dropped. Each image keeps its src as the view tag, is added to imageViews and is followed
	 * by a 16dp spacer. For example, "<p>a</p><img src=x>" yields a text view "a", an image view
	 * tagged x and a spacer.
	 */
	private LinearLayout adddetailView(final String html) {
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		Document doc = Jsoup.parse(html);
		Element bodyElement = doc.body();
		if (!bodyElement.children().isEmpty()) {
			for (Element childelement : bodyElement.children()) {
				String tag = childelement.tagName();
				if (tag.equals("p")) {
					// An empty paragraph adds no text view, but the images inside it are still
					// added below.
					if (!childelement.text().equals("")) {
						TextView textView = (TextView) mInflater.inflate(R.layout.cell_html_p_layout_gray, null);
						// 含有br的当做html分析，防止br不能识别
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
						imageView.setTag(image.attr("src"));
						imageViews.add(imageView);
						layout.addView(imageView);
						View view = new View(this);
						view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonFuncationHelper.dip2px(this, 16)));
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
					imageView.setTag(childelement.attr("src"));
					imageViews.add(imageView);
					layout.addView(imageView);
					View view = new View(this);
					view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonFuncationHelper.dip2px(this, 16)));
					layout.addView(view);
				} else if (tag.equals("table")) {

					if (!childelement.text().equals("")) {
						TextView textView = (TextView) mInflater.inflate(R.layout.cell_html_p_layout_gray, null);
						textView.setText(Html.fromHtml(childelement.html()));
						layout.addView(textView);
					}

				}

			}
		} else {
			// A body with no child elements, such as plain text, becomes one paragraph; an empty
			// body returns an empty layout.
			if (!bodyElement.text().equals("")) {
				TextView textView = (TextView) mInflater.inflate(R.layout.cell_html_p_layout_gray, null);
				textView.setText(bodyElement.text());
				layout.addView(textView);
			}
		}
		return layout;
	}

	@Override
	public void initData() {
		// qid and title stay null if the activity was started without extras.
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			mQid = bundle.getString("qid");
			mTitle = bundle.getString("title");
		}
		adapter = new AnswerListItemAdapter(this, answers);
		mInflater = LayoutInflater.from(this);
		imageViewLoader = ImageViewLoader.getinstance(this);
	}

	@Override
	public void fillView() {
		listView.setAdapter(adapter);
		// The first page is requested 500 ms after fillView, with the spinner shown and the
		// initial pageid of 1.
		swipeRefreshLayout.postDelayed(new Runnable() {
			@Override
			public void run() {
				swipeRefreshLayout.setRefreshing(true);
				provider.getAskDetail(mQid, "" + pageid);
			}
		}, 500);
	}

	@Override
	public void initListener() {
		listView.setOnLoadMoreLister(new LoadMoreListView.LoadMoreListener() {
			@Override
			public void onLoadMore() {
				// Requests whichever page pageid currently names; handleActionSuccess advances it.
				provider.getAskDetail(mQid, "" + pageid);

			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// With a header view, the list's adapter returns null for the header position, so
				// tapping the header does nothing.
				Answer answer = (Answer) parent.getAdapter().getItem(position);
				if (answer != null) {
					Intent intent = new Intent(AnswerListActivity.this, AnswerDetailActivity.class);
					Bundle bundle = new Bundle();
					// List positions include the header, so the header count is subtracted to get
					// the index into answers; the loaded answers, title, qid and next page are
					// passed so the detail screen can continue paging.
					bundle.putInt("index", position - listView.getHeaderViewsCount());
					bundle.putSerializable("answers", (Serializable) answers);
					bundle.putString("title", mTitle);
					bundle.putInt("pageid", pageid);
					bundle.putString("qid", mQid);
					intent.putExtras(bundle);
					startActivity(intent);
				}
			}
		});

		backimg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Resetting to 1 makes handleActionSuccess clear the answers and rebuild the
				// header.
				pageid = 1;
				provider.getAskDetail(mQid, "" + pageid);

			}
		});

		sendAnswerTextView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// When not logged in, login runs first, and the same empty check and submit happen
				// in its success callback.
				if (PreferenceHelper.getBoolean("islogin", false)) {
					if (answerEditText.getText().toString().trim().equals("")) {
						showToast("答案内容不能为空");
					} else {
						provider.submitAnswer(mQid, answerEditText.getText().toString().trim());
						// Send stays disabled and the dialog stays shown until handleActionFinish
						// sees submitAnswer, which prevents double submits.
						sendAnswerTextView.setEnabled(false);
						showProgressDialog("");
					}
				} else {
					login(new DataProvider.LoginSucess() {

						@Override
						public void ifSuccessThen() {
							if (answerEditText.getText().toString().trim().equals("")) {
								showToast("答案内容不能为空");
							} else {
								provider.submitAnswer(mQid, answerEditText.getText().toString().trim());
								sendAnswerTextView.setEnabled(false);
								showProgressDialog("");
							}
						}
					});

				}

			}
		});

	}

	@Override
	public void handleActionFinish(String actionName, Object object) {
		super.handleActionFinish(actionName, object);
		if (actionName.equals("getAskDetail")) {
			// Ends both the pull spinner and the load-more footer, whichever one started the
			// request.
			swipeRefreshLayout.setRefreshing(false);
			listView.completeLoadMore();
		} else if (actionName.equals("submitAnswer")) {
			sendAnswerTextView.setEnabled(true);
			dismissProgressDialog();
		}
	}

	@Override
	public void handleActionSuccess(String actionName, Object object) {
		super.handleActionSuccess(actionName, object);
		if (actionName.equals("getAskDetail")) {
			AskDetail askDetail = (AskDetail) object;
			// Page 1 replaces the list and re-enables load-more, and it is the only page that
			// updates the header.
			if (pageid == 1) {
				answers.clear();
				listView.setNoMore(false);
				questionTitleView.setText(askDetail.getTitle());
				answerCountView.setText(askDetail.getAnswercnt() + "条解答");
				if (askDetail.getContent() != null && !askDetail.getContent().equals("")) {
					addContentView(askDetail.getContent());
				}
			}
			if (!askDetail.getAnswerlist().isEmpty()) {
				// pageid moves ahead only when the server reports another page; otherwise
				// load-more is shut off and pageid is -1, which tells AnswerDetailActivity too.
				if (askDetail.getHasnext() == 1) {
					pageid++;
				} else {
					listView.noMore();
					pageid = -1;
				}
				answers.addAll(askDetail.getAnswerlist());
			} else {
				listView.noMore();
				pageid = -1;
			}
			adapter.notifyDataSetChanged();
		} else if (actionName.equals("submitAnswer")) {
			// After a successful post the input box is cleared and the list is reloaded from page
			// 1 so the new answer appears.
			answerEditText.setText("");
			pageid = 1;
			provider.getAskDetail(mQid, "" + pageid);
			swipeRefreshLayout.setRefreshing(true);
		}
	}

}
