/*
 * Holds mute settings as plain fields: a duration string, mute and notify status strings, and two
 * timestamps, each set and read independently with no checks between them.
 */
package com.chat.pickzon.core.model;

public final class MuteInfo  {
    private String duration;
    /**
     * Primitive long, so it reads 0 until set rather than null.
     */
    private long expireTs;
    private String muteStatus;
    private String notifyStatus;
    /**
     * Also a primitive long that defaults to 0.
     */
    private long ts;

    public String getDuration() {
        return duration;
    }

    public long getExpireTs() {
        return expireTs;
    }

    public String getMuteStatus() {
        return muteStatus;
    }

    public String getNotifyStatus() {
        return notifyStatus;
    }

    public long getTs() {
        return ts;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setExpireTs(long expireTs) {
        this.expireTs = expireTs;
    }

    public void setMuteStatus(String muteStatus) {
        this.muteStatus = muteStatus;
    }

    public void setNotifyStatus(String notifyStatus) {
        this.notifyStatus = notifyStatus;
    }

    public void setTs(long ts) {
        this.ts = ts;
    }
}
