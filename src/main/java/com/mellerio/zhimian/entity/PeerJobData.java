/*
 * Adds a list of PeerJobBean to the paging fields inherited from CommonPagedBean.
 */
package com.mellerio.zhimian.entity;

import java.util.List;

public class PeerJobData extends CommonPagedBean {
    private List<PeerJobBean> list;

    public List<PeerJobBean> getList() {
        return list;
    }

    public void setList(List<PeerJobBean> list) {
        this.list = list;
    }
}
