package app.message;

/**
 * Both fields are required at construction and have no defaults.
 */
public final class ContactInfo {
    private String mobileNumber;
    private String name;

    public ContactInfo(String mobileNumber, String name) {
        super();
        mg.f_2.f(mobileNumber, "mobileNumber");
        mg.f_2.f(name, "name");
        this.mobileNumber = mobileNumber;
        this.name = name;
    }

    public final void setMobileNumber(String mobileNumber) {
        mg.f_2.f(mobileNumber, "<set-?>");
        this.mobileNumber = mobileNumber;
    }

    public final void setName(String name) {
        mg.f_2.f(name, "<set-?>");
        this.name = name;
    }

    public final String getMobileNumber() {
        return this.mobileNumber;
    }

    public final String getName() {
        return this.name;
    }
}
