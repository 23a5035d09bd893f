/*
 * Feeds the right-hand list with the categories of one chain level. update swaps in the chain's
 * list and tells the list to redraw. Each row shows one category name, padded with a space on each
 * side, in a scrolling text view, and rows are reused through a holder kept in the view's tag.
 */
package com.jaldezo.tuozhan.lihuachugaozhongwuligongshi;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jaldezo.model.Category;
import com.jaldezo.model.Chain;
import com.jaldezo.view.MarqueeText;

import java.util.ArrayList;

/**
 * List adapter for the categories of one level of the chain, shown in the right list.
 */
public class ChildCategoryAdapter extends BaseAdapter {
	private ArrayList<Category> categorys = new ArrayList<Category>();
	private LayoutInflater layoutInflater;

	public ChildCategoryAdapter(Context context) {
		layoutInflater = LayoutInflater.from(context);
	}

	/**
	 * Holds the chain's own list, not a copy.
	 */
	public void update(Chain chain) {
		this.categorys = chain.categorys;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return categorys.size();
	}

	@Override
	public Object getItem(int position) {
		return categorys.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as its id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		// A row is inflated only when there is no recycled one to refill.
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.item_right_category, null);
			holder = new Holder();
			holder.tv_name = (MarqueeText) convertView.findViewById(R.id.tv_name);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		holder.tv_name.setText(String.format(" %s ", categorys.get(position).name));
		return convertView;
	}

	class Holder {
		MarqueeText tv_name;
	}
}
