/*
 * Holds twelve text values for one Sapa entry: id, judul, konten, datecreated, foto, foto_petugas,
 * nama, latitude, longitude, status, nrp and username. Each has a getter and a setter, and an
 * instance starts with every field null until it is set. Nothing is parsed, so the coordinates and
 * datecreated remain Strings.
 */
package org.tordedor.tapemanis.model;

public class SapaModel {

    private String id;
    private String judul;
    private String konten;
    private String datecreated;
    private String foto;
    /**
     * Kept apart from foto; each getter returns only its own field.
     */
    private String foto_petugas;
    private String nama;
    /**
     * latitude and longitude are Strings, so a caller needing numbers must parse them.
     * Double.parseDouble throws on an unset or blank value.
     */
    private String latitude;
    private String longitude;
    private String status;
    private String nrp;
    private String username;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getJudul() {
        return judul;
    }

    public void setJudul(String judul) {
        this.judul = judul;
    }

    public String getKonten() {
        return konten;
    }

    public void setKonten(String konten) {
        this.konten = konten;
    }

    public String getDatecreated() {
        return datecreated;
    }

    public void setDatecreated(String datecreated) {
        this.datecreated = datecreated;
    }

    public String getFoto() {
        return foto;
    }

    public void setFoto(String foto) {
        this.foto = foto;
    }

    public String getFoto_petugas() {
        return foto_petugas;
    }

    public void setFoto_petugas(String foto_petugas) {
        this.foto_petugas = foto_petugas;
    }

    public String getNama() {
        return nama;
    }

    public void setNama(String nama) {
        this.nama = nama;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getNrp() {
        return nrp;
    }

    public void setNrp(String nrp) {
        this.nrp = nrp;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
