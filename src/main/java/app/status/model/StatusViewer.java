/*
 * A plain holder for one viewer of a status: name, picture link, user id and the time of viewing
 * as a long. Every field starts null or zero until its setter runs. It declares no
 * serialVersionUID, so changing its fields changes the computed one, and copies serialized earlier
 * will then fail to read back.
 */
package app.status.model;

import java.io.Serializable;

/**
 * One viewer of a status: kept in StatusItem's view history (stored as JSON in status_db).
 */
public class StatusViewer implements Serializable {
    private String name;
    private String profileUrl;
    private String userId;
    private long viewedAt;

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProfileUrl() {
        return this.profileUrl;
    }

    public void setProfileUrl(String profileUrl) {
        this.profileUrl = profileUrl;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public long getViewedAt() {
        return this.viewedAt;
    }

    public void setViewedAt(long viewedAt) {
        this.viewedAt = viewedAt;
    }
}
