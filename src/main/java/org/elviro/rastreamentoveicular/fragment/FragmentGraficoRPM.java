/*
 * Shows one day of a vehicle's RPM readings as a bar chart. onCreateView sets up the toolbar,
 * loads the stored session and finds the vehicle from a JSON-encoded plate passed in the
 * arguments. onResume, when the network is up and the vehicle was found, works out the calendar
 * day of the vehicle's last event and posts it, with token, plate and device number, to the
 * posicaoBI RPM summary endpoint, keeping a progress dialog up until a callback runs. The success
 * callback turns each returned row into a bar and sets the chart's zoom from the row count. The
 * error callbacks map status codes to snackbars, a link switch or logout.
 */
package org.elviro.rastreamentoveicular.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import br.com.grooups.mportal.application.R;

import com.android.volley.NetworkResponse;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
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

public class FragmentGraficoRPM extends Fragment {

    /**
     * Host activity used for views, strings, colours and the back stack; set in onAttach and
     * swapped for the application's current activity in onDetach, so callbacks that arrive later
     * still have an activity to use.
     */
    private AppCompatActivity mActivity;

    /**
     * Source of the stored session; its token is the first request parameter, so a session must
     * exist by the time onResume runs.
     */
    private final SessaoMobileDAO sessaoMobileDAO = new SessaoMobileDAOImpl();
    /**
     * Loaded in onCreateView; read only in onResume when the request parameters are built.
     */
    private SessaoMobile sessaoMobile;

    /**
     * Stays null when the arguments are missing or the plate lookup throws, and onResume then
     * skips the request entirely.
     */
    private VeiculoMobile veiculoMobile;

    /**
     * Used only by the error callback, for status codes 10 and 408.
     */
    private final TipoLinkUtils tipoLinkUtils = new TipoLinkUtils();

    private final VeiculosDAO veiculosDAO = new VeiculosDAOImpl();

    /**
     * Found on the activity, not on this fragment's own view, and only once a successful response
     * with rows arrives.
     */
    private BarChart barChart;

    /**
     * A new dialog is built on each resume that sends a request; every callback and onDestroyView
     * dismiss it only if it is still showing.
     */
    private ProgressDialog progressDialog;

    @Override
    public void onAttach(@NonNull final Activity activity) {
        super.onAttach(activity);

        // The cast throws ClassCastException if the host is not an AppCompatActivity, since
        // everything below relies on its support fragment manager and toolbar.
        this.mActivity = (AppCompatActivity) activity;
    }

