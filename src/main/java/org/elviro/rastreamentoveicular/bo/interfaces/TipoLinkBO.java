/*
 * Contract for choosing a portal URL, or its contingency URL, from a company code and the URL now
 * in use.
 */
package org.elviro.rastreamentoveicular.bo.interfaces;

public interface TipoLinkBO {

    String getURLPortalPorAmbiente(String numberEmpresa, String url);

    String getURLContingenciaPortalPorAmbiente(String numberEmpresa, String url);
}
