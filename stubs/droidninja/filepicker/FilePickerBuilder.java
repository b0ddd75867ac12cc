/*
 * Stand-in for com.droidninja:filepicker (published on JCenter/jitpack only): the builder that opens
 * the document picker. The picked documents come back to the caller's onActivityResult with
 * FilePickerConst.REQUEST_CODE_DOC and the paths under "SELECTED_DOCS".
 */
package droidninja.filepicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import droidninja.filepicker.models.sort.SortingTypes;

import java.util.ArrayList;

public class FilePickerBuilder {
    private final Bundle options = new Bundle();

    public static FilePickerBuilder getInstance() {
        return new FilePickerBuilder();
    }

    public FilePickerBuilder setMaxCount(int maxCount) {
        options.putInt(FilePickerConst.EXTRA_MAX_COUNT, maxCount);
        return this;
    }

    public FilePickerBuilder setSelectedFiles(ArrayList<String> selectedFiles) {
        options.putStringArrayList(FilePickerConst.KEY_SELECTED_MEDIA, selectedFiles);
        return this;
    }

    public FilePickerBuilder sortDocumentsBy(SortingTypes sortType) {
        options.putString(FilePickerConst.EXTRA_SORT_TYPE, sortType.name());
        return this;
    }

    public void pickFile(Activity context) {
        Intent intent = new Intent(context, FilePickerActivity.class);
        intent.putExtras(options);
        context.startActivityForResult(intent, FilePickerConst.REQUEST_CODE_DOC);
    }
}
