/*
 * Wraps an InnovativePage whose list of InterpretReport entries is reached through getters and
 * setters; both the page and its list are null until set.
 */
package com.renvitec.doctor.mvvm.model.bloodmgr;

import java.util.List;

public class InnovativePageResponse {
    InnovativePage innovativePageVO;

    public InnovativePage getInnovativePageVO() {
        return innovativePageVO;
    }

    public void setInnovativePageVO(InnovativePage innovativePageVO) {
        this.innovativePageVO = innovativePageVO;
    }

    public static class InnovativePage {
        /**
         * Package-private, and returned by getList as the same list object, not a copy.
         */
        List<InterpretReport> list;

        public List<InterpretReport> getList() {
            return list;
        }

        public void setList(List<InterpretReport> list) {
            this.list = list;
        }
    }
}
