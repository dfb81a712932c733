/*
 * Shows one day of a vehicle's fuel-level readings as a filled, smoothed line chart fetched from a
 * remote endpoint. onAttach keeps the host activity, and onCreateView loads the session, takes
 * over the activity toolbar's back button and title, and finds the vehicle by the plate passed in
 * the arguments. onResume then works out the start and end of the day of the vehicle's last event
 * and sends a request, but only when a network is active and a vehicle was found. On success the
 * JSON rows become chart points, with zoom and auto-scroll chosen by point count; error codes
 * become snackbars, a link switch or a logout. The progress dialog field is shared: each response
 * callback and onDestroyView dismiss it.
 */
package org.elviro.rastreamentoveicular.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import br.com.grooups.mportal.application.R;

import com.android.volley.NetworkResponse;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.elviro.rastreamentoveicular.application.ApplicationUtils;
import org.elviro.rastreamentoveicular.dao.impl.SessaoMobileDAOImpl;
import org.elviro.rastreamentoveicular.dao.impl.VeiculosDAOImpl;
import org.elviro.rastreamentoveicular.dao.interfaces.SessaoMobileDAO;
import org.elviro.rastreamentoveicular.dao.interfaces.VeiculosDAO;
import org.elviro.rastreamentoveicular.model.mobile.SessaoMobile;
import org.elviro.rastreamentoveicular.model.mobile.VeiculoMobile;
import org.elviro.rastreamentoveicular.request.RequestNetwork;
import org.elviro.rastreamentoveicular.request.RequestNetworkConstants;
import org.elviro.rastreamentoveicular.request.posicao.PosicaoBIRequest;
import org.elviro.rastreamentoveicular.utils.JacksonUtils;
import org.elviro.rastreamentoveicular.utils.LogOffUtils;
import org.elviro.rastreamentoveicular.utils.TipoLinkUtils;

/**
 * onAttach must run before onCreateView and onResume, since both use mActivity without a null
 * check.
 */
public class FragmentGraficoNivelCombustivel extends Fragment {

    /**
     * Built anew on each onResume that sends a request; every dismissal first checks isShowing, so
     * closing it from several places is harmless.
     */
    private ProgressDialog progressDialog;

    /**
     * Found in the activity's view hierarchy, not the inflated fragment view, and only after a
     * non-empty success response; the delayed scroll runnables read this field when they run.
     */
    private LineChart lineChart;

    /**
     * Set in onAttach and replaced in onDetach by the activity ApplicationUtils reports, so
     * callbacks arriving after detach still resolve strings and views against a current activity.
     */
    private AppCompatActivity mActivity;

    /**
     * Loaded in onCreateView; its token is sent as the "token" request parameter.
     */
    private SessaoMobile sessaoMobile;
    /**
     * Stays null when there are no arguments or the lookup throws, and onResume then sends
     * nothing.
     */
    private VeiculoMobile veiculoMobile;

