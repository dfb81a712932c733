/*
 * Reports usage events to Fabric Answers for the logged-in session. Each of the three methods
 * loads the stored SessaoMobile and returns silently unless it exists and is valid. It then starts
 * Fabric with the Answers, Beta and Crashlytics kits if no earlier call has, and logs one event
 * tagged with the portal id, server address and "android". Any exception is swallowed, so
 * reporting never disturbs the caller.
 */
package org.elviro.rastreamentoveicular.utils;

import android.content.Context;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.crashlytics.android.answers.LoginEvent;
import com.crashlytics.android.beta.Beta;

import io.fabric.sdk.android.Fabric;

import org.elviro.rastreamentoveicular.dao.impl.SessaoMobileDAOImpl;
import org.elviro.rastreamentoveicular.model.mobile.SessaoMobile;

public class CrashlyticsUtils
{
    private static final String TAG = CrashlyticsUtils.class.getSimpleName();
    /**
     * Used only by Fabric.with when Fabric has not been started yet.
     */
    private Context context;

    public CrashlyticsUtils(Context context)
    {
        this.context = context;
    }

    @SuppressWarnings({"LogConditional", "ConstantConditions"})
    public void SendRastreioSmartphoneStatistic(boolean success, boolean active, String method)
    {
        try
        {
            SessaoMobile sessaoMobile = new SessaoMobileDAOImpl().get();

            if (!(sessaoMobile == null) && sessaoMobile.isValid())
            {
                // Fabric starts on the first reporting call that has a valid session, and later
                // calls reuse it.
                if (!Fabric.isInitialized())
                {
                    Fabric.with(this.context, new Answers(), new Beta(), new Crashlytics());
                }

                CustomEvent customEvent = new CustomEvent("Rastreio Smartphone");

                // A session without portal data or tracking settings throws here, and the catch
                // drops the event.
                customEvent.putCustomAttribute("appid", String.valueOf(sessaoMobile.getPortalDados().getId()));
                customEvent.putCustomAttribute("server", sessaoMobile.getPortalDados().getRestIp());
                customEvent.putCustomAttribute("plataform", "android");
                // Booleans are sent as text. For example, success=true and active=false give
                // success "true" and created "false".
                customEvent.putCustomAttribute("created", (active ? "true" : "false"));
                customEvent.putCustomAttribute("success", (success ? "true" : "false"));
                customEvent.putCustomAttribute("method", method);
                // The tracking update rate is sent as a string, so 30 becomes "30".
                customEvent.putCustomAttribute("interval", String.valueOf(sessaoMobile.getRastreioSmartphone().getTaxaAtualizacao()));

                Answers.getInstance().logCustom(customEvent);
            }
        }
        catch (Exception ex)
        {
        }
    }

    @SuppressWarnings({"LogConditional", "ConstantConditions"})
    public void SendSignUpEvent(boolean success, boolean authorized, String method)
    {
        try
        {
            SessaoMobile sessaoMobile = new SessaoMobileDAOImpl().get();

            if (!(sessaoMobile == null) && sessaoMobile.isValid())
            {
                if (!Fabric.isInitialized())
                {
                    Fabric.with(this.context, new Answers(), new Beta(), new Crashlytics());
                }

                // Uses the built-in login event, so success and method are standard fields while
                // the other values are custom attributes.
                Answers.getInstance().logLogin(new LoginEvent().putSuccess(success).putMethod(method)
                        .putCustomAttribute("appid", String.valueOf(sessaoMobile.getPortalDados().getId()))
                        .putCustomAttribute("server", sessaoMobile.getPortalDados().getRestIp())
                        .putCustomAttribute("plataform", "android")
                        .putCustomAttribute("authorized", (authorized ? "true" : "false")));
            }
        }
        catch (Exception ex)
        {
        }
    }

    @SuppressWarnings({"LogConditional", "ConstantConditions"})
    public void SendConsultaOcorrencias(boolean success, boolean authorized, String method)
    {
        try
        {
            SessaoMobile sessaoMobile = new SessaoMobileDAOImpl().get();

            if (!(sessaoMobile == null) && sessaoMobile.isValid())
            {
                if (!Fabric.isInitialized())
                {
                    Fabric.with(this.context, new Answers(), new Beta(), new Crashlytics());
                }

                // Sends the same base attributes as the login event plus success, authorized and
                // method, under its own event name.
                CustomEvent customEvent = new CustomEvent("Consulta de Ocorrências");

                customEvent.putCustomAttribute("appid", String.valueOf(sessaoMobile.getPortalDados().getId()));
                customEvent.putCustomAttribute("server", sessaoMobile.getPortalDados().getRestIp());
                customEvent.putCustomAttribute("plataform", "android");
                customEvent.putCustomAttribute("success", (success ? "true" : "false"));
                customEvent.putCustomAttribute("authorized", (authorized ? "true" : "false"));
                customEvent.putCustomAttribute("method", method);

                Answers.getInstance().logCustom(customEvent);
            }
        }
        catch (Exception ex)
        {
        }
    }
}
