/*
 * Plain bean with a getter and setter for each field; setLink stores the given array itself, so
 * later changes to that array show in the upload body.
 */
package org.elviro.rastreamentoveicular.model.dto;

/**
 * Body of the delivery photo upload: the PNG bytes (Base64 in JSON) and the delivery's code.
 */
public class ImagemUploadDto {

    private byte[] link;
    private Integer codigo;

    public byte[] getLink() {
        return link;
    }

    public void setLink(byte[] link) {
        this.link = link;
    }

    public Integer getCodigo() {
        return codigo;
    }

    public void setCodigo(Integer codigo) {
        this.codigo = codigo;
    }
}
