/*
 * Realm-persisted alarm-user record with a number and a name, audit ids, two boolean flags and
 * plain numeric references to an account and a partition. Jackson fills it from JSON, ignoring
 * unknown properties. Most fields are primitives, so a missing value comes out as 0 or false
 * instead of null. Every accessor only stores or returns its field.
 */
package org.elviro.rastreamentoveicular.model.mobile;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import io.realm.RealmObject;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UsuarioAlarme extends RealmObject
{
    /**
     * Primitive long and boolean fields default to 0 and false, so an unset value cannot be told
     * apart from a real 0 or false. Only numero_usuario and nome_usuario can be null.
     */
    private long id;
    /**
     * Jackson names properties after the getters, so JSON keys keep the underscores:
     * numero_usuario, nome_usuario, id_conta and id_particao.
     */
    private Integer numero_usuario;
    private String nome_usuario;
    private long usuariocadastro;
    private long usuarioatualizacao;
    /**
     * deletado is only a flag; setting it true leaves the object in place, and nothing in this
     * class hides or removes it.
     */
    private boolean deletado;
    private long aplicacaoid;
    private boolean lido;
    /**
     * id_conta and id_particao hold plain numbers, not Realm links, so nothing here keeps them
     * matched to existing records.
     */
    private long id_conta;
    private long id_particao;

    public UsuarioAlarme()
    {

    }

    /**
     * Takes all ten values in order. Six long parameters sit among two booleans, so swapping two
     * of the same type compiles without warning.
     */
    public UsuarioAlarme(long id, Integer numero_usuario, String nome_usuario, long usuariocadastro, long usuarioatualizacao, boolean deletado, long aplicacaoid, boolean lido, long id_conta, long id_particao)
    {
        this.id = id;
        this.numero_usuario = numero_usuario;
        this.nome_usuario = nome_usuario;
        this.usuariocadastro = usuariocadastro;
        this.usuarioatualizacao = usuarioatualizacao;
        this.deletado = deletado;
        this.aplicacaoid = aplicacaoid;
        this.lido = lido;
        this.id_conta = id_conta;
        this.id_particao = id_particao;
    }

    public long getId()
    {
        return id;
    }

    public void setId(long id)
    {
        this.id = id;
    }

    public Integer getNumero_usuario()
    {
        return numero_usuario;
    }

    public void setNumero_usuario(Integer numero_usuario)
    {
        this.numero_usuario = numero_usuario;
    }

    public String getNome_usuario()
    {
        return nome_usuario;
    }

    public void setNome_usuario(String nome_usuario)
    {
        this.nome_usuario = nome_usuario;
    }

    public long getUsuariocadastro()
    {
        return usuariocadastro;
    }

    public void setUsuariocadastro(long usuariocadastro)
    {
        this.usuariocadastro = usuariocadastro;
    }

    public long getUsuarioatualizacao()
    {
        return usuarioatualizacao;
    }

    public void setUsuarioatualizacao(long usuarioatualizacao)
    {
        this.usuarioatualizacao = usuarioatualizacao;
    }

    public boolean isDeletado()
    {
        return deletado;
    }

    public void setDeletado(boolean deletado)
    {
        this.deletado = deletado;
    }

    public long getAplicacaoid()
    {
        return aplicacaoid;
    }

    public void setAplicacaoid(long aplicacaoid)
    {
        this.aplicacaoid = aplicacaoid;
    }

    public boolean isLido()
    {
        return lido;
    }

    public void setLido(boolean lido)
    {
        this.lido = lido;
    }

    public long getId_conta()
    {
        return id_conta;
    }

    public void setId_conta(long id_conta)
    {
        this.id_conta = id_conta;
    }

    public long getId_particao()
    {
        return id_particao;
    }

    public void setId_particao(long id_particao)
    {
        this.id_particao = id_particao;
    }
}
