/*
 * Carries one call-log entry as plain fields with a getter and setter each. There is no logic, so
 * a String field never set reads null, isSelf reads false and callCount reads 0.
 */
package com.chat.pickzon.core.model;

/** One call-log entry; stored as JSON in the CallLogs table. */
public class CallInfo {
    /**
     * id, recordId and callId are three separate identifiers, and this class neither links them
     * nor checks them against each other.
     */
    private String id;
    private String callType;
    private String opponentUserId;
    /**
     * opponentUserMsisdn is set on its own, apart from opponentUserId, and neither is derived from
     * the other.
     */
    private String opponentUserMsisdn;
    private String recordId;
    private String callStatus;
    private String callId;
    /**
     * TS and callDuration are strings, so any parsing into time values is left to the caller.
     */
    private String TS;
    private boolean isSelf;
    private String callerName;
    private String callDuration;
    private int callCount;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCallType() {
        return callType;
    }

    public void setCallType(String callType) {
        this.callType = callType;
    }

    public String getOpponentUserId() {
        return opponentUserId;
    }

    public void setOpponentUserId(String opponentUserId) {
        this.opponentUserId = opponentUserId;
    }

    public String getOpponentUserMsisdn() {
        return opponentUserMsisdn;
    }

    public void setOpponentUserMsisdn(String opponentUserMsisdn) {
        this.opponentUserMsisdn = opponentUserMsisdn;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getCallStatus() {
        return callStatus;
    }

    public void setCallStatus(String callStatus) {
        this.callStatus = callStatus;
    }

    public String getCallId() {
        return callId;
    }

    public void setCallId(String callId) {
        this.callId = callId;
    }

    public String getTS() {
        return TS;
    }

    public void setTS(String TS) {
        this.TS = TS;
    }

    public boolean isSelf() {
        return isSelf;
    }

    /**
     * Named setIsSelf, not setSelf, as on ChatMessage. Code that pairs setters with getters by
     * bean naming will not match it to isSelf().
     */
    public void setIsSelf(boolean isSelf) {
        this.isSelf = isSelf;
    }

    public String getCallerName() {
        return callerName;
    }

    public void setCallerName(String callerName) {
        this.callerName = callerName;
    }

    public String getCallDuration() {
        return callDuration;
    }

    public void setCallDuration(String callDuration) {
        this.callDuration = callDuration;
    }

    public int getCallCount() {
        return callCount;
    }

    public void setCallCount(int callCount) {
        this.callCount = callCount;
    }
}
