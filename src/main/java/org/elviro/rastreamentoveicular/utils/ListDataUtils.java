/*
 * Turns vehicle, trip and notification model objects into display rows. Each row is a two-element
 * String array with a label at index 0 and a value at index 1, and rows are collected in an
 * ArrayList in the order they are added. Each public method builds the rows for one detail screen
 * on its own, and the methods share no state. The one exception is getListaDetalheVeiculo, which
 * reads a portal parameter through the DAO field to decide whether to append contact rows. Missing
 * values are mostly replaced by the list_without_information text, and several values get a unit
 * suffix such as " km/h", " volts", " ºC" or "%".
 */
package org.elviro.rastreamentoveicular.utils;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import br.com.grooups.mportal.application.R;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.elviro.rastreamentoveicular.application.ApplicationUtils;
import org.elviro.rastreamentoveicular.dao.impl.PortalParametrosDAOImpl;
import org.elviro.rastreamentoveicular.dao.interfaces.PortalParametrosDAO;
import org.elviro.rastreamentoveicular.model.mobile.MensagemNotificacao;
import org.elviro.rastreamentoveicular.model.mobile.MensagemNotificacaoOcorrencia;
import org.elviro.rastreamentoveicular.model.mobile.OcorrenciasMobile;
import org.elviro.rastreamentoveicular.model.mobile.PortalParametros;
import org.elviro.rastreamentoveicular.model.mobile.VeiculoMobile;

public class ListDataUtils {

    /**
     * Created with each ListDataUtils instance. Only getListaDetalheVeiculo uses it, to look up
     * the parameter that controls the contact rows.
     */
    private final PortalParametrosDAO portalParametrosDAO = new PortalParametrosDAOImpl();

