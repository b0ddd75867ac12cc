/*
 * Callbacks for a newly selected page and for scroll progress between pages.
 */
package app.ui;

public abstract interface PageChangeListener {
    void onPageSelected(int position);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);
}
