/*
 * Extends StatusResponse with one Gson field read from the JSON "payload" key, typed as
 * UserProfile2 from com.chat.pickzon.core.model and reached through its getter and setter.
 */
package com.chat.pickzon.app.new_ui.model_class;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ScLoginResponse extends StatusResponse {


        @SerializedName("payload")
        @Expose
        private com.chat.pickzon.core.model.UserProfile2 scLoginModel;

        public com.chat.pickzon.core.model.UserProfile2 getScLoginModel() {
            return scLoginModel;
        }

        public void setScLoginModel(com.chat.pickzon.core.model.UserProfile2 scLoginModel) {
            this.scLoginModel = scLoginModel;
        }



}