    /**
     * Builds six trip-summary rows in this order: device, distance, maximum speed, average speed,
     * total time on and idle engine time. Every check starts with veiculoMobile and its device
     * object. A null vehicle or device therefore still yields six rows, each valued with the
     * without-information text.
     */
    public List<String[]> getListaDetalheRotaVeiculo(VeiculoMobile veiculoMobile, Context context){
        List<String[]> listaDados = new ArrayList<>();

        /**--------------------------------------- Equipamento ---------------------------------------**/
        String[] equipamento = new String[2];
        // Each row is a new two-element array: the label goes in first, then one branch of the
        // check fills index 1.
        equipamento[0] = context.getString(R.string.list_device);
        // A text value counts as missing when it is null or empty, so an empty device number shows
        // the without-information text rather than a blank cell.
        if(veiculoMobile != null
                && veiculoMobile.getDispositivoMobile() != null
                && veiculoMobile.getDispositivoMobile().getNumeroStr() != null
                && !veiculoMobile.getDispositivoMobile().getNumeroStr().isEmpty()) {
            equipamento[1] = veiculoMobile.getDispositivoMobile().getNumeroStr();
        } else {
            equipamento[1] = context.getString(R.string.list_without_information);
        }

        /**--------------------------------------- Distância ---------------------------------------**/
        String[] distancia = new String[2];
        distancia[0] = context.getString(R.string.list_distance);
        // Distance is passed through as the device's text value under the same null-or-empty rule.
        if(veiculoMobile != null
                && veiculoMobile.getDispositivoMobile() != null
                && veiculoMobile.getDispositivoMobile().getViagemDistanciaTotal() != null
                && !veiculoMobile.getDispositivoMobile().getViagemDistanciaTotal().isEmpty()) {
            distancia[1] = veiculoMobile.getDispositivoMobile().getViagemDistanciaTotal();
        } else {
            distancia[1] = context.getString(R.string.list_without_information);
        }

        /**--------------------------------------- Velocidade Máxima ---------------------------------------**/
        String[] velocidadeMaxima = new String[2];
        velocidadeMaxima[0] = context.getString(R.string.list_maximum_speed);
        // Speeds are only guarded by the vehicle and device being present. The value is joined to
        // " km/h" as it is, so a maximum speed of 90 becomes "90 km/h".
        if(veiculoMobile != null
                && veiculoMobile.getDispositivoMobile() != null
                && veiculoMobile.getDispositivoMobile() != null) {
            velocidadeMaxima[1] = veiculoMobile.getDispositivoMobile().getViagemVelMaxima() +" km/h";
        } else {
            velocidadeMaxima[1] = context.getString(R.string.list_without_information);
        }

        /**--------------------------------------- Velocidade Média ---------------------------------------**/
        String[] velocidadeMedia = new String[2];
        velocidadeMedia[0] = context.getString(R.string.list_average_speed);
        if(veiculoMobile != null
                && veiculoMobile.getDispositivoMobile() != null
                && veiculoMobile.getDispositivoMobile() != null) {
            velocidadeMedia[1] = veiculoMobile.getDispositivoMobile().getViagemVelocidadeMedia() + " km/h";
        } else {
            velocidadeMedia[1] = context.getString(R.string.list_without_information);
        }

        /**--------------------------------------- Tempo Total Ligado ---------------------------------------**/
        String[] tempoTotalLigado = new String[2];
        tempoTotalLigado[0] = context.getString(R.string.list_total_on_time);
        // Total time on and idle engine time are likewise shown as the device's text, with the
        // same null-or-empty fallback.
        if (veiculoMobile != null
                && veiculoMobile.getDispositivoMobile() != null
                && veiculoMobile.getDispositivoMobile().getTempoTotalLigado() != null
                && !veiculoMobile.getDispositivoMobile().getTempoTotalLigado().isEmpty()) {
            tempoTotalLigado[1] = veiculoMobile.getDispositivoMobile().getTempoTotalLigado();
        } else {
            tempoTotalLigado[1] = context.getString(R.string.list_without_information);
        }

        /**--------------------------------------- Motor Ligado Parado ---------------------------------------**/
        String[] motorLigadoParado = new String[2];
        motorLigadoParado[0] = context.getString(R.string.list_idle_engine);
        if (veiculoMobile != null
                && veiculoMobile.getDispositivoMobile() != null
                && veiculoMobile.getDispositivoMobile().getTempoTotalLigadoParado() != null
                && !veiculoMobile.getDispositivoMobile().getTempoTotalLigadoParado().isEmpty()) {
            motorLigadoParado[1] = veiculoMobile.getDispositivoMobile().getTempoTotalLigadoParado();
        } else {
            motorLigadoParado[1] = context.getString(R.string.list_without_information);
        }

        // Rows are added only after all six are built, and this add order fixes the row order in
        // the returned list.
        listaDados.add(equipamento);
        listaDados.add(distancia);
        listaDados.add(velocidadeMaxima);
        listaDados.add(velocidadeMedia);
        listaDados.add(tempoTotalLigado);
        listaDados.add(motorLigadoParado);

        return listaDados;
    }

