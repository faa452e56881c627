/*
 * Multi-type RecyclerView adapter that treats headers, items and footers as one position range and
 * hands view creation and binding to managers found in a HolderRegistry. getItemViewType asks the
 * registry for a view type per item. onCreateViewHolder fetches the manager for that type and
 * stores it on the new holder, and onBindViewHolder has that same manager bind the item with a
 * fresh ViewHolderConfig. Every item class must be registered before the adapter is shown, or
 * getItemViewType throws.
 */
package com.lorritor.multi.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorritor.multi.adapter.holder.BaseViewHolder;
import com.lorritor.multi.adapter.holder.ViewHolderConfig;
import com.lorritor.multi.adapter.holder.ViewHolderManager;
import com.lorritor.multi.adapter.holder.ViewHolderManagerGroup;
import com.lorritor.multi.adapter.registry.HolderRegistry;
import com.lorritor.multi.constants.ViewTags;
import com.lorritor.multi.listener.HolderClickListener;
import com.lorritor.multi.listener.HolderLongClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 多类型的recyclerview 适配器
 */
public class RecyclerAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private List<Object> items = new ArrayList<>();

    private List<Object> headers = new ArrayList<>();

    private List<Object> footers = new ArrayList<>();

    private HolderRegistry registry = new HolderRegistry();

    private HolderClickListener clickListener;
    private HolderLongClickListener longClickListener;

    /**
     * index counts within items only, and one insertion is reported at that same index.
     */
    public void insertItem(int index, Object item) {
        this.items.add(index, item);
        this.notifyItemRangeInserted(index, 1);
    }

    public void appendItem(Object item) {
        this.insertItem(items.size(), item);
    }

    public void clearItems() {
        items.clear();
        headers.clear();
        footers.clear();
    }

    public List<Object> getItems() {
        return items;
    }

    public int getFooterCount() {
        return footers.size();
    }

    public int getHeaderCount() {
        return headers.size();
    }

    // positions run through headers, then items, then footers
    public Object getItem(int position) {
        // With 2 headers, 3 items and 1 footer, position 1 returns headers[1], position 5 gives
        // 5-2-3=0 and returns footers[0], and position 3 falls through to items[1].
        if (position < headers.size()) return headers.get(position);

        if (position - getHeaderCount() - items.size() >= 0)
            return footers.get(position - getHeaderCount() - items.size());
        return items.get(position - headers.size());
    }

    @Override
    public int getItemCount() {
        return items.size() + getHeaderCount() + getFooterCount();
    }

    @Override
    public int getItemViewType(int position) {
        int viewType = this.registry.getViewType(getItem(position));

        // A negative view type is how the registry reports that no manager was registered for the
        // item's class.
        if (viewType < 0) {
            throw new RuntimeException("没有为" + getItem(position).getClass() + "找到对应的item view provider，是否注册了？");
        }

        return viewType
                ;
    }

    public void moveItem(int fromPosition, int toPosition) {
        // When moving forward, the target is lowered by one because the removal shifts later items
        // left; moving 1 to 4 takes out items[1] and reinserts it at index 3.
        if (fromPosition < toPosition) {
            toPosition--;
        }

        items.add(toPosition, items.remove(fromPosition));

        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        Object item = getItem(position);

        // Listeners are passed on each bind, so the adapter's current click and long-click
        // listeners are reinstalled on the item view every time.
        holder.holderManager.bind(holder, item, new ViewHolderConfig()
                .setItemCount(getItemCount())
                .setClickListener(clickListener)
                .setLongClickListener(longClickListener)
        );
        // The holder is stored under HOLDER_TAG_KEY so HolderLookup can get from a clicked item
        // view back to its holder and item.
        holder.itemView.setTag(ViewTags.HOLDER_TAG_KEY, holder);
        holder.item = item;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The manager is kept on the holder so that later binds use the same manager that inflated
        // the holder's views.
        ViewHolderManager holderManager = registry.getHolderManager(viewType);

        BaseViewHolder vh = holderManager.createViewHolder(parent);
        vh.holderManager = holderManager;
        return vh;
    }

    public <T, V extends BaseViewHolder> void registerViewHolderManager(@NonNull Class<T> itemClass, @NonNull ViewHolderManager<T, V> provider) {
        registry.register(itemClass, provider);
    }

    public <T, V extends BaseViewHolder> void registerViewHolderManagerGroup(@NonNull Class<T> itemClass, @NonNull ViewHolderManagerGroup<T> providerGroup) {
        registry.registerGroup(itemClass, providerGroup);
    }

    public void removeItem(int index) {
        this.items.remove(index);
        this.notifyItemRemoved(index);
    }

    public void setItems(@NonNull List<Object> items) {
        // The given list itself is kept, so later insertItem, removeItem and moveItem calls change
        // the caller's list.
        this.items = items;
        this.notifyDataSetChanged();
    }

    public void setOnItemClickListener(@NonNull HolderClickListener listener) {
        clickListener = listener;
    }

    public void setOnItemLongClickListener(@NonNull HolderLongClickListener listener) {
        longClickListener = listener;
    }
}
