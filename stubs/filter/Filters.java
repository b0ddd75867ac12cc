// Stand-in for the video-filter library the live camera used (not served here): only the
// FilterType that FilterModel names. With the WebRTC stand-in no camera filter can be applied,
// so no filter type is listed.
package filter;

public final class Filters {
    private Filters() {
    }

    public enum FilterType {
    }
}
