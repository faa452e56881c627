/*
 * Holds one page of visit records plus a flag telling whether more pages follow; both fields are
 * package-private.
 */
package com.renvitec.doctor.mvvm.model.bloodmgr;

import java.util.List;

public class ResumeSeeHistoryListResponse {
    boolean isMore;
    List<ResumeSeeHistoryEntity> list;

    public List<ResumeSeeHistoryEntity> getList() {
        return list;
    }

    /**
     * The getter is isMore and the setter setMore, so bean-style tools see a property named more.
     */
    public boolean isMore() {
        return isMore;
    }

    public void setList(List<ResumeSeeHistoryEntity> list) {
        this.list = list;
    }

    public void setMore(boolean more) {
        isMore = more;
    }
}
