/*
 * Binds the AlarmeMobile model to a Realm table so that every property read or write goes straight
 * to the stored row rather than to Java fields. The static part of the class sets up and checks
 * that table's schema, fills rows from JSON objects or JSON streams, copies unmanaged objects into
 * the Realm, and makes detached copies back out. Each accessor uses the inherited realm and row
 * together with a per-schema AlarmeMobileColumnInfo that maps every property name to its column
 * index. Schema setup or validation must run before any proxy is built, because the accessors rely
 * on those column indexes.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.LinkView;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.elviro.rastreamentoveicular.model.mobile.AlarmeMobile;
import org.elviro.rastreamentoveicular.model.mobile.ParticaoAlarme;
import org.elviro.rastreamentoveicular.model.mobile.UsuarioAlarme;

/**
 * A managed AlarmeMobile whose getters and setters work on one table row. Instances are built with
 * the schema's column info and then have realm and row assigned, as createOrUpdateUsingJsonObject
 * and copyOrUpdate do, before any accessor is called.
 */
public class AlarmeMobileRealmProxy extends AlarmeMobile
    implements RealmObjectProxy {

    /**
     * Property names exposed through getFieldNames, in the same order as the columns that
     * initTable creates.
     */
    private static final List<String> FIELD_NAMES;
    static {
        // Twenty-eight names are added: twenty-six scalar properties and then the two link lists,
        // matching the column count that validateTable expects.
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("id");
        fieldNames.add("id_cliente");
        fieldNames.add("id_endereco");
        fieldNames.add("numero");
        fieldNames.add("apelido");
        fieldNames.add("id_receptora_grupo");
        fieldNames.add("aplicacaoid");
        fieldNames.add("deletado");
        fieldNames.add("usuariocadastro");
        fieldNames.add("usuarioatualizacao");
        fieldNames.add("fusoProp");
        fieldNames.add("endereco");
        fieldNames.add("lat");
        fieldNames.add("lng");
        fieldNames.add("proprietario");
        fieldNames.add("nome");
        fieldNames.add("lido");
        fieldNames.add("icone");
        fieldNames.add("foto");
        fieldNames.add("horasTimeout");
        fieldNames.add("contadorComandos");
        fieldNames.add("bateriaExterna");
        fieldNames.add("bateriaInterna");
        fieldNames.add("sinalGSM");
        fieldNames.add("sinalWiFi");
        fieldNames.add("lastInfo");
        fieldNames.add("particoes");
        fieldNames.add("usuarios");
        // Wrapped as unmodifiable so callers of getFieldNames cannot add or remove names from the
        // shared static list.
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Column indexes for this table, shared by every accessor below; each getter and setter passes
     * one of its fields to the row as the column to touch.
     */
    private final AlarmeMobileColumnInfo columnInfo;

    /**
     * The ColumnInfo handed in must be an AlarmeMobileColumnInfo; any other subtype fails right
     * here with a ClassCastException.
     */
    AlarmeMobileRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (AlarmeMobileColumnInfo) columnInfo;
    }

    @Override
    @SuppressWarnings("cast")
    public Long getId() {
        // Every accessor first asks the owning Realm to confirm it can still be used, so a stale
        // proxy fails at this call and not deep inside the row.
        realm.checkIfValid();
        // id is stored in a non-nullable integer column, so there is no isNull check; the
        // primitive long is boxed into the returned Long.
        return (java.lang.Long) row.getLong(columnInfo.idIndex);
    }

    @Override
    public void setId(Long value) {
        realm.checkIfValid();
        // The id column is declared non-nullable in initTable, so null is refused before the row
        // is touched rather than stored.
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field id to null.");
        }
        row.setLong(columnInfo.idIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public Long getId_cliente() {
        realm.checkIfValid();
        // id_cliente is a nullable column; checking isNull first lets a stored null come back as a
        // Java null rather than as a number read from an empty cell.
        if (row.isNull(columnInfo.id_clienteIndex)) {
            return null;
        }
        return (java.lang.Long) row.getLong(columnInfo.id_clienteIndex);
    }

    @Override
    public void setId_cliente(Long value) {
        realm.checkIfValid();
        // A null argument clears the cell with setNull and returns early; any other value is
        // unboxed and written as a long.
        if (value == null) {
            row.setNull(columnInfo.id_clienteIndex);
            return;
        }
        row.setLong(columnInfo.id_clienteIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public Long getId_endereco() {
        realm.checkIfValid();
        // Same nullable-Long pattern as id_cliente: a null cell reads as null, anything else is
        // boxed.
        if (row.isNull(columnInfo.id_enderecoIndex)) {
            return null;
        }
        return (java.lang.Long) row.getLong(columnInfo.id_enderecoIndex);
    }

    @Override
    public void setId_endereco(Long value) {
        realm.checkIfValid();
        // Null clears the cell; otherwise the unboxed value is stored.
        if (value == null) {
            row.setNull(columnInfo.id_enderecoIndex);
            return;
        }
        row.setLong(columnInfo.id_enderecoIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getNumero() {
        realm.checkIfValid();
        // String columns are read without an isNull check; whatever the row gives back for the
        // cell is returned as is.
        return (java.lang.String) row.getString(columnInfo.numeroIndex);
    }

    @Override
    public void setNumero(String value) {
        realm.checkIfValid();
        // Nullable string column: null goes through setNull, any other string (the empty string
        // included) is written as given.
        if (value == null) {
            row.setNull(columnInfo.numeroIndex);
            return;
        }
        row.setString(columnInfo.numeroIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getApelido() {
        realm.checkIfValid();
        // Read straight from the row with no null check, like the other string getters.
        return (java.lang.String) row.getString(columnInfo.apelidoIndex);
    }

    @Override
    public void setApelido(String value) {
        realm.checkIfValid();
        // Null clears the column; a non-null string is stored unchanged.
        if (value == null) {
            row.setNull(columnInfo.apelidoIndex);
            return;
        }
        row.setString(columnInfo.apelidoIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public Long getId_receptora_grupo() {
        realm.checkIfValid();
        // Nullable integer column; a null cell comes back as a Java null.
        if (row.isNull(columnInfo.id_receptora_grupoIndex)) {
            return null;
        }
        return (java.lang.Long) row.getLong(columnInfo.id_receptora_grupoIndex);
    }

    @Override
    public void setId_receptora_grupo(Long value) {
        realm.checkIfValid();
        // Null is stored as a null cell; otherwise the Long is unboxed into the column.
        if (value == null) {
            row.setNull(columnInfo.id_receptora_grupoIndex);
            return;
        }
        row.setLong(columnInfo.id_receptora_grupoIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public Long getAplicacaoid() {
        realm.checkIfValid();
        // Same null check as the other boxed Long getters, so absent values are never read as
        // numbers.
        if (row.isNull(columnInfo.aplicacaoidIndex)) {
            return null;
        }
        return (java.lang.Long) row.getLong(columnInfo.aplicacaoidIndex);
    }

    @Override
    public void setAplicacaoid(Long value) {
        realm.checkIfValid();
        // Null clears the cell, any other value is stored as a long.
        if (value == null) {
            row.setNull(columnInfo.aplicacaoidIndex);
            return;
        }
        row.setLong(columnInfo.aplicacaoidIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public boolean isDeletado() {
        realm.checkIfValid();
        // deletado is a primitive boolean over a non-nullable column, so the stored value is
        // returned with no null handling.
        return (boolean) row.getBoolean(columnInfo.deletadoIndex);
    }

    @Override
    public void setDeletado(boolean value) {
        realm.checkIfValid();
        // No null branch is needed here: the parameter is a primitive boolean and the column is
        // non-nullable.
        row.setBoolean(columnInfo.deletadoIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public Long getUsuariocadastro() {
        realm.checkIfValid();
        // Nullable column read with an explicit isNull check before the long is fetched.
        if (row.isNull(columnInfo.usuariocadastroIndex)) {
            return null;
        }
        return (java.lang.Long) row.getLong(columnInfo.usuariocadastroIndex);
    }

    @Override
    public void setUsuariocadastro(Long value) {
        realm.checkIfValid();
        // Null becomes a null cell; otherwise the value is written.
        if (value == null) {
            row.setNull(columnInfo.usuariocadastroIndex);
            return;
        }
        row.setLong(columnInfo.usuariocadastroIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public Long getUsuarioatualizacao() {
        realm.checkIfValid();
        // Returns null for a null cell and the boxed long otherwise.
        if (row.isNull(columnInfo.usuarioatualizacaoIndex)) {
            return null;
        }
        return (java.lang.Long) row.getLong(columnInfo.usuarioatualizacaoIndex);
    }

    @Override
    public void setUsuarioatualizacao(Long value) {
        realm.checkIfValid();
        // Null goes through setNull; a non-null Long is unboxed and stored.
        if (value == null) {
            row.setNull(columnInfo.usuarioatualizacaoIndex);
            return;
        }
        row.setLong(columnInfo.usuarioatualizacaoIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getFusoProp() {
        realm.checkIfValid();
        // String read straight from the row with no null check.
        return (java.lang.String) row.getString(columnInfo.fusoPropIndex);
    }

    @Override
    public void setFusoProp(String value) {
        realm.checkIfValid();
        // Nullable string column; null is written with setNull and returns before setString.
        if (value == null) {
            row.setNull(columnInfo.fusoPropIndex);
            return;
        }
        row.setString(columnInfo.fusoPropIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getEndereco() {
        realm.checkIfValid();
        // Returned directly from the row, like the other string getters.
        return (java.lang.String) row.getString(columnInfo.enderecoIndex);
    }

    @Override
    public void setEndereco(String value) {
        realm.checkIfValid();
        // Null clears the cell; any other string is stored unchanged.
        if (value == null) {
            row.setNull(columnInfo.enderecoIndex);
            return;
        }
        row.setString(columnInfo.enderecoIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public double getLat() {
        realm.checkIfValid();
        // lat lives in a non-nullable double column, so the stored double is returned directly.
        return (double) row.getDouble(columnInfo.latIndex);
    }

    @Override
    public void setLat(double value) {
        realm.checkIfValid();
        // A primitive double cannot be null, which matches the column being declared non-nullable.
        row.setDouble(columnInfo.latIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public double getLng() {
        realm.checkIfValid();
        // Non-nullable double column read directly.
        return (double) row.getDouble(columnInfo.lngIndex);
    }

    @Override
    public void setLng(double value) {
        realm.checkIfValid();
        // Writes the primitive double straight into the non-nullable column.
        row.setDouble(columnInfo.lngIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getProprietario() {
        realm.checkIfValid();
        // String read without a null check.
        return (java.lang.String) row.getString(columnInfo.proprietarioIndex);
    }

    @Override
    public void setProprietario(String value) {
        realm.checkIfValid();
        // Null clears the cell; a non-null string is written as given.
        if (value == null) {
            row.setNull(columnInfo.proprietarioIndex);
            return;
        }
        row.setString(columnInfo.proprietarioIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getNome() {
        realm.checkIfValid();
        // String read without a null check.
        return (java.lang.String) row.getString(columnInfo.nomeIndex);
    }

    @Override
    public void setNome(String value) {
        realm.checkIfValid();
        // Null is stored through setNull; anything else through setString.
        if (value == null) {
            row.setNull(columnInfo.nomeIndex);
            return;
        }
        row.setString(columnInfo.nomeIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public boolean isLido() {
        realm.checkIfValid();
        // Non-nullable boolean column read directly.
        return (boolean) row.getBoolean(columnInfo.lidoIndex);
    }

    @Override
    public void setLido(boolean value) {
        realm.checkIfValid();
        // Primitive boolean written straight to the non-nullable column.
        row.setBoolean(columnInfo.lidoIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public boolean isIcone() {
        realm.checkIfValid();
        // Non-nullable boolean column read directly.
        return (boolean) row.getBoolean(columnInfo.iconeIndex);
    }

    @Override
    public void setIcone(boolean value) {
        realm.checkIfValid();
        // Primitive boolean written straight to the non-nullable column.
        row.setBoolean(columnInfo.iconeIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public boolean isFoto() {
        realm.checkIfValid();
        // Non-nullable boolean column read directly.
        return (boolean) row.getBoolean(columnInfo.fotoIndex);
    }

    @Override
    public void setFoto(boolean value) {
        realm.checkIfValid();
        // Primitive boolean written straight to the non-nullable column.
        row.setBoolean(columnInfo.fotoIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public Integer getHorasTimeout() {
        realm.checkIfValid();
        // horasTimeout is a nullable integer column exposed as Integer; a null cell returns null
        // before any narrowing happens.
        if (row.isNull(columnInfo.horasTimeoutIndex)) {
            return null;
        }
        // The column holds a long, and the cast keeps only its low 32 bits; values written through
        // setHorasTimeout always fit in an int, so they read back unchanged.
        return (int) row.getLong(columnInfo.horasTimeoutIndex);
    }

    @Override
    public void setHorasTimeout(Integer value) {
        realm.checkIfValid();
        if (value == null) {
            // Null clears the cell; otherwise the Integer is widened to long for storage.
            row.setNull(columnInfo.horasTimeoutIndex);
            return;
        }
        row.setLong(columnInfo.horasTimeoutIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public int getContadorComandos() {
        realm.checkIfValid();
        // Non-nullable integer column narrowed to int; values stored through setContadorComandos
        // always fit in that range.
        return (int) row.getLong(columnInfo.contadorComandosIndex);
    }

    @Override
    public void setContadorComandos(int value) {
        realm.checkIfValid();
        // The int is widened to long when stored, so every int value, negatives included,
        // round-trips unchanged.
        row.setLong(columnInfo.contadorComandosIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public double getBateriaExterna() {
        realm.checkIfValid();
        // Non-nullable double column read directly.
        return (double) row.getDouble(columnInfo.bateriaExternaIndex);
    }

    @Override
    public void setBateriaExterna(double value) {
        realm.checkIfValid();
        // Writes the primitive double into the non-nullable column.
        row.setDouble(columnInfo.bateriaExternaIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public double getBateriaInterna() {
        realm.checkIfValid();
        // Non-nullable double column read directly.
        return (double) row.getDouble(columnInfo.bateriaInternaIndex);
    }

    @Override
    public void setBateriaInterna(double value) {
        realm.checkIfValid();
        // Writes the primitive double into the non-nullable column.
        row.setDouble(columnInfo.bateriaInternaIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public int getSinalGSM() {
        realm.checkIfValid();
        // Non-nullable integer column narrowed to int.
        return (int) row.getLong(columnInfo.sinalGSMIndex);
    }

    @Override
    public void setSinalGSM(int value) {
        realm.checkIfValid();
        // The int is widened to long for storage.
        row.setLong(columnInfo.sinalGSMIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public int getSinalWiFi() {
        realm.checkIfValid();
        // Non-nullable integer column narrowed to int.
        return (int) row.getLong(columnInfo.sinalWiFiIndex);
    }

    @Override
    public void setSinalWiFi(int value) {
        realm.checkIfValid();
        // The int is widened to long for storage.
        row.setLong(columnInfo.sinalWiFiIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getLastInfo() {
        realm.checkIfValid();
        // String read straight from the row with no null check.
        return (java.lang.String) row.getString(columnInfo.lastInfoIndex);
    }

    @Override
    public void setLastInfo(String value) {
        realm.checkIfValid();
        // Null clears the cell; any other string is stored unchanged.
        if (value == null) {
            row.setNull(columnInfo.lastInfoIndex);
            return;
        }
        row.setString(columnInfo.lastInfoIndex, value);
    }

    /**
     * Lazily built view over the particoes link column; once built it is reused, so every
     * getParticoes call on this proxy returns the same RealmList instance.
     */
    private RealmList<ParticaoAlarme> particoesRealmList;

    @Override
    @SuppressWarnings("cast")
    public RealmList<ParticaoAlarme> getParticoes() {
        // The validity check runs even when the cached list is returned, so a proxy whose Realm
        // can no longer be used still fails here.
        realm.checkIfValid();
        // use the cached value if available
        if (particoesRealmList != null) {
            return particoesRealmList;
        } else {
            // On the first call the row's link list for the particoes column is wrapped in a
            // RealmList tied to this Realm and cached for later calls.
            LinkView linkView = row.getLinkList(columnInfo.particoesIndex);
            particoesRealmList = new RealmList<ParticaoAlarme>(ParticaoAlarme.class, linkView, realm);
            return particoesRealmList;
        }
    }

    @Override
    public void setParticoes(RealmList<ParticaoAlarme> value) {
        realm.checkIfValid();
        // Assignment replaces the contents of the stored link list in place; the cached RealmList
        // from getParticoes wraps this same link column.
        LinkView links = row.getLinkList(columnInfo.particoesIndex);
        // Existing links are cleared first, so passing null or an empty list leaves the proxy with
        // no partitions.
        links.clear();
        if (value == null) {
            return;
        }
        // Each element is checked before its row index is linked. If an element is rejected, the
        // old links are already gone and the elements before it stay linked.
        for (RealmObject linkedObject : (RealmList<? extends RealmObject>) value) {
            // Only managed objects have a row index to link, so a detached or deleted element is
            // rejected.
            if (!linkedObject.isValid()) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            // Compared by identity: an element from another Realm instance is refused even if it
            // points at the same file.
            if (linkedObject.realm != realm) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            // The link list stores row indexes in the target table rather than object references.
            links.add(linkedObject.row.getIndex());
        }
    }

    /**
     * Lazily built view over the usuarios link column, cached in the same way as
     * particoesRealmList.
     */
    private RealmList<UsuarioAlarme> usuariosRealmList;

    @Override
    @SuppressWarnings("cast")
    public RealmList<UsuarioAlarme> getUsuarios() {
        // Checked before the cache is consulted, exactly as in getParticoes.
        realm.checkIfValid();
        // use the cached value if available
        if (usuariosRealmList != null) {
            return usuariosRealmList;
        } else {
            // Wraps the row's usuarios link list on first use and keeps it for later calls.
            LinkView linkView = row.getLinkList(columnInfo.usuariosIndex);
            usuariosRealmList = new RealmList<UsuarioAlarme>(UsuarioAlarme.class, linkView, realm);
            return usuariosRealmList;
        }
    }

    @Override
    public void setUsuarios(RealmList<UsuarioAlarme> value) {
        realm.checkIfValid();
        // Works on the stored link list directly, so the change is visible through any RealmList
        // already returned by getUsuarios.
        LinkView links = row.getLinkList(columnInfo.usuariosIndex);
        // Clearing first means null or an empty list leaves no users linked.
        links.clear();
        if (value == null) {
            return;
        }
        // Same validation as setParticoes: each element must be valid and belong to this very
        // Realm instance before its row index is linked.
        for (RealmObject linkedObject : (RealmList<? extends RealmObject>) value) {
            if (!linkedObject.isValid()) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            if (linkedObject.realm != realm) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            // Links the element by its row index in the target table.
            links.add(linkedObject.row.getIndex());
        }
    }

    /**
     * Creates the class_AlarmeMobile table inside the given transaction when it does not yet
     * exist, and otherwise returns the existing table unchanged. Column order here is the order
     * FIELD_NAMES lists.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_AlarmeMobile")) {
            Table table = transaction.getTable("class_AlarmeMobile");
            // The third argument is nullability: false for id and for every primitive property,
            // true for every boxed or String property. validateTable checks the same split later.
            table.addColumn(RealmFieldType.INTEGER, "id", false);
            table.addColumn(RealmFieldType.INTEGER, "id_cliente", true);
            table.addColumn(RealmFieldType.INTEGER, "id_endereco", true);
            table.addColumn(RealmFieldType.STRING, "numero", true);
            table.addColumn(RealmFieldType.STRING, "apelido", true);
            table.addColumn(RealmFieldType.INTEGER, "id_receptora_grupo", true);
            table.addColumn(RealmFieldType.INTEGER, "aplicacaoid", true);
            table.addColumn(RealmFieldType.BOOLEAN, "deletado", false);
            table.addColumn(RealmFieldType.INTEGER, "usuariocadastro", true);
            table.addColumn(RealmFieldType.INTEGER, "usuarioatualizacao", true);
            table.addColumn(RealmFieldType.STRING, "fusoProp", true);
            table.addColumn(RealmFieldType.STRING, "endereco", true);
            table.addColumn(RealmFieldType.DOUBLE, "lat", false);
            table.addColumn(RealmFieldType.DOUBLE, "lng", false);
            table.addColumn(RealmFieldType.STRING, "proprietario", true);
            table.addColumn(RealmFieldType.STRING, "nome", true);
            table.addColumn(RealmFieldType.BOOLEAN, "lido", false);
            table.addColumn(RealmFieldType.BOOLEAN, "icone", false);
            table.addColumn(RealmFieldType.BOOLEAN, "foto", false);
            table.addColumn(RealmFieldType.INTEGER, "horasTimeout", true);
            table.addColumn(RealmFieldType.INTEGER, "contadorComandos", false);
            table.addColumn(RealmFieldType.DOUBLE, "bateriaExterna", false);
            table.addColumn(RealmFieldType.DOUBLE, "bateriaInterna", false);
            table.addColumn(RealmFieldType.INTEGER, "sinalGSM", false);
            table.addColumn(RealmFieldType.INTEGER, "sinalWiFi", false);
            table.addColumn(RealmFieldType.STRING, "lastInfo", true);
            // A link column needs its target table to exist, so the ParticaoAlarme table is
            // created first when it is missing.
            if (!transaction.hasTable("class_ParticaoAlarme")) {
                ParticaoAlarmeRealmProxy.initTable(transaction);
            }
            // Adds the particoes list column pointing at the ParticaoAlarme table, which the
            // branch above guarantees exists.
            table.addColumnLink(RealmFieldType.LIST, "particoes", transaction.getTable("class_ParticaoAlarme"));
            // Same ordering rule for the UsuarioAlarme target table before its link column is
            // added.
            if (!transaction.hasTable("class_UsuarioAlarme")) {
                UsuarioAlarmeRealmProxy.initTable(transaction);
            }
            table.addColumnLink(RealmFieldType.LIST, "usuarios", transaction.getTable("class_UsuarioAlarme"));
            // The search index on id is added before id is made the primary key; validateTable
            // later requires both to be present.
            table.addSearchIndex(table.getColumnIndex("id"));
            // Making id the primary key is what lets findFirstLong on the key column in
            // createOrUpdateUsingJsonObject and copyOrUpdate locate existing rows.
            table.setPrimaryKey("id");
            return table;
        }
        // The table already exists, so it is returned as found; its columns are not checked here,
        // which is left to validateTable.
        return transaction.getTable("class_AlarmeMobile");
    }

    /**
     * Checks the stored table against what this class expects and returns the column indexes for
     * the proxies. Any mismatch throws RealmMigrationNeededException carrying the Realm file path,
     * and the checks stop at the first failure.
     */
    public static AlarmeMobileColumnInfo validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_AlarmeMobile")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The AlarmeMobile class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_AlarmeMobile");
        // A quick check on the total first: a table with one column more or fewer than 28 is
        // rejected before any single field is examined.
        if (table.getColumnCount() != 28) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 28 but was " + table.getColumnCount());
        }
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        // Collects name-to-type for all 28 columns so each field below can be looked up by name
        // regardless of its position.
        for (long i = 0; i < 28; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Built before the per-field checks because the nullability tests below need the column
        // indexes it resolves by name.
        final AlarmeMobileColumnInfo columnInfo = new AlarmeMobileColumnInfo(transaction.getPath(), table);

        // Each scalar field gets three checks in turn: the name exists, the stored type matches,
        // and nullability agrees with the Java type.
        if (!columnTypes.containsKey("id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("id") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Long' for field 'id' in existing Realm file.");
        }
        // id must be non-nullable, unlike the other Long fields, because it serves as the primary
        // key.
        if (table.isColumnNullable(columnInfo.idIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'id' does support null values in the existing Realm file. Remove @Required or @PrimaryKey from field 'id' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        // The primary key must be exactly the id column; a table keyed on some other column, or on
        // none, fails here.
        if (table.getPrimaryKey() != table.getColumnIndex("id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Primary key not defined for field 'id' in existing Realm file. Add @PrimaryKey.");
        }
        // The search index that initTable adds on id must also be present.
        if (!table.hasSearchIndex(table.getColumnIndex("id"))) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Index not defined for field 'id' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        if (!columnTypes.containsKey("id_cliente")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'id_cliente' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("id_cliente") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Long' for field 'id_cliente' in existing Realm file.");
        }
        // Boxed Long fields must be stored in nullable columns so that a Java null can be written;
        // a non-nullable column fails this check.
        if (!table.isColumnNullable(columnInfo.id_clienteIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'id_cliente' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'id_cliente' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("id_endereco")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'id_endereco' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("id_endereco") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Long' for field 'id_endereco' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.id_enderecoIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'id_endereco' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'id_endereco' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("numero")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'numero' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("numero") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'numero' in existing Realm file.");
        }
        // String fields are likewise required to be nullable columns, matching the true flag
        // initTable gives them.
        if (!table.isColumnNullable(columnInfo.numeroIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'numero' is required. Either set @Required to field 'numero' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("apelido")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'apelido' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("apelido") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'apelido' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.apelidoIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'apelido' is required. Either set @Required to field 'apelido' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("id_receptora_grupo")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'id_receptora_grupo' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("id_receptora_grupo") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Long' for field 'id_receptora_grupo' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.id_receptora_grupoIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'id_receptora_grupo' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'id_receptora_grupo' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("aplicacaoid")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'aplicacaoid' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("aplicacaoid") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Long' for field 'aplicacaoid' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.aplicacaoidIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'aplicacaoid' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'aplicacaoid' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("deletado")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'deletado' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("deletado") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'deletado' in existing Realm file.");
        }
        // Primitive fields work the other way: a nullable column is rejected because a primitive
        // cannot hold null.
        if (table.isColumnNullable(columnInfo.deletadoIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'deletado' does support null values in the existing Realm file. Use corresponding boxed type for field 'deletado' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!columnTypes.containsKey("usuariocadastro")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'usuariocadastro' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("usuariocadastro") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Long' for field 'usuariocadastro' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.usuariocadastroIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'usuariocadastro' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'usuariocadastro' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("usuarioatualizacao")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'usuarioatualizacao' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("usuarioatualizacao") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Long' for field 'usuarioatualizacao' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.usuarioatualizacaoIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'usuarioatualizacao' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'usuarioatualizacao' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("fusoProp")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'fusoProp' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("fusoProp") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'fusoProp' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.fusoPropIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'fusoProp' is required. Either set @Required to field 'fusoProp' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("endereco")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'endereco' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("endereco") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'endereco' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.enderecoIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'endereco' is required. Either set @Required to field 'endereco' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("lat")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'lat' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("lat") != RealmFieldType.DOUBLE) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'double' for field 'lat' in existing Realm file.");
        }
        // lat is a primitive double, so its column must be non-nullable.
        if (table.isColumnNullable(columnInfo.latIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'lat' does support null values in the existing Realm file. Use corresponding boxed type for field 'lat' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!columnTypes.containsKey("lng")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'lng' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("lng") != RealmFieldType.DOUBLE) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'double' for field 'lng' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.lngIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'lng' does support null values in the existing Realm file. Use corresponding boxed type for field 'lng' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!columnTypes.containsKey("proprietario")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'proprietario' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("proprietario") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'proprietario' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.proprietarioIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'proprietario' is required. Either set @Required to field 'proprietario' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("nome")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'nome' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("nome") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'nome' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.nomeIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'nome' is required. Either set @Required to field 'nome' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("lido")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'lido' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("lido") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'lido' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.lidoIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'lido' does support null values in the existing Realm file. Use corresponding boxed type for field 'lido' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!columnTypes.containsKey("icone")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'icone' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("icone") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'icone' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.iconeIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'icone' does support null values in the existing Realm file. Use corresponding boxed type for field 'icone' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!columnTypes.containsKey("foto")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'foto' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("foto") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'foto' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.fotoIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'foto' does support null values in the existing Realm file. Use corresponding boxed type for field 'foto' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        // horasTimeout is an Integer stored in an INTEGER column, so it must be nullable like the
        // boxed Long fields.
        if (!columnTypes.containsKey("horasTimeout")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'horasTimeout' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("horasTimeout") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Integer' for field 'horasTimeout' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.horasTimeoutIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'horasTimeout' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'horasTimeout' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("contadorComandos")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'contadorComandos' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("contadorComandos") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'contadorComandos' in existing Realm file.");
        }
        // contadorComandos is a primitive int and must sit in a non-nullable INTEGER column.
        if (table.isColumnNullable(columnInfo.contadorComandosIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'contadorComandos' does support null values in the existing Realm file. Use corresponding boxed type for field 'contadorComandos' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!columnTypes.containsKey("bateriaExterna")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'bateriaExterna' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("bateriaExterna") != RealmFieldType.DOUBLE) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'double' for field 'bateriaExterna' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.bateriaExternaIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'bateriaExterna' does support null values in the existing Realm file. Use corresponding boxed type for field 'bateriaExterna' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!columnTypes.containsKey("bateriaInterna")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'bateriaInterna' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("bateriaInterna") != RealmFieldType.DOUBLE) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'double' for field 'bateriaInterna' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.bateriaInternaIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'bateriaInterna' does support null values in the existing Realm file. Use corresponding boxed type for field 'bateriaInterna' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!columnTypes.containsKey("sinalGSM")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'sinalGSM' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("sinalGSM") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'sinalGSM' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.sinalGSMIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'sinalGSM' does support null values in the existing Realm file. Use corresponding boxed type for field 'sinalGSM' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!columnTypes.containsKey("sinalWiFi")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'sinalWiFi' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("sinalWiFi") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'sinalWiFi' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.sinalWiFiIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'sinalWiFi' does support null values in the existing Realm file. Use corresponding boxed type for field 'sinalWiFi' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!columnTypes.containsKey("lastInfo")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'lastInfo' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("lastInfo") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'lastInfo' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.lastInfoIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'lastInfo' is required. Either set @Required to field 'lastInfo' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        // Link fields are checked differently: the name exists, its type is LIST, the target class
        // table exists, and the link target has the same schema as that table.
        if (!columnTypes.containsKey("particoes")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'particoes'");
        }
        if (columnTypes.get("particoes") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'ParticaoAlarme' for field 'particoes'");
        }
        if (!transaction.hasTable("class_ParticaoAlarme")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_ParticaoAlarme' for field 'particoes'");
        }
        Table table_17 = transaction.getTable("class_ParticaoAlarme");
        // Compares the schema of the table that the particoes column actually links to with the
        // current ParticaoAlarme table, so a list pointing at a differently shaped class is
        // rejected.
        if (!table.getLinkTarget(columnInfo.particoesIndex).hasSameSchema(table_17)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmList type for field 'particoes': '" + table.getLinkTarget(columnInfo.particoesIndex).getName() + "' expected - was '" + table_17.getName() + "'");
        }
        if (!columnTypes.containsKey("usuarios")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'usuarios'");
        }
        if (columnTypes.get("usuarios") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'UsuarioAlarme' for field 'usuarios'");
        }
        // The UsuarioAlarme table must exist before its schema can be compared with the usuarios
        // link target.
        if (!transaction.hasTable("class_UsuarioAlarme")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_UsuarioAlarme' for field 'usuarios'");
        }
        Table table_18 = transaction.getTable("class_UsuarioAlarme");
        // Same schema comparison for the usuarios link target.
        if (!table.getLinkTarget(columnInfo.usuariosIndex).hasSameSchema(table_18)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmList type for field 'usuarios': '" + table.getLinkTarget(columnInfo.usuariosIndex).getName() + "' expected - was '" + table_18.getName() + "'");
        }
        // Returned only when every one of the 28 columns has passed; callers use it to build
        // proxies for this table.
        return columnInfo;
    }

    /**
     * Returns the shared unmodifiable list, so every caller gets the same instance.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Fills an AlarmeMobile from a JSONObject and returns the managed object. With update true, a
     * row whose id equals the JSON id is reused; otherwise a new row is created. Only keys present
     * in the JSON are written, so an updated row keeps its other values.
     */
    public static AlarmeMobile createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        AlarmeMobile obj = null;
        if (update) {
            // Lookup of an existing row happens only when update is requested and the JSON carries
            // a non-null id.
            Table table = realm.getTable(AlarmeMobile.class);
            long pkColumnIndex = table.getPrimaryKey();
            if (!json.isNull("id")) {
                // findFirstLong returns -1 when no row has this key, and in that case obj stays
                // null so a new row is made below.
                long rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("id"));
                if (rowIndex != -1L) {
                    // Binds a fresh proxy to the found row by setting realm and row directly
                    // instead of creating a new object. For example, with update true and {"id":7}
                    // where key 7 exists, the row holding 7 is reused.
                    obj = new AlarmeMobileRealmProxy(realm.schema.getColumnInfo(AlarmeMobile.class));
                    obj.realm = realm;
                    obj.row = table.getUncheckedRow(rowIndex);
                }
            }
        }
        // Reached when update is false, when the JSON id is missing or null, or when no row
        // matched.
        if (obj == null) {
            // When the JSON has an id it is passed to createObject as the key value; without one
            // the plain createObject overload is used.
            if (json.has("id")) {
                if (json.isNull("id")) {
                    obj = realm.createObject(AlarmeMobile.class, null);
                } else {
                    obj = realm.createObject(AlarmeMobile.class, json.getLong("id"));
                }
            } else {
                obj = realm.createObject(AlarmeMobile.class);
            }
        }
        // id is written again even for a reused row, where it only rewrites the same key value
        // already found.
        if (json.has("id")) {
            if (json.isNull("id")) {
                obj.setId(null);
            } else {
                obj.setId((long) json.getLong("id"));
            }
        }
        // Each nullable field follows the same three-way rule: key absent leaves the value
        // untouched, JSON null stores null, and any other value is read with the matching
        // JSONObject getter.
        if (json.has("id_cliente")) {
            if (json.isNull("id_cliente")) {
                obj.setId_cliente(null);
            } else {
                obj.setId_cliente((long) json.getLong("id_cliente"));
            }
        }
        if (json.has("id_endereco")) {
            if (json.isNull("id_endereco")) {
                obj.setId_endereco(null);
            } else {
                obj.setId_endereco((long) json.getLong("id_endereco"));
            }
        }
        if (json.has("numero")) {
            if (json.isNull("numero")) {
                obj.setNumero(null);
            } else {
                obj.setNumero((String) json.getString("numero"));
            }
        }
        if (json.has("apelido")) {
            if (json.isNull("apelido")) {
                obj.setApelido(null);
            } else {
                obj.setApelido((String) json.getString("apelido"));
            }
        }
        if (json.has("id_receptora_grupo")) {
            if (json.isNull("id_receptora_grupo")) {
                obj.setId_receptora_grupo(null);
            } else {
                obj.setId_receptora_grupo((long) json.getLong("id_receptora_grupo"));
            }
        }
        if (json.has("aplicacaoid")) {
            if (json.isNull("aplicacaoid")) {
                obj.setAplicacaoid(null);
            } else {
                obj.setAplicacaoid((long) json.getLong("aplicacaoid"));
            }
        }
        // Primitive fields reject a JSON null with IllegalArgumentException. Fields already
        // written above stay written on the object.
        if (json.has("deletado")) {
            if (json.isNull("deletado")) {
                throw new IllegalArgumentException("Trying to set non-nullable field deletado to null.");
            } else {
                obj.setDeletado((boolean) json.getBoolean("deletado"));
            }
        }
        if (json.has("usuariocadastro")) {
            if (json.isNull("usuariocadastro")) {
                obj.setUsuariocadastro(null);
            } else {
                obj.setUsuariocadastro((long) json.getLong("usuariocadastro"));
            }
        }
        if (json.has("usuarioatualizacao")) {
            if (json.isNull("usuarioatualizacao")) {
                obj.setUsuarioatualizacao(null);
            } else {
                obj.setUsuarioatualizacao((long) json.getLong("usuarioatualizacao"));
            }
        }
        if (json.has("fusoProp")) {
            if (json.isNull("fusoProp")) {
                obj.setFusoProp(null);
            } else {
                obj.setFusoProp((String) json.getString("fusoProp"));
            }
        }
        if (json.has("endereco")) {
            if (json.isNull("endereco")) {
                obj.setEndereco(null);
            } else {
                obj.setEndereco((String) json.getString("endereco"));
            }
        }
        // json.getDouble throws JSONException when the value cannot be read as a number; that
        // exception propagates to the caller.
        if (json.has("lat")) {
            if (json.isNull("lat")) {
                throw new IllegalArgumentException("Trying to set non-nullable field lat to null.");
            } else {
                obj.setLat((double) json.getDouble("lat"));
            }
        }
        if (json.has("lng")) {
            if (json.isNull("lng")) {
                throw new IllegalArgumentException("Trying to set non-nullable field lng to null.");
            } else {
                obj.setLng((double) json.getDouble("lng"));
            }
        }
        if (json.has("proprietario")) {
            if (json.isNull("proprietario")) {
                obj.setProprietario(null);
            } else {
                obj.setProprietario((String) json.getString("proprietario"));
            }
        }
        if (json.has("nome")) {
            if (json.isNull("nome")) {
                obj.setNome(null);
            } else {
                obj.setNome((String) json.getString("nome"));
            }
        }
        if (json.has("lido")) {
            if (json.isNull("lido")) {
                throw new IllegalArgumentException("Trying to set non-nullable field lido to null.");
            } else {
                obj.setLido((boolean) json.getBoolean("lido"));
            }
        }
        if (json.has("icone")) {
            if (json.isNull("icone")) {
                throw new IllegalArgumentException("Trying to set non-nullable field icone to null.");
            } else {
                obj.setIcone((boolean) json.getBoolean("icone"));
            }
        }
        if (json.has("foto")) {
            if (json.isNull("foto")) {
                throw new IllegalArgumentException("Trying to set non-nullable field foto to null.");
            } else {
                obj.setFoto((boolean) json.getBoolean("foto"));
            }
        }
        // getInt reads the number as an int before it is boxed into the Integer setter.
        if (json.has("horasTimeout")) {
            if (json.isNull("horasTimeout")) {
                obj.setHorasTimeout(null);
            } else {
                obj.setHorasTimeout((int) json.getInt("horasTimeout"));
            }
        }
        // contadorComandos follows the primitive rule: null is rejected and any other value is
        // read as an int.
        if (json.has("contadorComandos")) {
            if (json.isNull("contadorComandos")) {
                throw new IllegalArgumentException("Trying to set non-nullable field contadorComandos to null.");
            } else {
                obj.setContadorComandos((int) json.getInt("contadorComandos"));
            }
        }
        if (json.has("bateriaExterna")) {
            if (json.isNull("bateriaExterna")) {
                throw new IllegalArgumentException("Trying to set non-nullable field bateriaExterna to null.");
            } else {
                obj.setBateriaExterna((double) json.getDouble("bateriaExterna"));
            }
        }
        if (json.has("bateriaInterna")) {
            if (json.isNull("bateriaInterna")) {
                throw new IllegalArgumentException("Trying to set non-nullable field bateriaInterna to null.");
            } else {
                obj.setBateriaInterna((double) json.getDouble("bateriaInterna"));
            }
        }
        if (json.has("sinalGSM")) {
            if (json.isNull("sinalGSM")) {
                throw new IllegalArgumentException("Trying to set non-nullable field sinalGSM to null.");
            } else {
                obj.setSinalGSM((int) json.getInt("sinalGSM"));
            }
        }
        if (json.has("sinalWiFi")) {
            if (json.isNull("sinalWiFi")) {
                throw new IllegalArgumentException("Trying to set non-nullable field sinalWiFi to null.");
            } else {
                obj.setSinalWiFi((int) json.getInt("sinalWiFi"));
            }
        }
        if (json.has("lastInfo")) {
            if (json.isNull("lastInfo")) {
                obj.setLastInfo(null);
            } else {
                obj.setLastInfo((String) json.getString("lastInfo"));
            }
        }
        // A JSON null clears the link list through setParticoes(null); an array replaces the
        // contents entirely.
        if (json.has("particoes")) {
            if (json.isNull("particoes")) {
                obj.setParticoes(null);
            } else {
                // The existing links are cleared before the array is read, so after an update the
                // list holds exactly the array's items and nothing kept from before.
                obj.getParticoes().clear();
                JSONArray array = json.getJSONArray("particoes");
                for (int i = 0; i < array.length(); i++) {
                    // Each array element is turned into a ParticaoAlarme by that class's own JSON
                    // method, with the same update flag, so nested items can also reuse rows with
                    // matching keys.
                    ParticaoAlarme item = ParticaoAlarmeRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    // getParticoes returns the cached list, so repeated calls in this loop append
                    // to one RealmList.
                    obj.getParticoes().add(item);
                }
            }
        }
        // Same replace-or-clear handling for usuarios as for particoes.
        if (json.has("usuarios")) {
            if (json.isNull("usuarios")) {
                obj.setUsuarios(null);
            } else {
                // Cleared first so the list ends up holding only the users in this array.
                obj.getUsuarios().clear();
                JSONArray array = json.getJSONArray("usuarios");
                for (int i = 0; i < array.length(); i++) {
                    // Nested users are created or updated by UsuarioAlarmeRealmProxy with the same
                    // update flag.
                    UsuarioAlarme item = UsuarioAlarmeRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    obj.getUsuarios().add(item);
                }
            }
        }
        return obj;
    }

    /**
     * Builds a new AlarmeMobile while reading one JSON object token by token from the stream.
     * Unlike the JSONObject variant it never looks up an existing row, and fields are applied in
     * the order they appear in the stream.
     */
    @SuppressWarnings("cast")
    public static AlarmeMobile createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // A row is created before any token is read, so a failure partway through leaves an
        // already created, partly filled object in the Realm.
        AlarmeMobile obj = realm.createObject(AlarmeMobile.class);
        reader.beginObject();
        // Loops over name/value pairs until the object ends; each branch must consume exactly one
        // value so the next nextName call lines up.
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                // peek checks for a JSON null without consuming it; skipValue then consumes the
                // null so the reader moves past it before the field is set.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setId(null);
                } else {
                    // nextLong throws if the next token cannot be read as a long.
                    obj.setId((long) reader.nextLong());
                }
            } else if (name.equals("id_cliente")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setId_cliente(null);
                } else {
                    obj.setId_cliente((long) reader.nextLong());
                }
            } else if (name.equals("id_endereco")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setId_endereco(null);
                } else {
                    obj.setId_endereco((long) reader.nextLong());
                }
            } else if (name.equals("numero")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setNumero(null);
                } else {
                    obj.setNumero((String) reader.nextString());
                }
            } else if (name.equals("apelido")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setApelido(null);
                } else {
                    obj.setApelido((String) reader.nextString());
                }
            } else if (name.equals("id_receptora_grupo")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setId_receptora_grupo(null);
                } else {
                    obj.setId_receptora_grupo((long) reader.nextLong());
                }
            } else if (name.equals("aplicacaoid")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setAplicacaoid(null);
                } else {
                    obj.setAplicacaoid((long) reader.nextLong());
                }
            } else if (name.equals("deletado")) {
                // A null for a primitive field is consumed and then rejected with
                // IllegalArgumentException, ending the whole read.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field deletado to null.");
                } else {
                    obj.setDeletado((boolean) reader.nextBoolean());
                }
            } else if (name.equals("usuariocadastro")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setUsuariocadastro(null);
                } else {
                    obj.setUsuariocadastro((long) reader.nextLong());
                }
            } else if (name.equals("usuarioatualizacao")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setUsuarioatualizacao(null);
                } else {
                    obj.setUsuarioatualizacao((long) reader.nextLong());
                }
            } else if (name.equals("fusoProp")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setFusoProp(null);
                } else {
                    obj.setFusoProp((String) reader.nextString());
                }
            } else if (name.equals("endereco")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setEndereco(null);
                } else {
                    obj.setEndereco((String) reader.nextString());
                }
            } else if (name.equals("lat")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field lat to null.");
                } else {
                    obj.setLat((double) reader.nextDouble());
                }
            } else if (name.equals("lng")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field lng to null.");
                } else {
                    obj.setLng((double) reader.nextDouble());
                }
            } else if (name.equals("proprietario")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setProprietario(null);
                } else {
                    obj.setProprietario((String) reader.nextString());
                }
            } else if (name.equals("nome")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setNome(null);
                } else {
                    obj.setNome((String) reader.nextString());
                }
            } else if (name.equals("lido")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field lido to null.");
                } else {
                    obj.setLido((boolean) reader.nextBoolean());
                }
            } else if (name.equals("icone")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field icone to null.");
                } else {
                    obj.setIcone((boolean) reader.nextBoolean());
                }
            } else if (name.equals("foto")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field foto to null.");
                } else {
                    obj.setFoto((boolean) reader.nextBoolean());
                }
            } else if (name.equals("horasTimeout")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setHorasTimeout(null);
                } else {
                    // nextInt reads the number directly as an int for the Integer setter.
                    obj.setHorasTimeout((int) reader.nextInt());
                }
            } else if (name.equals("contadorComandos")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field contadorComandos to null.");
                } else {
                    obj.setContadorComandos((int) reader.nextInt());
                }
            } else if (name.equals("bateriaExterna")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field bateriaExterna to null.");
                } else {
                    obj.setBateriaExterna((double) reader.nextDouble());
                }
            } else if (name.equals("bateriaInterna")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field bateriaInterna to null.");
                } else {
                    obj.setBateriaInterna((double) reader.nextDouble());
                }
            } else if (name.equals("sinalGSM")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field sinalGSM to null.");
                } else {
                    obj.setSinalGSM((int) reader.nextInt());
                }
            } else if (name.equals("sinalWiFi")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field sinalWiFi to null.");
                } else {
                    obj.setSinalWiFi((int) reader.nextInt());
                }
            } else if (name.equals("lastInfo")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setLastInfo(null);
                } else {
                    obj.setLastInfo((String) reader.nextString());
                }
            } else if (name.equals("particoes")) {
                // A null list value clears the links; an array is read item by item.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setParticoes(null);
                } else {
                    // The array is opened here, each nested object is consumed by
                    // ParticaoAlarmeRealmProxy.createUsingJsonStream, and endArray closes it,
                    // keeping the reader aligned for the next field.
                    reader.beginArray();
                    while (reader.hasNext()) {
                        ParticaoAlarme item = ParticaoAlarmeRealmProxy.createUsingJsonStream(realm, reader);
                        // Items are appended rather than replacing the list; the row was created
                        // at the start of this call, so a single particoes array leaves exactly
                        // its items.
                        obj.getParticoes().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("usuarios")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setUsuarios(null);
                } else {
                    // Same array handling for usuarios, each element read by
                    // UsuarioAlarmeRealmProxy.createUsingJsonStream.
                    reader.beginArray();
                    while (reader.hasNext()) {
                        UsuarioAlarme item = UsuarioAlarmeRealmProxy.createUsingJsonStream(realm, reader);
                        obj.getUsuarios().add(item);
                    }
                    reader.endArray();
                }
            } else {
                // Unknown keys have their value skipped, whether scalar, array or object, so extra
                // JSON fields are ignored.
                reader.skipValue();
            }
        }
        // Consumes the closing brace so that a caller reading an enclosing array can continue with
        // the next element.
        reader.endObject();
        return obj;
    }

    /**
     * Stores an AlarmeMobile into this Realm and returns the managed result. An object already
     * managed by a Realm with the same file path is returned as is; otherwise the row with the
     * same id is updated when update is true and such a row exists, or a new row is copied in. The
     * cache maps source objects to their managed counterparts for the whole graph.
     */
    public static AlarmeMobile copyOrUpdate(Realm realm, AlarmeMobile object, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        // Objects are matched by file path, not by Realm instance, so an object from another
        // instance on the same file is returned unchanged.
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        AlarmeMobile realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(AlarmeMobile.class);
            long pkColumnIndex = table.getPrimaryKey();
            // Looks up the source's id in the primary key column; -1 means no row has it, and the
            // method falls back to copy.
            long rowIndex = table.findFirstLong(pkColumnIndex, object.getId());
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                realmObject = new AlarmeMobileRealmProxy(realm.schema.getColumnInfo(AlarmeMobile.class));
                realmObject.realm = realm;
                realmObject.row = table.getUncheckedRow(rowIndex);
                // The source is put in the cache before update runs, so any nested reference back
                // to it resolves to this row instead of being stored again.
                cache.put(object, (RealmObjectProxy) realmObject);
            }
        }
        if (canUpdate) {
            // update overwrites every field except id, which already matches.
            return update(realm, realmObject, object, cache);
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a new row keyed by the source's id and copies every property and link into it. The
     * source is cached before its links are followed, so a cycle back to it reuses this row.
     */
    public static AlarmeMobile copy(Realm realm, AlarmeMobile newObject, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        // The key is given at creation because the id column is the primary key.
        AlarmeMobile realmObject = realm.createObject(AlarmeMobile.class, newObject.getId());
        cache.put(newObject, (RealmObjectProxy) realmObject);
        // The id is written again after creation with the same value.
        realmObject.setId(newObject.getId());
        realmObject.setId_cliente(newObject.getId_cliente());
        realmObject.setId_endereco(newObject.getId_endereco());
        realmObject.setNumero(newObject.getNumero());
        realmObject.setApelido(newObject.getApelido());
        realmObject.setId_receptora_grupo(newObject.getId_receptora_grupo());
        realmObject.setAplicacaoid(newObject.getAplicacaoid());
        realmObject.setDeletado(newObject.isDeletado());
        realmObject.setUsuariocadastro(newObject.getUsuariocadastro());
        realmObject.setUsuarioatualizacao(newObject.getUsuarioatualizacao());
        realmObject.setFusoProp(newObject.getFusoProp());
        realmObject.setEndereco(newObject.getEndereco());
        realmObject.setLat(newObject.getLat());
        realmObject.setLng(newObject.getLng());
        realmObject.setProprietario(newObject.getProprietario());
        realmObject.setNome(newObject.getNome());
        realmObject.setLido(newObject.isLido());
        realmObject.setIcone(newObject.isIcone());
        realmObject.setFoto(newObject.isFoto());
        realmObject.setHorasTimeout(newObject.getHorasTimeout());
        realmObject.setContadorComandos(newObject.getContadorComandos());
        realmObject.setBateriaExterna(newObject.getBateriaExterna());
        realmObject.setBateriaInterna(newObject.getBateriaInterna());
        realmObject.setSinalGSM(newObject.getSinalGSM());
        realmObject.setSinalWiFi(newObject.getSinalWiFi());
        realmObject.setLastInfo(newObject.getLastInfo());

        // A null source list is skipped, so the new row keeps an empty list.
        RealmList<ParticaoAlarme> particoesList = newObject.getParticoes();
        if (particoesList != null) {
            RealmList<ParticaoAlarme> particoesRealmList = realmObject.getParticoes();
            for (int i = 0; i < particoesList.size(); i++) {
                // The cache maps objects already handled in this graph to their managed rows; a
                // hit links that row again instead of storing a second copy.
                ParticaoAlarme cacheparticoes = (ParticaoAlarme) cache.get(particoesList.get(i));
                if (cacheparticoes != null) {
                    particoesRealmList.add(cacheparticoes);
                } else {
                    // Uncached partitions are stored through their own copyOrUpdate, passing the
                    // caller's update flag down.
                    particoesRealmList.add(ParticaoAlarmeRealmProxy.copyOrUpdate(realm, particoesList.get(i), update, cache));
                }
            }
        }

        // Users are handled the same way: cached ones are linked directly, others stored through
        // UsuarioAlarmeRealmProxy.copyOrUpdate.
        RealmList<UsuarioAlarme> usuariosList = newObject.getUsuarios();
        if (usuariosList != null) {
            RealmList<UsuarioAlarme> usuariosRealmList = realmObject.getUsuarios();
            for (int i = 0; i < usuariosList.size(); i++) {
                UsuarioAlarme cacheusuarios = (UsuarioAlarme) cache.get(usuariosList.get(i));
                if (cacheusuarios != null) {
                    usuariosRealmList.add(cacheusuarios);
                } else {
                    usuariosRealmList.add(UsuarioAlarmeRealmProxy.copyOrUpdate(realm, usuariosList.get(i), update, cache));
                }
            }
        }
        return realmObject;
    }

    /**
     * Builds an unmanaged AlarmeMobile from a managed one, following links down to maxDepth. The
     * top object is at depth currentDepth; links are copied only while currentDepth is less than
     * maxDepth, and deeper list fields become null.
     */
    public static AlarmeMobile createDetachedCopy(AlarmeMobile realmObject, int currentDepth, int maxDepth, Map<RealmObject, CacheData<RealmObject>> cache) {
        // Returns null when the object itself lies beyond the depth limit or is null, so list
        // entries past the limit appear as null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // The cache holds each managed object's standalone copy and the smallest depth at which it
        // was copied, so shared objects map to one copy.
        CacheData<RealmObject> cachedObject = cache.get(realmObject);
        AlarmeMobile standaloneObject;
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (AlarmeMobile)cachedObject.object;
            }
            standaloneObject = (AlarmeMobile)cachedObject.object;
            // The existing copy is refilled in place, so every earlier reference to it sees the
            // deeper contents.
            cachedObject.minDepth = currentDepth;
        } else {
            standaloneObject = new AlarmeMobile();
            // Cached before any link is followed so that a cycle back to this object reuses this
            // copy instead of recursing without end.
            cache.put(realmObject, new CacheData<RealmObject>(currentDepth, standaloneObject));
        }
        // Scalar fields are copied by value through the managed getters, which read the current
        // row contents.
        standaloneObject.setId(realmObject.getId());
        standaloneObject.setId_cliente(realmObject.getId_cliente());
        standaloneObject.setId_endereco(realmObject.getId_endereco());
        standaloneObject.setNumero(realmObject.getNumero());
        standaloneObject.setApelido(realmObject.getApelido());
        standaloneObject.setId_receptora_grupo(realmObject.getId_receptora_grupo());
        standaloneObject.setAplicacaoid(realmObject.getAplicacaoid());
        standaloneObject.setDeletado(realmObject.isDeletado());
        standaloneObject.setUsuariocadastro(realmObject.getUsuariocadastro());
        standaloneObject.setUsuarioatualizacao(realmObject.getUsuarioatualizacao());
        standaloneObject.setFusoProp(realmObject.getFusoProp());
        standaloneObject.setEndereco(realmObject.getEndereco());
        standaloneObject.setLat(realmObject.getLat());
        standaloneObject.setLng(realmObject.getLng());
        standaloneObject.setProprietario(realmObject.getProprietario());
        standaloneObject.setNome(realmObject.getNome());
        standaloneObject.setLido(realmObject.isLido());
        standaloneObject.setIcone(realmObject.isIcone());
        standaloneObject.setFoto(realmObject.isFoto());
        standaloneObject.setHorasTimeout(realmObject.getHorasTimeout());
        standaloneObject.setContadorComandos(realmObject.getContadorComandos());
        standaloneObject.setBateriaExterna(realmObject.getBateriaExterna());
        standaloneObject.setBateriaInterna(realmObject.getBateriaInterna());
        standaloneObject.setSinalGSM(realmObject.getSinalGSM());
        standaloneObject.setSinalWiFi(realmObject.getSinalWiFi());
        standaloneObject.setLastInfo(realmObject.getLastInfo());

        // Deep copy of particoes
        if (currentDepth == maxDepth) {
            // At the depth limit the list is set to null rather than to an empty list. With
            // maxDepth 0, for example, only the scalar fields are copied.
            standaloneObject.setParticoes(null);
        } else {
            RealmList<ParticaoAlarme> managedparticoesList = realmObject.getParticoes();
            // A fresh unmanaged RealmList is attached before it is filled, so the standalone
            // object holds this same list.
            RealmList<ParticaoAlarme> standaloneparticoesList = new RealmList<ParticaoAlarme>();
            standaloneObject.setParticoes(standaloneparticoesList);
            // Linked partitions are copied one level deeper; with currentDepth 0 and maxDepth 1
            // each partition is copied at depth 1 and its own lists become null.
            int nextDepth = currentDepth + 1;
            int size = managedparticoesList.size();
            for (int i = 0; i < size; i++) {
                // Nested copies share the same cache, so an object reachable along two paths
                // becomes one standalone instance.
                ParticaoAlarme item = ParticaoAlarmeRealmProxy.createDetachedCopy(managedparticoesList.get(i), nextDepth, maxDepth, cache);
                standaloneparticoesList.add(item);
            }
        }

        // Deep copy of usuarios
        if (currentDepth == maxDepth) {
            // Same depth rule for usuarios: null at the limit, otherwise a new list filled with
            // copies at the next depth.
            standaloneObject.setUsuarios(null);
        } else {
            RealmList<UsuarioAlarme> managedusuariosList = realmObject.getUsuarios();
            RealmList<UsuarioAlarme> standaloneusuariosList = new RealmList<UsuarioAlarme>();
            standaloneObject.setUsuarios(standaloneusuariosList);
            int nextDepth = currentDepth + 1;
            int size = managedusuariosList.size();
            for (int i = 0; i < size; i++) {
                // Each user is copied by UsuarioAlarmeRealmProxy with the same cache and the next
                // depth.
                UsuarioAlarme item = UsuarioAlarmeRealmProxy.createDetachedCopy(managedusuariosList.get(i), nextDepth, maxDepth, cache);
                standaloneusuariosList.add(item);
            }
        }

        return standaloneObject;
    }

    /**
     * Overwrites an existing managed row with every property of newObject except id, which the
     * caller has already matched. Both link lists are rebuilt from scratch.
     */
    static AlarmeMobile update(Realm realm, AlarmeMobile realmObject, AlarmeMobile newObject, Map<RealmObject, RealmObjectProxy> cache) {
        // Every scalar is written, so a null or default value in newObject replaces the stored
        // value rather than being skipped.
        realmObject.setId_cliente(newObject.getId_cliente());
        realmObject.setId_endereco(newObject.getId_endereco());
        realmObject.setNumero(newObject.getNumero());
        realmObject.setApelido(newObject.getApelido());
        realmObject.setId_receptora_grupo(newObject.getId_receptora_grupo());
        realmObject.setAplicacaoid(newObject.getAplicacaoid());
        realmObject.setDeletado(newObject.isDeletado());
        realmObject.setUsuariocadastro(newObject.getUsuariocadastro());
        realmObject.setUsuarioatualizacao(newObject.getUsuarioatualizacao());
        realmObject.setFusoProp(newObject.getFusoProp());
        realmObject.setEndereco(newObject.getEndereco());
        realmObject.setLat(newObject.getLat());
        realmObject.setLng(newObject.getLng());
        realmObject.setProprietario(newObject.getProprietario());
        realmObject.setNome(newObject.getNome());
        realmObject.setLido(newObject.isLido());
        realmObject.setIcone(newObject.isIcone());
        realmObject.setFoto(newObject.isFoto());
        realmObject.setHorasTimeout(newObject.getHorasTimeout());
        realmObject.setContadorComandos(newObject.getContadorComandos());
        realmObject.setBateriaExterna(newObject.getBateriaExterna());
        realmObject.setBateriaInterna(newObject.getBateriaInterna());
        realmObject.setSinalGSM(newObject.getSinalGSM());
        realmObject.setSinalWiFi(newObject.getSinalWiFi());
        realmObject.setLastInfo(newObject.getLastInfo());
        RealmList<ParticaoAlarme> particoesList = newObject.getParticoes();
        RealmList<ParticaoAlarme> particoesRealmList = realmObject.getParticoes();
        // The stored list is cleared before the check for null, so a null source list leaves the
        // row with no partitions.
        particoesRealmList.clear();
        if (particoesList != null) {
            for (int i = 0; i < particoesList.size(); i++) {
                ParticaoAlarme cacheparticoes = (ParticaoAlarme) cache.get(particoesList.get(i));
                if (cacheparticoes != null) {
                    particoesRealmList.add(cacheparticoes);
                } else {
                    // Nested partitions are always stored with update true here, whatever flag the
                    // outer call was given.
                    particoesRealmList.add(ParticaoAlarmeRealmProxy.copyOrUpdate(realm, particoesList.get(i), true, cache));
                }
            }
        }
        RealmList<UsuarioAlarme> usuariosList = newObject.getUsuarios();
        RealmList<UsuarioAlarme> usuariosRealmList = realmObject.getUsuarios();
        // Cleared before the null check, so a null source list empties the users.
        usuariosRealmList.clear();
        if (usuariosList != null) {
            for (int i = 0; i < usuariosList.size(); i++) {
                UsuarioAlarme cacheusuarios = (UsuarioAlarme) cache.get(usuariosList.get(i));
                if (cacheusuarios != null) {
                    usuariosRealmList.add(cacheusuarios);
                } else {
                    // Nested users are also stored with update true.
                    usuariosRealmList.add(UsuarioAlarmeRealmProxy.copyOrUpdate(realm, usuariosList.get(i), true, cache));
                }
            }
        }
        return realmObject;
    }

    /**
     * Lists each property as {name:value} pairs inside "AlarmeMobile = [ ... ]"; link lists show
     * only their element type and size.
     */
    @Override
    public String toString() {
        // An invalid object, such as a deleted row, is reported as the fixed text instead of being
        // read.
        if (!isValid()) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("AlarmeMobile = [");
        stringBuilder.append("{id:");
        // id is appended directly, with no null check, unlike the boxed fields below.
        stringBuilder.append(getId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{id_cliente:");
        // Boxed and String values are printed as the word null when absent.
        stringBuilder.append(getId_cliente() != null ? getId_cliente() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{id_endereco:");
        stringBuilder.append(getId_endereco() != null ? getId_endereco() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{numero:");
        stringBuilder.append(getNumero() != null ? getNumero() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{apelido:");
        stringBuilder.append(getApelido() != null ? getApelido() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{id_receptora_grupo:");
        stringBuilder.append(getId_receptora_grupo() != null ? getId_receptora_grupo() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{aplicacaoid:");
        stringBuilder.append(getAplicacaoid() != null ? getAplicacaoid() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{deletado:");
        stringBuilder.append(isDeletado());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{usuariocadastro:");
        stringBuilder.append(getUsuariocadastro() != null ? getUsuariocadastro() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{usuarioatualizacao:");
        stringBuilder.append(getUsuarioatualizacao() != null ? getUsuarioatualizacao() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{fusoProp:");
        stringBuilder.append(getFusoProp() != null ? getFusoProp() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{endereco:");
        stringBuilder.append(getEndereco() != null ? getEndereco() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lat:");
        stringBuilder.append(getLat());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lng:");
        stringBuilder.append(getLng());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{proprietario:");
        stringBuilder.append(getProprietario() != null ? getProprietario() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{nome:");
        stringBuilder.append(getNome() != null ? getNome() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lido:");
        stringBuilder.append(isLido());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{icone:");
        stringBuilder.append(isIcone());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{foto:");
        stringBuilder.append(isFoto());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{horasTimeout:");
        stringBuilder.append(getHorasTimeout() != null ? getHorasTimeout() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{contadorComandos:");
        stringBuilder.append(getContadorComandos());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{bateriaExterna:");
        stringBuilder.append(getBateriaExterna());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{bateriaInterna:");
        stringBuilder.append(getBateriaInterna());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sinalGSM:");
        stringBuilder.append(getSinalGSM());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sinalWiFi:");
        stringBuilder.append(getSinalWiFi());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lastInfo:");
        stringBuilder.append(getLastInfo() != null ? getLastInfo() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{particoes:");
        // Calling getParticoes here also builds and caches the list view if it was not built yet.
        stringBuilder.append("RealmList<ParticaoAlarme>[").append(getParticoes().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{usuarios:");
        // Same size-only form for usuarios.
        stringBuilder.append("RealmList<UsuarioAlarme>[").append(getUsuarios().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * The hash comes from the Realm file path, the table name and the row index, so two proxies
     * for the same row hash alike, matching equals.
     */
    @Override
    public int hashCode() {
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        // Standard 31-multiplier fold starting at 17; a null path or table name adds 0.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into 32 bits by XOR of its high and low halves; for row 5 the
        // high half is 0, so 5 is added.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they point at the same row index of the same table in a Realm
     * with the same file path, whatever their field values.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only objects of exactly this proxy class can be equal; a plain AlarmeMobile never equals
        // a proxy.
        if (o == null || getClass() != o.getClass()) return false;

        AlarmeMobileRealmProxy aAlarmeMobile = (AlarmeMobileRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aAlarmeMobile.realm.getPath();
        // Paths are compared null-safely: two null paths count as equal, one null path does not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aAlarmeMobile.row.getTable().getName();
        // Same null-safe comparison for the table names.
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The row index is compared last, after path and table agree.
        if (row.getIndex() != aAlarmeMobile.row.getIndex()) return false;

        return true;
    }

    /**
     * Exposes the internal table name used by initTable and validateTable.
     */
    @SuppressWarnings("all")
    public static String getTableName() {
        return "class_AlarmeMobile";
    }

    /**
     * Holds the resolved column index of every AlarmeMobile property for one Realm file, so
     * accessors do not look columns up by name each time.
     */
    static final class AlarmeMobileColumnInfo extends ColumnInfo {

        /**
         * One final field per property, named after it; all are set once in the constructor and
         * never change.
         */
        public final long idIndex;
        public final long id_clienteIndex;
        public final long id_enderecoIndex;
        public final long numeroIndex;
        public final long apelidoIndex;
        public final long id_receptora_grupoIndex;
        public final long aplicacaoidIndex;
        public final long deletadoIndex;
        public final long usuariocadastroIndex;
        public final long usuarioatualizacaoIndex;
        public final long fusoPropIndex;
        public final long enderecoIndex;
        public final long latIndex;
        public final long lngIndex;
        public final long proprietarioIndex;
        public final long nomeIndex;
        public final long lidoIndex;
        public final long iconeIndex;
        public final long fotoIndex;
        public final long horasTimeoutIndex;
        public final long contadorComandosIndex;
        public final long bateriaExternaIndex;
        public final long bateriaInternaIndex;
        public final long sinalGSMIndex;
        public final long sinalWiFiIndex;
        public final long lastInfoIndex;
        /**
         * The two link columns get indexes like the scalar ones; getParticoes and getUsuarios pass
         * them to getLinkList.
         */
        public final long particoesIndex;
        public final long usuariosIndex;

        /**
         * Resolves each property's column by name in the given table, storing it both in its field
         * and in a name-to-index map.
         */
        AlarmeMobileColumnInfo(String path, Table table) {
            // Sized for the 28 properties resolved below.
            Map<String, Long> indicesMap = new HashMap<String, Long>(28);
            // getValidColumnIndex is given the path and class name along with the column name; its
            // result becomes the field that accessors pass to the row.
            this.idIndex = getValidColumnIndex(path, table, "AlarmeMobile", "id");
            indicesMap.put("id", this.idIndex);
            this.id_clienteIndex = getValidColumnIndex(path, table, "AlarmeMobile", "id_cliente");
            indicesMap.put("id_cliente", this.id_clienteIndex);
            this.id_enderecoIndex = getValidColumnIndex(path, table, "AlarmeMobile", "id_endereco");
            indicesMap.put("id_endereco", this.id_enderecoIndex);
            this.numeroIndex = getValidColumnIndex(path, table, "AlarmeMobile", "numero");
            indicesMap.put("numero", this.numeroIndex);
            this.apelidoIndex = getValidColumnIndex(path, table, "AlarmeMobile", "apelido");
            indicesMap.put("apelido", this.apelidoIndex);
            this.id_receptora_grupoIndex = getValidColumnIndex(path, table, "AlarmeMobile", "id_receptora_grupo");
            indicesMap.put("id_receptora_grupo", this.id_receptora_grupoIndex);
            this.aplicacaoidIndex = getValidColumnIndex(path, table, "AlarmeMobile", "aplicacaoid");
            indicesMap.put("aplicacaoid", this.aplicacaoidIndex);
            this.deletadoIndex = getValidColumnIndex(path, table, "AlarmeMobile", "deletado");
            indicesMap.put("deletado", this.deletadoIndex);
            this.usuariocadastroIndex = getValidColumnIndex(path, table, "AlarmeMobile", "usuariocadastro");
            indicesMap.put("usuariocadastro", this.usuariocadastroIndex);
            this.usuarioatualizacaoIndex = getValidColumnIndex(path, table, "AlarmeMobile", "usuarioatualizacao");
            indicesMap.put("usuarioatualizacao", this.usuarioatualizacaoIndex);
            this.fusoPropIndex = getValidColumnIndex(path, table, "AlarmeMobile", "fusoProp");
            indicesMap.put("fusoProp", this.fusoPropIndex);
            this.enderecoIndex = getValidColumnIndex(path, table, "AlarmeMobile", "endereco");
            indicesMap.put("endereco", this.enderecoIndex);
            this.latIndex = getValidColumnIndex(path, table, "AlarmeMobile", "lat");
            indicesMap.put("lat", this.latIndex);
            this.lngIndex = getValidColumnIndex(path, table, "AlarmeMobile", "lng");
            indicesMap.put("lng", this.lngIndex);
            this.proprietarioIndex = getValidColumnIndex(path, table, "AlarmeMobile", "proprietario");
            indicesMap.put("proprietario", this.proprietarioIndex);
            this.nomeIndex = getValidColumnIndex(path, table, "AlarmeMobile", "nome");
            indicesMap.put("nome", this.nomeIndex);
            this.lidoIndex = getValidColumnIndex(path, table, "AlarmeMobile", "lido");
            indicesMap.put("lido", this.lidoIndex);
            this.iconeIndex = getValidColumnIndex(path, table, "AlarmeMobile", "icone");
            indicesMap.put("icone", this.iconeIndex);
            this.fotoIndex = getValidColumnIndex(path, table, "AlarmeMobile", "foto");
            indicesMap.put("foto", this.fotoIndex);
            this.horasTimeoutIndex = getValidColumnIndex(path, table, "AlarmeMobile", "horasTimeout");
            indicesMap.put("horasTimeout", this.horasTimeoutIndex);
            this.contadorComandosIndex = getValidColumnIndex(path, table, "AlarmeMobile", "contadorComandos");
            indicesMap.put("contadorComandos", this.contadorComandosIndex);
            this.bateriaExternaIndex = getValidColumnIndex(path, table, "AlarmeMobile", "bateriaExterna");
            indicesMap.put("bateriaExterna", this.bateriaExternaIndex);
            this.bateriaInternaIndex = getValidColumnIndex(path, table, "AlarmeMobile", "bateriaInterna");
            indicesMap.put("bateriaInterna", this.bateriaInternaIndex);
            this.sinalGSMIndex = getValidColumnIndex(path, table, "AlarmeMobile", "sinalGSM");
            indicesMap.put("sinalGSM", this.sinalGSMIndex);
            this.sinalWiFiIndex = getValidColumnIndex(path, table, "AlarmeMobile", "sinalWiFi");
            indicesMap.put("sinalWiFi", this.sinalWiFiIndex);
            this.lastInfoIndex = getValidColumnIndex(path, table, "AlarmeMobile", "lastInfo");
            indicesMap.put("lastInfo", this.lastInfoIndex);
            this.particoesIndex = getValidColumnIndex(path, table, "AlarmeMobile", "particoes");
            indicesMap.put("particoes", this.particoesIndex);
            this.usuariosIndex = getValidColumnIndex(path, table, "AlarmeMobile", "usuarios");
            indicesMap.put("usuarios", this.usuariosIndex);

            // Hands the name-to-index map to the ColumnInfo base class once all 28 entries are in
            // it.
            setIndicesMap(indicesMap);
        }
    }
}
