/*
 * Contact entry that pairs an id string with a typed value. validate() checks the value against a
 * rule picked by the type, and the type is read and written in JSON as its enum name.
 */
package org.elviro.rastreamentoveicular.model.mobile;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.elviro.rastreamentoveicular.enums.TipoRegistroComunicacao;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RegistroComunicacao
{
    private String mobileid;
    @JsonFormat(shape = JsonFormat.Shape.STRING)
    private TipoRegistroComunicacao tipo;
    private String valor;

    public RegistroComunicacao()
    {

    }

    public RegistroComunicacao(String mobileid, TipoRegistroComunicacao tipo, String valor)
    {
        this.mobileid = mobileid;
        this.tipo = tipo;
        this.valor = valor;
    }

    public String getMobileid()
    {
        return mobileid;
    }

    public void setMobileid(String mobileid)
    {
        this.mobileid = mobileid;
    }

    @JsonFormat(shape = JsonFormat.Shape.STRING)
    public TipoRegistroComunicacao getTipo()
    {
        return tipo;
    }

    @JsonFormat(shape = JsonFormat.Shape.STRING)
    public void setTipo(TipoRegistroComunicacao tipo)
    {
        this.tipo = tipo;
    }

    public String getValor()
    {
        return valor;
    }

    public void setValor(String valor)
    {
        this.valor = valor;
    }

    /**
     * A null tipo or valor fails first, which keeps the length and regex calls below from ever
     * seeing null.
     */
    public boolean validate()
    {
        if (tipo == null || valor == null)
            return false;

        // Any non-null valor passes, even an empty string.
        if (tipo == TipoRegistroComunicacao.TELEFONE)
            return true;

        if (tipo == TipoRegistroComunicacao.EMAIL)
        {
            Pattern pattern = Pattern.compile(".+@.+\\.[a-z]+");
            Matcher matcher = pattern.matcher(valor);
            return matcher.matches();
        }

        if (tipo == TipoRegistroComunicacao.LOGIN)
            return valor.length() > 2 && valor.length() < 20;

        // Reached by any other type; only APPCODE with exactly five digits passes, so "01234" is
        // true and "1234a" false.
        return tipo == TipoRegistroComunicacao.APPCODE && valor.length() == 5 && valor.matches("[0-9]+");
    }
}
