/*
 * Shows one vehicle's temperature readings for a single day as a line chart. onCreateView reads a
 * JSON-encoded plate from the arguments and loads the vehicle from the local DAO. When the network
 * is up, onResume shows a blocking progress dialog and works out the whole calendar day of the
 * vehicle's last position event. It then posts the session token, plate, device number and that
 * day's bounds to the temperature summary endpoint. On success each returned item becomes a chart
 * point, and the item count sets zoom and scroll timing; the error and unauthorized listeners
 * close the dialog and show a message or log the user off.
 */
package org.elviro.rastreamentoveicular.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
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
import com.github.mikephil.charting.components.Description;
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

public class FragmentGraficoTemperatura extends Fragment {

    /**
     * Host activity, set in onAttach and replaced in onDetach. The toolbar, the chart lookup, the
     * dialog, strings inside callbacks and most snackbar anchors all go through this reference
     * rather than through getView().
     */
    private AppCompatActivity mActivity;

    private final SessaoMobileDAO sessaoMobileDAO = new SessaoMobileDAOImpl();
    /**
     * Read in onCreateView and reused by every later onResume, which sends its token with each
     * request.
     */
    private SessaoMobile sessaoMobile;

    private final TipoLinkUtils tipoLinkUtils = new TipoLinkUtils();
    /**
     * Created anew on each onResume that sends a request. Whichever listener runs, or
     * onDestroyView, closes the dialog currently held here.
     */
    private ProgressDialog progressDialog;
    /**
     * Looked up only after a successful response with at least one item, so it stays null until
     * the first chart is drawn.
     */
    private LineChart lineChart;
    /**
     * Stays null when there are no arguments or the lookup throws, and onResume then sends nothing
     * and shows no dialog.
     */
    private VeiculoMobile veiculoMobile;

    private final VeiculosDAO veiculosDAO = new VeiculosDAOImpl();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast requires the host to be an AppCompatActivity; any other host throws
        // ClassCastException here.
        mActivity = (AppCompatActivity) activity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = null;

