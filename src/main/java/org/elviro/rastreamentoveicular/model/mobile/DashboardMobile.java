/*
 * Keeps a set of integer counters plus an id, status and title in a Realm-persisted object filled
 * from JSON, with each field declared next to its own setter and getter. Every counter is a
 * primitive int, so a counter missing from the payload reads as 0 rather than null. The class does
 * no summing or cross-checking between counters. Unknown JSON keys are ignored, so a new counter
 * sent in the payload is dropped silently until a matching field and setter are added.
 */
package org.elviro.rastreamentoveicular.model.mobile;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import io.realm.RealmObject;

@JsonIgnoreProperties(ignoreUnknown = true )
public class DashboardMobile extends RealmObject {

    private int id;

    public void setId(int id) {this.id = id;}

    public int getId() {return id;}

    private String status;

    public void setStatus(String status) {this.status = status;}

    public String getStatus() {return status;}

    private String  title;

    public void setTitle(String title) {this.title = title;}

    public String getTitle() {return title;}

    /**
     * The online_ suffixes are part of the property names that Jackson matches; for example,
     * setOnline_7d binds the JSON key online_7d. Renaming a field or its setter breaks that
     * binding.
     */
    private int online_0;

    public void setOnline_0(int online_0) {this.online_0 = online_0;}

    public int getOnline_0() {return online_0;}

    private int online_1;

    public void setOnline_1(int online_1) {this.online_1 = online_1;}

    public int getOnline_1() {return online_1;}

    private int online_3;

    public void setOnline_3(int online_3) {this.online_3 = online_3;}

    public int getOnline_3() {return online_3;}

    private int online_6;

    public void setOnline_6(int online_6) {this.online_6 = online_6;}

    public int getOnline_6() {return online_6;}

    private int online_12;

    public void setOnline_12(int online_12) {this.online_12 = online_12;}

    public int getOnline_12() {return online_12;}

    private int online_24;

    public void setOnline_24(int online_24) {this.online_24 = online_24;}

    public int getOnline_24() {return online_24;}

    private int online_48;

    public void setOnline_48(int online_48) {this.online_48 = online_48;}

    public int getOnline_48() {return online_48;}

    private int online_7d;

    public void setOnline_7d(int online_7d) {this.online_7d = online_7d;}

    public int getOnline_7d() {return online_7d;}

    private int online_30d;

    public void setOnline_30d(int online_30d) {this.online_30d = online_30d;}

    public int getOnline_30d() {return online_30d;}

    private int online_more30d;

    public void setOnline_more30d(int online_more30d) {this.online_more30d = online_more30d;}

    public int getOnline_more30d() {return online_more30d;}

    /**
     * bloqueados and desbloqueados, like ig_ligada and ig_desligada, are stored independently.
     * Nothing here requires either pair to add up to a total.
     */
    private int bloqueados;

    public void setBloqueados(int bloqueados) {this.bloqueados = bloqueados;}

    public int getBloqueados() {return bloqueados;}

    private int desbloqueados;

    public void setDesbloqueados(int desbloqueados) {this.desbloqueados = desbloqueados;}

    public int getDesbloqueados() {return desbloqueados;}

    private int ig_ligada;

    public void setIg_ligada(int ig_ligada) {this.ig_ligada = ig_ligada;}

    public int getIg_ligada() {return ig_ligada;}

    private int ig_desligada;

    public void setIg_desligada(int ig_desligada) {this.ig_desligada = ig_desligada;}

    public int getIg_desligada() {return ig_desligada;}

    private int tipo_veiculo_caminhao;

    public void setTipo_veiculo_caminhao(int tipo_veiculo_caminhao) {this.tipo_veiculo_caminhao = tipo_veiculo_caminhao;}

    public int getTipo_veiculo_caminhao() {return tipo_veiculo_caminhao;}

    private int tipo_veiculo_carros;

    public void setTipo_veiculo_carros(int tipo_veiculo_carros) {this.tipo_veiculo_carros = tipo_veiculo_carros;}

    public int getTipo_veiculo_carros() {return tipo_veiculo_carros;}

    private int tipo_veiculo_motos;

    public void setTipo_veiculo_motos(int tipo_veiculo_motos) {this.tipo_veiculo_motos = tipo_veiculo_motos;}

    public int getTipo_veiculo_motos() {return tipo_veiculo_motos;}

    private int tipo_veiculo_outros;

    public void setTipo_veiculo_outros(int tipo_veiculo_outros) {this.tipo_veiculo_outros = tipo_veiculo_outros;}

    public int getTipo_veiculo_outros() {return tipo_veiculo_outros;}
}
