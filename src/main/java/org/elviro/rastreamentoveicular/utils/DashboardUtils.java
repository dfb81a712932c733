/*
 * Builds JavaScript source text for the dashboard web views by reading a model's getters and
 * concatenating statements that call chart functions the page is expected to define (createChart,
 * the generate… helpers and jQuery's $). getDashboardGeneral first declares a dataObject literal
 * and then draws four charts that read its properties, so the literal has to come first in the
 * string. getDashboardVehicle reuses one dataGrafico variable, reassigning it before each chart
 * call. It also splits the km-per-day text to get the x-axis that all the daily charts share. Both
 * methods return an empty string for a null model.
 */
package org.elviro.rastreamentoveicular.utils;

import org.elviro.rastreamentoveicular.model.mobile.DashboardMobile;
import org.elviro.rastreamentoveicular.model.mobile.DashboardVeiculoMobile;

public class DashboardUtils {

    /**
     * Métodos para geração de dados via javascrit
     * Para a tela de Dashboard.
     */
    public String getDashboardGeneral(DashboardMobile d) {
        // Despite its name, the builder holds JavaScript statements. Each getter's value is
        // inserted through its toString, so that text must already be a valid JavaScript
        // expression, such as a number or array text.
        StringBuilder json = new StringBuilder();

        // A null model skips everything, and the caller receives "".
        if(d != null) {
            // Each property ends with ", " and the last one closes the literal with "}; ". A new
            // counter must follow the same separator pattern to keep the object literal valid.
            json.append("dataObject = ");json.append("{");json.append("online: "+d.getOnline_0()+", ");
            json.append("umaHora: "+d.getOnline_1()+", ");
            json.append("tresHoras: "+d.getOnline_3()+", ");
            json.append("seisHoras: "+d.getOnline_6()+", ");
            json.append("dozeHoras: "+d.getOnline_12()+", ");
            json.append("vinteEquatroHoras: "+d.getOnline_24()+", ");
            json.append("quarentaEoitoHoras: "+d.getOnline_48()+", ");
            json.append("seteDias: "+d.getOnline_7d()+", ");
            json.append("trintaDias: "+d.getOnline_30d()+", ");
            json.append("maisDetrintaDias: "+d.getOnline_more30d()+", ");
            json.append("bloqueados: "+d.getBloqueados()+", ");
            json.append("desbloqueados: "+d.getDesbloqueados()+", ");
            json.append("ignicaoOn: "+d.getIg_ligada()+", ");
            json.append("ignicaoOff: "+d.getIg_desligada()+", ");
            json.append("carros: "+d.getTipo_veiculo_carros()+", ");
            json.append("motos: "+d.getTipo_veiculo_motos()+", ");
            json.append("caminhoes: "+d.getTipo_veiculo_caminhao()+", ");
            json.append("outros: "+d.getTipo_veiculo_outros()+"}; ");

            // The ten labels pair by position with the ten data entries below, from online through
            // more than thirty days. Adding a time bucket means extending both lists in the same
            // order.
            json.append("createChart('myChartLine',");
            json.append("{type: 'line',");
            json.append("labels: [\"Online\", \"1 Hora\", \"3 Horas\", \" 6 Horas\", \"12 Horas\", \"24 Horas\", \"48 Horas\", \"7 Dias\", \"30 Dias\", \"+ de 30d\"],\n");
            json.append("label: \"Veículos Sem Comunicação\",");
            json.append("backgroundColor: 'rgba(236, 122, 55,.3)',");
            json.append("borderColor: 'rgb(236, 122, 55)',");
            json.append("borderWidth: 3,");
            json.append("data: [dataObject.online, dataObject.umaHora, dataObject.tresHoras, dataObject.seisHoras,");
            json.append("dataObject.dozeHoras,");
            json.append("dataObject.vinteEquatroHoras,");
            json.append("dataObject.quarentaEoitoHoras,");
            json.append("dataObject.seteDias,");
            json.append("dataObject.trintaDias,");
            json.append("dataObject.maisDetrintaDias,");
            // The previous line leaves a trailing comma, which a JavaScript array literal allows,
            // so the array still has ten elements.
            json.append("]});");

            // The leading space separates this call from the "});" that ends the previous
            // statement.
            json.append(" createChart('myChartPie',{type: 'doughnut',labels: [\"Bloqueado\", \"Desbloqueado\"],label: \"Comunicação\",");
            json.append("backgroundColor: [\"rgb(100, 96, 82)\", \"rgb(202, 174, 142)\"],");
            json.append("data: [dataObject.bloqueados, dataObject.desbloqueados]});");

            json.append("createChart('myChartPie2',");
            json.append("{type: 'pie',");
            // Labels pair with data by position: carros, caminhoes, motos, outros. This differs
            // from the order in which dataObject declares motos and caminhoes, so the data array,
            // not the literal, fixes the order.
            json.append("labels: [\"Carro\", \"Caminhão\", \"Moto\", \"Outros\"],");
            json.append("label: \"Comunicação\",");
            json.append("backgroundColor: [\"rgb(158, 108, 97)\", \"rgb(107,92,89)\", \"rgb(168, 209, 154)\", \"rgb(209, 150, 172)\"],");
            json.append("data: [dataObject.carros, dataObject.caminhoes, dataObject.motos, dataObject.outros]});");


            json.append("createChart('myChartPie3',");
            json.append("{type: 'doughnut',");
            json.append("labels: [\"Ignição ON\", \"Ignição OFF\"],");
            json.append("label: \"Comunicação\",");
            json.append("backgroundColor: [\"rgb(115, 209, 150)\", \"rgb(209, 130, 111)\"],");
            json.append("data: [dataObject.ignicaoOn,dataObject.ignicaoOff]");
            json.append("});");
        }
        return json.toString();
    }

