/*
 * Groups the wallet data of one reply as Gson maps it: wallet info, cash and coin histories, bank
 * details, a referral message and a QR flag. The class is Serializable, but Java serialization
 * succeeds only when every non-null object it references is serializable too. TransactionRecord is
 * serializable, while WalletInfo, TransactionRecord2 and BankAccount are declared elsewhere.
 */
package com.chat.pickzon.app.new_ui.model_class;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public final class WalletPayload implements Serializable {
    @SerializedName("walletInfo")
    @Expose
    private WalletInfo walletInfo;

    /**
     * The cash and coin histories use different record types, TransactionRecord and
     * TransactionRecord2. Each list stays null when its key is absent.
     */
    @SerializedName("cashHistory")
    @Expose
    private List<TransactionRecord> cashHistory;

    @SerializedName("coinHistory")
    @Expose
    private List<TransactionRecord2> coinHistory;

    @SerializedName("bankDetail")
    @Expose
    private BankAccount bankDetail;

    @SerializedName("referralMessage")
    @Expose
    private String referralMessage;

    /**
     * A primitive int that reads as 0 when "isQRAvailable" is missing.
     */
    @SerializedName("isQRAvailable")
    @Expose
    private int isQRAvailable;

    public WalletInfo getWalletInfo() {
        return walletInfo;
    }

    public void setWalletInfo(WalletInfo value) {
        this.walletInfo = value;
    }

    public List<TransactionRecord> getCashHistory() {
        return cashHistory;
    }

    public void setCashHistory(List<TransactionRecord> value) {
        this.cashHistory = value;
    }

    public List<TransactionRecord2> getCoinHistory() {
        return coinHistory;
    }

    public void setCoinHistory(List<TransactionRecord2> value) {
        this.coinHistory = value;
    }

    public BankAccount getBankDetail() {
        return bankDetail;
    }

    public void setBankDetail(BankAccount value) {
        this.bankDetail = value;
    }

    public String getReferralMessage() {
        return referralMessage;
    }

    public void setReferralMessage(String value) {
        this.referralMessage = value;
    }

    public int getIsQRAvailable() {
        return isQRAvailable;
    }

    public void setIsQRAvailable(int value) {
        this.isQRAvailable = value;
    }
}
