/*
 * List adapter that shows category names and marks one selected row with a pressed background.
 * update swaps in a new list and setSelectedItem records a position, and both call
 * notifyDataSetChanged so the list redraws. getView reuses row views through a Holder kept in each
 * view's tag.
 */
package com.jaldezo.tuozhan.lihuachugaozhongwuligongshi;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import com.jaldezo.model.Category;
import com.jaldezo.view.MarqueeText;

import java.util.ArrayList;

public class CategoryAdapter extends BaseAdapter {
	private ArrayList<Category> categorys = new ArrayList<Category>();
	private LayoutInflater layoutInflater;
	/**
	 * -1 matches no position, so no row starts highlighted.
	 */
	private int selectedItem = -1;
	private Context context;

	public CategoryAdapter(Context context) {
		layoutInflater = LayoutInflater.from(context);
		this.context = context;
	}

	public void setSelectedItem(int selectedItem) {
		this.selectedItem = selectedItem;
		notifyDataSetChanged();
	}

	public void update(ArrayList<Category> categorys) {
		// Keeps the caller's list itself, so later changes to that list appear only after another
		// notify.
		this.categorys = categorys;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return categorys != null ? categorys.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return categorys != null ? categorys.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Category category = categorys.get(position);
		Holder holder;
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.item_category, null);
			holder = new Holder();
			holder.layout_item = (RelativeLayout) convertView
					.findViewById(R.id.layout_item);
			holder.tv_name = (MarqueeText) convertView
					.findViewById(R.id.tv_name);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}

		// The normal background is reset on every call because a recycled row may still carry the
		// pressed background from its earlier position.
		holder.layout_item.setBackgroundDrawable(context.getResources()
				.getDrawable(R.drawable.lv_item));
		if (position == this.selectedItem)
			holder.layout_item.setBackgroundDrawable(context.getResources()
					.getDrawable(R.drawable.lv_item_pressed));

		// Pads the name with a space on each side, so "Force" becomes " Force ".
		String categoryName = String.format(" %s ", category.name);
		holder.tv_name.setText(categoryName);
		return convertView;
	}

	class Holder {
		MarqueeText tv_name;
		RelativeLayout layout_item;
	}
}
