/*
 * Plain holder for one greeting category's name and the URL of its thumbnail image.
 */
package app.adapter;

public final class GreetingItem {

    public String category;
    public String thumbUrl;

}