    /**
     * Each block assigns one getter's text to dataGrafico and then passes it to a chart helper
     * with a container id, a title and a series name. Only the first assignment uses var, and
     * later blocks overwrite the same variable before their call.
     */
    public String getDashboardVehicle(DashboardVeiculoMobile d) {
        StringBuilder json = new StringBuilder();
        if(d != null) {
            json.append("var dataGrafico = "+d.getTempoTotalLigado()+"; ");
            json.append("generatePizzaHighChartsFormatTimePercent(\"hc_container_minutos_ignicao_total\", ");
            json.append("\"Tempo Total Ligado\", \"Tempo\", dataGrafico); ");

            json.append("dataGrafico = "+d.getQtdadeViagensEstacionamento()+"; ");
            json.append("generatePizzaHighChartsQtde(\"hc_qtde_viagens_total\", ");
            json.append("\"Qtde Viagens / Estacionamento\", \"Qtde\", dataGrafico);");

            json.append("dataGrafico = "+d.getQtdadeOnlineOffline()+"; ");
            json.append("generatePizzaHighChartsQtdePercent(\"hc_qtde_mensagensOnlineOffline_total\", ");
            json.append("\"Qtde Online / Offline\", \"Qtde\", dataGrafico);");

            json.append("dataGrafico = "+d.getTempoTiposVias()+";");
            json.append("generatePizzaHighChartsFormatTimePercent(\"hc_minutosAndandoRuaAvenidaEstradaTotal\", ");
            json.append("\"Tempos Tipos Vias\", \"Tempo\", dataGrafico);");

            json.append("dataGrafico = "+d.getQtdadeTop20Eventos()+";");
            json.append("generatePizzaHighChartsQtdePercent(\"hc_qtde_top20_eventos_total\", ");
            json.append("\"Qtde Top 20 Eventos\", \"Qtde\", dataGrafico);");

            json.append("dataGrafico = "+d.getTempoTop20EnderecosComMotorOcioso()+";");
            json.append("generatePizzaHighChartsFormatTimePercent(\"hc_minutos_top20_endereco_motorocioso_total\", ");
            json.append("\"Tempos Top 20 Endereços com Motor Ocioso\", \"Tempo\", dataGrafico);");

            json.append("dataGrafico = "+d.getTempoTop20EnderecosComIgnicaoOff()+"; ");
            json.append("generatePizzaHighChartsFormatTimePercent(\"hc_minutos_top20_endereco_ignicaooff_total\", ");
            json.append("\"Tempos Top 20 Endereços com Ignição Off\", \"Tempo\", dataGrafico);");


            json.append("dataGrafico = "+d.getTempoTop20CercasDentro()+"; ");
            json.append("generatePizzaHighChartsFormatTimePercent(\"hc_minutos_dentro_top20_cercas_total\", ");
            json.append("\"Tempos Top 20 Cercas Dentro\", \"Tempo\", dataGrafico);");

            json.append("dataGrafico = "+d.getMinutosMotoristasVinculados()+"; ");
            json.append("generatePizzaHighChartsFormatTimePercent(\"hc_minutos_motoristas_vinculados_total\", ");
            json.append("\"Minutos motoristas vinculados\", \"Tempo\", dataGrafico);");

            // The km-per-day text must contain the literal marker ";eixoX". Without it splitVal[1]
            // throws ArrayIndexOutOfBoundsException, and a null getter throws
            // NullPointerException. Example: "P;eixoX:Q" splits into ["P", ":Q"], giving eixoY "P"
            // and eixoX "Q". If no colon follows the marker, indexOf returns -1 and substring(0)
            // keeps the whole remainder.
            String[] splitVal = d.getKmPorDia().split(";eixoX");
            String eixoY = splitVal[0];
            String splitEixoX = splitVal[1];
            String eixoX = splitEixoX.substring(splitEixoX.indexOf(":")+1);

            // The JavaScript variable eixoX receives the Java eixoY text. It is separate from the
            // Java eixoX string, which is inlined directly into the calls below.
            json.append("var eixoX = "+eixoY+"; ");
            // dataGrafico is given the full, unsplit km-per-day text, including the marker and the
            // part after it.
            json.append("dataGrafico = "+d.getKmPorDia()+"; ");
            json.append("generateXY1SerieKm(\"hc_totalKmsDia\", ");
            // The same Java eixoX text is inlined as the x-axis argument here and in every daily
            // chart below, so all of them use one set of day labels.
            json.append("\"Kms por Dia\","+eixoX+", \"Km\", \"Km\", dataGrafico);");

            json.append("dataGrafico = "+d.getVelPorDia()+"; ");
            json.append("generateXY1SerieWithDataset(\"hc_velocidadesMaxDia\", ");
            json.append("\"Vel. por Dia\", "+eixoX+", \"Km/h\", \"Km/h\", dataGrafico);");

            json.append("dataGrafico = "+d.getBloqueadoPorDia()+"; ");
            json.append("generateXY1SerieWithDataset(\"hc_tempoBloqueadoDia\", ");
            json.append("\"Bloqueado por Dia\", "+eixoX+", \"Qtde\", \"\", dataGrafico);");

            json.append("dataGrafico = "+d.getViagensEstacionamentoPorDia()+"; ");
            json.append("generateXY1SerieWithDataset(\"hc_qtdeViagensDia\", ");
            json.append("\"Viagens/Estacionamento por Dia\", "+eixoX+", \"Qtde\", \"\", dataGrafico);");

            json.append("dataGrafico = "+d.getOnlineOfflinePorDia()+"; ");
            json.append("generateXY1SerieWithDataset(\"hc_qtde_mensagensOnlineOffline_dia\", ");
            json.append("\"Online/Offline por Dia\", "+eixoX+", \"Qtde\", \"\", dataGrafico);");

            json.append("dataGrafico = "+d.getTemposIgnicaoPorDia()+"; ");
            json.append("generateXY1SerieWithDatasetTime(\"hc_tempoTotalLigadoDia\", ");
            json.append("\"Tempos Ignição por Dia\", "+eixoX+", \"Tempo (Min)\", \"\", dataGrafico);");

            json.append("dataGrafico = "+d.getTemposViasPorDia()+"; ");
            json.append("generateXY1SerieWithDatasetTime(\"hc_minutosAndandoRuaAvenidaEstradaDia\", ");
            json.append("\"Tempos Vias por Dia\", "+eixoX+", \"Tempo (Min)\", \"\", dataGrafico);");

            json.append("dataGrafico = "+d.getQtdadeEventosEspeciaisPorDia()+"; ");
            json.append("generateXY1SerieWithDataset(\"hc_qtdeEventosEspeciaisDia\", ");
            json.append("\"Qtde Eventos Especiais por Dia\", "+eixoX+", \"Qtde\", \"\", dataGrafico);");

            json.append("dataGrafico = "+d.getQtdadeInfracoesPorDia()+"; ");
            json.append("generateXY1SerieWithDataset(\"hc_qtdeEventosInfracoesDia\", ");
            json.append("\"Qtde Infrações por Dia\", "+eixoX+", \"Qtde\", \"\", dataGrafico); ");

            // Each summary value is written inside single-quoted JavaScript strings. The (int)
            // cast narrows the getter's value before giveDayHM turns minutes into text such as "1d
            // 1h 5m".
            json.append("$('#tempo_ligado_resumo').text('"+ DateUtils.giveDayHM((int) d.getTempoLigadoResumo())+"'); ");
            json.append("$('#tempo_motor_ocioso_resumo').text('"+DateUtils.giveDayHM((int)d.getTempoMotorOciosoResumo())+"'); ");
            json.append("$('#tempo_desligado_resumo').text('"+DateUtils.giveDayHM((int)d.getTempoDesligaResumo())+"'); ");
            json.append("$('#distancia_percorrida_resumo').text('"+ FormatUtils.formatKm(d.getDistanciaPercorridaResumo())+"'); ");
            // Speeds are inserted through their default toString, with no formatting.
            json.append("$('#velocidade_maxima_resumo').text('"+d.getVelocidadeMaximaResumo()+"'); ");
            json.append("$('#velocidade_media_resumo').text('"+d.getVelocidadeMediaResumo()+"'); ");
        }
        return json.toString();
    }

}
