/*
 * Plain record describing one camera device: an id, a number string, a plate, a link and an online
 * flag. It has no behaviour beyond the two constructors and accessors.
 */
package org.elviro.rastreamentoveicular.model.dto;

public class CameraDispositivoMobileDTO{
	
	private long id;
	
	private String numeroStr;
	
	private String placa;
	
	private String link;
	
	/**
	 * Accessors are named isOnline and setOnline, so bean tools see a property called online
	 * rather than isOnline.
	 */
	private boolean isOnline;

	public CameraDispositivoMobileDTO(long id, String numeroStr, String placa, String link, boolean isOnline) {
		this.id = id;
		this.numeroStr = numeroStr;
		this.placa = placa;
		this.link = link;
		this.isOnline = isOnline;
	}

	/**
	 * Leaves id 0, strings null and the flag false until setters run.
	 */
	public CameraDispositivoMobileDTO() {
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getNumeroStr() {
		return numeroStr;
	}

	public void setNumeroStr(String numeroStr) {
		this.numeroStr = numeroStr;
	}

	public String getPlaca() {
		return placa;
	}

	public void setPlaca(String placa) {
		this.placa = placa;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public boolean isOnline() {
		return isOnline;
	}

	public void setOnline(boolean isOnline) {
		this.isOnline = isOnline;
	}
	
	
}
