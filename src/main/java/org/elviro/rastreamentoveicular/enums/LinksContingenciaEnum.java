/*
 * Gives each tenant constant a backup base URL read through getUrl. LinksEnum declares the same
 * thirteen names in the same order with primary URLs, so valueOf with a name taken from either
 * enum resolves in the other.
 */
package org.elviro.rastreamentoveicular.enums;

public enum LinksContingenciaEnum {

    ALLRASTER("https://tenant01-backup.example"),
    ALLTECH("https://tenant02-backup.example"),
    APROVESC("https://tenant03-backup.example"),
    SASCAR("https://tenant04-backup.example"),
    COM1("https://tenant05-backup.example"),
    COM2("https://tenant06-backup.example"),
    COM3("https://tenant07-backup.example"),
    COMBRASIL("https://tenant08-backup.example"),
    INVIOSIGA("https://tenant09-backup.example"),
    NACIONALGPS("https://tenant10-backup.example"),
    SIMPLESGPS("https://tenant11-backup.example"),
    VIVO("https://tenant12-backup.example"),
    TRACKER("https://tenant13-backup.example");

    /**
     * Every value is a scheme and host only, with no path or trailing slash.
     */
    private String url;

    LinksContingenciaEnum(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

}
