// Stand-in for Fetch2 (com.tonyodev.fetch2, JitPack only): downloads files over OkHttp on a small
// thread pool and reports to FetchListeners on the main thread; only the members the app calls.
package com.tonyodev.fetch2;

/** A file to fetch from url into file; its id is derived from both. */
public class Request {
    private final String url;
    private final String file;
    private final int id;
    private Priority priority = Priority.NORMAL;
    private NetworkType networkType = NetworkType.ALL;
    private String tag;

    public Request(String url, String file) {
        this.url = url;
        this.file = file;
        this.id = url.hashCode() * 31 + file.hashCode();
    }

    public String getUrl() {
        return url;
    }

    public String getFile() {
        return file;
    }

    public int getId() {
        return id;
    }

    public Priority getPriority() {
        return priority;
    }

    public void setPriority(Priority priority) {
        this.priority = priority;
    }

    public NetworkType getNetworkType() {
        return networkType;
    }

    public void setNetworkType(NetworkType networkType) {
        this.networkType = networkType;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
