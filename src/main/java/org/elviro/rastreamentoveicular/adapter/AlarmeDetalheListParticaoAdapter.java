/*
 * Shows an alarm's partitions two per row, each side with the partition name, an armed or unarmed
 * icon and a red violated prefix when it applies, and opens an arm or disarm dialog when an icon
 * is tapped. The constructor groups the partitions into pairs kept in particaoAlarmesDupla. Each
 * bind goes through exibirParticoes, which stores the row's partitions in its holder and records
 * each shown partition's status in mapStatus. The icon listeners hand the tapped partition, its
 * shown name and that status to exibirDialogo, whose buttons call ArmOrDesarmAlarme with the
 * session read when the adapter was created.
 */
package org.elviro.rastreamentoveicular.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import br.com.grooups.mportal.application.R;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.elviro.rastreamentoveicular.dao.impl.SessaoMobileDAOImpl;
import org.elviro.rastreamentoveicular.dao.interfaces.SessaoMobileDAO;
import org.elviro.rastreamentoveicular.model.mobile.AlarmeMobile;
import org.elviro.rastreamentoveicular.model.mobile.ParticaoAlarme;
import org.elviro.rastreamentoveicular.model.mobile.SessaoMobile;
import org.elviro.rastreamentoveicular.service.ArmOrDesarmAlarme;

public class AlarmeDetalheListParticaoAdapter extends BaseAdapter {

    private LayoutInflater layoutInflater;
    private AlarmeMobile alarmeMobile;
    /**
     * The key is the first partition's id followed directly by the second's id as text, e.g. ids
     * 12 and 3 give "123"; an odd last partition is keyed by its own id alone. Rows follow this
     * HashMap's key iteration order, which need not match the order of the alarm's partition list.
     */
    private HashMap<String, RealmList<ParticaoAlarme>> particaoAlarmesDupla = new HashMap<String, RealmList<ParticaoAlarme>>();
    private RealmList<ParticaoAlarme> particaoAlarmes;
    private Context contex;

    private FragmentManager fragmentManager;
    private Toolbar toolbar;
    private Activity activity;
    private final SessaoMobileDAO sessaoMobileDAO = new SessaoMobileDAOImpl();
    /**
     * Read once when the adapter is built and passed unchanged to every arm and disarm call.
     */
    private SessaoMobile sessaoMobile = sessaoMobileDAO.get();
    private ArmOrDesarmAlarme armOrDesarmAlarme = new ArmOrDesarmAlarme();
    /**
     * Maps a partition's id to "Armado" or "Desarmado". It is filled during binding and read on
     * tap, so a partition only has a status after its row has been drawn.
     */
    private HashMap<String, String> mapStatus = new HashMap<String, String>();

    public AlarmeDetalheListParticaoAdapter(Context context, AlarmeMobile alarmeMobile, FragmentManager fragmentManager, Toolbar toolbar, Activity activity) {
        this.alarmeMobile = alarmeMobile;
        // Pairing runs once here, so partitions added to the alarm later do not show until a new
        // adapter is built.
        this.particaoAlarmes = this.alarmeMobile.getParticoes();
        getParticaoEmDupla(particaoAlarmes);
        this.layoutInflater = LayoutInflater.from(context);
        this.contex = context;
        this.fragmentManager = fragmentManager;
        this.toolbar = toolbar;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // One row per pair, so five partitions give three rows.
        return this.particaoAlarmesDupla.size();
    }

