/*
 * Binds alarm panels to RecyclerView cards. For each panel, the bind step works out an arm-state
 * icon from the panel's partitions and a status icon with a card border (pending command, violated
 * or protected). It also picks a battery icon from the external battery reading and a
 * communication icon from how old the last report is. Finally it shows either the nickname block
 * or the number-and-address blocks. onBindViewHolder sets every one of these views on every call,
 * so a recycled holder takes nothing over from the item it showed before.
 */
package org.elviro.rastreamentoveicular.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import br.com.grooups.mportal.application.R;

import java.util.List;

import org.elviro.rastreamentoveicular.holder.AlarmesListViewHolder;
import org.elviro.rastreamentoveicular.model.mobile.AlarmeMobile;
import org.elviro.rastreamentoveicular.model.mobile.ParticaoAlarme;
import org.elviro.rastreamentoveicular.utils.ScaleUtils;
import org.elviro.rastreamentoveicular.utils.SharedPreferencesUtils;
import org.threeten.bp.Duration;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.format.DateTimeFormatter;

@SuppressWarnings({"rawtypes", "unchecked"})
public class AlarmeListAdapter extends RecyclerView.Adapter<AlarmesListViewHolder> {

    private LayoutInflater layoutInflater;
    private Context context;
    // Public, and read on every bind and count. Callers who swap or change it need a RecyclerView
    // notify call before the change shows.
    public List<AlarmeMobile> listaAlarmeMobile;

    public AlarmeListAdapter(Context context, List<AlarmeMobile> listaAlarmeMobile) {
        this.context = context;
        this.listaAlarmeMobile = listaAlarmeMobile;
        // The inflater comes from the given context's system service, so the context must not be
        // null.
        this.layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @NonNull
    @Override
    public AlarmesListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent is passed so the item root's layout params resolve, but attachToRoot is false
        // because RecyclerView adds the view itself.
        View viewItens = layoutInflater.inflate(R.layout.fragment_alarme_list_item, parent, false);
        return new AlarmesListViewHolder(viewItens);
    }

