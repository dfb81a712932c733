/*
 * Picks the portal base URL for a company environment code, either from LinksEnum or from its
 * contingency twin in LinksContingenciaEnum. Both methods first check whether the current URL is
 * one of the two SASCAR addresses; if it is, they swap between that pair. Otherwise a two-digit
 * code from "01" to "16" picks the entry. Codes "01", "03", "04", "05", "15" and any unknown code
 * go to COM1. Calling one method or the other with the URL now in use moves a caller between the
 * main and the backup endpoint.
 */
package org.elviro.rastreamentoveicular.bo.impl;

import org.elviro.rastreamentoveicular.bo.interfaces.TipoLinkBO;
import org.elviro.rastreamentoveicular.enums.LinksContingenciaEnum;
import org.elviro.rastreamentoveicular.enums.LinksEnum;

public class TipoLinkBOImpl implements TipoLinkBO {

    /**
     * Neither argument may be null: equalsIgnoreCase on a null url, or a switch on a null
     * ambiente, throws NullPointerException. When url is the SASCAR contingency URL the code is
     * ignored and the main SASCAR URL is returned.
     */
    @Override
    public String getURLPortalPorAmbiente(String ambiente, String url) {
        // Every branch below assigns a value, so the empty string is never returned.
        String urlRequisicao = "";

        // Se a URL atual for a de contingência da SASCAR, volta para a URL padrão da SASCAR
        if(url.equalsIgnoreCase(LinksContingenciaEnum.SASCAR.getUrl())){
            urlRequisicao = LinksEnum.SASCAR.getUrl();
        }else{
            // Codes match as exact strings: "6" does not match "06" and falls to the default COM1,
            // while "06" returns TRACKER.
            switch (ambiente) {

                case "01": {
                    urlRequisicao = LinksEnum.COM1.getUrl();
                    break;
                }

                case "02": {
                    urlRequisicao = LinksEnum.COM2.getUrl();
                    break;
                }
                // Same target as "01"; the same is true of "04", "05" and "15".
                case "03": {
                    urlRequisicao = LinksEnum.COM1.getUrl();
                    break;
                }
                case "04": {
                    urlRequisicao = LinksEnum.COM1.getUrl();
                    break;
                }

                case "05": {
                    urlRequisicao = LinksEnum.COM1.getUrl();
                    break;
                }
                case "06": {
                    urlRequisicao = LinksEnum.TRACKER.getUrl();
                    break;
                }
                case "07": {
                    urlRequisicao = LinksEnum.NACIONALGPS.getUrl();
                    break;
                }
                case "08": {
                    urlRequisicao = LinksEnum.SIMPLESGPS.getUrl();
                    break;
                }
                case "09": {
                    urlRequisicao = LinksEnum.VIVO.getUrl();
                    break;
                }
                case "10": {
                    urlRequisicao = LinksEnum.ALLRASTER.getUrl();
                    break;
                }
                case "11": {
                    urlRequisicao = LinksEnum.APROVESC.getUrl();
                    break;
                }
                case "12": {
                    urlRequisicao = LinksEnum.INVIOSIGA.getUrl();
                    break;
                }
                case "13": {
                    urlRequisicao = LinksEnum.ALLTECH.getUrl();
                    break;
                }
                case "14": {
                    urlRequisicao = LinksEnum.COM3.getUrl();
                    break;
                }
                case "15": {
                    urlRequisicao = LinksEnum.COM1.getUrl();
                    break;
                }
                case "16": {
                    urlRequisicao = LinksEnum.COMBRASIL.getUrl();
                    break;
                }
                // Any code outside the table, such as "17" or "", gets COM1.
                default: {
                    urlRequisicao = LinksEnum.COM1.getUrl();
                    break;
                }
            }
        }

        return urlRequisicao;
    }

    /**
     * Mirror of the method above, with the same null rules. Only the main SASCAR URL is swapped
     * for its contingency URL. A url that is already the SASCAR contingency URL goes through the
     * switch, so with code "06" it gives the TRACKER contingency URL.
     */
    @Override
    public String getURLContingenciaPortalPorAmbiente(String ambiente, String url) {
        String urlRequisicao = "";

        // Se a URL atual for a padrão da SASCAR, usa a URL de contingência da SASCAR
        if(url.equalsIgnoreCase(LinksEnum.SASCAR.getUrl())){
            urlRequisicao = LinksContingenciaEnum.SASCAR.getUrl();

        }else{
            // Same code table as getURLPortalPorAmbiente; a new code must be added to both
            // switches to keep the pairs matched.
            switch (ambiente) {
                case "01": {
                    urlRequisicao = LinksContingenciaEnum.COM1.getUrl();
                    break;
                }

                case "02": {
                    urlRequisicao = LinksContingenciaEnum.COM2.getUrl();
                    break;
                }
                case "03": {
                    urlRequisicao = LinksContingenciaEnum.COM1.getUrl();
                    break;
                }
                case "04": {
                    urlRequisicao = LinksContingenciaEnum.COM1.getUrl();
                    break;
                }

                case "05": {
                    urlRequisicao = LinksContingenciaEnum.COM1.getUrl();
                    break;
                }
                case "06": {
                    urlRequisicao = LinksContingenciaEnum.TRACKER.getUrl();
                    break;
                }
                case "07": {
                    urlRequisicao = LinksContingenciaEnum.NACIONALGPS.getUrl();
                    break;
                }
                case "08": {
                    urlRequisicao = LinksContingenciaEnum.SIMPLESGPS.getUrl();
                    break;
                }
                case "09": {
                    urlRequisicao = LinksContingenciaEnum.VIVO.getUrl();
                    break;
                }
                case "10": {
                    urlRequisicao = LinksContingenciaEnum.ALLRASTER.getUrl();
                    break;
                }
                case "11": {
                    urlRequisicao = LinksContingenciaEnum.APROVESC.getUrl();
                    break;
                }
                case "12": {
                    urlRequisicao = LinksContingenciaEnum.INVIOSIGA.getUrl();
                    break;
                }
                case "13": {
                    urlRequisicao = LinksContingenciaEnum.ALLTECH.getUrl();
                    break;
                }
                case "14": {
                    urlRequisicao = LinksContingenciaEnum.COM3.getUrl();
                    break;
                }
                case "15": {
                    urlRequisicao = LinksContingenciaEnum.COM1.getUrl();
                    break;
                }
                case "16": {
                    urlRequisicao = LinksContingenciaEnum.COMBRASIL.getUrl();
                    break;
                }
                // Unknown codes get the COM1 contingency URL, matching the default of the main
                // lookup.
                default: {
                    urlRequisicao = LinksContingenciaEnum.COM1.getUrl();
                    break;
                }
            }
        }

        return urlRequisicao;
    }
}
