/*
 * Holds a folder name, DIR, and image file names as plain strings read through getVal.
 */
package org.elviro.rastreamentoveicular.enums;

/**
 * Enum do nome de imagens
 */

public enum ImagemEnum {

    DIR("img"),
    FUNDO("fundo.jpg"),
    LOGO("logo.png"),
    BOTAO("botao.png");

    private String val;

    ImagemEnum(String val){
        this.val = val;
    }

    public String getVal(){
        return this.val;
    }
}
