/*
 * A Gson-mapped response envelope. The JSON "data" object becomes a ChatResponseData, whose
 * "response" field holds a ChatSummary. Both levels are Serializable and use plain getters and
 * setters.
 */
package com.chat.pickzon.app.new_ui.views.activitys.chatnew.response;

import com.chat.pickzon.app.new_ui.model_class.ChatSummary;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class ChatResponse implements Serializable {

    @SerializedName("data")
    @Expose
    private ChatResponseData data;

    public ChatResponseData getData() {
        return data;
    }

    public void setData(ChatResponseData data) {
        this.data = data;
    }

    /**
     * As a non-static inner class, each instance keeps a hidden reference to its enclosing
     * ChatResponse. Java serialization writes that reference out along with the instance.
     */
    public final class ChatResponseData implements Serializable {

        @SerializedName("response")
        @Expose
        private ChatSummary response;

        public ChatSummary getResponse() {
            return response;
        }

        public void setResponse(ChatSummary response) {
            this.response = response;
        }
    }

}
