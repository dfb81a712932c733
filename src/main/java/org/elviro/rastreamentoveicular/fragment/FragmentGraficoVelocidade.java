/*
 * Draws a line chart of one vehicle's speed over the calendar day of its last known position.
 * onCreateView loads the stored session and looks up the vehicle by the plate passed in the
 * arguments. Every onResume then, if the network is up and a vehicle was found, shows a progress
 * dialog and requests that day's speed summary. The success callback turns each returned item into
 * a chart point. The error and unauthorized callbacks show a status message or log the user off.
 * The progress dialog field is shared by onResume, all three callbacks and onDestroyView, and each
 * of them dismisses it if it is showing.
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import br.com.grooups.mportal.application.R;

import com.android.volley.NetworkResponse;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.github.mikephil.charting.charts.LineChart;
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
import org.elviro.rastreamentoveicular.request.posicao.PosicaoBIRequest;
import org.elviro.rastreamentoveicular.utils.JacksonUtils;
import org.elviro.rastreamentoveicular.utils.LogOffUtils;
import org.elviro.rastreamentoveicular.utils.TipoLinkUtils;

/**
 * Fragment for the speed chart; its host activity must be an AppCompatActivity, since onAttach
 * casts to it.
 */
public class FragmentGraficoVelocidade extends Fragment {

  /** Atributos Tela */
  private LineChart lineChart;
  /**
   * Replaced by a new dialog on each onResume that sends a request; the callbacks and
   * onDestroyView dismiss whichever instance is current.
   */
  private ProgressDialog progressDialog;
  /**
   * Host activity used for toolbar, chart and snackbar lookups. It is set in onAttach and replaced
   * in onDetach.
   */
  private AppCompatActivity mActivity;

  /** Atributos Sessão */
  private SessaoMobile sessaoMobile;
  /**
   * Stays null when there are no arguments or the lookup fails; onResume then sends no request.
   */
  private VeiculoMobile veiculoMobile;
  private final SessaoMobileDAO sessaoMobileDAO = new SessaoMobileDAOImpl();
  private final TipoLinkUtils tipoLinkUtils = new TipoLinkUtils();
  private final VeiculosDAO veiculosDAO = new VeiculosDAOImpl();

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Throws ClassCastException if the host is not an AppCompatActivity.
    mActivity = (AppCompatActivity) activity;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View root = null;