    /**
     * Builds the full vehicle detail rows: twenty fixed rows from plate to fuel level, then up to
     * four contact rows when the portal parameter allows it. Unlike the trip method, this one
     * calls methods on veiculoMobile and on its getPosicaoMobile() result with no null check. Both
     * must therefore be non-null before calling.
     */
    public List<String[]> getListaDetalheVeiculo(VeiculoMobile veiculoMobile, Context context){

        List<String[]> listaDados = new ArrayList<>();

        // The parameter is read once, before any row is built. If this lookup returns null, no
        // contact rows are added.
        PortalParametros portalParametros = portalParametrosDAO.findByName("mobile.permissao.visualizar.contato.veiculo");

        /**--------------------------------------- Placa ---------------------------------------**/
        String[] placa = new String[2];
        placa[0] = context.getString(R.string.list_plate);
        // Plate, chassis, owner, brand, model and color follow the usual rule: a null or empty
        // value shows the without-information text.
        if(veiculoMobile.getPlaca() != null
                && !veiculoMobile.getPlaca().isEmpty()) {
            placa[1] = veiculoMobile.getPlaca();
        } else {
            placa[1] = context.getString(R.string.list_without_information);
        }

        /**--------------------------------------- Equipamento ---------------------------------------**/
        String[] equipamento = new String[2];
        equipamento[0] = context.getString(R.string.list_device);
        // Only the device object is checked here, not its number. A present device therefore
        // passes its number through without the empty-string fallback used by the other rows.
        if(veiculoMobile.getDispositivoMobile() != null) {
            equipamento[1] = veiculoMobile.getDispositivoMobile().getNumeroStr();
        } else {
            equipamento[1] = context.getString(R.string.list_without_information);
        }

        /**--------------------------------------- Chassi ---------------------------------------**/
        String[] chassi = new String[2];
        chassi[0] = context.getString(R.string.list_chassi);
        if(veiculoMobile.getChassi() != null
                && !veiculoMobile.getChassi().isEmpty()) {
            chassi[1] = veiculoMobile.getChassi();
        } else {
            chassi[1] = context.getString(R.string.list_without_information);
        }

        /**--------------------------------------- Data Posição ---------------------------------------**/
        String[] dataPosicao = new String[2];
        dataPosicao[0] = context.getString(R.string.list_position_date);
        // The position, event and communication dates come from the position object as strings and
        // are shown without reformatting.
        if(veiculoMobile.getPosicaoMobile().getDataGPS() != null
                && !veiculoMobile.getPosicaoMobile().getDataGPS().isEmpty()) {
            dataPosicao[1] = veiculoMobile.getPosicaoMobile().getDataGPS();
        } else {
            dataPosicao[1] = context.getString(R.string.list_without_information);
        }

        /**--------------------------------------- Data Evento ---------------------------------------**/
        String[] dataEvento = new String[2];
        dataEvento[0] = context.getString(R.string.list_event_date);
        if(veiculoMobile.getPosicaoMobile().getDataEvento() != null
                && !veiculoMobile.getPosicaoMobile().getDataEvento().isEmpty()) {
            dataEvento[1] = veiculoMobile.getPosicaoMobile().getDataEvento();
        } else {
            dataEvento[1] = context.getString(R.string.list_without_information);
        }

        /**--------------------------------------- Data Comunicação ---------------------------------------**/
        String[] dataComunicacao = new String[2];
        dataComunicacao[0] = context.getString(R.string.list_comunication_date);
        if(veiculoMobile.getPosicaoMobile().getDataGtw() != null
                && !veiculoMobile.getPosicaoMobile().getDataGtw().isEmpty()) {
            dataComunicacao[1] = veiculoMobile.getPosicaoMobile().getDataGtw();
        } else {
            dataComunicacao[1] = context.getString(R.string.list_without_information);
        }

        /**--------------------------------------- Responsável ---------------------------------------**/
        String[] responsavel = new String[2];
        responsavel[0] = context.getString(R.string.list_owner);
        if(veiculoMobile.getResponsavel() != null
                && !veiculoMobile.getResponsavel().isEmpty()) {
            responsavel[1] = veiculoMobile.getResponsavel();
        } else {
            responsavel[1] = context.getString(R.string.list_without_information);
        }

        /**--------------------------------------- Velocidade ---------------------------------------**/
        String[] velocidade = new String[2];
        velocidade[0] = context.getString(R.string.list_speed);
        // Speed has no missing-value fallback. DecimalFormat "###" keeps no fraction digits and
        // rounds half-even, so a speed of 72.6 becomes "73 km/h".
        velocidade[1] = new DecimalFormat("###").format(veiculoMobile.getPosicaoMobile().getVelocidade()) + " km/h";

        /**--------------------------------------- Motorista ---------------------------------------**/
        String[] motorista = new String[2];
        motorista[0] = context.getString(R.string.list_driver);
        if (veiculoMobile.getPosicaoMobile().getMotorista() != null
                && !veiculoMobile.getPosicaoMobile().getMotorista().isEmpty()) {
            motorista[1] = veiculoMobile.getPosicaoMobile().getMotorista();
        } else {
            motorista[1] = context.getString(R.string.list_without_information);
        }

        /**--------------------------------------- Marca ---------------------------------------**/
        String[] marca = new String[2];
        marca[0] = context.getString(R.string.list_brand);
        if (veiculoMobile.getMarca() != null
                && !veiculoMobile.getMarca().isEmpty()) {
            marca[1] = veiculoMobile.getMarca();
        } else {
            marca[1] = context.getString(R.string.list_without_information);
        }

        /**--------------------------------------- Modelo ---------------------------------------**/
        String[] modelo = new String[2];
        modelo[0] = context.getString(R.string.list_model);
        if (veiculoMobile.getModelo() != null
                && !veiculoMobile.getModelo().isEmpty()) {
            modelo[1] = veiculoMobile.getModelo();
        } else {
            modelo[1] = context.getString(R.string.list_without_information);
        }

        /**--------------------------------------- Cor ---------------------------------------**/
        AppCompatActivity activity = ApplicationUtils.getInstance().getActivityUtils().getAppCompatActivity();
        String[] cor = new String[2];
        cor[0] = activity.getString(R.string.list_color);
        if (veiculoMobile.getCor() != null
                && !veiculoMobile.getCor().isEmpty()) {
            cor[1] = veiculoMobile.getCor();
        } else {
            cor[1] = context.getString(R.string.list_without_information);
        }

        /**--------------------------------------- Bateria Veículos ---------------------------------------**/
        String[] bateriaVeiculo = new String[2];
        bateriaVeiculo[0] = context.getString(R.string.list_vehicle_battery);
        if (veiculoMobile.getPosicaoMobile().getBateriaVeiculo() != null
                && !veiculoMobile.getPosicaoMobile().getBateriaVeiculo().isEmpty()) {
            // Vehicle battery gets a " volts" suffix. The device battery value below is shown with
            // no unit.
            bateriaVeiculo[1] = veiculoMobile.getPosicaoMobile().getBateriaVeiculo() + " volts";
        } else {
            bateriaVeiculo[1] = context.getString(R.string.list_without_information);
        }

        /**--------------------------------------- Bateria Equipamento ---------------------------------------**/
        String[] bateria = new String[2];
        bateria[0] = context.getString(R.string.list_device_battery);
        if (veiculoMobile.getPosicaoMobile().getBateria() != null
                && !veiculoMobile.getPosicaoMobile().getBateria().isEmpty()) {
            bateria[1] = veiculoMobile.getPosicaoMobile().getBateria();
        } else {
            bateria[1] = context.getString(R.string.list_without_information);
        }

        /**--------------------------------------- Ignição ---------------------------------------**/
        String[] ignicao = new String[2];
        ignicao[0] = context.getString(R.string.list_ignition);
        // An ignition status of 0 means off, any other non-null value means on, and null gives the
        // without-information text.
        if (veiculoMobile.getPosicaoMobile().getStatusIgnicao() != null) {
            if(veiculoMobile.getPosicaoMobile().getStatusIgnicao() == 0){
                ignicao[1] = context.getString(R.string.list_off);
            } else {
                ignicao[1] = context.getString(R.string.list_on);
            }
        } else {
            ignicao[1] = context.getString(R.string.list_without_information);
        }

        /**--------------------------------------- Bloqueio ---------------------------------------**/
        String[] bloqueio = new String[2];
        bloqueio[0] = context.getString(R.string.list_block);
        // Block status follows the same rule: 0 means unlocked, any other non-null value means
        // locked, and null gives the without-information text.
        if (veiculoMobile.getPosicaoMobile().getStatusBloqueio() != null) {
            if(veiculoMobile.getPosicaoMobile().getStatusBloqueio() == 0){
                bloqueio[1] = context.getString(R.string.list_block_status_unlocked);
            } else {
                bloqueio[1] = context.getString(R.string.list_block_status_locked);
            }
        } else {
            bloqueio[1] = context.getString(R.string.list_without_information);
        }

        /**--------------------------------------- Localização ---------------------------------------**/
        String[] localizacao = new String[2];
        localizacao[0] = context.getString(R.string.list_location);
        if (veiculoMobile.getPosicaoMobile().getLocalizacao() != null
                && !veiculoMobile.getPosicaoMobile().getLocalizacao().isEmpty()) {
            localizacao[1] = veiculoMobile.getPosicaoMobile().getLocalizacao();
        } else {
            localizacao[1] = context.getString(R.string.list_without_information);
        }

        /**--------------------------------------- Hodometro ---------------------------------------**/
        String[] hodometro = new String[2];
        hodometro[0] = context.getString(R.string.list_odometer);
        if (veiculoMobile.getPosicaoMobile().getOdometroStr() != null
                && !veiculoMobile.getPosicaoMobile().getOdometroStr().isEmpty()) {
            hodometro[1] = veiculoMobile.getPosicaoMobile().getOdometroStr();
        } else {
            hodometro[1] = context.getString(R.string.list_without_information);
        }

        /**--------------------------------------- Temperatura ---------------------------------------**/
        String[] temperatura = new String[2];
        temperatura[0] = context.getString(R.string.list_temperature);
        // Temperature is only checked for null, so a reading of 0 is still shown, as "0 ºC".
        if (veiculoMobile.getPosicaoMobile().getTemperatura() != null) {
            temperatura[1] = veiculoMobile.getPosicaoMobile().getTemperatura() + " ºC";
        } else {
            temperatura[1] = context.getString(R.string.list_without_information);
        }

        /**--------------------------------------- Nível Tanque de Combustivel ---------------------------------------**/
        String[] nivelCombustivel = new String[2];
        nivelCombustivel[0] = context.getString(R.string.list_fuel_tank_level);
        // A fuel level of 0 is treated like a missing value. Only a non-zero level is shown, so 75
        // appears as "75%".
        if (veiculoMobile.getPosicaoMobile().getNivelCombustivel() != null
                && veiculoMobile.getPosicaoMobile().getNivelCombustivel() != 0) {
            nivelCombustivel[1] = veiculoMobile.getPosicaoMobile().getNivelCombustivel() +"%";
        } else {
            nivelCombustivel[1] = context.getString(R.string.list_without_information);
        }

        // The twenty fixed rows are always added in this order before any contact rows, so
        // contacts always come last.
        listaDados.add(placa);
        listaDados.add(equipamento);
        listaDados.add(chassi);

        listaDados.add(dataPosicao);
        listaDados.add(dataEvento);
        listaDados.add(dataComunicacao);
        listaDados.add(responsavel);
        listaDados.add(velocidade);
        listaDados.add(motorista);
        listaDados.add(marca);
        listaDados.add(modelo);
        listaDados.add(cor);
        listaDados.add(bateriaVeiculo);
        listaDados.add(bateria);
        listaDados.add(ignicao);
        listaDados.add(bloqueio);
        listaDados.add(localizacao);
        listaDados.add(hodometro);
        listaDados.add(temperatura);
        listaDados.add(nivelCombustivel);

        //validação portal e contatos veiculo
        if (portalParametros != null
                && portalParametros.getValor().equals("1")
                && veiculoMobile.getListaContato() != null
                && !veiculoMobile.getListaContato().isEmpty()) {


            // Contact rows are added only when the parameter value is exactly "1" and the
            // vehicle's contact string is non-empty. The string is split on commas without
            // trimming, so "a, b" yields the values "a" and " b".
            String[] listaContatos = veiculoMobile.getListaContato().split(",");

            // A string made only of commas splits into an empty array, which this check skips.
            // Otherwise each piece is a candidate row.
            if(listaContatos.length >= 1){

                // i counts rows from 1, and the loop stops once i reaches 5, so at most four
                // contacts are shown. For example, "a,b,c,d,e,f" gives rows for a to d only.
                int i = 1;
                for(String contato : listaContatos){
                    if(i == 5){
                        break;
                    }
                    String[] dataReferenciaContato = new String[2];
                    dataReferenciaContato[0] = context.getString(R.string.list_contact);
                    // listaContatos[i - 1] is the same element as contato, because i advances in
                    // step with the loop.
                    dataReferenciaContato[1] = listaContatos[i - 1];
                    listaDados.add(dataReferenciaContato);
                    i++;
                }

            }
        }
        // The returned list holds between twenty and twenty-four rows.
        return listaDados;
    }

