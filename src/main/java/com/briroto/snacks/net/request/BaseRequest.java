/*
 * Paging request plus a member account ID, boxed as Long so it can stay null.
 */
package com.briroto.snacks.net.request;

public class BaseRequest extends PageRequest {
    private Long openAccountId;//会员ID

    public Long getOpenAccountId() {
        return openAccountId;
    }

    public void setOpenAccountId(Long openAccountId) {
        this.openAccountId = openAccountId;
    }

}
