/*
 * Holds one notification's judul, tanggal and isiNotif as text, together with a numeric id.
 */
package org.tordedor.tapemanis.model;

public class Notif {

    /**
     * A long, while the other fields are Strings.
     */
    private long id;
    private String judul;
    private String tanggal;
    private String isiNotif;

    public void setId(long id) {
        this.id = id;
    }

    public String getJudul() {
        return judul;
    }

    public void setJudul(String judul) {
        this.judul = judul;
    }

    public String getTanggal() {
        return tanggal;
    }

    public void setTanggal(String tanggal) {
        this.tanggal = tanggal;
    }

    public String getIsiNotif() {
        return isiNotif;
    }

    public void setIsiNotif(String isiNotif) {
        this.isiNotif = isiNotif;
    }
}