    // With a null inflater nothing is loaded and null is returned, so veiculoMobile stays null and
    // onResume shows no dialog.
    if (inflater != null) {
      // The session token read here is sent as "token" in the request built in onResume.
      sessaoMobile = sessaoMobileDAO.get();

      root = inflater.inflate(R.layout.fragment_grafico_velocidade, container, false);

    setHasOptionsMenu(true);
      // The toolbar belongs to the activity, so the back arrow pops this fragment off the
      // activity's back stack rather than leaving the activity.
      Toolbar toolbar = mActivity.findViewById(R.id.toolbar);

      toolbar.setNavigationOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          mActivity.getSupportFragmentManager().popBackStack();
        }
      });

      TextView textView = toolbar.findViewById(R.id.titleToolbar);

      textView.setText(getString(R.string.txt_view_fragment_speed_graphic_title));

      try {
        Bundle bundle = getArguments();
        JacksonUtils jacksonUtils = new JacksonUtils();
        if (bundle != null) {
          // The argument holds the plate as a JSON string literal. For example, the text
          // "\"XYZ0000\"" is read back below as XYZ0000.
          String placa = (String) bundle.getSerializable("veiculoMobilePlaca");
        ObjectMapper objectMapper = jacksonUtils.getObjectMapper();
          String veiculoMobilePlaca = objectMapper.readValue(placa,
              new TypeReference<String>() {});
          veiculoMobile = veiculosDAO.getByPlaca(veiculoMobilePlaca);
        }
      } catch (Exception exception) {
        // Any failure here is logged and reported; the view is still returned, but without a
        // vehicle.
        Log.e("", exception.getMessage());
        FirebaseCrashlytics.getInstance().recordException(exception);
      }
    }

    return root;
  }

  @Override
  public void onResume() {
    super.onResume();
    // Without an active network, no dialog or request is made and only a no-connection snackbar
    // appears.
    boolean activeNetwork = ApplicationUtils.getInstance().getNetworkUtils().isActiveNetwork();
    if (activeNetwork) {
      if (veiculoMobile != null) {
        SpannableString spannableString =
            new SpannableString(getString(R.string.pd_wait).concat("..."));
        // The span covers the full message, because its length is taken from the same text with
        // the three dots added.
        spannableString.setSpan(
            new ForegroundColorSpan(getResources().getColor(R.color.textColor)), 0,
            getString(R.string.pd_wait).concat("...").length(), 0);
        progressDialog = new ProgressDialog(mActivity);
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage(spannableString);
        // The dialog cannot be closed by a touch outside it. Only the callbacks, the parse failure
        // path or onDestroyView close it.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        Date dataFinal = null;
        Date dataInicial = null;

        // The same formatter parses the position's event time and formats both request dates, so
        // both use the pattern dd/MM/yyyy HH:mm:ss.
        Locale locale = getResources().getConfiguration().locale;
        SimpleDateFormat simpleDateFormat =
            new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", locale);

        try {
          // The range is the whole day of the last event. An event at 15:42:10 gives 00:00:00 to
          // 23:59:59 of the same date; milliseconds are left as parsed.
          dataInicial = simpleDateFormat.parse(veiculoMobile.getPosicaoMobile().getDataEvento());

          Calendar calendar = Calendar.getInstance();
          calendar.setTime(dataInicial);
          calendar.set(Calendar.HOUR_OF_DAY, 00);
          calendar.set(Calendar.MINUTE, 00);
          calendar.set(Calendar.SECOND, 00);

          // The start is read before the fields are changed again, because the same Calendar is
          // reused to build the end time.
          dataInicial = calendar.getTime();
          calendar.set(Calendar.HOUR_OF_DAY, 23);
          calendar.set(Calendar.MINUTE, 59);
          calendar.set(Calendar.SECOND, 59);
          dataFinal = calendar.getTime();
        } catch (Exception exception) {
          exception.printStackTrace();
          FirebaseCrashlytics.getInstance().recordException(exception);
          progressDialog.dismiss();
          return;
        }

        // If parsing failed above, the dialog has been closed and no request is made.
        final Map<String,String> data = new HashMap<>();

        data.put("token", sessaoMobile.getToken());
        data.put("placa", veiculoMobile.getPlaca());
        data.put("dispositivo", veiculoMobile.getDispositivoMobile().getNumeroStr());
        data.put("dataInicial", simpleDateFormat.format(dataInicial));
        data.put("dataFinal", simpleDateFormat.format(dataFinal));

        // Relative path of the speed summary endpoint; PosicaoBIRequest handles the rest of the
        // address.
        String url = "/posicaoBI/speedSummaryDay";

        PosicaoBIRequest posicaoBIRequest = new PosicaoBIRequest(url);

        posicaoBIRequest.sendRequest(data, new RequestNetwork.RequestNetworkSuccessListener() {
          @Override
          public void onSuccess(NetworkResponse response) {
            // The dialog is dismissed before the status is checked, so it closes even when the
            // status is not 200 or the body fails to parse.
            if(progressDialog != null) {
              if (progressDialog.isShowing()) {
                progressDialog.dismiss();
              }
            }

            int statusCode = response.statusCode;

            if (statusCode == 200) {
              ObjectMapper objectMapper = new ObjectMapper();

              try {
                // The body is decoded with the platform default charset and must be a JSON array
                // of objects.
                List<Map<String, Object>> mapList = objectMapper.readValue(
                    new String(response.data), new TypeReference<List<Map<String, Object>>>() {});

                if (mapList != null && !mapList.isEmpty()) {
                  ArrayList<Entry> dataVals = new ArrayList<Entry>();

                  // Each object gives one point: "componente" is the x value and "dado" the y
                  // value. A missing key becomes the text "null", which makes parseFloat throw;
                  // the catch below handles it and no data is set.
                  for (Map<String, Object> objectMap : mapList) {
                    float x = Float.parseFloat(String.valueOf(objectMap.get("componente")));
                    float y = Float.parseFloat(String.valueOf(objectMap.get("dado")));
                    dataVals.add(new Entry(x, y));
                  }

                  // The chart is looked up through the activity, not through the fragment's root,
                  // so the fragment's view must be attached when the response arrives.
                  lineChart = mActivity.findViewById(R.id.velocidadeLineChart);

                  lineChart.getDescription().setText("");

                  lineChart.animateXY(2300, 2300);

                  // Bigger results get a larger minimum horizontal zoom and a slower pan. For
                  // example, 1200 points give a 50x zoom and a 40000 ms pan, and 300 points give a
                  // 10x zoom and a 20000 ms pan. Every branch waits 2000 ms, then pans to the
                  // largest x value.
                  if (mapList.size() == 2000){
                    lineChart.setScaleMinima(70f, 0f);

                    lineChart.postDelayed(new Runnable() {
                      @Override
                      public void run() {
                        lineChart.moveViewToAnimated(lineChart.getXChartMax(), lineChart.getY(), YAxis.AxisDependency.RIGHT, 40000);
                      }
                    }, 2000);
                  }else if (mapList.size() > 1500) {
                    lineChart.setScaleMinima(60f, 0f);

                    lineChart.postDelayed(new Runnable() {
                      @Override
                      public void run() {
                        lineChart.moveViewToAnimated(lineChart.getXChartMax(), lineChart.getY(), YAxis.AxisDependency.RIGHT, 40000);
                      }
                    }, 2000);
                  } else if (mapList.size() >= 1000 && mapList.size() <= 1499) {
                    lineChart.setScaleMinima(50f, 0f);

                    lineChart.postDelayed(new Runnable() {
                      @Override
                      public void run() {
                        lineChart.moveViewToAnimated(lineChart.getXChartMax(), lineChart.getY(), YAxis.AxisDependency.RIGHT, 40000);
                      }
                    }, 2000);
                  } else if (mapList.size() >= 400 && mapList.size() <= 999) {
                    lineChart.setScaleMinima(40f, 0f);

                    lineChart.postDelayed(new Runnable() {
                      @Override
                      public void run() {
                        lineChart.moveViewToAnimated(lineChart.getXChartMax(), lineChart.getY(), YAxis.AxisDependency.RIGHT, 30000);
                      }
                    }, 2000);
                  } else {
                    lineChart.setScaleMinima(10f, 0f);

                    lineChart.postDelayed(new Runnable() {
                      @Override
                      public void run() {
                        lineChart.moveViewToAnimated(lineChart.getXChartMax(), lineChart.getY(), YAxis.AxisDependency.RIGHT, 20000);
                      }
                    }, 2000);
                  }

                  // The chart holds a single red data set, labeled with the same title string as
                  // the toolbar.
                  LineDataSet lineDataSet = new LineDataSet(dataVals, getString(R.string.txt_view_fragment_speed_graphic_title));
                  lineDataSet.setColors(new int[]{ContextCompat.getColor(mActivity, R.color.flat_red_normal)});

                  LineData lineData = new LineData(lineDataSet);

                  // Night mode is detected by masking uiMode. Only in that mode are the value,
                  // axis, legend and x-axis texts made white so they stay readable on a dark
                  // background.
                  if ((getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                          == Configuration.UI_MODE_NIGHT_YES) {
                    lineData.setValueTextColor(Color.WHITE);
                    lineChart.getAxisLeft().setTextColor(ContextCompat.getColor(mActivity, R.color.branco_default));
                    lineChart.getAxisRight().setTextColor(ContextCompat.getColor(mActivity, R.color.branco_default));
                    lineChart.getLegend().setTextColor(Color.WHITE);
                    lineChart.getXAxis().setTextColor(Color.WHITE);
                    lineChart.getAxisRight().setTextColor(Color.WHITE);
                  }

                  // Data is set only when the list is non-empty, so an empty result leaves the
                  // chart without data.
                  lineChart.setData(lineData);
                }
              } catch (Exception exception) {
                exception.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(exception);
              }
            }
          }
        }, new RequestNetwork.RequestNetworkErrorListener() {
          @Override
          public void onError(NetworkResponse response) {
            if(progressDialog != null) {
              if (progressDialog.isShowing()) {
                progressDialog.dismiss();
              }
            }
            // A null response only closes the dialog, and no message is shown.
            if (response != null) {
              int statusCode = response.statusCode;
              // Codes 10 and 408 also call alterLinkDefaultOrContingency before the message is
              // shown. Codes 10, 20, 30, 40 and 408 post a 4500 ms snackbar on the activity held
              // by ApplicationUtils. Codes 403 and other codes use mActivity.
              if (statusCode == 10) {
                tipoLinkUtils.alterLinkDefaultOrContingency();
                String textoSnack = mActivity.getString(R.string.snack_status_code_10_error) + " " + statusCode;
                Snackbar snackbar = Snackbar.make(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(R.id.coordinatorLayoutMain), textoSnack, 4500);
                snackbar.setTextColor(Color.WHITE);
                snackbar.show();
              } else if (statusCode == 20) {
                String textoSnack = mActivity.getString(R.string.snack_status_code_20_error) + " " + statusCode;
                Snackbar snackbar = Snackbar.make(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(R.id.coordinatorLayoutMain), textoSnack, 4500);
                snackbar.setTextColor(Color.WHITE);
                snackbar.show();
              } else if (statusCode == 30) {
                String textoSnack = mActivity.getString(R.string.snack_status_code_30_error) + " " + statusCode;
                Snackbar snackbar = Snackbar.make(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(R.id.coordinatorLayoutMain), textoSnack, 4500);
                snackbar.setTextColor(Color.WHITE);
                snackbar.show();
              } else if (statusCode == 40) {
                String textoSnack = mActivity.getString(R.string.snack_status_code_40_error) + " " + statusCode;
                Snackbar snackbar = Snackbar.make(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(R.id.coordinatorLayoutMain), textoSnack, 4500);
                snackbar.setTextColor(Color.WHITE);
                snackbar.show();
              } else if (statusCode == 401) {
                // A 401 here logs off through getActivity(), while the unauthorized callback below
                // uses mActivity.
                LogOffUtils.fazerLogOff(getActivity());
              } else if (statusCode == 403) {
                String textoSnack = mActivity.getString(R.string.snack_status_code_403_error) + " " + statusCode;
                Snackbar snackbar = Snackbar.make(mActivity.findViewById(R.id.coordinatorLayoutMain), textoSnack, 4500);
                  snackbar.setTextColor(Color.WHITE);
                snackbar.show();
              } else if (statusCode == 408) {
                tipoLinkUtils.alterLinkDefaultOrContingency();
                String textoSnack = mActivity.getString(R.string.snack_status_code_408_error) + " " + statusCode;
                Snackbar snackbar = Snackbar.make(ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity().findViewById(R.id.coordinatorLayoutMain), textoSnack, 4500);
                snackbar.setTextColor(Color.WHITE);
                snackbar.show();
              } else {
                // Any other code gets a generic message with the numeric code appended.
                String textoSnack = mActivity.getString(R.string.snack_search_position_status_code_error) + " " + statusCode;
                Snackbar snackbar = Snackbar.make(mActivity.findViewById(R.id.coordinatorLayoutMain), textoSnack, Snackbar.LENGTH_LONG);
                snackbar.setTextColor(Color.WHITE);
                snackbar.show();
              }
            }
          }
        }, new RequestNetwork.RequestNetworkUnathorizedListener() {
          @Override
          public void onUnathorized(NetworkResponse response) {
            if(progressDialog != null) {
              if (progressDialog.isShowing()) {
                progressDialog.dismiss();
              }
            }
            if (response != null) {
              int statusCode = response.statusCode;
              // Only 401 acts here; any other code just closes the dialog.
              if (statusCode == 401) {
                LogOffUtils.fazerLogOff(mActivity);
              }
            }
          }
        });
      }
    } else {
      Snackbar snackbar = Snackbar.make(mActivity.findViewById(R.id.coordinatorLayoutMain),
          getString(R.string.snack_not_conection_internet_error), Snackbar.LENGTH_LONG);
      snackbar.setTextColor(Color.WHITE);
      snackbar.show();
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // The dialog was created on the activity, so it is closed here to keep it from staying on
    // screen after this fragment's view is gone.
    if(progressDialog != null) {
      if (progressDialog.isShowing()) {
        progressDialog.dismiss();
      }
    }
  }

  @Override
  public void onDetach() {
    super.onDetach();
    // Callbacks that arrive after detach use the activity held by ApplicationUtils instead of the
    // detached one.
    mActivity = ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity();
  }
}
