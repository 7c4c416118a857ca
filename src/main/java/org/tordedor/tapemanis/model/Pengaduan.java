/*
 * Holds eight text values for one pengaduan entry, filled through setters from an empty instance;
 * any field not yet set is null.
 */
package org.tordedor.tapemanis.model;

public class Pengaduan {

    /**
     * Every field, id included, is a String, so ids and coordinates are kept as text.
     */
    private String id;
    private String publisher;
    private String pengaduan;
    private String imageUrl;
    private String latitude;
    private String longitude;
    private String tanggal;
    private String nama;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPublisher() {
        return publisher;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public String getPengaduan() {
        return pengaduan;
    }

    public void setPengaduan(String pengaduan) {
        this.pengaduan = pengaduan;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getTanggal() {
        return tanggal;
    }

    public void setTanggal(String tanggal) {
        this.tanggal = tanggal;
    }

    public String getNama() {
        return nama;
    }

    public void setNama(String nama) {
        this.nama = nama;
    }
}
