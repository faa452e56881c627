/*
 * Binds past diagnosis entries into rows holding the diagnosis result, its detail, a creation time
 * and a nested three-column grid of pictures. Each bind gives the row's inner RecyclerView a fresh
 * image adapter, layout manager and divider. Each picture loads through ImageLoader with the logo
 * as placeholder.
 */
package com.renvitec.doctor.mvvm.v.bloodmgr.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renvitec.doctor.R;
import com.renvitec.doctor.mvvm.model.bloodmgr.ResumeSeeHistoryEntity;
import com.renvitec.doctor.utils.time.DateUtils2;
import com.renvitec.tools.image.ImageLoader;
import com.renvitec.ui.dividers.GridDividerItemDecoration;

import java.util.List;

public class ResumeSeeHisAdapter extends BaseQuickAdapter<ResumeSeeHistoryEntity, BaseViewHolder> {

    protected Context context;

    public ResumeSeeHisAdapter(Context context, @NonNull List<ResumeSeeHistoryEntity> data) {
        super(R.layout.recycler_item_see_doctor_history, data);
        this.context= context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ResumeSeeHistoryEntity item) {
        helper.setText(R.id.tvNameDesc,item.getDiagnosticResult());
        helper.setText(R.id.tvResultDesc,item.getDiagnosticDetail());
        helper.setText(R.id.tvResultTime, DateUtils2.formatMillis(item.createTime,"yyyy-MM-dd HH:mm"));
        bindImageList((RecyclerView)helper.getView(R.id.imgRecyclerView),item.getPicUrl());
    }

    /**
     * A null or empty URL list hides the grid and returns, so a recycled row shows no pictures
     * from an earlier entry.
     */
    private void bindImageList(RecyclerView recyclerView,List<String> imgUrls){
        if(recyclerView==null){
            return;
        }
        if(imgUrls==null||imgUrls.size()==0){
            recyclerView.setVisibility(View.GONE);
            return;
        }
        recyclerView.setVisibility(View.VISIBLE);
        // A new anonymous adapter is built on every bind to hold this entry's URLs; each cell
        // passes the RecyclerView, the URL and the placeholder to ImageLoader.
        BaseQuickAdapter imageAdapter=new BaseQuickAdapter<String, BaseViewHolder>(R.layout.recycler_item_resume_image){

            @Override
            protected void convert(BaseViewHolder helper, String item) {
                ImageView imageView=helper.getView(R.id.imageView);
                ImageLoader.load(recyclerView,item,R.mipmap.logo_final, imageView);
            }
        };
        // Three columns per grid row: for example, five pictures fill one full row plus two cells
        // of a second row.
        recyclerView.setLayoutManager(new GridLayoutManager(context,3));
        // Earlier divider decorations are removed before a new one is added on each bind, so a
        // rebind keeps a single decoration.
        while(recyclerView.getItemDecorationCount()>0){recyclerView.removeItemDecorationAt(0);}
        recyclerView.addItemDecoration(new GridDividerItemDecoration.Builder(context).setColorResource(R.color.white)
                .setHorizontalSpan(R.dimen.d10)
                .setVerticalSpan(R.dimen.d10)
                .setShowLastLine(false)
                .build());
        // The adapter is set on the RecyclerView before its data is replaced.
        recyclerView.setAdapter(imageAdapter);
        imageAdapter.replaceData(imgUrls);
    }
}