    @Override
    public void onBindViewHolder(@NonNull AlarmesListViewHolder holder, int position) {
        AlarmeMobile alarmeMobile = listaAlarmeMobile.get(position);
        List<ParticaoAlarme> particaoAlarmes = alarmeMobile.getParticoes();

        // A new drawable is made on each bind, so one card's border colour and width never reach
        // another card.
        ShapeDrawable d = new ShapeDrawable(new RectShape());

        // Each partition counts as either armed or disarmed, so those two totals always add up to
        // the number of partitions. Violation is counted on its own.
        int totalParticoesArmadas = 0;
        int totalParticoesDesarmadas = 0;
        int totalParticoesViolada = 0;

        for (ParticaoAlarme p : particaoAlarmes) {
            if (p.isAlarmArmDisarm()) {
                ++totalParticoesArmadas;
            }
            if (!p.isAlarmArmDisarm()) {
                ++totalParticoesDesarmadas;
            }
            if (p.isViolado()) {
                ++totalParticoesViolada;
            }
        }

        // If every partition is armed, the armed icon is used; if every one is disarmed, the
        // unarmed icon; otherwise the half-armed icon. For 3 partitions with 2 armed, 2≠3 and 1≠3,
        // so the icon is half-armed. An empty list gives 0 == 0 on the first test, so it shows
        // armed.
        if (totalParticoesArmadas == particaoAlarmes.size()) {
            holder.imgAlarmeList.setImageResource(R.drawable.icon_alarme_armed);
        } else if (totalParticoesDesarmadas == particaoAlarmes.size()) {
            holder.imgAlarmeList.setImageResource(R.drawable.icon_alarme_unarmed);
        } else {
            holder.imgAlarmeList.setImageResource(R.drawable.icon_alarme_half_armed);
        }

        // A pending command comes first: a positive command counter, or a stored preference named
        // "alm-" plus the panel number (such as "alm-1234"). It replaces the arm icon chosen above
        // with the waiting icon, and in this state a violation is not shown.
        if (alarmeMobile.getContadorComandos() > 0 || SharedPreferencesUtils.existPreference("alm-" + alarmeMobile.getNumero())) {
            holder.imgAlarmeList.setImageResource(R.drawable.icon_alarme_waiting);
            holder.imgStatusViolated.setImageResource(R.drawable.icon_loading_alarme_command);

            d.getPaint().setColor(Color.WHITE);
            // A stroke width of 0 is Paint's hairline mode, so the card gets only a thin white
            // outline.
            d.getPaint().setStrokeWidth(0);
            d.getPaint().setStyle(Paint.Style.STROKE);

            holder.linearCard.setBackground(d);
        } else {
            // Any violated partition gives the card a thick red frame with a 60 px stroke, plus
            // the violated icon.
            if (totalParticoesViolada > 0) {
                holder.imgStatusViolated.setImageResource(R.drawable.icon_alarme_violated);

                d.getPaint().setColor(Color.parseColor("#F50100"));
                d.getPaint().setStrokeWidth(60);
                d.getPaint().setStyle(Paint.Style.STROKE);

                holder.linearCard.setBackground(d);
            } else {
                d.getPaint().setColor(Color.WHITE);
                d.getPaint().setStrokeWidth(0);
                d.getPaint().setStyle(Paint.Style.STROKE);

                holder.linearCard.setBackground(d);

                holder.imgStatusViolated.setImageResource(R.drawable.protegido);
            }
        }

        // Both address views and both number views get the same values, because the block near the
        // end of this method shows only one of the layouts.
        holder.textEndereco.setText(alarmeMobile.getEndereco());
        holder.textEnderecoWithApelido.setText(alarmeMobile.getEndereco());
        holder.textNumero.setText(String.valueOf(alarmeMobile.getNumero()));
        holder.textNumeroWithApelido.setText(String.valueOf(alarmeMobile.getNumero()));
        holder.textApelido.setText(alarmeMobile.getApelido());

        // A zero reading goes straight to the empty-battery icon, without scaling.
        if (alarmeMobile.getBateriaExterna() == 0) {
            holder.imgStatusBattery.setImageResource(R.drawable.bateria0);
        } else {
            // The value from ScaleUtils.getPerc for the 3.00–4.20 range is bucketed. Up to 33
            // gives one third, above 33 up to 80 gives two thirds, and above 80 gives full.
            Double batArmadura = ScaleUtils.getPerc(alarmeMobile.getBateriaExterna(), 3.00, 4.20);
            if (batArmadura <= 33) {
                holder.imgStatusBattery.setImageResource(R.drawable.bateria1terco);
            } else if (batArmadura > 33 && batArmadura <= 80) {
                holder.imgStatusBattery.setImageResource(R.drawable.bateria2terco);
            } else {
                holder.imgStatusBattery.setImageResource(R.drawable.bateria3terco);
            }
        }

        if (alarmeMobile.getLastInfo() != null && lastInfoBy24h(alarmeMobile.getLastInfo())) {
            holder.imgStatusSignal.setImageResource(R.drawable.comunica);
        } else {
            holder.imgStatusSignal.setImageResource(R.drawable.naocomunica);
        }

        // A null or empty nickname shows the number and address blocks and hides the nickname
        // block. Any nickname does the reverse.
        if(alarmeMobile.getApelido() == null || alarmeMobile.getApelido().isEmpty()) {
            holder.linearLayoutApelido.setVisibility(View.GONE);
            holder.linearLayoutNumero.setVisibility(View.VISIBLE);
            holder.linearLayoutEndereco.setVisibility(View.VISIBLE);
        } else {
            holder.linearLayoutApelido.setVisibility(View.VISIBLE);
            holder.linearLayoutNumero.setVisibility(View.GONE);
            holder.linearLayoutEndereco.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items.
        return this.listaAlarmeMobile != null ? this.listaAlarmeMobile.size() : 0;
    }

    // Parses the timestamp as local "yyyy-MM-dd HH:mm:ss" and compares it with now. toHours
    // truncates, so 23h59m gives 23 and returns true, while exactly 24h returns false. A future
    // timestamp gives negative hours and returns true. Null, empty or unparseable input returns
    // false, because the catch falls through to the final return.
    private boolean lastInfoBy24h(String lastInfo) {
        try {
            if (lastInfo != null && !lastInfo.isEmpty()) {
                LocalDateTime today = LocalDateTime.now();

                DateTimeFormatter format = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
                LocalDateTime dateTime = LocalDateTime.parse(lastInfo, format);
                long diffInHours = Duration.between(dateTime, today).toHours();

                return diffInHours < 24;
            }
        } catch (Exception e) {
        }

        return false;
    }
}