        // With a null inflater the method returns null and skips the session, toolbar and vehicle
        // setup.
        if (inflater != null) {

            // The session is read once per view creation, before any request can be built in
            // onResume.
            sessaoMobile = sessaoMobileDAO.get();

            view = inflater.inflate(R.layout.fragment_grafico_temperatura, container, false);
            setHasOptionsMenu(true);
            // The toolbar belongs to the activity, not to this fragment's layout. Its navigation
            // button pops the fragment back stack instead of finishing the activity.
            Toolbar toolbar = mActivity.findViewById(R.id.toolbar);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mActivity.getSupportFragmentManager().popBackStack();
                }
            });
            TextView titleToolbar = toolbar.findViewById(R.id.titleToolbar);
            titleToolbar.setText(getString(R.string.txt_view_fragment_temperature_title));
            Bundle bundle = getArguments();

            try {

                JacksonUtils jacksonUtils = new JacksonUtils();

                if (null != bundle) {

                    ObjectMapper objectMapper = jacksonUtils.getObjectMapper();
                    // The argument holds the plate as a JSON string literal, so it is read back
                    // through Jackson as a String rather than used as is. Any failure in this
                    // block is caught below and leaves veiculoMobile null.
                    String veiculoMobileSerializado = (String) bundle.getSerializable("veiculoMobilePlaca");
                    String placaStr = objectMapper.readValue(veiculoMobileSerializado, new TypeReference<String>() {
                    });
                    // If the DAO returns null for this plate, onResume's null check skips the
                    // request just as it does when there are no arguments.
                    veiculoMobile = veiculosDAO.getByPlaca(placaStr);
                }

            } catch (Exception e) {
                Log.e("", e.getMessage());
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }

        return view;
    }

    @SuppressLint("SimpleDateFormat")
    @Override
    public void onResume() {
        super.onResume();
        // Kept final so the error listener can reach the activity utils for its snackbar anchors.
        final ApplicationUtils mApplicationUtils = ApplicationUtils.getInstance();
        // Without an active network no dialog or request is made; only the offline snackbar in the
        // else branch appears.
        if (mApplicationUtils.getNetworkUtils().isActiveNetwork()) {
            if (null != veiculoMobile) {
                String pleaseWaitStr = getString(R.string.pd_wait).concat("...");
                SpannableString ss = new SpannableString(pleaseWaitStr);
                // Colors the whole message. The end index is the same wait text plus "...", so it
                // equals the length of the spanned string.
                ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.textColor)), 0, getString(R.string.pd_wait).concat("...").length(), 0);
                progressDialog = new ProgressDialog(mActivity);
                progressDialog.setIndeterminate(true);
                progressDialog.setMessage(ss);
                // The dialog cannot be closed by touching outside it. It only goes away from one
                // of the three listeners, a date that fails to parse, or onDestroyView.
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.show();
                Date dataInicial = null;
                Date dataFinal = null;
                Locale locale = getResources().getConfiguration().locale;
                // One formatter both parses the event time and formats the two bounds sent to the
                // server, so all three use the same pattern and the device locale.
                SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", locale);
                try {
                    String dataEventoStr = veiculoMobile.getPosicaoMobile().getDataEvento();
                    // The parse fails when the event text does not match dd/MM/yyyy HH:mm:ss,
                    // which sends control to the catch below.
                    Date date = dateFormat.parse(dataEventoStr);
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date);
                    // Clamps the event to the first and last second of its day in the default time
                    // zone. An event at 14:22:05 gives a range from 00:00:00 to 23:59:59 of the
                    // same day. Milliseconds need no reset because the pattern has no millisecond
                    // field, so the parsed time already has zero.
                    calendar.set(Calendar.HOUR_OF_DAY, 0);
                    calendar.set(Calendar.MINUTE, 00);
                    calendar.set(Calendar.SECOND, 00);
                    dataInicial = calendar.getTime();
                    calendar.set(Calendar.HOUR_OF_DAY, 23);
                    calendar.set(Calendar.MINUTE, 59);
                    calendar.set(Calendar.SECOND, 59);
                    dataFinal = calendar.getTime();
                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlytics.getInstance().recordException(e);
                    // No listener will run once the request is skipped, so the dialog must be
                    // closed here before returning.
                    progressDialog.dismiss();
                    return;
                }
                // These five keys are what sendRequest receives. The dates go out in the same text
                // pattern the vehicle position used.
                final Map<String, String> params = new HashMap<>();
                params.put("token", sessaoMobile.getToken());
                params.put("placa", veiculoMobile.getPlaca());
                params.put("dispositivo", veiculoMobile.getDispositivoMobile().getNumeroStr());
                params.put("dataInicial", dateFormat.format(dataInicial));
                params.put("dataFinal", dateFormat.format(dataFinal));
                // Only the endpoint path is given here. The three listeners below cover success,
                // error and unauthorized results, and each of them closes the dialog first.
                final PosicaoBIRequest posicaoBIRequest = new PosicaoBIRequest("/posicaoBI/temperatureSummaryDay");
                posicaoBIRequest.sendRequest(params,
                        new RequestNetwork.RequestNetworkSuccessListener() {
                            @SuppressLint("SimpleDateFormat")
                            @Override
                            public void onSuccess(NetworkResponse response) {
                                // The dialog is closed before anything else, so it goes away
                                // whatever the status code or parse outcome.
                                if (null != progressDialog) {
                                    if (progressDialog.isShowing()) {
                                        progressDialog.dismiss();
                                    }
                                }
                                // Any other status reaching this listener draws nothing and shows
                                // no message.
                                if (response.statusCode == RequestNetworkConstants.REQUEST_OK) {
                                    ObjectMapper mObjectMapper = new ObjectMapper();
                                    try {
                                        // Decoded with the platform default charset. The body must
                                        // be a JSON array of objects, and an empty array leaves
                                        // the chart untouched.
                                        String responseStr = new String(response.data);
                                        List<Map<String, Object>> responseStatus = mObjectMapper.readValue(responseStr, new TypeReference<List<Map<String, Object>>>() {
                                        });
                                        if (null != responseStatus) {
                                            if (!responseStatus.isEmpty()) {
                                                List<Entry> entries = new ArrayList<>();
                                                for (Map<String, Object> values : responseStatus) {
                                                    // componente becomes the x value and dado the y
                                                    // value. A missing key turns into the text "null",
                                                    // which fails parseFloat, and the catch below then
                                                    // skips the whole chart.
                                                    float componente = Float.parseFloat(String.valueOf(values.get("componente")));
                                                    float dado = Float.parseFloat(String.valueOf(values.get("dado")));
                                                    entries.add(new Entry(componente, dado));
                                                }
                                                // The chart is found through the activity, so it
                                                // must already be in the activity's view hierarchy
                                                // when the response arrives.
                                                lineChart = mActivity.findViewById(R.id.temperaturaLineChart);
                                                Description description = lineChart.getDescription();
                                                description.setText("");
                                                // The 2300 ms entry animation is still running when
                                                // the 2000 ms delayed pan below starts.
                                                lineChart.animateXY(2300, 2300);
                                                // The item count picks the minimum x scale and the
                                                // pan duration. Exactly 2000 gives 70 and 40000 ms.
                                                // 1501 to 1999, or more than 2000, gives 50 and
                                                // 40000 ms, and 1000 to 1499 gives the same. 400 to
                                                // 999 gives 40 and 30000 ms. Other counts, such as
                                                // 300, give 10 and 20000 ms. Every branch then pans
                                                // toward the largest x value after 2 seconds.
                                                if (responseStatus.size() == 2000) {
                                                    lineChart.setScaleMinima(70f, 0f);
                                                    lineChart.postDelayed(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            lineChart.moveViewToAnimated(lineChart.getXChartMax(),
                                                                    lineChart.getY(), YAxis.AxisDependency.RIGHT, 40000);
                                                        }
                                                    }, 2000);
                                                } else if (responseStatus.size() > 1500) {
                                                    lineChart.setScaleMinima(50f, 0f);
                                                    lineChart.postDelayed(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            lineChart.moveViewToAnimated(lineChart.getXChartMax(),
                                                                    lineChart.getY(), YAxis.AxisDependency.RIGHT, 40000);
                                                        }
                                                    }, 2000);
                                                } else if ((responseStatus.size() >= 1000) && (responseStatus.size() <= 1499)) {
                                                    lineChart.setScaleMinima(50f, 0f);
                                                    lineChart.postDelayed(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            lineChart.moveViewToAnimated(lineChart.getXChartMax(),
                                                                    lineChart.getY(), YAxis.AxisDependency.RIGHT, 40000);
                                                        }
                                                    }, 2000);
                                                } else if ((responseStatus.size() >= 400) && (responseStatus.size() <= 999)) {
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
                                                // A smooth cubic line with no point markers, filled
                                                // below the curve and stroked in the same blue.
                                                LineDataSet dataSet = new LineDataSet(entries, getString(R.string.txt_view_fragment_temperature_title));
                                                dataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
                                                dataSet.setCubicIntensity(0.2f);
                                                dataSet.setDrawCircles(false);
                                                dataSet.setDrawFilled(true);
                                                dataSet.setColors(new int[]{ContextCompat.getColor(mActivity, R.color.flat_blue_normal)});

                                                LineData data = new LineData(dataSet);

                                                // The fill is set after LineData wraps the data set.
                                                // It still applies because setData below receives
                                                // that same data set object.
                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                                                    dataSet.setFillDrawable(ContextCompat.getDrawable(mActivity, R.color.flat_blue_normal));
                                                } else {
                                                    dataSet.setFillColor(R.color.DefaultAccent);
                                                }
                                                // Until this call the chart has no data, so any
                                                // exception above leaves it empty while the zoom and
                                                // pan already set still take effect.
                                                lineChart.setData(data);
                                            }
                                        }
                                    } catch (Exception e) {
                                        // Parse or chart failures are only printed and recorded,
                                        // with no message to the user.
                                        e.printStackTrace();
                                        FirebaseCrashlytics.getInstance().recordException(e);
                                    }


                                }
                            }
                        },
                        new RequestNetwork.RequestNetworkErrorListener() {
                            @Override
                            public void onError(NetworkResponse response) {
                                //Fecha o PD
                                if (null != progressDialog) {
                                    if (progressDialog.isShowing()) {
                                        progressDialog.dismiss();
                                    }
                                }
                                // A null response only closes the dialog and shows nothing.
                                if (null != response) {
                                    // Codes 10, 20, 30, 40, 403 and 408 each show their own string
                                    // with the code appended, for 4500 ms. Codes 10 and 408 first
                                    // call alterLinkDefaultOrContingency. REQUEST_UNAUTHORIZED
                                    // logs off through getActivity(), and any other code shows a
                                    // generic position-search error.
                                    if (response.statusCode == 10) {
                                        //Alterar o tipo de link de conexão
                                        tipoLinkUtils.alterLinkDefaultOrContingency();
                                        String statusCode = mActivity.getString(R.string.snack_status_code_10_error);
                                        String message = statusCode + " " + response.statusCode;
                                        // This anchor comes from the activity held by
                                        // ApplicationUtils, whereas the 403 and fallback branches
                                        // anchor on mActivity.
                                        Snackbar snackbar = Snackbar.make(mApplicationUtils.getActivityUtils().getAppCompatActivity().findViewById(R.id.coordinatorLayoutMain), message, 4500);
                                        snackbar.setTextColor(Color.WHITE);
                                        snackbar.show();
                                    } else if (response.statusCode == 20) {
                                        String statusCode = mActivity.getString(R.string.snack_status_code_20_error);
                                        String message = statusCode + " " + response.statusCode;
                                        Snackbar snackbar = Snackbar.make(mApplicationUtils.getActivityUtils().getAppCompatActivity().findViewById(R.id.coordinatorLayoutMain), message, 4500);
                                        snackbar.setTextColor(Color.WHITE);
                                        snackbar.show();
                                    } else if (response.statusCode == 30) {
                                        String statusCode = mActivity.getString(R.string.snack_status_code_30_error);
                                        String message = statusCode + " " + response.statusCode;
                                        Snackbar snackbar = Snackbar.make(mApplicationUtils.getActivityUtils().getAppCompatActivity().findViewById(R.id.coordinatorLayoutMain), message, 4500);
                                        snackbar.setTextColor(Color.WHITE);
                                        snackbar.show();
                                    } else if (response.statusCode == 40) {
                                        String statusCode = mActivity.getString(R.string.snack_status_code_40_error);
                                        String message = statusCode + " " + response.statusCode;
                                        Snackbar snackbar = Snackbar.make(mApplicationUtils.getActivityUtils().getAppCompatActivity().findViewById(R.id.coordinatorLayoutMain), message, 4500);
                                        snackbar.setTextColor(Color.WHITE);
                                        snackbar.show();
                                    } else if (response.statusCode == RequestNetworkConstants.REQUEST_UNAUTHORIZED) /*Sem autorização*/ {
                                        //Erro de autenticação da aplicação
                                        LogOffUtils.fazerLogOff(getActivity());
                                    } else if (response.statusCode == 403) {
                                        String statusCode = mActivity.getString(R.string.snack_status_code_403_error);
                                        String message = statusCode + " " + response.statusCode;
                                        Snackbar snackbar = Snackbar.make(mActivity.findViewById(R.id.coordinatorLayoutMain), message, 4500);
                                        snackbar.setTextColor(Color.WHITE);
                                        snackbar.show();
                                    } else if (response.statusCode == 408) /*Erro de requisição*/ {
                                        //Alterar o tipo de link de conexão
                                        tipoLinkUtils.alterLinkDefaultOrContingency();
                                        String statusCode = mActivity.getString(R.string.snack_status_code_408_error);
                                        String message = statusCode + " " + response.statusCode;
                                        Snackbar snackbar = Snackbar.make(mApplicationUtils.getActivityUtils().getAppCompatActivity().findViewById(R.id.coordinatorLayoutMain), message, 4500);
                                        snackbar.setTextColor(Color.WHITE);
                                        snackbar.show();
                                    } else /*Outro erro*/ {
                                        String statusCode = mActivity.getString(R.string.snack_search_position_status_code_error);
                                        String message = statusCode + " " + response.statusCode;
                                        // The fallback uses LENGTH_LONG instead of the fixed 4500
                                        // ms used by the listed codes.
                                        Snackbar snackbar = Snackbar.make(mActivity.findViewById(R.id.coordinatorLayoutMain), message, Snackbar.LENGTH_LONG);
                                        snackbar.setTextColor(Color.WHITE);
                                        snackbar.show();
                                    }
                                }
                            }
                        },
                        new RequestNetwork.RequestNetworkUnathorizedListener() {
                            // The same unauthorized status is also handled by the error listener
                            // above, which logs off through getActivity() instead of mActivity.
                            @Override
                            public void onUnathorized(NetworkResponse response) {
                                //Fecha o PD
                                if (null != progressDialog) {
                                    if (progressDialog.isShowing()) {
                                        progressDialog.dismiss();
                                    }
                                }
                                if (null != response) {
                                    // Only REQUEST_UNAUTHORIZED logs off here; any other status
                                    // reaching this listener just closes the dialog.
                                    if (response.statusCode == RequestNetworkConstants.REQUEST_UNAUTHORIZED) /*Sem autorização*/ {
                                        //Erro de autenticação da aplicação
                                        LogOffUtils.fazerLogOff(mActivity);
                                    }
                                }
                            }
                        });
            }

        } else {
            // Offline case: a long snackbar on the activity's coordinator layout, and the chart
            // keeps whatever it showed before.
            String noConexion = getString(R.string.snack_not_conection_internet_error);
            Snackbar snackbar = Snackbar.make(mActivity.findViewById(R.id.coordinatorLayoutMain), noConexion, Snackbar.LENGTH_LONG);
            snackbar.show();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closes a dialog still showing when the view goes away, for example when the user leaves
        // before any listener has run.
        if (null != progressDialog) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Instead of clearing mActivity, this points it at the activity ApplicationUtils holds.
        // Listeners that fire after detach then use that activity, if there is one, for their
        // strings and views.
        mActivity = ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity();
    }
}
