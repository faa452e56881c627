/*
 * Lets the user pick someone to mention and returns that choice to the calling screen. onCreate
 * builds ten sample users and binds them to a RecyclerView through MentionAdapter. Tapping a row
 * calls OnMentionSelectListener, which here puts the user's name and id into the result and closes
 * the activity.
 */
package com.ixsavan.wemay.lib.wmim_kit.input;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsavan.wemay.lib.wmim_kit.R;

import java.util.ArrayList;
import java.util.List;

public class MentionAtListActivity extends AppCompatActivity {
	private List<MentionUser> mentions;

	public static class MentionAdapter extends RecyclerView.Adapter<MentionViewHolder> {

		private OnMentionSelectListener listener;
		private List<MentionUser>       mentions;

		public MentionAdapter(@NonNull List<MentionUser> mentions, OnMentionSelectListener listener) {
			this.mentions = mentions;
			this.listener = listener;
		}

		@Override
		@NonNull
		public MentionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_mention_item, parent, false);
			MentionViewHolder holder = new MentionViewHolder(view);
			return holder;
		}

		@Override
		public void onBindViewHolder(@NonNull MentionViewHolder holder, int position) {
			MentionUser mention = mentions.get(position);
			holder.nameView.setText(mention.getName());
			// Each bind sets a new click listener that captures this row's user, so recycled
			// holders report the right person.
			holder.container.setOnClickListener(v -> onMentionClicked(mention, v));
		}

		@Override
		public int getItemCount() {
			// A null list shows as an empty list.
			return mentions == null ? 0 : mentions.size();
		}

		private void onMentionClicked(MentionUser mention, View v) {
			// The listener is used without a null check, so the adapter must be given a non-null
			// one.
			listener.onMentionSelected(mention);
		}
	}

	public static class MentionViewHolder extends RecyclerView.ViewHolder {
		FrameLayout container;
		TextView    nameView;

		public MentionViewHolder(@NonNull View itemView) {
			super(itemView);
			// The click target is the FrameLayout, not the whole item view.
			container = itemView.findViewById(R.id.fl_mention);
			nameView = itemView.findViewById(R.id.tv_name);
		}
	}

	public static interface OnMentionSelectListener {
		void onMentionSelected(MentionUser mention);
	}

	private void sendResult(MentionUser mention) {
		Intent intent = new Intent();
		intent.putExtra("user_name", mention.getName());
		intent.putExtra("user_id", mention.getId());
		// The caller gets result code 1001 and reads the extras "user_name" and "user_id".
		setResult(1001, intent);
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_mention_at_list);

		RecyclerView rvContent = findViewById(R.id.rv_content);

		mentions = new ArrayList<>();

		// Ten users with ids "0" to "9". Where i divides by 3 (0, 3, 6, 9), the name has a space
		// inside it.
		for (int i = 0; i < 10; i++) {
			MentionUser user = new MentionUser();
			user.setId("" + i);
			user.setName((i % 3 == 0 ? "测 试" : "测试") + i);
			mentions.add(user);
		}

		rvContent.setAdapter(new MentionAdapter(mentions, mention -> { sendResult(mention); }));

		// The adapter is set before the layout manager. Items appear once both are in place.
		rvContent.setLayoutManager(new LinearLayoutManager(this));
	}
}
