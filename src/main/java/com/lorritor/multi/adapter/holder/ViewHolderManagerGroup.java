/*
 * Lets one item class use several managers. The subclass's getManagerIndex picks one per item, and
 * selectManager rejects any index outside the array. HolderRegistry registers each manager under a
 * key that includes getManagerKey, which is the manager's class name, so two managers of the same
 * class share one key.
 */
package com.lorritor.multi.adapter.holder;

public abstract class ViewHolderManagerGroup<T> {

    private ViewHolderManager[] managers;

    public ViewHolderManagerGroup(ViewHolderManager... managers) {
        // A group needs at least one manager; a null or empty array is rejected here.
        if (managers == null || managers.length == 0) {
            throw new IllegalArgumentException("viewHolderManagers can not be null");
        }
        this.managers = managers;
    }

    public abstract int getManagerIndex(T item);

    public String getManagerKey(ViewHolderManager provider) {
        return provider.getClass().getName();
    }

    public ViewHolderManager selectManager(T item) {
        int index = this.getManagerIndex(item);

        if (index < 0
                || index > managers.length - 1) {
            throw new IllegalArgumentException("ViewHolderManagerGroup中的getViewHolderManagerIndex方法返回的index必须在有效范围内");
        }

        return managers[index];
    }

    public ViewHolderManager[] getManagers() {
        return managers;
    }
}
