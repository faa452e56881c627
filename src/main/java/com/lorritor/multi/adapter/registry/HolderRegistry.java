/*
 * Maps items to view types and view types to managers through the parallel keys and holderManagers
 * lists. A plain registration's key is the item class name. A group registration adds one key per
 * manager, made of the class name plus the manager's key, and stores the group by class name so
 * getViewType can ask it which manager an item needs. Lookups use the item's exact runtime class.
 */
package com.lorritor.multi.adapter.registry;

import androidx.annotation.NonNull;

import com.lorritor.multi.adapter.holder.ViewHolderManager;
import com.lorritor.multi.adapter.holder.ViewHolderManagerGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HolderRegistry {

    protected Map<String, ViewHolderManagerGroup> managers = new HashMap<>();
    protected List<String> keys = new ArrayList<>();
    protected List<ViewHolderManager> holderManagers = new ArrayList<>();

    private String getKey(Class<?> itemClass) {
        return itemClass.getName();
    }

    private String buildKey(Class<?> itemClass, ViewHolderManagerGroup providerGroup, ViewHolderManager provider) {
        return this.getKey(itemClass) + providerGroup.getManagerKey(provider);
    }

    // the index of a key is the view type of its manager
    private void addEntry(String key, ViewHolderManager provider) {
        // Registering an existing key again replaces its manager but keeps its index, so its view
        // type stays the same.
        if (keys.contains(key)) {
            holderManagers.set(keys.indexOf(key), provider);
        } else {
            keys.add(key);
            holderManagers.add(provider);
        }
    }

    public List<String> getKeys() {
        return keys;
    }

    public int getViewType(@NonNull Object item) {
        String key = this.getKey(item.getClass());

        // A class registered as a group is resolved through its group first, so a plain
        // registration of that same class is never returned.
        if (this.managers.containsKey(key)) {
            ViewHolderManager provider = managers.get(key).selectManager(item);
            key = this.buildKey(item.getClass(), managers.get(key), provider);
        }

        // Returns -1 when no key matches, which RecyclerAdapter turns into an exception.
        return keys.indexOf(key);
    }

    public ViewHolderManager getHolderManager(int viewType) {
        // Out-of-range view types, including -1, give null instead of throwing.
        if (viewType < 0 || viewType > holderManagers.size() - 1) {
            return null;
        }

        return holderManagers.get(viewType);
    }

    public ViewHolderManager getHolderManagerFor(Object item) {
        return getHolderManager(getViewType(item));
    }

    /**
     * 返回所有注册的ViewHolder provider list
     */
    public List<ViewHolderManager> getHolderManagers() {
        return holderManagers;
    }

    public void register(Class<?> itemClass, ViewHolderManager provider) {
        this.addEntry(this.getKey(itemClass), provider);
    }

    /**
     * Registering class A alone and then a group of M1 and M2 for class B gives A view type 0, B
     * with M1 type 1, and B with M2 type 2.
     */
    public void registerGroup(Class<?> itemClass, ViewHolderManagerGroup providerGroup) {
        for (ViewHolderManager provider : providerGroup.getManagers()) {
            this.addEntry(this.buildKey(itemClass, providerGroup, provider), provider);
        }

        managers.put(this.getKey(itemClass), providerGroup);
    }
}
