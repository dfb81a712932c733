package org.elviro.rastreamentoveicular.utils;

import java.util.Date;

import org.elviro.rastreamentoveicular.dao.impl.MensagemNotificacaoDAOImpl;
import org.elviro.rastreamentoveicular.enums.TipoMensagemNotificacao;
import org.elviro.rastreamentoveicular.model.mobile.MensagemNotificacao;

public class MensagemNotificacaoUtils {

    public static void save(String titulo
            ,String mensagem
            ,String dados
            ,String messageId
            ,String tipo) {

        // Uses the current time as the receipt date.
        save(titulo, mensagem, dados, messageId, tipo, new Date());
    }

    public static void save(String titulo
                            ,String mensagem
                            ,String dados
                            ,String messageId
                            ,String tipo
                            , Date dataRecebimento) {

        //Caso venha alguma mensagem vinda nula, não deve salvar.
        if(mensagem == null
                || messageId == null
                || dataRecebimento == null){
            return;
        }

        // Null titulo, dados or tipo is accepted here; titulo falls back to the message text, and
        // dados decides below whether anything is saved.
        MensagemNotificacao mensagemNotificacao = new MensagemNotificacao();
        //Define o tipo de mensagem como MENSAGEM.
        mensagemNotificacao.setTipoNotificacao(TipoMensagemNotificacao.MENSAGEM);
        mensagemNotificacao.setTipo(TipoMensagemNotificacao.MENSAGEM.name());

        //Define a data em que a mensagem foi recebida
        mensagemNotificacao.setDataRecebimento( dataRecebimento );

        //Define o Titulo da Mensagem
        mensagemNotificacao.setTitulo(titulo == null ? mensagem : titulo );

        //Define a mensagem.
        mensagemNotificacao.setMensagem(mensagem);

        //Define o dados.
        mensagemNotificacao.setDados(mensagem);

        //Define o messageId.
        mensagemNotificacao.setMessageid(messageId);

        //Define o tipo de mensagem.
        if(tipo != null){
            // tipo must match a TipoMensagemNotificacao constant name exactly, or valueOf throws
            // IllegalArgumentException and nothing is saved.
            mensagemNotificacao.setTipo( tipo );
            //Define o tipo de Notificação que veio .
            mensagemNotificacao.setTipoNotificacao(TipoMensagemNotificacao.valueOf(tipo));
        }

        // With dados null the record is built but never persisted, so messages without dados are
        // dropped.
        if(dados != null){
            //Define os dados.
            mensagemNotificacao.setDados( dados );

            //Salva a mensagem no Realm
            new MensagemNotificacaoDAOImpl().saveOrUpdate( mensagemNotificacao );
        }
    }

}
