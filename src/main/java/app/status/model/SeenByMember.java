/*
 * A plain holder for one member who saw the user's status: an id, a name, a picture link and a
 * time kept as a long. Every field starts null or zero until its setter runs, and nothing ties the
 * fields to each other.
 */
package app.status.model;

/**
 * A row of the "seen by" list of one's own status (StatusViewActivity, SeenByAdapter).
 */
public class SeenByMember {
    private String id;
    private String name;
    private String profileUrl;
    private long updatedTIme;

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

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

    public long getUpdatedTIme() {
        return this.updatedTIme;
    }

    public void setUpdatedTIme(long updatedTIme) {
        this.updatedTIme = updatedTIme;
    }
}
