/*
 * Classifies text typed by the user as either a server address or a mobile code. Text containing
 * "http", ".com", ".net" or one of two other fixed substrings is treated as an address. A listed
 * address opens one of two DialogUtils dialogs and the method returns an empty string, while any
 * other address returns "url". Any other non-empty text returns "codemobile", and null or empty
 * text returns "".
 */
package org.elviro.rastreamentoveicular.bo.impl;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.elviro.rastreamentoveicular.bo.interfaces.UrlBO;
import org.elviro.rastreamentoveicular.utils.DialogUtils;

public class
        UrlBOImpl implements UrlBO
{

    @Override
    public String verificaUrlOuCodigoMobile(String action, Context context, LayoutInflater inflater, ViewGroup container, DialogUtils dialogUtils)
    {
        if (action != null && !action.isEmpty())
        {
            if (action.contains("http") || action.contains("dynalias") || action.contains("1gps") || action.contains(".com") || action.contains(".net"))
            {
                // The switch compares whole strings exactly and with case, so an uppercase scheme
                // or a trailing slash falls to the default and returns "url".
                switch (action)
                {
                    case "frota-alfa.com.example":
                    case "http://frota-alfa.com.example":
                    case "ww3.frota-alfa.com.example":
                    case "alfa2.com.example":
                    case "www2.frota-alfa.com.example":
                    case "alfa.rastreio.com.example":

                    case "http://alfa2.com.example":
                    case "alfa.org.example":
                    case "http://alfa.org.example":
                    case "http://alfa.rastreio.com.example":
                    case "http://teste-alfa.com.example":
                    case "http://www.frota-alfa.com.example":
                    case "http://www2.frota-alfa.com.example":
                    case "teste-alfa.com.example":

                    case "http://www3.frota-alfa.com.example":
                        dialogUtils.dialogTraker(context, inflater, container);
                        // After the dialog, the break leads to the final return of "" rather than
                        // "url".
                        break;
                    case "teste-beta.com.example:84":
                    case "beta.com.example:6502":
                    case "http://teste-beta.com.example:84":
                    case "http://beta.com.example:6502":
                    case "beta.rastreio.com.example":
                    case "http://beta.rastreio.com.example":
                    case "beta.net.example:6502":
                    case "http://beta.net.example:6502":
                        dialogUtils.dialogSpeedTransfer(context, inflater, container);
                        break;
                    default:
                        return "url";
                }
            }
            else
            {
                switch (action)
                {
                    case "16806":
                        if (context.getApplicationInfo().packageName.equals("br.com.mportal.rastreamentoveicular.trackerlog"))
                        {
                            return "codemobile";
                        }
                        break;
                    case "37401":
                        if (context.getApplicationInfo().packageName.equals("br.com.mportal.rastreamentoveicular.speedtransfer"))
                        {
                            return "codemobile";
                        }
                }
                return "codemobile";
            }
        }

        // Reached for null or empty input and after a listed address has shown its dialog, so
        // callers can tell it apart from "url" and "codemobile".
        return "";
    }
}
