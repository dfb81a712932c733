// Stand-in for Api of com.google.android.gms:play-services-base (see GoogleApiClient): names an API
// a client is built with.
package com.google.android.gms.common.api;

public class Api {

    private final String nome;

    public Api(String nome) {
        this.nome = nome;
    }

    @Override
    public String toString() {
        return nome;
    }
}
