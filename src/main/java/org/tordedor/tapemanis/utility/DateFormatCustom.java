package org.tordedor.tapemanis.utility;

public class DateFormatCustom {

    /**
     * Turns the server's "yyyy-MM-dd HH:mm:ss" into the relative text of Utility.getAgo. Text that
     * does not parse is shown as it came.
     */
    public static String getDateTtime(String tanggal) {
        if (tanggal == null) {
            return null;
        }
        String ago = Utility.getAgo(tanggal);
        return ago.equals("") ? tanggal : ago;
    }
}
