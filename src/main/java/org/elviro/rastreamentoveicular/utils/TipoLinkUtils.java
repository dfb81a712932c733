/*
 * Chooses the server URL for a mobile access code and keeps the choice in the TipoLink record held
 * by the DAO, which has a type, a URL and an environment. getURLRequestPorCodigoMobile derives the
 * environment from the code, saves or updates that record as DEFAULT, and for some codes also
 * saves a HOMOLOG record. alterLinkDefaultOrContingency later switches the stored record's URL
 * between the default and contingency versions and keeps its environment.
 */
package org.elviro.rastreamentoveicular.utils;

import org.elviro.rastreamentoveicular.bo.impl.TipoLinkBOImpl;
import org.elviro.rastreamentoveicular.bo.interfaces.TipoLinkBO;
import org.elviro.rastreamentoveicular.dao.impl.TipoLinkDAOImpl;
import org.elviro.rastreamentoveicular.dao.interfaces.TipoLinkDAO;
import org.elviro.rastreamentoveicular.enums.LinksEnum;
import org.elviro.rastreamentoveicular.model.TipoLink;

public class TipoLinkUtils {

   private final TipoLinkDAO tipoLinkDAO = new TipoLinkDAOImpl();

   private final TipoLinkBO tipoLinkBO = new TipoLinkBOImpl();

   /**
    * The environment is the last two characters of a 5- or 6-character code, or "01" otherwise:
    * "04201" gives "01", "123456" gives "56" and "1234567" gives "01".
    */
   public String getURLRequestPorCodigoMobile(String codigo) {
      /*Pegando ambiente: 2 ultimos dígitos do código (5 ou 6 dígitos), senão "01".*/
      String ambiente;
      if (codigo != null && codigo.length() == 5) ambiente = codigo.substring(3);
      else if (codigo != null && codigo.length() == 6) ambiente = codigo.substring(4);
      else ambiente = "01";

      String url;
      // These two codes take the URL from LinksEnum; every other code asks tipoLinkBO for the
      // portal URL of its environment.
      if (codigo.equalsIgnoreCase("04201") || codigo.equalsIgnoreCase("04401")) {
         url = LinksEnum.SASCAR.getUrl();
      } else {
         url = tipoLinkBO.getURLPortalPorAmbiente(ambiente, "");
      }

      // With no stored record, a new one is created as DEFAULT; otherwise the existing record is
      // overwritten with DEFAULT, the new URL and the environment.
      TipoLink tipoLink = tipoLinkDAO.getTipoLink();

      if (tipoLink == null) {
         tipoLink = new TipoLink();
         tipoLink.setTipoLink("DEFAULT");
         tipoLink.setLink(url);
         tipoLink.setAmbiente(ambiente);
         tipoLinkDAO.save(tipoLink);
      } else {
         tipoLinkDAO.update(tipoLink, "DEFAULT", url, ambiente);
      }

      // Codes longer than seven characters that start with "000" also get a HOMOLOG record.
      // replaceAll removes every "000", so "00004201" becomes "04201" with environment "01", and
      // the method then returns the fixed homologation address instead of the DEFAULT URL.
      if ((codigo.length() > 7) && (codigo.startsWith("000"))) {
         codigo = codigo.replaceAll("000", "");
         if (codigo != null && codigo.length() == 5) ambiente = codigo.substring(3);
         else if (codigo != null && codigo.length() == 6) ambiente = codigo.substring(4);
         else ambiente = "01";

         url = "https://homolog-mobile.example";

         tipoLink = new TipoLink();
         tipoLink.setTipoLink("HOMOLOG");
         tipoLink.setLink(url);
         tipoLink.setAmbiente(ambiente);

         tipoLinkDAO.save(tipoLink);
      }

      return url;
   }

   /**
    * Does nothing when no record is stored. The current link and environment are passed to
    * tipoLinkBO to build the new URL, and the environment is kept unchanged.
    */
   public void alterLinkDefaultOrContingency() {
      String url;
      TipoLink tipoLink = tipoLinkDAO.getTipoLink();
      if (tipoLink != null) {
         // DEFAULT switches to the contingency URL and CONTINGENCIA switches back, so two calls
         // return to the starting type. HOMOLOG only has its fixed URL rewritten, and any other
         // type is reset to DEFAULT.
         switch(tipoLink.getTipoLink()) {
            case "DEFAULT":
               url = tipoLinkBO.getURLContingenciaPortalPorAmbiente(tipoLink.getAmbiente(), tipoLink.getLink());
               tipoLinkDAO.update(tipoLink, "CONTINGENCIA", url, tipoLink.getAmbiente());
               break;

            case "CONTINGENCIA":
               url = tipoLinkBO.getURLPortalPorAmbiente(tipoLink.getAmbiente(), tipoLink.getLink());
               tipoLinkDAO.update(tipoLink, "DEFAULT", url, tipoLink.getAmbiente());
               break;

            case "HOMOLOG":
               url = "https://homolog-mobile.example";
               tipoLinkDAO.update(tipoLink, "HOMOLOG", url, tipoLink.getAmbiente());
               break;

            default:
               url = tipoLinkBO.getURLPortalPorAmbiente(tipoLink.getAmbiente(), tipoLink.getLink());
               tipoLinkDAO.update(tipoLink, "DEFAULT", url, tipoLink.getAmbiente());
         }
      }
   }
}
