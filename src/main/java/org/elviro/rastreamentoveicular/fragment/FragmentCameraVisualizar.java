/*
 * Fragment that inflates a layout holding a WebView, sets it up to play a camera's page, and loads
 * the link it was given as an argument.
 */
package org.elviro.rastreamentoveicular.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import br.com.grooups.mportal.application.R;

/**
 * Shows the camera chosen in FragmentCameras: its link, given under "cameraDispositivo", opens in
 * a WebView.
 */
public class FragmentCameraVisualizar extends Fragment {

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_camera_visualizar, container, false);

        WebView wb = view.findViewById(R.id.webview_camera);
        // The camera's page plays its stream with scripts; its links stay in this WebView.
        wb.getSettings().setJavaScriptEnabled(true);
        // DOM storage is enabled for pages that keep their state in web storage.
        wb.getSettings().setDomStorageEnabled(true);
        // Lets the stream's media start as soon as the page loads, without the user tapping first.
        wb.getSettings().setMediaPlaybackRequiresUserGesture(false);
        wb.setWebChromeClient(new WebChromeClient());
        wb.setWebViewClient(new WebViewClient());

        // A camera with no link leaves the page blank.
        String link = requireArguments().getString("cameraDispositivo");
        if (link != null) {
            wb.loadUrl(link);
        }
        return view;
    }
}