    @Override
    public Object getItem(int position) {
        return this.particaoAlarmesDupla.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Final so the click listeners below can capture it; they read holder.particoes at tap
        // time, which reflects the latest bind of this view.
        final ViewHolder holder;

        if (convertView == null) {
            convertView = this.layoutInflater.inflate(R.layout.fragment_alarme_row_particao_icone, null);
            holder = new ViewHolder();
            holder.nomeParticao1 = (TextView) convertView.findViewById(R.id.particao_nome_lado_e);
            holder.nomeParticao2 = (TextView) convertView.findViewById(R.id.particao_nome_lado_d);
            holder.imgLado1 = (ImageView) convertView.findViewById(R.id.icone_particao_lado_e);
            holder.imgLado2 = (ImageView) convertView.findViewById(R.id.icone_particao_lado_d);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Must run before any tap, since it fills holder.particoes and mapStatus, which the
        // listeners read.
        exibirParticoes(holder, position);

        // Listeners are set again on every bind, replacing those left from the row this view
        // showed before it was recycled.
        holder.imgLado1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exibirDialogo(v, holder.nomeParticao1.getText().toString(), mapStatus.get(String.valueOf(holder.particoes.get(0).getId())), holder.particoes.get(0));
            }
        });

        holder.imgLado2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The right icon is hidden for a single-partition row, so this listener is
                // reachable only when the row holds two partitions.
                exibirDialogo(v, holder.nomeParticao2.getText().toString(), mapStatus.get(String.valueOf(holder.particoes.get(1).getId())), holder.particoes.get(1));
            }
        });

        return convertView;
    }

    private void exibirParticoes(ViewHolder holder, int position) {

        // The key list is rebuilt on each bind; position indexes it in the map's iteration order,
        // which stays the same while the map is unchanged.
        List<String> listParticoesDupla = new ArrayList<String>(particaoAlarmesDupla.keySet());
        
        // An out-of-range position leaves the view as it was.
        if (position >= 0 && position < listParticoesDupla.size()) {
            String chaveParticoes = listParticoesDupla.get(position);
            RealmList<ParticaoAlarme> particoes = particaoAlarmesDupla.get(chaveParticoes);
            holder.particoes = particoes;
            // Two partitions: the left side shows index 0 and the right side index 1.
            if (particoes != null && particoes.size() == 2) {

                if (particoes.get(0).isViolado()) {
                    // A violated partition's name is prefixed with the localized violated text,
                    // which exibirDialogo later looks for in the name.
                    holder.nomeParticao1.setText(activity.getString(R.string.txt_view_fragment_alarme_particao_detalhe_status_violated_alarm) + " " + particoes.get(0).getDescricao());
                    holder.nomeParticao1.setTextColor(Color.RED);
                } else {
                    holder.nomeParticao1.setText(particoes.get(0).getDescricao());
                }
                // isAlarmArmDisarm false means unarmed; the status string stored here is what
                // exibirDialogo compares with "Desarmado".
                if (!particoes.get(0).isAlarmArmDisarm()) {
                    holder.imgLado1.setImageResource(R.drawable.icon_alarme_unarmed);
                    holder.status = "Desarmado";
                    mapStatus.put(String.valueOf(particoes.get(0).getId()), "Desarmado");
                } else {
                    holder.imgLado1.setImageResource(R.drawable.icon_alarme_armed);
                    holder.status = "Armado";
                    mapStatus.put(String.valueOf(particoes.get(0).getId()), "Armado");
                }
                // Shown again because a recycled view may come from a single-partition row that
                // hid these.
                holder.nomeParticao2.setVisibility(View.VISIBLE);
                holder.imgLado2.setVisibility(View.VISIBLE);
                if (particoes.get(1).isViolado()) {
                    holder.nomeParticao2.setText(activity.getString(R.string.txt_view_fragment_alarme_particao_detalhe_status_violated_alarm) + " " + particoes.get(1).getDescricao());
                    holder.nomeParticao2.setTextColor(Color.RED);
                } else {
                    holder.nomeParticao2.setText(particoes.get(1).getDescricao());
                }
                if (!particoes.get(1).isAlarmArmDisarm()) {
                    holder.imgLado2.setImageResource(R.drawable.icon_alarme_unarmed);
                    holder.status = "Desarmado";
                    mapStatus.put(String.valueOf(particoes.get(1).getId()), "Desarmado");
                } else {
                    holder.imgLado2.setImageResource(R.drawable.icon_alarme_armed);
                    holder.status = "Armado";
                    mapStatus.put(String.valueOf(particoes.get(1).getId()), "Armado");
                }

            } else if (particoes != null && particoes.size() == 1) {
                if (particoes.get(0).isViolado()) {
                    holder.nomeParticao1.setText(activity.getString(R.string.txt_view_fragment_alarme_particao_detalhe_status_violated_alarm) + " " + particoes.get(0).getDescricao());
                    holder.nomeParticao1.setTextColor(Color.RED);
                } else {
                    holder.nomeParticao1.setText(particoes.get(0).getDescricao());
                }
                // A lone partition hides the right side so it cannot be tapped.
                holder.nomeParticao2.setVisibility(View.GONE);
                holder.imgLado2.setVisibility(View.GONE);

                if (!particoes.get(0).isAlarmArmDisarm()) {
                    holder.imgLado1.setImageResource(R.drawable.icon_alarme_unarmed);
                    holder.status = "Desarmado";
                    mapStatus.put(String.valueOf(particoes.get(0).getId()), "Desarmado");
                } else {
                    holder.imgLado1.setImageResource(R.drawable.icon_alarme_armed);
                    holder.status = "Armado";
                    mapStatus.put(String.valueOf(particoes.get(0).getId()), "Armado");
                }

            }
        }
    }

    // Groups the partitions in pairs; an odd last partition gets its own entry
    private void getParticaoEmDupla(RealmList<ParticaoAlarme> list) {
        // Walks the list with n counting 1 or 2: on the first of a pair, its id and partition are
        // held; on the second, the pair is stored under both ids joined and the state resets. With
        // ids 5, 7, 9: 5 is held, 7 stores "57" -> [5, 7], and 9 is held and, being last, stored
        // as "9" -> [9]. An empty list adds nothing and the adapter shows no rows.
        int particoesSize = list.size();
        int n = 0;
        int total = 0;
        String idAnterior = null;
        ParticaoAlarme particaoAlarmeAnterior = null;
        RealmList<ParticaoAlarme> particoes = new RealmList<ParticaoAlarme>();

        for (ParticaoAlarme particaoAlarme : list) {
            n++;
            total++;

            // n is 2 here, so this partition completes a pair with the held one.
            if (n != 1) {
                particoes.add(particaoAlarmeAnterior);
                particoes.add(particaoAlarme);
                String idAtual = idAnterior + String.valueOf(particaoAlarme.getId());
                this.particaoAlarmesDupla.put(idAtual, particoes);
                // A fresh list is needed because the map keeps a reference to the one just stored.
                particoes = new RealmList<ParticaoAlarme>();
                idAnterior = null;
                particaoAlarmeAnterior = null;
                n = 0;

            } else {
                idAnterior = String.valueOf(particaoAlarme.getId());
                particaoAlarmeAnterior = particaoAlarme;
            }

            // Only an odd last partition reaches this with n still 1; after a completed pair n is
            // 0.
            if (n == 1 && total == particoesSize) {
                particoes.add(particaoAlarme);
                this.particaoAlarmesDupla.put(idAnterior, particoes);
                particoes = new RealmList<ParticaoAlarme>();
                idAnterior = null;
                particaoAlarmeAnterior = null;
                n = 0;
            }

        }

    }

    /**
     * With the violated prefix the dialog offers both disarm and arm. Otherwise it offers the
     * single action opposite to the status stored for the tapped partition, which the buttons arm
     * or disarm.
     */
    private void exibirDialogo(View view, final String finalNomeParticao1, String status, final ParticaoAlarme particaoTocada) {

        // The builder uses the tapped view's context, and the button handlers pass that same
        // context on to ArmOrDesarmAlarme.
        final AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());

        // The violation is detected from the displayed text, so it works only while the name
        // carries the prefix set in exibirParticoes; in this branch the stored status is not
        // consulted.
        if (finalNomeParticao1.contains(activity.getString(R.string.txt_view_fragment_alarme_particao_detalhe_status_violated_alarm) + " ")) {
            // The prefix is removed from the name the dialog shows as its title.
            final String finalNomeParticao = finalNomeParticao1.replace(activity.getString(R.string.txt_view_fragment_alarme_particao_detalhe_status_violated_alarm) + " ", "");
            builder.setTitle(finalNomeParticao);
            builder.setMessage(activity.getString(R.string.dialog_do_you_want_to_arm_or_disarm_the_alarm));

            // For a violated partition the positive button disarms and the neutral button arms.
            builder.setPositiveButton(activity.getString(R.string.btn_disarm), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    ParticaoAlarme particaoAlarme = particaoTocada;

                    // particaoTocada comes from the row's holder; a null shows a generic error
                    // toast instead of calling the service.
                    if (particaoAlarme != null) {
                        armOrDesarmAlarme.desarmarAlarmeAgora(builder.getContext(), layoutInflater, particaoAlarme, sessaoMobile, alarmeMobile, (FragmentActivity) activity);
                    } else {
                        Toast.makeText(contex, "Error", Toast.LENGTH_LONG).show();
                    }

                }
            });

            builder.setNeutralButton(R.string.btn_set_alarm, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {

                    ParticaoAlarme particaoAlarme = particaoTocada;

                    if (particaoAlarme != null) {
                        armOrDesarmAlarme.armarAlarmeAgora(builder.getContext(), layoutInflater, particaoAlarme, sessaoMobile, alarmeMobile, (FragmentActivity) activity);
                    } else {
                        Toast.makeText(contex, "Error", Toast.LENGTH_LONG).show();
                    }

                }
            });

        } else {

            // status comes from mapStatus, keyed by the tapped partition's id.
            if (!status.equals("Desarmado")) {
                // Any status other than "Desarmado", such as "Armado", offers only disarm.
                builder.setTitle(finalNomeParticao1);
                builder.setMessage(activity.getString(R.string.dialog_disarm_alarm_title));
                builder.setPositiveButton(activity.getString(R.string.btn_disarm), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        ParticaoAlarme particaoAlarme = particaoTocada;

                        if (particaoAlarme != null) {
                            armOrDesarmAlarme.desarmarAlarmeAgora(builder.getContext(), layoutInflater, particaoAlarme, sessaoMobile, alarmeMobile, (FragmentActivity) activity);
                        } else {
                            Toast.makeText(contex, "Error", Toast.LENGTH_LONG).show();
                        }
                    }
                });

            } else {
                // An unarmed partition is offered only arming.
                builder.setTitle(finalNomeParticao1);
                builder.setMessage(activity.getString(R.string.dialog_set_alarm_title));
                builder.setPositiveButton(R.string.btn_set_alarm, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        ParticaoAlarme particaoAlarme = particaoTocada;

                        if (particaoAlarme != null) {
                            armOrDesarmAlarme.armarAlarmeAgora(builder.getContext(), layoutInflater, particaoAlarme, sessaoMobile, alarmeMobile, (FragmentActivity) activity);
                        } else {
                            Toast.makeText(contex, "Error", Toast.LENGTH_LONG).show();
                        }
                    }
                });

            }

        }

        // Cancel adds no action of its own; the dialog just closes.
        builder.setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        AlertDialog dialog = builder.create();
        // Touching outside does not close the dialog; the back key still can, since the dialog
        // stays cancelable.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Linear search by exact description that returns the first match, or null when none matches;
     * a partition with a null description throws NullPointerException.
     */
    public ParticaoAlarme particaoAlarmeSelecionado(String particaoNome, RealmList<ParticaoAlarme> particaoAlarmes) {

        for (ParticaoAlarme particaoAlarme : particaoAlarmes) {

            if (particaoAlarme.getDescricao().equals(particaoNome)) {
                return particaoAlarme;
            }
        }
        return null;
    }

    /**
     * Caches the row's views and links them to the partitions bound last, so taps act on the row's
     * current partitions. status ends up holding the status of the last partition written in the
     * row.
     */
    static class ViewHolder {
        private TextView nomeParticao1;
        private TextView nomeParticao2;
        private ImageView imgLado1;
        private ImageView imgLado2;
        private String status;
        private RealmList<ParticaoAlarme> particoes;
    }
}
