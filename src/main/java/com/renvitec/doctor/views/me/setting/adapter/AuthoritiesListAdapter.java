/*
 * Binds OAuth client entries to a two-type RecyclerView list built on BaseMultiItemQuickAdapter.
 * Type 1 rows use a group-title layout and get no binding, while type 0 rows show the client's
 * icon, name and authorization time, plus a divider that depends on the row's position.
 */
package com.renvitec.doctor.views.me.setting.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renvitec.base.util.StringUtils;
import com.renvitec.base.util.ViewUtils;
import com.renvitec.doctor.R;
import com.renvitec.doctor.models.entity.oauth.OauthClient;
import com.renvitec.tools.image.ImageLoader;

import java.util.List;

public class AuthoritiesListAdapter extends BaseMultiItemQuickAdapter<OauthClient, BaseViewHolder> {

	public AuthoritiesListAdapter(@Nullable List<OauthClient> data) {
		super(data);
		// 类型 1 为分组标题，类型 0 为授权条目
		addItemType(1, R.layout.item_normal_group_title);
		addItemType(0, R.layout.recycler_item_auth_info);
	}

	@Override
	protected void convert(BaseViewHolder helper, OauthClient item) {
		if (item == null) {
			return;
		}
		// Only title rows are skipped, so any type other than 1 is bound as an authorization
		// entry.
		if (item.getItemType() != 1) {
			bindAuthorityItem(helper, item);
		}
	}

	private void bindAuthorityItem(BaseViewHolder helper, OauthClient item) {
		ImageView imageCover = helper.getView(R.id.image_cover);
		TextView textName = helper.getView(R.id.text_name);
		TextView textTime = helper.getView(R.id.text_time);
		View viewLine = helper.getView(R.id.view_line);
		// 设置分割线的显示
		viewLine.setVisibility(helper.getAdapterPosition() > 1 ? View.VISIBLE : View.GONE);
		textName.setText(StringUtils.notNull(item.clientName));
		textTime.setText("授权时间：" + StringUtils.notNull(item.oauthTime));
		// Loads the icon with 4 dp rounded corners and passes the rounded placeholder drawable to
		// the loader.
		ImageLoader.loadRound(imageCover.getContext(), item.icon, R.drawable.auth_place_holder_img_d8d8d8_r_4, ViewUtils.dpToPx(4.0F), imageCover);
	}
}
