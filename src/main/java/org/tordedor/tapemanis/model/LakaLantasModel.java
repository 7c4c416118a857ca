/*
 * Plain holder for six text values, filled one setter at a time from an empty instance. Each
 * getter returns null until its setter has run, and no value is checked or converted.
 */
package org.tordedor.tapemanis.model;

public class LakaLantasModel {

    private String id;
    private String tanggal;
    /**
     * Underscored names carry into the accessors, for example getNomor_lp and
     * setPerkembangan_perkara.
     */
    private String nomor_lp;
    private String perkara;
    private String lokasi;
    private String perkembangan_perkara;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTanggal() {
        return tanggal;
    }

    public void setTanggal(String tanggal) {
        this.tanggal = tanggal;
    }

    public String getNomor_lp() {
        return nomor_lp;
    }

    public void setNomor_lp(String nomor_lp) {
        this.nomor_lp = nomor_lp;
    }

    public String getPerkara() {
        return perkara;
    }

    public void setPerkara(String perkara) {
        this.perkara = perkara;
    }

    public String getLokasi() {
        return lokasi;
    }

    public void setLokasi(String lokasi) {
        this.lokasi = lokasi;
    }

    public String getPerkembangan_perkara() {
        return perkembangan_perkara;
    }

    public void setPerkembangan_perkara(String perkembangan_perkara) {
        this.perkembangan_perkara = perkembangan_perkara;
    }
}
