package com.tencent.naviusercenter.repository.bean;

import androidx.annotation.Keep;

@Keep
public class TicktResponse {

    /**
     * The unit of this value is not given here.
     */
    private long expiresIn;

    private String ticket;

    /**
     * @return the expiresIn
     */
    public long getExpiresIn() {
        return expiresIn;
    }

    /**
     * @return the ticket
     */
    public String getTicket() {
        return ticket;
    }

    /**
     * @param expiresIn the expiresIn to set
     */
    public void setExpiresIn(long expiresIn) {
        this.expiresIn = expiresIn;
    }

    /**
     * @param ticket the ticket to set
     */
    public void setTicket(String ticket) {
        this.ticket = ticket;
    }
}