    private final SessaoMobileDAO sessaoMobileDAO = new SessaoMobileDAOImpl();
    /**
     * Used only by the error listener, for codes 10 and 408, to switch between the default and
     * contingency link.
     */
    private final TipoLinkUtils tipoLinkUtils = new TipoLinkUtils();
    private final VeiculosDAO veiculosDAO = new VeiculosDAOImpl();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the host is not an AppCompatActivity.
        mActivity = (AppCompatActivity) activity;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // When inflater is null, no view is created and no vehicle is loaded.
        if(inflater != null) {

            // Read on every view creation so the token is current when onResume builds the
            // request.
            sessaoMobile = sessaoMobileDAO.get();

            View view = inflater.inflate(R.layout.fragment_grafico_nivel_combustivel, container, false);
            setHasOptionsMenu(true);
            // The toolbar belongs to the activity layout, so this fragment changes the shared
            // toolbar's back action and title.
            Toolbar toolbar = mActivity.findViewById(R.id.toolbar);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The back arrow pops the activity's fragment back stack instead of finishing
                    // the activity.
                    mActivity.getSupportFragmentManager().popBackStack();
                }
            });
            
            TextView tvTtleToolbar = toolbar.findViewById(R.id.titleToolbar);
            tvTtleToolbar.setText(getString(R.string.txt_view_fragment_fuel_level_graphic_title));
            try{
                Bundle args = getArguments();
                JacksonUtils jacksonUtils = new JacksonUtils();
                if(args != null){
                    // The argument holds a JSON-encoded string, so Jackson decodes it to the bare
                    // plate; a quoted value such as "\"ABC1234\"" becomes ABC1234. Invalid JSON or
                    // a non-String argument throws and leaves veiculoMobile null.
                    String veiculo = jacksonUtils.getObjectMapper().readValue((String) args.getSerializable("veiculoMobilePlaca"),
                            new TypeReference<String>() {});
                    veiculoMobile = veiculosDAO.getByPlaca(veiculo);
                }
            }catch (Exception e){
                // The failure is only logged and reported; the view is still returned, and
                // onResume will skip the request.
                Log.e("", e.getMessage());
                FirebaseCrashlytics.getInstance().recordException(e);
            }
            return view;
        }
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Without a network, only a snackbar appears: no dialog is shown and nothing is requested.
        if(ApplicationUtils.getInstance().getNetworkUtils().isActiveNetwork()){

            // With no vehicle, onResume does nothing and shows no message.
            if(veiculoMobile != null) {

                SpannableString mensagem = new SpannableString(getString(R.string.pd_wait).concat("..."));
                // The span runs from 0 to the full length of the "wait..." text, so the whole
                // message takes textColor.
                mensagem.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.textColor)), 0, getString(R.string.pd_wait).concat("...").length(), 0);

                progressDialog = new ProgressDialog(mActivity);
                progressDialog.setIndeterminate(true);
                progressDialog.setMessage(mensagem);
                // Touching outside does not close the dialog; it stays up until a callback or
                // onDestroyView dismisses it.
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.show();

                Locale locale = getResources().getConfiguration().locale;
                // The same pattern both parses the stored event date and formats the range sent to
                // the server, so both use one layout, in the configuration's locale.
                SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", locale);

                Date dataInicial = null;
                Date dataFinal = null;

                try {
                    // An event at 14:22:07 gives dataInicial at 00:00:00 and dataFinal at 23:59:59
                    // of the same day. Milliseconds are never reset, but the pattern has no
                    // millisecond field, so the sent strings are not affected.
                    Date data = dateFormat.parse(veiculoMobile.getPosicaoMobile().getDataEvento());
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(data);
                    cal.set(Calendar.HOUR_OF_DAY, 0);
                    cal.set(Calendar.MINUTE, 0);
                    cal.set(Calendar.SECOND, 0);
                    dataInicial = cal.getTime();

                    cal.set(Calendar.HOUR_OF_DAY, 23);
                    cal.set(Calendar.MINUTE, 59);
                    cal.set(Calendar.SECOND, 59);
                    dataFinal = cal.getTime();
                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlytics.getInstance().recordException(e);
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    return;
                }

                // Besides the two dates, this needs a non-null session and device, because these
                // lines are outside the try block.
                Map<String, String> mapParam = new HashMap<>();
                mapParam.put("token", sessaoMobile.getToken());
                mapParam.put("placa", veiculoMobile.getPlaca());
                mapParam.put("dispositivo", veiculoMobile.getDispositivoMobile().getNumeroStr());
                mapParam.put("dataInicial", dateFormat.format(dataInicial));
                mapParam.put("dataFinal", dateFormat.format(dataFinal));

                // Fazendo requisição com volley.
                PosicaoBIRequest posicaoBIRequest = new PosicaoBIRequest("/posicaoBI/fuelLevelSummaryDay");
                // Three listeners are passed, in order: success, general error, and unauthorized.
                posicaoBIRequest.sendRequest(mapParam, new RequestNetwork.RequestNetworkSuccessListener() {
                    @Override
                    public void onSuccess(NetworkResponse response) {
                        // The dialog is closed before the status check, so it also closes for a
                        // non-OK status, which then draws nothing and shows no message.
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        if (response.statusCode == RequestNetworkConstants.REQUEST_OK) {
                            ObjectMapper mapper = new ObjectMapper();
                            try {
                                // The body is decoded with the platform default charset and must
                                // be a JSON array of objects.
                                List<Map<String, Object>> listMap = mapper.readValue(new String(response.data),
                                        new TypeReference<List<Map<String, Object>>>() {
                                        });

                                // An empty array leaves the chart as it was, with no message.
                                if (listMap != null && !listMap.isEmpty()) {
                                    ArrayList<Entry> listEntry = new ArrayList<>();

                                    for (Map<String, Object> map : listMap) {
                                        // Each row's "componente" is the x value and "dado" is the
                                        // y value; String.valueOf accepts numbers or numeric
                                        // strings, so {"componente": 3, "dado": 47.5} becomes
                                        // Entry(3.0, 47.5). A missing key gives "null", and the
                                        // resulting NumberFormatException is caught below,
                                        // dropping the whole chart.
                                        float x = Float.parseFloat(String.valueOf(map.get("componente")));
                                        float y = Float.parseFloat(String.valueOf(map.get("dado")));

                                        Entry entry = new Entry(x, y);
                                        listEntry.add(entry);
                                    }

                                    lineChart = mActivity.findViewById(R.id.niveCombustivelLineChart);
                                    lineChart.getDescription().setText("");
                                    // Both axes animate over 2300 ms while the data is drawn.
                                    lineChart.animateXY(2300, 2300);

                                    // Larger responses get a larger minimum horizontal zoom, so
                                    // the chart cannot zoom out past that factor: exactly 2000
                                    // rows gets 70, more than 1500 gets 60, 1000 to 1499 gets 50,
                                    // 400 to 999 gets 40, and the remaining counts, such as under
                                    // 400, get 10.
                                    if (listMap.size() == 2000) {
                                        lineChart.setScaleMinima(70f, 0f);
                                        // After a 2000 ms delay, the view scrolls with animation
                                        // to the largest x value, taking 40000 ms in the two
                                        // largest tiers, 30000 for 400 to 999 rows and 20000 for
                                        // the rest. The runnable runs after setData below, so
                                        // getXChartMax already reflects the new entries.
                                        lineChart.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                lineChart.moveViewToAnimated(lineChart.getXChartMax(),
                                                        lineChart.getY(), YAxis.AxisDependency.RIGHT, 40000);
                                            }
                                        }, 2000);
                                    } else if (listMap.size() > 1500) {
                                        lineChart.setScaleMinima(60f, 0f);
                                        lineChart.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                lineChart.moveViewToAnimated(lineChart.getXChartMax(),
                                                        lineChart.getY(), YAxis.AxisDependency.RIGHT, 40000);
                                            }
                                        }, 2000);
                                    } else if (listMap.size() >= 1000 && listMap.size() <= 1499) {
                                        lineChart.setScaleMinima(50f, 0f);
                                        lineChart.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                lineChart.moveViewToAnimated(lineChart.getXChartMax(),
                                                        lineChart.getY(), YAxis.AxisDependency.RIGHT, 40000);
                                            }
                                        }, 2000);
                                    } else if (listMap.size() >= 400 && listMap.size() <= 999) {
                                        lineChart.setScaleMinima(40f, 0f);
                                        lineChart.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                lineChart.moveViewToAnimated(lineChart.getXChartMax(),
                                                        lineChart.getY(), YAxis.AxisDependency.RIGHT, 30000);
                                            }
                                        }, 2000);
                                    } else {
                                        lineChart.setScaleMinima(10f, 0f);
                                        lineChart.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                lineChart.moveViewToAnimated(lineChart.getXChartMax(),
                                                        lineChart.getY(), YAxis.AxisDependency.RIGHT, 20000);
                                            }
                                        }, 2000);
                                    }

                                    // The data set legend uses the same string as the toolbar
                                    // title.
                                    LineDataSet lineDataSet = new LineDataSet(listEntry, getString(R.string.txt_view_fragment_fuel_level_graphic_title));

                                    // The cubic Bezier mode at intensity 0.2 smooths the line;
                                    // point circles are off, and the area under the line is
                                    // filled.
                                    lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
                                    lineDataSet.setCubicIntensity(0.2f);
                                    lineDataSet.setDrawCircles(false);
                                    lineDataSet.setDrawFilled(true);
                                    lineDataSet.setColors(new int[]{ContextCompat.getColor(mActivity, R.color.DefaultAccent)});
                                    // API 18 and up get the fill as a drawable built from the
                                    // accent color resource.
                                    if (Build.VERSION.SDK_INT >= 18) {
                                        lineDataSet.setFillDrawable(ContextCompat.getDrawable(mActivity, R.color.DefaultAccent));
                                    } else {
                                        lineDataSet.setFillColor(R.color.DefaultAccent);
                                    }

                                    LineData lineData = new LineData(lineDataSet);
                                    // Data is set after the zoom and the delayed scroll were
                                    // scheduled; the scroll only reads chart bounds when its delay
                                    // ends.
                                    lineChart.setData(lineData);
                                    Configuration config = getResources().getConfiguration();
                                    // Only in night mode do values, axes and legend get white
                                    // text; otherwise the library's default colors stay. The right
                                    // axis is set twice, and the later Color.WHITE call is the one
                                    // that remains.
                                    if ((config.uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
                                        lineData.setValueTextColor(Color.WHITE);
                                        lineChart.getAxisLeft().setTextColor(ContextCompat.getColor(mActivity, R.color.branco_default));
                                        lineChart.getAxisRight().setTextColor(ContextCompat.getColor(mActivity, R.color.branco_default));

                                        Legend legend = lineChart.getLegend();
                                        legend.setTextColor(Color.WHITE);

                                        XAxis xAxis = lineChart.getXAxis();
                                        xAxis.setTextColor(Color.WHITE);

                                        YAxis yAxis = lineChart.getAxisRight();
                                        yAxis.setTextColor(Color.WHITE);
                                    }
                                }
                            } catch (Exception e) {
                                // Parse and number errors are only logged and reported; the dialog
                                // is already closed and the chart is left unchanged.
                                e.printStackTrace();
                                FirebaseCrashlytics.getInstance().recordException(e);
                            }
                        }
                    }
                }, new RequestNetwork.RequestNetworkErrorListener() {
                    @Override
                    public void onError(NetworkResponse response) {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        // A null response closes the dialog but shows nothing.
                        if(response != null) {
                            // Each coded message is the localized text followed by a space and the
                            // numeric code, and stays up for 4500 ms. Codes 10 and 408 also switch
                            // the link before showing it.
                            if(response.statusCode == 10) {

                                tipoLinkUtils.alterLinkDefaultOrContingency();
                                String mensagem = mActivity.getString(R.string.snack_status_code_10_error) + " " + response.statusCode;
                                // This snackbar is anchored to the activity from ApplicationUtils
                                // rather than mActivity; the 403 branch and the fallback use
                                // mActivity.
                                Snackbar snackbar = Snackbar.make(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(R.id.coordinatorLayoutMain), mensagem, 4500);
                                snackbar.setTextColor(Color.WHITE);
                                snackbar.show();
                            } else if(response.statusCode == 20) {

                                String mensagem = mActivity.getString(R.string.snack_status_code_20_error) + " " + response.statusCode;
                                Snackbar snackbar = Snackbar.make(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(R.id.coordinatorLayoutMain), mensagem, 4500);
                                snackbar.setTextColor(Color.WHITE);
                                snackbar.show();
                            } else if(response.statusCode == 30) {

                                String mensagem = mActivity.getString(R.string.snack_status_code_30_error) + " " + response.statusCode;
                                Snackbar snackbar = Snackbar.make(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(R.id.coordinatorLayoutMain), mensagem, 4500);
                                snackbar.setTextColor(Color.WHITE);
                                snackbar.show();
                            } else if(response.statusCode == 40) {

                                String mensagem = mActivity.getString(R.string.snack_status_code_40_error) + " " + response.statusCode;
                                Snackbar snackbar = Snackbar.make(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(R.id.coordinatorLayoutMain), mensagem, 4500);
                                snackbar.setTextColor(Color.WHITE);
                                snackbar.show();
                            } else if(response.statusCode == RequestNetworkConstants.REQUEST_UNAUTHORIZED) {
                                // The unauthorized code also leads to logout when it arrives
                                // through the error listener, here using getActivity() instead of
                                // mActivity.
                                LogOffUtils.fazerLogOff(getActivity());
                            } else if(response.statusCode == 403) {

                                String mensagem = mActivity.getString(R.string.snack_status_code_403_error) + " " + response.statusCode;
                                Snackbar snackbar = Snackbar.make(mActivity.findViewById(R.id.coordinatorLayoutMain), mensagem, 4500);
                                snackbar.setTextColor(Color.WHITE);
                                snackbar.show();
                            } else if(response.statusCode == 408) {
                                tipoLinkUtils.alterLinkDefaultOrContingency();
                                String mensagem = mActivity.getString(R.string.snack_status_code_408_error) + " " + response.statusCode;
                                Snackbar snackbar = Snackbar.make(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(R.id.coordinatorLayoutMain), mensagem, 4500);
                                snackbar.setTextColor(Color.WHITE);
                                snackbar.show();
                            } else {
                                String mensagem = mActivity.getString(R.string.snack_search_position_status_code_error) + " " + response.statusCode;
                                // Any code not handled above gets the generic position-search
                                // message with the standard long duration.
                                Snackbar snackbar = Snackbar.make(mActivity.findViewById(R.id.coordinatorLayoutMain), mensagem, Snackbar.LENGTH_LONG);
                                snackbar.setTextColor(Color.WHITE);
                                snackbar.show();
                            }
                        }
                    }
                }, new RequestNetwork.RequestNetworkUnathorizedListener() {
                    @Override
                    public void onUnathorized(NetworkResponse response) {
                        // This listener logs off only when the status equals REQUEST_UNAUTHORIZED;
                        // any other status only closes the dialog.
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        if (response != null && response.statusCode == RequestNetworkConstants.REQUEST_UNAUTHORIZED) {
                            LogOffUtils.fazerLogOff(mActivity);
                        }
                    }
                });
            }
        } else {
            // The snackbar is anchored to the coordinator layout in mActivity's view hierarchy.
            Snackbar snackbar = Snackbar.make(mActivity.findViewById(R.id.coordinatorLayoutMain), getString(R.string.snack_not_conection_internet_error), Snackbar.LENGTH_LONG);
            snackbar.setTextColor(Color.WHITE);
            snackbar.show();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Closes a dialog still showing when the view goes away, before any response arrives;
        // later callbacks see isShowing false and skip the dismissal.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // After detach, mActivity points to the activity ApplicationUtils reports, not null, so
        // late callbacks can still use it.
        mActivity = ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity();
    }
}
