/*
 * Serializable pairing of one route with an array of its deliveries. Equality, hashing and text
 * output read the array element by element instead of by reference.
 */
package org.elviro.rastreamentoveicular.model.dto;

import java.io.Serializable;
import java.util.Arrays;

import org.elviro.rastreamentoveicular.model.mobile.EntregaMobile;
import org.elviro.rastreamentoveicular.model.mobile.RotaMobile;

/**
 * The route and each delivery element must themselves be serializable for an instance to be
 * written out.
 */
public class RotaDTO implements Serializable {

	private static final long serialVersionUID = 1L;
	private RotaMobile rotaMobile;
	/**
	 * Held by reference; getter and setter pass the same array through, so edits by callers change
	 * this object.
	 */
	private EntregaMobile[] listaEntregaMobile;

	public RotaDTO() {
	}

	/**
	 * Stores both arguments as given; null is allowed for either.
	 */
	public RotaDTO(RotaMobile rotaMobile, EntregaMobile[] listaEntregaMobile) {
		super();
		this.rotaMobile = rotaMobile;
		this.listaEntregaMobile = listaEntregaMobile;
	}

	/**
	 * @return the rotaMobile
	 */
	public RotaMobile getRotaMobile() {
		return rotaMobile;
	}

	/**
	 * @param rotaMobile
	 *            the rotaMobile to set
	 */
	public void setRotaMobile(RotaMobile rotaMobile) {
		this.rotaMobile = rotaMobile;
	}

	/**
	 * @return the listaEntregaMobile
	 */
	public EntregaMobile[] getListaEntregaMobile() {
		return listaEntregaMobile;
	}

	/**
	 * @param listaEntregaMobile
	 *            the listaEntregaMobile to set
	 */
	public void setListaEntregaMobile(EntregaMobile[] listaEntregaMobile) {
		this.listaEntregaMobile = listaEntregaMobile;
	}

	/**
	 * Two instances with different but element-wise equal arrays count as equal, because of
	 * Arrays.equals below.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;

		RotaDTO rotaDTO = (RotaDTO) o;

		// Both null matches, one null fails, otherwise delegates to the route's own equals.
		if (rotaMobile != null ? !rotaMobile.equals(rotaDTO.rotaMobile) : rotaDTO.rotaMobile != null)
			return false;
		return Arrays.equals(listaEntregaMobile, rotaDTO.listaEntregaMobile);
	}

	@Override
	public int hashCode() {
		// A null route contributes 0; with both fields null the hash is 0.
		int result = rotaMobile != null ? rotaMobile.hashCode() : 0;
		// Hash depends on current array contents, so changing an element after the object is
		// placed in a hash-based collection makes it unfindable there.
		result = 31 * result + (listaEntregaMobile != null ? Arrays.hashCode(listaEntregaMobile) : 0);
		return result;
	}

	@Override
	public String toString() {
		// Arrays.toString prints each delivery instead of the array's identity.
		return "RotaDTO{" + "rotaMobile=" + rotaMobile + ", listaEntregaMobile="
				+ Arrays.toString(listaEntregaMobile) + '}';
	}
}
