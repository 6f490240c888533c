/*
 * Lists downloadable apps with an icon, name, summary and a set of download-state views, and hands
 * both row setup and clicks to an event bus. The adapter owns its AppInfo list, filled by addData
 * and emptied by clearData. Each newly inflated row's ViewHolder is appended to holderList and its
 * clickable views are tagged with that holder's index; getView then stores the row position on the
 * download view, hides every state view and posts an InitViewEvent. onClick goes from a clicked
 * view's tag to its holder, from the holder to the current position and AppInfo, and posts an
 * OperateEvent; the two scroll callbacks pause and resume image loading.
 */
package com.belnonex.gameguider.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnonex.gameguider.common.ImageLoaderAdapter;
import com.belnonex.gameguider.download.BusProvider;
import com.belnonex.gameguider.download.InitViewEvent;
import com.belnonex.gameguider.download.OperateEvent;
import com.belnonex.gameguider.model.AppInfo;
import com.belnonex.gameguider.net.ImageViewLoader;
import com.belnonex.gameguider.view.circleprogress.DonutProgress;
import com.zenberex.kkp.zs.R;

import java.util.ArrayList;

public class GoodGameAdapter extends BaseAdapter implements
		View.OnClickListener, ImageLoaderAdapter {
	private Context context;
	private ArrayList<AppInfo> list;
	/**
	 * Holders are only ever appended here, one per inflated row, and an index into this list is
	 * what each clickable view's plain tag holds.
	 */
	private ArrayList<ViewHolder> holderList;
	private ImageViewLoader imageViewLoader;

	public GoodGameAdapter(Context mContext) {
		context = mContext;
		holderList = new ArrayList<>();
		list = new ArrayList<>();
		imageViewLoader = ImageViewLoader.getinstance(context.getApplicationContext());
	}

	public void addData(ArrayList<AppInfo> mList) {
		// Appends after the current rows; nothing here refreshes the list view, and a null mList
		// would make addAll throw.
		list.addAll(mList);
	}

	public void clearData() {
		list.clear();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		if (convertView == null) {
			convertView = View.inflate(context, R.layout.cell_goodgame, null);
			holder = new ViewHolder();
			holder.imageView = (ImageView) convertView
					.findViewById(R.id.cell_goodgame_iv);
			holder.nameTextView = (TextView) convertView
					.findViewById(R.id.cell_goodgame_name_tv);
			holder.summaryTextView = (TextView) convertView
					.findViewById(R.id.cell_goodgame_summary_tv);
			holder.downloadImageView = (ImageView) convertView
					.findViewById(R.id.cell_goodgame_download_iv);
			// The plain tag holds the index this holder takes in holderList (it is appended below),
			// so it stays right on reuse and whatever order rows are inflated in.
			holder.downloadImageView.setTag(Integer.valueOf(holderList.size()));
			holder.downloadImageView.setOnClickListener(this);
			holder.pauseImageView = (ImageView) convertView
					.findViewById(R.id.cell_goodgame_pause_iv);
			holder.pauseImageView.setTag(Integer.valueOf(holderList.size()));
			holder.pauseImageView.setOnClickListener(this);
			holder.progress = (DonutProgress) convertView
					.findViewById(R.id.cell_goodgame_progress);
			holder.progress.setTag(Integer.valueOf(holderList.size()));
			holder.progress.setOnClickListener(this);
			holder.sizeTextView = (TextView) convertView
					.findViewById(R.id.cell_goodgame_size_tv);
			holder.sizeTextView.setTag(Integer.valueOf(holderList.size()));
			holder.sizeTextView.setOnClickListener(this);
			holder.openTextView = (TextView) convertView
					.findViewById(R.id.cell_goodgame_open_tv);
			holder.openTextView.setTag(Integer.valueOf(holderList.size()));
			holder.openTextView.setOnClickListener(this);
			holder.updateTextView = (TextView) convertView
					.findViewById(R.id.cell_goodgame_update_tv);
			holder.updateTextView.setTag(Integer.valueOf(holderList.size()));
			holder.updateTextView.setOnClickListener(this);
			holder.installTextView = (TextView) convertView
					.findViewById(R.id.cell_goodgame_install_tv);
			holder.installTextView.setTag(Integer.valueOf(holderList.size()));
			holder.installTextView.setOnClickListener(this);
			holder.waitingTextView = (TextView) convertView
					.findViewById(R.id.cell_goodgame_waiting_tv);
			holder.waitingTextView.setTag(Integer.valueOf(holderList.size()));
			holder.waitingTextView.setOnClickListener(this);
			convertView.setTag(holder);
			holderList.add(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// All eight state views are set to GONE on every bind, so a recycled row shows none of the
		// previous app's state by the time the InitViewEvent below is posted.
		hideView(holder);

		AppInfo appInfo = list.get(position);
		imageViewLoader.loadImageFromUrl(holder.imageView, appInfo.getLogopic().getIconBigUrl());
		holder.nameTextView.setText(appInfo.getName());
		holder.summaryTextView.setText(appInfo.getDescription());
		// A keyed tag, kept apart from the plain holder-index tag, and rewritten on every bind so
		// onClick reads the position the row shows now rather than the one it was inflated for.
		holder.downloadImageView.setTag(R.id.tag_download, position);
		holder.downloadImageView.setTag(R.id.tag_download_name,
				appInfo.getFileName());

		// post Init View Event
		BusProvider.getInstance().post(
				new InitViewEvent(holder.downloadImageView,
						holder.pauseImageView, holder.progress,
						holder.sizeTextView, holder.openTextView,
						holder.updateTextView, holder.installTextView,
						holder.waitingTextView, appInfo));

		return convertView;
	}

	public static class ViewHolder {
		ImageView imageView;
		TextView nameTextView;
		TextView summaryTextView;
		ImageView downloadImageView;
		ImageView pauseImageView;
		DonutProgress progress;
		TextView sizeTextView;
		TextView openTextView;
		TextView updateTextView;
		TextView installTextView;
		TextView waitingTextView;
	}

	/**
	 * Resets only visibility; text, progress values and tags are left as they were.
	 */
	private void hideView(ViewHolder holder) {
		holder.downloadImageView.setVisibility(View.GONE);
		holder.pauseImageView.setVisibility(View.GONE);
		holder.progress.setVisibility(View.GONE);
		holder.sizeTextView.setVisibility(View.GONE);
		holder.openTextView.setVisibility(View.GONE);
		holder.updateTextView.setVisibility(View.GONE);
		holder.installTextView.setVisibility(View.GONE);
		holder.waitingTextView.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		AppInfo appInfo = null;
		// The clicked view's plain tag indexes holderList, and the position then comes from that
		// holder's download view; e.g. a recycled row now showing position 12 yields list.get(12).
		ViewHolder holder = holderList.get((Integer) v.getTag());
		if (holder != null) {
			int positon = (Integer) holder.downloadImageView
					.getTag(R.id.tag_download);
			appInfo = list.get(positon);
		}

		if (appInfo != null) {
			// Post Event
			BusProvider.getInstance()
					.post(new OperateEvent(v, holder.downloadImageView,
							holder.pauseImageView, holder.progress,
							holder.sizeTextView, holder.openTextView,
							holder.updateTextView, holder.installTextView,
							holder.waitingTextView, appInfo));
		}
	}

	/**
	 * Pauses the shared loader's image requests while the list scrolls, until onScrollEnd resumes
	 * them.
	 */
	@Override
	public void onScroll() {
		imageViewLoader.getImageLoader().pause();
	}

	@Override
	public void onScrollEnd() {
		imageViewLoader.getImageLoader().resume();
	}
}
