/* Stand-in for com.droidninja:filepicker (JCenter/jitpack only): the picker's request code and keys. */
package droidninja.filepicker;

public final class FilePickerConst {
    public static final int REQUEST_CODE_DOC = 234;
    public static final String KEY_SELECTED_MEDIA = "SELECTED_PHOTOS";
    public static final String KEY_SELECTED_DOCS = "SELECTED_DOCS";
    public static final String EXTRA_MAX_COUNT = "MAX_COUNT";
    public static final String EXTRA_SORT_TYPE = "EXTRA_SORT_TYPE";

    private FilePickerConst() {
    }
}