    /**
     * Builds eight rows for an occurrence notification: message, occurrence date, location,
     * driver, plate, description, event and owner. A null ocorrencia returns an empty list.
     * Otherwise notificao must be non-null, because its message is read without a check.
     */
    public List<String[]> getListaDetalheNotificacaoOcorrencia(AppCompatActivity activity, MensagemNotificacaoOcorrencia ocorrencia, MensagemNotificacao notificao){

        List<String[]> listaDados = new ArrayList<>();
        // The date pattern is fixed, but the formatter uses the locale from the activity's current
        // configuration.
        Locale locale = activity.getResources().getConfiguration().locale;
        SimpleDateFormat sdfPortuguese = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", locale);
        if (ocorrencia != null) {
            // The formatter's zone is set to GMT-3, so the occurrence date is shown at that offset
            // whatever the device zone is. The zone is set only on this branch, which is the only
            // one that formats a date.
            sdfPortuguese.setTimeZone(TimeZone.getTimeZone("GMT-3"));
            /*----------------------------------  Mensagem  -----------------------------------*/
            String[] mensagem = new String[2];
            mensagem[0] = activity.getString(R.string.list_message);
            mensagem[1] = notificao.getMensagem();
            /*----------------------------------  Data ocorrência  -----------------------------------*/
            String[] data_ocorrencia = new String[2];
            data_ocorrencia[0] = activity.getString(R.string.list_occurrence_date);
            // The occurrence date is formatted with no null check, so it must be set.
            data_ocorrencia[1] = sdfPortuguese.format(ocorrencia.getDataOcorrencia());
            /*----------------------------------  localização  -----------------------------------*/
            String[] localizacao = new String[2];
            localizacao[0] = activity.getString(R.string.list_location);
            // A null location becomes an empty string here, not the without-information text used
            // elsewhere in this class.
            if (ocorrencia.getLocalizacao() != null) {
                localizacao[1] = ocorrencia.getLocalizacao();
            } else {
                localizacao[1] = "";
            }
            /*----------------------------------  Motorista  -----------------------------------*/
            String[] motorista = new String[2];
            motorista[0] = activity.getString(R.string.list_driver);
            // The driver row falls back to a fixed Portuguese text when the owner is null. The
            // owner row below shows the same getProprietario value with no fallback.
            if (ocorrencia.getProprietario() != null) {
                motorista[1] = ocorrencia.getProprietario();
            } else {
                motorista[1] = "Sem Motorista Vinculado";
            }
            /*----------------------------------  Placa  -----------------------------------*/
            String[] placa = new String[2];
            placa[0] = activity.getString(R.string.list_plate);
            placa[1] = ocorrencia.getPlaca();
            /*----------------------------------  Descrição  -----------------------------------*/
            String[] descricao = new String[2];
            descricao[0] = activity.getString(R.string.list_description);
            descricao[1] = ocorrencia.getDescricao();
            /*----------------------------------  Evento  -----------------------------------*/
            String[] events = new String[2];
            events[0] = activity.getString(R.string.list_event_date);
            events[1] = ocorrencia.getEvento();
            /*----------------------------------  Grupo   -----------------------------------*/
            String[] owner = new String[2];
            owner[0] = activity.getString(R.string.list_owner);
            owner[1] = ocorrencia.getProprietario();
            listaDados.add(mensagem);
            listaDados.add(data_ocorrencia);
            listaDados.add(localizacao);
            listaDados.add(motorista);
            listaDados.add(placa);
            listaDados.add(descricao);
            listaDados.add(events);
            listaDados.add(owner);
        }
        // With a null ocorrencia this is an empty list, since the notification alone produces no
        // rows.
        return listaDados;
    }

