package app.message;

/**
 * Name and image path both default to "".
 */
public final class NamedImage {
    private String name = "";
    private String imagepath = "";

    public final void setImagepath(String imagepath) {
        mg.f_2.f(imagepath, "<set-?>");
        this.imagepath = imagepath;
    }

    public final void setName(String name) {
        mg.f_2.f(name, "<set-?>");
        this.name = name;
    }

    public final String getImagepath() {
        return this.imagepath;
    }

    public final String getName() {
        return this.name;
    }
}
