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

        // Null titulo, dados or tipo is accepted here; titulo and dados fall back to the message text.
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
            // tipo is matched in upper case, as the push service saves it; one that names no
            // TipoMensagemNotificacao constant stays MENSAGEM, so the screens can read it back.
            try {
                //Define o tipo de Notificação que veio .
                mensagemNotificacao.setTipoNotificacao(TipoMensagemNotificacao.valueOf(tipo.toUpperCase()));
                mensagemNotificacao.setTipo( tipo.toUpperCase() );
            } catch (IllegalArgumentException e) {
                mensagemNotificacao.setTipoNotificacao(TipoMensagemNotificacao.MENSAGEM);
            }
        }

        // With dados null the record keeps the message text as its dados.
        if(dados != null){
            //Define os dados.
            mensagemNotificacao.setDados( dados );
        }

        //Salva a mensagem no Realm
        new MensagemNotificacaoDAOImpl().saveOrUpdate( mensagemNotificacao );
    }

}