    /**
     * Builds four rows for a plain message notification: receipt date, read date, full description
     * and extra data. The labels are Portuguese literals, so they stay the same whatever the app
     * language. No time zone is set, so dates use the formatter's default zone. notificao and its
     * receipt date must be non-null.
     */
    public List<String[]> getListaDetalheNotificacaoParametrosMensagem(AppCompatActivity activity, MensagemNotificacao notificao){

        List<String[]> listaDados = new ArrayList<>();
        Locale locale = activity.getResources().getConfiguration().locale;
        SimpleDateFormat sdfPortuguese = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", locale);

         /*----------------------------------  Data de recebimento  -----------------------------------*/
        String[] mensagem = new String[2];
        mensagem[0] = "Data de Recebimento";
        mensagem[1] = sdfPortuguese.format(notificao.getDataRecebimento());
        /*----------------------------------  Data da leitura  -----------------------------------*/
        String[] data_ocorrencia = new String[2];
        data_ocorrencia[0] = "Data da Leitura";
        // When the read date is not yet set, the current time is formatted in its place.
        data_ocorrencia[1] = sdfPortuguese.format(notificao.getDataLeitura() != null ? notificao.getDataLeitura()  : new Date());
        /*----------------------------------  Descrição completa  -----------------------------------*/
        String[] localizacao = new String[2];
        localizacao[0] = "Descrição Completa";
        localizacao[1] = notificao.getMensagem();
        /*----------------------------------  Dados complementares  -----------------------------------*/
        String[] motorista = new String[2];
        motorista[0] = "Dados Complementares";
        motorista[1] = notificao.getDados();

        listaDados.add(mensagem);
        listaDados.add(data_ocorrencia);
        listaDados.add(localizacao);
        listaDados.add(motorista);

        return listaDados;
    }

