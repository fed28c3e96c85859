/*
 * Holds one promoted app; each field is set once in the constructor, and the exit screen's click
 * listeners open its link.
 */
package unnamed;

/**
 * One promoted app of the more-apps answer.
 */
public class AppInfo {
    public final String name;
    public final String iconUrl;
    public final String description;
    public final String link;

    public AppInfo(String name, String iconUrl, String description, String link) {
        this.name = name;
        this.iconUrl = iconUrl;
        this.description = description;
        this.link = link;
    }
}
