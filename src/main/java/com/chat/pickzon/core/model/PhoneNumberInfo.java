/*
 * Value object for a phone number with its type and subtype. Equality and hashing both use all
 * three fields and treat two nulls as equal, so equal objects always hash alike. The fields are
 * package-private and mutable, so changing one after the object enters a hash-based collection
 * changes its hash.
 */
package com.chat.pickzon.core.model;

import java.io.Serializable;

public final class PhoneNumberInfo implements Serializable {
    String number;
    String subType;
    String type;

    /**
     * Requires the exact same runtime class, so subclasses never compare equal. It then checks
     * number, type and subtype in that order and returns false at the first mismatch. A null field
     * matches only a null field.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        PhoneNumberInfo phoneNumberInfo = (PhoneNumberInfo) obj;
        String number = this.number;
        if (number == null) {
            if (phoneNumberInfo.number != null) {
                return false;
            }
        } else if (!number.equals(phoneNumberInfo.number)) {
            return false;
        }
        String type = this.type;
        if (type == null) {
            if (phoneNumberInfo.type != null) {
                return false;
            }
        } else if (!type.equals(phoneNumberInfo.type)) {
            return false;
        }
        String subType = this.subType;
        if (subType == null) {
            if (phoneNumberInfo.subType != null) {
                return false;
            }
            return true;
        }
        return subType.equals(phoneNumberInfo.subType);
    }

    /**
     * Uses the common 31-multiplier scheme: it starts at 31, and each field adds its hash (0 for
     * null) before the next multiply. With all three fields null this gives (31*31)*31 = 29791.
     */
    @Override
    public int hashCode() {
        String number = this.number;
        int i = 1 * 31;
        int subTypeHash = 0;
        int numberResult = (i + (number == null ? 0 : number.hashCode())) * 31;
        String type = this.type;
        int typeResult = (numberResult + (type == null ? 0 : type.hashCode())) * 31;
        String subType = this.subType;
        if (subType != null) {
            subTypeHash = subType.hashCode();
        }
        return typeResult + subTypeHash;
    }

    public String getNumber() {
        return number;
    }

    public String getSubType() {
        return subType;
    }

    public String getType() {
        return type;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public void setType(String type) {
        this.type = type;
    }
}
