/*
 * Pairs a mobileNumber with a name, both set by the constructor and replaceable through setters.
 * The constructor and every setter reject null with an exception, so a built instance never holds
 * a null field.
 */
package app.message;

import kotlin.jvm.internal.Intrinsics;

public final class ContactInfo {
    private String mobileNumber;
    private String name;

    public ContactInfo(String mobileNumber, String name) {
        super();
        Intrinsics.checkNotNullParameter(mobileNumber, "mobileNumber");
        Intrinsics.checkNotNullParameter(name, "name");
        this.mobileNumber = mobileNumber;
        this.name = name;
    }

    public final void setMobileNumber(String mobileNumber) {
        Intrinsics.checkNotNullParameter(mobileNumber, "<set-?>");
        this.mobileNumber = mobileNumber;
    }

    public final void setName(String name) {
        Intrinsics.checkNotNullParameter(name, "<set-?>");
        this.name = name;
    }

    public final String getMobileNumber() {
        return this.mobileNumber;
    }

    public final String getName() {
        return this.name;
    }
}
