/*
 * Feeds a list of menu rows built from MenuItem objects, each showing a title and an icon, and
 * highlights the single row whose position equals the stored selection. The caller sets that
 * selection with setSelect and must redraw the list itself for the highlight to move. Each row
 * also gets a small badge dot pinned to its title. The dot is shown only when the application's
 * red-point map holds a positive count under that item's title.
 */
package com.belnonex.gameguider.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnonex.gameguider.MainApplication;
import com.belnonex.gameguider.model.MenuItem;
import com.belnonex.gameguider.view.BadgeView;
import com.zenberex.kkp.zs.R;

import java.util.List;
import java.util.Map;

public class MenuItemAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private List<MenuItem> menuItems;
	/**
	 * -1 highlights no row, because list positions start at 0.
	 */
	private int select = -1;

	public MenuItemAdapter(Context con, List<MenuItem> list) {
		menuItems = list;
		context = con;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return menuItems.size();
	}

	@Override
	public Object getItem(int position) {
		return menuItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Only stores the index and does not call notifyDataSetChanged, so rows already on screen keep
	 * their old highlight until the list redraws them.
	 */
	public void setSelect(int index) {
		select = index;
	}

	public int getSelect() {
		return select;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Cell cell = null;
		// Always inflates a fresh row, so a badge is never attached twice to a reused title
		if (true) {
			cell = new Cell();
			convertView = inflater.inflate(R.layout.cell_menulist, null);
			cell.title = (TextView) convertView
					.findViewById(R.id.text_cell_menulist);
			cell.image = (ImageView) convertView
					.findViewById(R.id.image_cell_menulist);
			convertView.setBackgroundColor(R.drawable.menu_back_selector);
			convertView.setTag(cell);
		} else {
			cell = (Cell) convertView.getTag();
		}
		// The chosen row gets the pressed background, and its title and icon are put in the
		// pressed state; for example, with select set to 2, only row 2 looks pressed. Every other
		// row is reset to transparent and not pressed.
		if (select == position) {
			convertView.setBackgroundResource(R.color.menulist_back_press);
			cell.title.setPressed(true);
			cell.image.setPressed(true);
		} else {
			convertView.setBackgroundResource(android.R.color.transparent);
			cell.title.setPressed(false);
			cell.image.setPressed(false);
		}
		MenuItem item = menuItems.get(position);
		cell.title.setText(item.getTitle());
		cell.image.setImageResource(item.getDrawable());

		// The badge is attached to the title view and drawn as an 8x8 dip red dot in the top-right
		// corner, 8 dip down from the top and 4 dip in from the right.
		cell.badgeView = new BadgeView(context, cell.title);
		cell.badgeView.setBackgroundResource(R.drawable.circle_red_back);
		cell.badgeView.setPadding(0, 0, 0, 0);
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(dipToPixels(8),
				dipToPixels(8));
		lp.gravity = Gravity.RIGHT | Gravity.TOP;
		lp.setMargins(0, dipToPixels(8), dipToPixels(4), 0);
		cell.badgeView.setLayoutParams(lp);
		// A missing map, a missing key, or a count of 0 or less hides the dot; a count such as 3
		// shows it. The map is read on every bind, so a new count appears the next time the row is
		// drawn.
		Map<String, Integer> map = ((MainApplication) context
				.getApplicationContext()).getMenuRedPoint();
		if (map != null) {
			if (map.get(item.getTitle()) != null
					&& map.get(item.getTitle()) > 0) {
				cell.badgeView.show(false);
			} else {
				cell.badgeView.hide(false);
			}
		} else {
			cell.badgeView.hide(false);
		}
		return convertView;
	}

	private class Cell {
		TextView title;
		ImageView image;
		BadgeView badgeView;
	}

	/**
	 * Scales by the display density and truncates the result toward zero; for example, at density
	 * 1.5, 8 dip becomes 12 px and 4 dip becomes 6 px.
	 */
	private int dipToPixels(int dip) {
		Resources r = context.getResources();
		float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip,
				r.getDisplayMetrics());
		return (int) px;
	}

}