    /**
     * Builds six rows for an anchor occurrence: communication date, event date, plate, event,
     * description and location. The communication-date row is filled from getDataOcorrencia. A
     * null ocorrencia yields an empty list. Every value, including both dates, falls back to the
     * without-information text when missing. The formatter uses the default zone, not GMT-3.
     */
    public List<String[]> getListaDetalheNotificacaoParametrosAncora(AppCompatActivity activity, OcorrenciasMobile ocorrencia){

        List<String[]> listaDados = new ArrayList<>();
        Locale locale = activity.getResources().getConfiguration().locale;
        SimpleDateFormat sdfPortuguese = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", locale);

        if (ocorrencia != null) {

            /*----------------------------------  Data comunicação  -----------------------------------*/
            String[] dataRecebimento = new String[2];
            dataRecebimento[0] = activity.getString(R.string.popup_comunication_date);
            if(ocorrencia.getDataOcorrencia() != null)
            {
                dataRecebimento[1] = sdfPortuguese.format(ocorrencia.getDataOcorrencia());
            }
            else {
                dataRecebimento[1] = activity.getString(R.string.list_without_information);
            }

            /*----------------------------------  Data evento  -----------------------------------*/
            String[] dataEvento = new String[2];
            dataEvento[0] = activity.getString(R.string.popup_event_date);
            if(ocorrencia.getDataEvento() != null)
            {
                dataEvento[1] = sdfPortuguese.format(ocorrencia.getDataEvento());
            }
            else{
                dataEvento[1] = activity.getString(R.string.list_without_information);
            }

            /*----------------------------------  Placa  -----------------------------------*/
            String[] placa = new String[2];
            placa[0] = activity.getString(R.string.popup_plate);
            if(ocorrencia.getPlaca() != null && !ocorrencia.getPlaca().isEmpty()) {
                placa[1] = ocorrencia.getPlaca();
            } else {
                placa[1] = activity.getString(R.string.list_without_information);
            }

            /*----------------------------------  Evento  -----------------------------------*/
            String[] evento = new String[2];
            evento[0] = activity.getString(R.string.popup_event);
            if(ocorrencia.getEvento() != null && !ocorrencia.getEvento().isEmpty()) {
                evento[1] = ocorrencia.getEvento();
            } else {
                evento[1] = activity.getString(R.string.list_without_information);
            }

            /*----------------------------------  Descrição  -----------------------------------*/
            String[] descricao = new String[2];
            descricao[0] = activity.getString(R.string.popup_description);
            if(ocorrencia.getDescricao() != null && !ocorrencia.getDescricao().isEmpty()) {
                descricao[1] = ocorrencia.getDescricao();
            } else {
                descricao[1] = activity.getString(R.string.list_without_information);
            }

            /*----------------------------------  Localização  -----------------------------------*/
            String[] local = new String[2];
            local[0] = activity.getString(R.string.popup_location);
            // The location comes from the nested position object, which is itself checked for null
            // before its location is read.
            if(ocorrencia.getPosicaoMobile()!= null && ocorrencia.getPosicaoMobile().getLocalizacao() != null && !ocorrencia.getPosicaoMobile().getLocalizacao().isEmpty()) {
                local[1] = ocorrencia.getPosicaoMobile().getLocalizacao();
            } else {
                local[1] = activity.getString(R.string.list_without_information);
            }

            listaDados.add(dataRecebimento);
            listaDados.add(dataEvento);
            listaDados.add(placa);
            listaDados.add(evento);
            listaDados.add(descricao);
            listaDados.add(local);
        }
        return listaDados;
    }

