/*
 * Caches the typefaces the screens use, loading each one once from the assets of the activity held
 * by ApplicationUtils. The regular and bold faces depend on the portal data passed on the first
 * call: a mobile code equal to "02709", ignoring case, selects the serif faces, and anything else
 * selects Roboto. Later calls return the cached face whatever they pass, until deleteInstante
 * clears all the caches.
 */
package org.elviro.rastreamentoveicular.utils;

import android.graphics.Typeface;

import org.elviro.rastreamentoveicular.application.ApplicationUtils;
import org.elviro.rastreamentoveicular.model.mobile.PortalDados;

public class FontsUtils
{
    /**
     * Null until first requested, then shared by every caller in the process.
     */
    private static Typeface instanceRegular = null;
    private static Typeface instanceBold = null;
    private static Typeface instanceButton = null;
    private static Typeface instanceRobotoBold = null;
    private static Typeface instanceRobotoRegular = null;


    public static Typeface instanceRegular(PortalDados portalDados)
    {
        if (instanceRegular == null)
        {
            // Null portal data, a null or empty code, or any other code all fall back to Roboto.
            if (portalDados != null && portalDados.getCodigoMobile() != null && !portalDados.getCodigoMobile().isEmpty() && portalDados.getCodigoMobile().equalsIgnoreCase("02709"))
            {
                // ApplicationUtils must hold an activity at this point, because that activity's
                // assets are the font source.
                instanceRegular = Typeface.createFromAsset(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().getAssets(), "font/itc-officina-serif-std.otf");
            }
            else
            {
                instanceRegular = Typeface.createFromAsset(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().getAssets(), "font/Roboto-Regular.ttf");
            }
        }
        return instanceRegular;
    }

    public static Typeface instanceBold(PortalDados portalDados)
    {
        if (instanceBold == null)
        {
            if (portalDados != null && portalDados.getCodigoMobile() != null && !portalDados.getCodigoMobile().isEmpty() && portalDados.getCodigoMobile().equalsIgnoreCase("02709"))
            {
                instanceBold = Typeface.createFromAsset(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().getAssets(), "font/itc-officina-serif-std-bold.otf");
            }
            else
            {
                instanceBold = Typeface.createFromAsset(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().getAssets(), "font/Roboto-Bold.ttf");
            }
        }
        return instanceBold;
    }

    public static Typeface instanceButton()
    {
        if (instanceButton == null)
        {
            // A separate cache from instanceRobotoBold, although both load the same file.
            instanceButton = Typeface.createFromAsset(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().getAssets(), "font/Roboto-Bold.ttf");
        }
        return instanceButton;
    }

    public static Typeface instanceRobotoBold()
    {
        if (instanceRobotoBold == null)
        {
            instanceRobotoBold = Typeface.createFromAsset(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().getAssets(), "font/Roboto-Bold.ttf");
        }
        return instanceRobotoBold;
    }

    public static Typeface instanceRobotoRegular()
    {
        if (instanceRobotoRegular == null)
        {
            instanceRobotoRegular = Typeface.createFromAsset(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().getAssets(), "font/Roboto-Regular.ttf");
        }
        return instanceRobotoRegular;
    }

    public static void deleteInstante()
    {
        // Clearing all five caches lets the next calls reload, so a new portal code can pick
        // different regular and bold faces.
        instanceRegular = null;
        instanceBold = null;
        instanceButton = null;
        instanceRobotoBold = null;
        instanceRobotoRegular = null;
    }
}
