/*
 * Declares the one check that the entry screen runs on the text typed into it.
 */
package org.elviro.rastreamentoveicular.bo.interfaces;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.elviro.rastreamentoveicular.utils.DialogUtils;

/**
 * Tells whether the text typed on the entry screen is a portal address ("url") or a mobile code ("codemobile").
 */
public interface UrlBO {

    /**
     * Implementations get the Android context and view parts along with the text, and return the
     * kind of text found.
     */
    String verificaUrlOuCodigoMobile(String action, Context context, LayoutInflater inflater, ViewGroup container, DialogUtils dialogUtils);
}
