package com.renvitec.base.view2;

/**
 * Implemented by views that load data page by page and track the current page number.
 */
public interface PageIndexable {

    int getIndexes();

    /**
     * 设置目前请求页的页码
     *
     * @param indexes 返回的页码
     */
    void setPageIndexes(int indexes);

}
