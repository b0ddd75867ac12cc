/*
 * Gson model for a user's wallet: currency, money, referral code and wallet value, all kept as
 * strings. It implements Serializable so it can be written with Java serialization, for example
 * into an Intent extra. Every field is a String, so none of them blocks that.
 */
package com.chat.pickzon.app.new_ui.model_class;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class WalletInfo implements Serializable {

    @Expose
    @SerializedName("currency")
    private String currency;

    /**
     * The amount arrives as text, so parse it before doing any arithmetic.
     */
    @Expose
    @SerializedName("money")
    private String money;

    @Expose
    @SerializedName("referralCode")
    private String referralCode;

    @Expose
    @SerializedName("wallet")
    private String wallet;

    public final String getCurrency() {
        return this.currency;
    }

    public final String getMoney() {
        return this.money;
    }

    public final String getReferralCode() {
        return this.referralCode;
    }

    public final String getWallet() {
        return this.wallet;
    }

    public final void setCurrency(String str) {
        this.currency = str;
    }

    public final void setMoney(String str) {
        this.money = str;
    }

    public final void setReferralCode(String str) {
        this.referralCode = str;
    }

    public final void setWallet(String str) {
        this.wallet = str;
    }
}