    /**
     * Builds six alarm rows: occurrence date, location, alarm, description, event and owner. Apart
     * from the date, values are copied with no fallback, so a null field becomes a null value in
     * its row.
     */
    public List<String[]> getListaDetalheNotificacaoParametrosAlarme(AppCompatActivity activity, MensagemNotificacaoOcorrencia ocorrencia, MensagemNotificacao notificao){

        List<String[]> listaDados = new ArrayList<>();
        // Without the occurrence, as for a push kept without its data, the list stays empty.
        if (ocorrencia == null) {
            return listaDados;
        }
        Locale locale = activity.getResources().getConfiguration().locale;
        SimpleDateFormat sdfPortuguese = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", locale);

        /*----------------------------------  Data ocorrência  -----------------------------------*/
        String[] data_ocorrencia = new String[2];
        data_ocorrencia[0] = activity.getString(R.string.list_occurrence_date);
        // The occurrence-date row takes the notification's receipt date, not the occurrence's own
        // date, so notificao and that date must be non-null. The default time zone applies.
        data_ocorrencia[1] = sdfPortuguese.format(notificao.getDataRecebimento());
        /*----------------------------------  localização  -----------------------------------*/
        String[] localizacao = new String[2];
        localizacao[0] = activity.getString(R.string.list_location);
        localizacao[1] = ocorrencia.getLocalizacao();
        /*----------------------------------  alarme  -----------------------------------*/
        String[] alarm = new String[2];
        alarm[0] = activity.getString(R.string.list_alarm);
        // The alarm row's value is the occurrence's plate.
        alarm[1] = ocorrencia.getPlaca();
        /*----------------------------------  Descrição  -----------------------------------*/
        String[] descricao = new String[2];
        descricao[0] = activity.getString(R.string.list_description);
        descricao[1] = ocorrencia.getDescricao();
        /*----------------------------------  Evento  -----------------------------------*/
        String[] events = new String[2];
        events[0] = activity.getString(R.string.list_event);
        events[1] = ocorrencia.getEvento();
        /*----------------------------------  Grupo   -----------------------------------*/
        String[] owner = new String[2];
        owner[0] = activity.getString(R.string.list_owner);
        owner[1] = ocorrencia.getProprietario();

        listaDados.add(data_ocorrencia);
        listaDados.add(localizacao);
        listaDados.add(alarm);
        listaDados.add(descricao);
        listaDados.add(events);
        listaDados.add(owner);

        return listaDados;
    }
}
