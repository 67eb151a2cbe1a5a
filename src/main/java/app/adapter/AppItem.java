/*
 * An immutable value for one app entry; the constructor sets all three fields once and nothing
 * checks them for null.
 */
package app.adapter;

/**
 * One app of the apps feeds: its name, its store link and its icon's URL.
 */
public final class AppItem {

    public final String name;
    public final String link;
    public final String iconUrl;

    public AppItem(String name, String link, String iconUrl) {
        this.name = name;
        this.link = link;
        this.iconUrl = iconUrl;
    }
}
