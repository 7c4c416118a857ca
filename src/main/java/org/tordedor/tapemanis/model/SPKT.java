/*
 * Holds six text values for one SPKT record with plain getters and setters, and an instance starts
 * with every field null. Nothing here parses or validates them, so waktu_kejadian stays exactly
 * the text it was set to.
 */
package org.tordedor.tapemanis.model;

public class SPKT {

    /**
     * Underscored names carry into the accessors, for example getTempat_kejadian.
     */
    private String waktu_kejadian;
    private String tempat_kejadian;
    private String korban;
    private String terlapor;
    private String status;
    private String kejadian;

    public String getWaktu_kejadian() {
        return waktu_kejadian;
    }

    public void setWaktu_kejadian(String waktu_kejadian) {
        this.waktu_kejadian = waktu_kejadian;
    }

    public String getTempat_kejadian() {
        return tempat_kejadian;
    }

    public void setTempat_kejadian(String tempat_kejadian) {
        this.tempat_kejadian = tempat_kejadian;
    }

    public String getKorban() {
        return korban;
    }

    public void setKorban(String korban) {
        this.korban = korban;
    }

    public String getTerlapor() {
        return terlapor;
    }

    public void setTerlapor(String terlapor) {
        this.terlapor = terlapor;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getKejadian() {
        return kejadian;
    }

    public void setKejadian(String kejadian) {
        this.kejadian = kejadian;
    }
}