    @Override
    public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup container, final Bundle bundle) {
        View view = null;

        // With no inflater the method returns null and skips all setup, so the session and vehicle
        // stay unset.
        if (layoutInflater != null) {
            sessaoMobile = sessaoMobileDAO.get();

            view = layoutInflater.inflate(R.layout.fragment_grafico_rpm, container, false);

            // Marks this fragment as one that adds items to the options menu.
            setHasOptionsMenu(true);

            // The toolbar belongs to the host activity's layout; the activity is expected to
            // contain one with this id, or the next call throws.
            final Toolbar toolbar = mActivity.findViewById(R.id.toolbar);

            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    // The toolbar's navigation button pops the back stack instead of finishing the
                    // activity, returning to whichever fragment opened this one.
                    FragmentGraficoRPM.this.mActivity.getSupportFragmentManager().popBackStack();
                }
            });

            final TextView textView = toolbar.findViewById(R.id.titleToolbar);

            textView.setText(this.getString(R.string.txt_view_fragment_rpm_graphic_title));

            try {
                final Bundle arguments = getArguments();

                final JacksonUtils jacksonUtils = new JacksonUtils();

                if (arguments != null) {
                    // The plate arrives as a JSON-encoded string, so a caller must store it
                    // already serialized, quotes included, under this key.
                    final String veiculoMobilePlacaJson = (String) arguments.getSerializable("veiculoMobilePlaca");

                    // Jackson decodes the JSON text back to a plain String; malformed JSON throws
                    // and ends up in the catch below.
                    final String veiculoMobilePlaca = jacksonUtils.getObjectMapper().readValue(veiculoMobilePlacaJson, new TypeReference<String>(){});

                    // The vehicle comes from the local DAO by plate, not from the arguments, so
                    // its last position and device are the ones stored locally.
                    veiculoMobile = veiculosDAO.getByPlaca(veiculoMobilePlaca);
                }
            } catch (final Exception exception) {
                // Any failure in reading arguments or the lookup is logged and reported, leaving
                // veiculoMobile null so no request is made.
                Log.e("", exception.getMessage());

                FirebaseCrashlytics.getInstance().recordException(exception);
            }
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Work is done on every resume, so returning to this fragment sends the request again and
        // builds a new dialog.
        if (ApplicationUtils.getInstance().getNetworkUtils().isActiveNetwork()) {
            if (veiculoMobile != null) {
                final SpannableString spannableStringPDWait = new SpannableString(this.getString(R.string.pd_wait).concat("..."));

                // Colours the whole "wait..." text; the end index is the length of that same
                // string.
                spannableStringPDWait.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.textColor)), 0, this.getString(R.string.pd_wait).concat("...").length(), 0);

                this.progressDialog = new ProgressDialog(mActivity);

                this.progressDialog.setIndeterminate(true);

                this.progressDialog.setMessage(spannableStringPDWait);

                this.progressDialog.setCanceledOnTouchOutside(false);

                this.progressDialog.show();

                // The device locale is used for both parsing the event date and formatting the
                // request dates.
                final Locale current = getResources().getConfiguration().locale;

                // This one pattern parses the stored event time and also formats dataInicial and
                // dataFinal, so the server receives dates in the same shape.
                final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", current);

                Date dataInicial = null;

                Date dataFinal = null;

                try {
                    final String dataEvento = veiculoMobile.getPosicaoMobile().getDataEvento();

                    final Calendar calendar = Calendar.getInstance();

                    // Fails if the stored event date does not match the pattern or if the vehicle
                    // has no position; the catch then closes the dialog and stops.
                    calendar.setTime(simpleDateFormat.parse(dataEvento));
                    // The range covers the whole calendar day of the last event: an event at
                    // 14:22:10 gives 00:00:00 and 23:59:59 of that same day.
                    calendar.set(Calendar.HOUR_OF_DAY, 0);
                    calendar.set(Calendar.MINUTE, 0);
                    calendar.set(Calendar.SECOND, 0);

                    dataInicial = calendar.getTime();

                    calendar.set(Calendar.HOUR_OF_DAY, 23);
                    calendar.set(Calendar.MINUTE, 59);
                    calendar.set(Calendar.SECOND, 59);

                    dataFinal = calendar.getTime();
                } catch (final Exception exception) {
                    exception.printStackTrace();

                    FirebaseCrashlytics.getInstance().recordException(exception);

                    if (this.progressDialog.isShowing()) {
                        this.progressDialog.dismiss();
                    }

                    // Returning here ends onResume before any request is sent.
                    return;
                }

                final Map<String, String> params = new HashMap<>();
                params.put("token", sessaoMobile.getToken());
                params.put("placa", veiculoMobile.getPlaca());
                params.put("dispositivo", veiculoMobile.getDispositivoMobile().getNumeroStr());
                params.put("dataInicial", simpleDateFormat.format(dataInicial));
                params.put("dataFinal", simpleDateFormat.format(dataFinal));

                // Endpoint path for the per-day RPM summary; the base address comes from
                // PosicaoBIRequest.
                final PosicaoBIRequest posicaoBIRequest = new PosicaoBIRequest("/posicaoBI/rpmSummaryDay");

                // Three listeners handle the outcome: success, error, and unauthorized; each first
                // closes the progress dialog.
                posicaoBIRequest.sendRequest(
                        params,
                        new RequestNetwork.RequestNetworkSuccessListener() {
                            @Override
                            public void onSuccess(final NetworkResponse response) {
                                if ((progressDialog != null) && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }

                                // Only REQUEST_OK is parsed; any other status that reaches this
                                // listener is dropped with no message.
                                if (response.statusCode == RequestNetworkConstants.REQUEST_OK) {
                                    final ObjectMapper objectMapper = new ObjectMapper();

                                    try {
                                        // The body is decoded with the platform's default charset
                                        // and read as a list of maps, one map per bar.
                                        final List<Map<String, Object>> resultado = objectMapper.readValue(
                                                new String(response.data),
                                                new TypeReference<List<Map<String, Object>>>(){}
                                        );

                                        // An empty or null list leaves the chart without data.
                                        if ((resultado != null) && !resultado.isEmpty()) {
                                            final ArrayList<BarEntry> barEntries = new ArrayList<>();

                                            for (final Map<String, Object> map : resultado) {
                                                // Each row must carry "componente" for X and "dado"
                                                // for Y; a missing key becomes the text "null",
                                                // whose parse throws, and the catch then drops the
                                                // whole chart.
                                                final float componente = Float.parseFloat(String.valueOf(map.get("componente")));

                                                final float dado = Float.parseFloat(String.valueOf(map.get("dado")));

                                                final BarEntry barEntry = new BarEntry(componente, dado);

                                                barEntries.add(barEntry);
                                            }

                                            // Looked up on the activity, so this runs against
                                            // whatever layout the activity is showing when the
                                            // response arrives.
                                            barChart = mActivity.findViewById(R.id.barChart);

                                            barChart.getDescription().setText("");

                                            // Both axes animate over 2300 ms; the scroll below
                                            // starts 2000 ms after it.
                                            barChart.animateXY(2300, 2300);

                                            // X zoom scales with row count: exactly 2000 rows
                                            // gives 70, more than 1500 (including more than 2000)
                                            // gives 50, 1000 to 1499 gives 50, 400 to 999 gives
                                            // 40, anything else 10. Each branch then scrolls
                                            // toward the last X value.
                                            if (resultado.size() == 2000) {
                                                // Sets the minimum zoom on X so only a slice of the
                                                // bars is visible at once; the Y factor passed is 0.
                                                barChart.setScaleMinima(70f, 0f);

                                                barChart.postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        // Scrolls to the largest X value over 40000 ms, so
                                                        // the user sees the bars pass from the start of the
                                                        // day to the end.
                                                        barChart.moveViewToAnimated(barChart.getXChartMax(), barChart.getY(), YAxis.AxisDependency.RIGHT, 40000);
                                                    }
                                                }, 2000);
                                            } else if (resultado.size() > 1500) {
                                                barChart.setScaleMinima(50f, 0f);

                                                barChart.postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        barChart.moveViewToAnimated(barChart.getXChartMax(), barChart.getY(), YAxis.AxisDependency.RIGHT, 40000);
                                                    }
                                                }, 2000);
                                            } else if ((resultado.size() >= 1000) && (resultado.size() <= 1499)) {
                                                barChart.setScaleMinima(50f, 0f);

                                                barChart.postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        barChart.moveViewToAnimated(barChart.getXChartMax(), barChart.getY(), YAxis.AxisDependency.RIGHT, 40000);
                                                    }
                                                }, 2000);
                                            } else if ((resultado.size() >= 400) && resultado.size() <= 999) {
                                                barChart.setScaleMinima(40f, 0f);

                                                barChart.postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        // Fewer rows get a shorter scroll, 30000 ms here and
                                                        // 20000 ms in the last branch.
                                                        barChart.moveViewToAnimated(barChart.getXChartMax(), barChart.getY(), YAxis.AxisDependency.RIGHT, 30000);
                                                    }
                                                }, 2000);
                                            } else {
                                                barChart.setScaleMinima(10f, 0f);

                                                barChart.postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        barChart.moveViewToAnimated(barChart.getXChartMax(), barChart.getY(), YAxis.AxisDependency.RIGHT, 20000);
                                                    }
                                                }, 2000);
                                            }

                                            final BarDataSet barDataSet = new BarDataSet(barEntries, "RPM");

                                            // Bar colours alternate between the two greys, one per
                                            // entry in turn.
                                            barDataSet.setColors(new int[]{ContextCompat.getColor(mActivity, R.color.cinza1), ContextCompat.getColor(mActivity, R.color.cinza2)});

                                            final BarData barData = new BarData(barDataSet);

                                            // Data is set after the zoom and the delayed scroll
                                            // are set up; the Runnable reads getXChartMax only
                                            // when it runs, by which point this data is in place.
                                            barChart.setData(barData);

                                            // Only the night bit of uiMode is compared, so other
                                            // mode flags do not affect the check.
                                            final int nightModeFlags = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;

                                            // In night mode the value, axis, legend and X-axis
                                            // text turn white; in day mode the library defaults
                                            // stay.
                                            if (nightModeFlags == Configuration.UI_MODE_NIGHT_YES) {
                                                barDataSet.setValueTextColor(Color.WHITE);

                                                barData.setValueTextColor(Color.WHITE);

                                                barChart.getAxisLeft().setTextColor(ContextCompat.getColor(mActivity, R.color.branco_default));

                                                barChart.getAxisRight().setTextColor(ContextCompat.getColor(mActivity, R.color.branco_default));

                                                barChart.getLegend().setTextColor(Color.WHITE);

                                                barChart.getXAxis().setTextColor(Color.WHITE);

                                                barChart.getAxisRight().setTextColor(Color.WHITE);
                                            }
                                        }
                                    } catch (final Exception exception) {
                                        // Parse or chart errors are only logged and reported; the
                                        // user sees an empty chart and no message.
                                        exception.printStackTrace();

                                        FirebaseCrashlytics.getInstance().recordException(exception);
                                    }
                                }
                            }
                        },
                        new RequestNetwork.RequestNetworkErrorListener() {
                            @Override
                            public void onError(final NetworkResponse response) {
                                if ((progressDialog != null) && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }

                                // A null response, as with no reply at all, only closes the
                                // dialog.
                                if (response != null) {
                                    final int statusCode = response.statusCode;

                                    // Codes 10 and 408 also switch the link via tipoLinkUtils
                                    // before showing their message, so the next request goes
                                    // through the other link.
                                    if (statusCode == 10) {
                                        tipoLinkUtils.alterLinkDefaultOrContingency();

                                        // Each message is the code's localized text, a space, then
                                        // the numeric code.
                                        final String msgError = mActivity.getString(R.string.snack_status_code_10_error).concat(" ").concat(String.valueOf(statusCode));

                                        // For these codes the snackbar is anchored on the
                                        // application's current activity, not on mActivity.
                                        final Snackbar snackbar = Snackbar.make(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(R.id.coordinatorLayoutMain), msgError, 4500);

                                        snackbar.setTextColor(Color.WHITE);

                                        snackbar.show();
                                    } else if (statusCode == 20) {
                                        final String msgError = mActivity.getString(R.string.snack_status_code_20_error).concat(" ").concat(String.valueOf(statusCode));

                                        final Snackbar snackbar = Snackbar.make(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(R.id.coordinatorLayoutMain), msgError, 4500);

                                        snackbar.setTextColor(Color.WHITE);

                                        snackbar.show();
                                    } else if (statusCode == 30) {
                                        final String msgError = mActivity.getString(R.string.snack_status_code_30_error).concat(" ").concat(String.valueOf(statusCode));

                                        final Snackbar snackbar = Snackbar.make(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(R.id.coordinatorLayoutMain), msgError, 4500);

                                        snackbar.setTextColor(Color.WHITE);

                                        snackbar.show();
                                    } else if (statusCode == 40) {
                                        final String msgError = mActivity.getString(R.string.snack_status_code_40_error).concat(" ").concat(String.valueOf(statusCode));

                                        final Snackbar snackbar = Snackbar.make(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(R.id.coordinatorLayoutMain), msgError, 4500);

                                        snackbar.setTextColor(Color.WHITE);

                                        snackbar.show();
                                    } else if (statusCode == 401) {
                                        // A 401 received here logs out the same way as the
                                        // unauthorized listener.
                                        LogOffUtils.fazerLogOff(FragmentGraficoRPM.this.getActivity());
                                    } else if (statusCode == 403) {
                                        final String msgError = mActivity.getString(R.string.snack_status_code_403_error).concat(" ").concat(String.valueOf(statusCode));

                                        // Unlike codes 10 to 40 and 408, the 403 and fallback
                                        // messages are anchored on mActivity's coordinator layout.
                                        final Snackbar snackbar = Snackbar.make(mActivity.findViewById(R.id.coordinatorLayoutMain), msgError, 4500);

                                        snackbar.setTextColor(Color.WHITE);

                                        snackbar.show();
                                    } else if (statusCode == 408) {
                                        tipoLinkUtils.alterLinkDefaultOrContingency();

                                        final String msgError = mActivity.getString(R.string.snack_status_code_408_error).concat(" ").concat(String.valueOf(statusCode));

                                        final Snackbar snackbar = Snackbar.make(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(R.id.coordinatorLayoutMain), msgError, 4500);

                                        snackbar.setTextColor(Color.WHITE);

                                        snackbar.show();
                                    } else {
                                        final String msgError = mActivity.getString(R.string.snack_search_position_status_code_error).concat(" ").concat(String.valueOf(statusCode));

                                        // Any unlisted code falls here with the generic search
                                        // error and the library's long duration in place of 4500
                                        // ms.
                                        final Snackbar snackbar = Snackbar.make(mActivity.findViewById(R.id.coordinatorLayoutMain), msgError, Snackbar.LENGTH_LONG);

                                        snackbar.setTextColor(Color.WHITE);

                                        snackbar.show();
                                    }
                                }
                            }
                        },
                        new RequestNetwork.RequestNetworkUnathorizedListener() {
                            @Override
                            public void onUnathorized(final NetworkResponse response) {
                                if ((progressDialog != null) && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }

                                // Logout happens only when the status equals REQUEST_UNAUTHORIZED;
                                // any other status passed here just closes the dialog.
                                if ((response != null) && (response.statusCode == RequestNetworkConstants.REQUEST_UNAUTHORIZED)) {
                                    LogOffUtils.fazerLogOff(mActivity);
                                }
                            }
                        }
                );
            }
        } else {
            // Without an active network, nothing is requested and only this message shows; the
            // chart stays empty.
            final String string = this.getString(R.string.snack_not_conection_internet_error);

            final Snackbar snackbar = Snackbar.make(this.mActivity.findViewById(R.id.coordinatorLayoutMain), string, Snackbar.LENGTH_LONG);

            snackbar.setTextColor(Color.WHITE);

            snackbar.show();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Closes a still-open dialog when the view goes away, so no dialog window is left attached
        // to the activity.
        if ((this.progressDialog != null) && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // The application's current activity replaces the detached one, so callbacks that arrive
        // after detach can still look up views and strings.
        this.mActivity = ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity();
    }

}
