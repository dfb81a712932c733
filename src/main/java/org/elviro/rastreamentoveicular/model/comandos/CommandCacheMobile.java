/*
 * Serializable value record for one cached command, carrying its id, event id, manufacturer,
 * number string, event text, sequence, payload text and database name. Accessors only read or
 * assign fields. Equality, hashing and text output all cover the same eight fields, so two
 * instances count as the same cached command only when every field matches, id included.
 */
package org.elviro.rastreamentoveicular.model.comandos;

import java.io.Serializable;

public class CommandCacheMobile implements Serializable {
    /**
     * Fixed stream version; changing it makes previously serialized instances unreadable by this
     * class.
     */
    private static final long serialVersionUID = 1L;

    private Long id;

    private int eventoid;

    private int fabricante;

    private String numerostr;

    private String evento;

    private int sequencia;

    private String dados;

    private String database;

    /**
     * Leaves the reference fields null and the int fields 0, for callers that fill the record
     * through setters.
     */
    public CommandCacheMobile() {

    }

    /**
     * Arguments are stored as given, with no null or range checks.
     */
    public CommandCacheMobile(Long id, int eventoid, int fabricante, String numerostr, String evento, int sequencia,
                              String dados, String database) {
        super();
        this.id = id;
        this.eventoid = eventoid;
        this.fabricante = fabricante;
        this.numerostr = numerostr;
        this.evento = evento;
        this.sequencia = sequencia;
        this.dados = dados;
        this.database = database;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getEventoid() {
        return eventoid;
    }

    public void setEventoid(int eventoid) {
        this.eventoid = eventoid;
    }

    public int getFabricante() {
        return fabricante;
    }

    public void setFabricante(int fabricante) {
        this.fabricante = fabricante;
    }

    public String getNumerostr() {
        return numerostr;
    }

    public void setNumerostr(String numerostr) {
        this.numerostr = numerostr;
    }

    public String getEvento() {
        return evento;
    }

    public void setEvento(String evento) {
        this.evento = evento;
    }

    public int getSequencia() {
        return sequencia;
    }

    public void setSequencia(int sequencia) {
        this.sequencia = sequencia;
    }

    public String getDados() {
        return dados;
    }

    public void setDados(String dados) {
        this.dados = dados;
    }

    public String getDatabase() {
        return database;
    }

    public void setDatabase(String database) {
        this.database = database;
    }

	/**
	 * Folds the fields in a fixed order as result = 31 * result + fieldHash, with null counting as
	 * 0 and ints used directly; intermediate values overflow silently. With every field null or 0
	 * the result is 31 to the eighth power wrapped to int, which is -1807454463.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((dados == null) ? 0 : dados.hashCode());
		result = prime * result + ((database == null) ? 0 : database.hashCode());
		result = prime * result + ((evento == null) ? 0 : evento.hashCode());
		result = prime * result + eventoid;
		result = prime * result + fabricante;
		result = prime * result + ((id == null) ? 0 : id.hashCode());
		result = prime * result + ((numerostr == null) ? 0 : numerostr.hashCode());
		result = prime * result + sequencia;
		return result;
	}

	/**
	 * Compares the same eight fields that hashCode uses, so equal instances always hash alike.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Requires the exact same runtime class, so a subclass instance never equals a plain
		// instance.
		if (getClass() != obj.getClass())
			return false;
		CommandCacheMobile other = (CommandCacheMobile) obj;
		if (dados == null) {
			if (other.dados != null)
				return false;
		} else if (!dados.equals(other.dados))
			return false;
		if (database == null) {
			if (other.database != null)
				return false;
		} else if (!database.equals(other.database))
			return false;
		if (evento == null) {
			if (other.evento != null)
				return false;
		} else if (!evento.equals(other.evento))
			return false;
		if (eventoid != other.eventoid)
			return false;
		if (fabricante != other.fabricante)
			return false;
		// Id takes part in equality, so a record before and after it gets an id are not equal and
		// hash differently.
		if (id == null) {
			if (other.id != null)
				return false;
		} else if (!id.equals(other.id))
			return false;
		if (numerostr == null) {
			if (other.numerostr != null)
				return false;
		} else if (!numerostr.equals(other.numerostr))
			return false;
		if (sequencia != other.sequencia)
			return false;
		return true;
	}

	/**
	 * Lists every field, including the full payload text, in one line.
	 */
	@Override
	public String toString() {
		return "CommandCacheMobile [id=" + id + ", eventoid=" + eventoid + ", fabricante=" + fabricante
				+ ", numerostr=" + numerostr + ", evento=" + evento + ", sequencia=" + sequencia + ", dados=" + dados
				+ ", database=" + database + "]";
	}
    
}
