/* Stand-in for com.droidninja:filepicker (JCenter/jitpack only): how the document list is sorted. */
package droidninja.filepicker.models.sort;

public enum SortingTypes {
    name, none
}
