/*
 * Gives each of the thirteen tenant constants a primary base URL, read through getUrl.
 * LinksContingenciaEnum lists the same names in the same order with backup URLs.
 */
package org.elviro.rastreamentoveicular.enums;

public enum LinksEnum {

    ALLRASTER("https://tenant01-primary.example"),
    ALLTECH("https://tenant02-primary.example"),
    APROVESC("https://tenant03-primary.example"),
    SASCAR("https://tenant04-primary.example"),
    COM1("https://tenant05-primary.example"),
    COM2("https://tenant06-primary.example"),
    COM3("https://tenant07-primary.example"),
    COMBRASIL("https://tenant08-primary.example"),
    INVIOSIGA("https://tenant09-primary.example"),
    NACIONALGPS("https://tenant10-primary.example"),
    SIMPLESGPS("https://tenant11-primary.example"),
    VIVO("https://tenant12-primary.example"),
    TRACKER("https://tenant13-primary.example");

    /**
     * Only the constructor assigns this, so each constant keeps one URL for its whole lifetime.
     */
    private String url;

    LinksEnum(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

}
