package org.tordedor.tapemanis.model;

/**
 * A menu entry: its label with either a drawable id or an icon URL, and for the quick-report
 * entries the coordinates taken when the screen opened.
 */
public class Menu {

    private String text;
    private int thumbnail;
    private String url;
    private String lat;
    private String lng;

    public Menu(String text, String url) {
        this.text = text;
        this.url = url;
    }

    public Menu(String text, int thumbnail) {
        this.text = text;
        this.thumbnail = thumbnail;
    }

    public Menu(String text, int thumbnail, String lat, String lng) {
        this.text = text;
        this.thumbnail = thumbnail;
        this.lat = lat;
        this.lng = lng;
    }

    public String getText() {
        return text;
    }

    public int getThumbnail() {
        return thumbnail;
    }

    public String getUrl() {
        return url;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }
}
