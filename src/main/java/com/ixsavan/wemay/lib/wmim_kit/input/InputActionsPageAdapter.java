/*
 * Splits a list of action items into pages of up to eight and shows each page in a ViewPager as a
 * four-column grid. instantiateItem builds a new GridView over a slice of the shared list, tags it
 * with its page index and adds it to the container. A tap uses that tag to map the cell back to
 * the full list and runs the item's own click listener. ActionGridAdapter fills each cell with an
 * icon loaded through Glide and a title.
 */
package com.ixsavan.wemay.lib.wmim_kit.input;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.ixsavan.wemay.lib.wmim_kit.R;

import java.util.List;

public class InputActionsPageAdapter extends PagerAdapter {
	private final ViewPager pager;
	private       List<MentionItem> actions;
	private final Context    context;
	private final int        pageCount;
	private static final int PAGE_SIZE    = 8;     //每一页有8个更多按钮
	private static final int COLUMN_COUNT = 4; //每一行4个更多按钮

	public InputActionsPageAdapter(ViewPager pager, List<MentionItem> actions) {
		this.pager = pager;
		this.actions = actions;
		context = pager.getContext();
		// Ceiling division, fixed at construction: 8 items give 7/8+1 = 1 page and 9 items give
		// 8/8+1 = 2. An empty list gives -1/8+1 = 1, because Java division truncates toward zero,
		// so there is one empty page.
		pageCount = (this.actions.size() - 1) / PAGE_SIZE + 1;
	}

	@Override
	public int getCount() {
		return pageCount;
	}

	@Override
	public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
		return view == o;
	}

	@Override
	@NonNull
	public Object instantiateItem(@NonNull ViewGroup container, int position) {
		// Clamps the last page: with 10 items, page 1 covers indices 8 up to 10.
		int end = Math.min(actions.size(), (position + 1) * PAGE_SIZE);
		// subList is a view backed by actions, so the grid reads the shared list rather than a
		// copy.
		List<MentionItem> pageItems = actions.subList(position * PAGE_SIZE, end);
		GridView gridView = new GridView(context);
		gridView.setAdapter(new ActionGridAdapter(pageItems, context));
		gridView.setNumColumns(COLUMN_COUNT);
		gridView.setSelector(R.color.transparent);
		gridView.setVerticalSpacing(50);
		gridView.setGravity(Gravity.CENTER);
		// onItemClick reads this page index back to rebuild the index into the full list.
		gridView.setTag(position);
		gridView.setVerticalScrollBarEnabled(false);
		gridView.setVerticalFadingEdgeEnabled(false);

		gridView.setOnItemClickListener((parent, view, positionInPage, id) -> onItemClick(parent, view, positionInPage, id));

		container.addView(gridView);
		return gridView;
	}

	private void onItemClick(AdapterView<?> parent, View view, int positionInPage, long id) {
		// Example: the third cell (positionInPage 2) on page 1 maps to 1*8+2 = 10 in actions.
		int position       = (int) parent.getTag() * PAGE_SIZE + positionInPage;
		MentionItem action = actions.get(position);
		action.getClickListener().onClick(view);
	}


	@Override
	public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
	}

	public static class ActionGridAdapter extends BaseAdapter {

		private List<MentionItem> actions;
		private Context          context;

		public ActionGridAdapter(List<MentionItem> actions, Context context) {
			this.actions = actions;
			this.context = context;
		}

		@Override
		public int getCount() {
			// A null list shows as zero cells.
			return actions == null ? 0 : actions.size();
		}

		@Override
		public Object getItem(int position) {
			return actions.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Inflates a cell only when the grid has no recycled view to reuse.
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.layout_wm_input_more_action_item, parent, false);
			}

			ImageView imageView = convertView.findViewById(R.id.imageView);
			TextView  textView  = convertView.findViewById(R.id.textView);
			MentionItem mentionItem = actions.get(position);
			// A null entry gets an empty Space instead of the inflated cell.
			if (null == mentionItem) {
				return new Space(context);
			}

			// A positive resource id takes priority over the value from getIcon.
			Glide.with(imageView)
					.load(mentionItem.getIconRes() > 0 ? mentionItem.getIconRes() : mentionItem.getIcon())
					.placeholder(R.drawable.wm_ic_more_picture)
					.dontAnimate()
					.into(imageView);
			// Uses the title text when it is non-empty, otherwise the string resource when its id
			// is positive, otherwise an empty string.
			textView.setText(mentionItem.getTitle() != null && !TextUtils.isEmpty(mentionItem.getTitle())
					? mentionItem.getTitle()
					: mentionItem.getTitleRes() > 0 ? context.getString(mentionItem.getTitleRes()) : "");
			return convertView;
		}
	}
}
