/*
 * Holds name and imagepath strings, each starting empty; both setters reject null with an
 * exception, so a fresh instance reads back empty strings rather than null.
 */
package app.message;

import kotlin.jvm.internal.Intrinsics;

public final class NamedImage {
    private String name = "";
    private String imagepath = "";

    public final void setImagepath(String imagepath) {
        Intrinsics.checkNotNullParameter(imagepath, "<set-?>");
        this.imagepath = imagepath;
    }

    public final void setName(String name) {
        Intrinsics.checkNotNullParameter(name, "<set-?>");
        this.name = name;
    }

    public final String getImagepath() {
        return this.imagepath;
    }

    public final String getName() {
        return this.name;
    }
}
