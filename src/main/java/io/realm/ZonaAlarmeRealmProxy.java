/*
 * Maps ZonaAlarme objects onto rows of the Realm table class_ZonaAlarme: a proxy subclass
 * overrides the getters and setters so that each call reads or writes the bound row through column
 * indices held in ZonaAlarmeColumnInfo. On the schema side, initTable creates the nine-column
 * table keyed by id, and validateTable checks an existing table against that layout and returns
 * the resolved column indices. Data comes in from a JSONObject, a streaming JsonReader or an
 * unmanaged ZonaAlarme (copyOrUpdate, copy, update), and createDetachedCopy copies a row back out
 * into a plain ZonaAlarme. Field values in each import are written through the proxy setters, so
 * their null rules apply there too. A proxy must have its inherited realm and row fields assigned
 * before any accessor is called.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.elviro.rastreamentoveicular.model.mobile.ZonaAlarme;

/**
 * Stands in for ZonaAlarme when an object is bound to a Realm row, so field state lives in the row
 * and not in the superclass fields; the inherited realm and row fields must be set by whoever
 * constructs it.
 */
public class ZonaAlarmeRealmProxy extends ZonaAlarme
    implements RealmObjectProxy {

    /**
     * Holds the position of each of the nine columns in the table, resolved once so that accessors
     * index the row directly instead of looking columns up by name on every call.
     */
    static final class ZonaAlarmeColumnInfo extends ColumnInfo {
        public final long idIndex;
        public final long id_particaoIndex;
        public final long numero_zonaIndex;
        public final long descricaoIndex;
        public final long aplicacaoidIndex;
        public final long deletadoIndex;
        public final long usuariocadastroIndex;
        public final long usuarioatualizacaoIndex;
        public final long lidoIndex;

        /**
         * Resolves each column by name against the given table and also records every
         * name-to-index pair in a map. The path is passed along only so getValidColumnIndex can
         * report which file a lookup failed in.
         */
        ZonaAlarmeColumnInfo(String path, Table table) {
            Map<String, Long> indicesMap = new HashMap<String, Long>(9);
            this.idIndex = getValidColumnIndex(path, table, "ZonaAlarme", "id");
            indicesMap.put("id", this.idIndex);

            this.id_particaoIndex = getValidColumnIndex(path, table, "ZonaAlarme", "id_particao");
            indicesMap.put("id_particao", this.id_particaoIndex);

            this.numero_zonaIndex = getValidColumnIndex(path, table, "ZonaAlarme", "numero_zona");
            indicesMap.put("numero_zona", this.numero_zonaIndex);

            this.descricaoIndex = getValidColumnIndex(path, table, "ZonaAlarme", "descricao");
            indicesMap.put("descricao", this.descricaoIndex);

            this.aplicacaoidIndex = getValidColumnIndex(path, table, "ZonaAlarme", "aplicacaoid");
            indicesMap.put("aplicacaoid", this.aplicacaoidIndex);

            this.deletadoIndex = getValidColumnIndex(path, table, "ZonaAlarme", "deletado");
            indicesMap.put("deletado", this.deletadoIndex);

            this.usuariocadastroIndex = getValidColumnIndex(path, table, "ZonaAlarme", "usuariocadastro");
            indicesMap.put("usuariocadastro", this.usuariocadastroIndex);

            this.usuarioatualizacaoIndex = getValidColumnIndex(path, table, "ZonaAlarme", "usuarioatualizacao");
            indicesMap.put("usuarioatualizacao", this.usuarioatualizacaoIndex);

            this.lidoIndex = getValidColumnIndex(path, table, "ZonaAlarme", "lido");
            indicesMap.put("lido", this.lidoIndex);

            // The map handed to the base class has exactly nine entries, one per column, matching
            // the initial capacity given above.
            setIndicesMap(indicesMap);
        }
    }

    /**
     * Shared schema data for this class; the cast in the constructor requires the ColumnInfo
     * passed in to actually be a ZonaAlarmeColumnInfo, otherwise construction fails with
     * ClassCastException.
     */
    private final ZonaAlarmeColumnInfo columnInfo;

    /**
     * Lists the persisted field names in the same order as the columns created by initTable; it is
     * wrapped unmodifiable so callers of getFieldNames cannot alter it.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("id");
        fieldNames.add("id_particao");
        fieldNames.add("numero_zona");
        fieldNames.add("descricao");
        fieldNames.add("aplicacaoid");
        fieldNames.add("deletado");
        fieldNames.add("usuariocadastro");
        fieldNames.add("usuarioatualizacao");
        fieldNames.add("lido");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Only stores the column indices; the realm and row fields stay unset here, so every caller in
     * this class assigns both right after construction.
     */
    ZonaAlarmeRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (ZonaAlarmeColumnInfo) columnInfo;
    }

    /**
     * id is a non-nullable column, so the row is read directly with no isNull check and the long
     * is boxed on return.
     */
    @SuppressWarnings("cast")
    public Long getId() {
        realm.checkIfValid();
        return (java.lang.Long) row.getLong(columnInfo.idIndex);
    }

    /**
     * id is the primary key and its column does not accept null, so a null value is rejected here
     * before the row is touched.
     */
    public void setId(Long value) {
        realm.checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field id to null.");
        }
        row.setLong(columnInfo.idIndex, (long) value);
    }

    /**
     * Nullable Long columns follow one pattern: isNull is checked first, because getLong cannot
     * represent a missing value and would otherwise hand back a number for an empty cell.
     */
    @SuppressWarnings("cast")
    public Long getId_particao() {
        realm.checkIfValid();
        if (this.row.isNull(columnInfo.id_particaoIndex)) {
            return null;
        } else {
            return (java.lang.Long) this.row.getLong(columnInfo.id_particaoIndex);
        }
    }

    /**
     * A null value clears the cell with setNull; any other value is unboxed and stored as a long.
     */
    public void setId_particao(Long value) {
        realm.checkIfValid();
        if (value == null) {
            this.row.setNull(columnInfo.id_particaoIndex);
        } else {
            this.row.setLong(columnInfo.id_particaoIndex, (long) value);
        }
    }

    /**
     * The column stores a long, so the value is narrowed with an int cast; only values inside int
     * range come back unchanged, for example a stored 4294967301 would read back as 5.
     */
    @SuppressWarnings("cast")
    public Integer getNumero_zona() {
        realm.checkIfValid();
        if (this.row.isNull(columnInfo.numero_zonaIndex)) {
            return null;
        } else {
            return (int) this.row.getLong(columnInfo.numero_zonaIndex);
        }
    }

    /**
     * The Integer is widened to long for storage, so every int value fits in the column.
     */
    public void setNumero_zona(Integer value) {
        realm.checkIfValid();
        if (value == null) {
            this.row.setNull(columnInfo.numero_zonaIndex);
        } else {
            this.row.setLong(columnInfo.numero_zonaIndex, (long) value);
        }
    }

    /**
     * The string is returned as getString yields it, without a separate isNull check.
     */
    @SuppressWarnings("cast")
    public String getDescricao() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.descricaoIndex);
    }

    /**
     * The descricao column is nullable, so null is written as an empty cell rather than rejected.
     */
    public void setDescricao(String value) {
        realm.checkIfValid();
        if (value == null) {
            this.row.setNull(columnInfo.descricaoIndex);
        } else {
            this.row.setString(columnInfo.descricaoIndex, (String) value);
        }
    }

    @SuppressWarnings("cast")
    public Long getAplicacaoid() {
        realm.checkIfValid();
        if (this.row.isNull(columnInfo.aplicacaoidIndex)) {
            return null;
        } else {
            return (java.lang.Long) this.row.getLong(columnInfo.aplicacaoidIndex);
        }
    }

    public void setAplicacaoid(Long value) {
        realm.checkIfValid();
        if (value == null) {
            this.row.setNull(columnInfo.aplicacaoidIndex);
        } else {
            this.row.setLong(columnInfo.aplicacaoidIndex, (long) value);
        }
    }

    /**
     * deletado maps to a non-nullable boolean column, so it is read directly and never null.
     */
    @SuppressWarnings("cast")
    public boolean isDeletado() {
        realm.checkIfValid();
        return (boolean) row.getBoolean(columnInfo.deletadoIndex);
    }

    public void setDeletado(boolean value) {
        realm.checkIfValid();
        row.setBoolean(columnInfo.deletadoIndex, (boolean) value);
    }

    @SuppressWarnings("cast")
    public Long getUsuariocadastro() {
        realm.checkIfValid();
        if (this.row.isNull(columnInfo.usuariocadastroIndex)) {
            return null;
        } else {
            return (java.lang.Long) this.row.getLong(columnInfo.usuariocadastroIndex);
        }
    }

    public void setUsuariocadastro(Long value) {
        realm.checkIfValid();
        if (value == null) {
            this.row.setNull(columnInfo.usuariocadastroIndex);
        } else {
            this.row.setLong(columnInfo.usuariocadastroIndex, (long) value);
        }
    }

    @SuppressWarnings("cast")
    public Long getUsuarioatualizacao() {
        realm.checkIfValid();
        if (this.row.isNull(columnInfo.usuarioatualizacaoIndex)) {
            return null;
        } else {
            return (java.lang.Long) this.row.getLong(columnInfo.usuarioatualizacaoIndex);
        }
    }

    public void setUsuarioatualizacao(Long value) {
        realm.checkIfValid();
        if (value == null) {
            this.row.setNull(columnInfo.usuarioatualizacaoIndex);
        } else {
            this.row.setLong(columnInfo.usuarioatualizacaoIndex, (long) value);
        }
    }

    @SuppressWarnings("cast")
    public boolean isLido() {
        realm.checkIfValid();
        return (boolean) row.getBoolean(columnInfo.lidoIndex);
    }

    /**
     * lido is a primitive boolean, so no null case exists on the setter side; null for this field
     * is refused earlier, in the JSON import paths.
     */
    public void setLido(boolean value) {
        realm.checkIfValid();
        row.setBoolean(columnInfo.lidoIndex, (boolean) value);
    }

    /**
     * Creates the table on first use and returns it; when the table already exists it is returned
     * as it stands, without checking its columns, which is left to validateTable. The third
     * addColumn argument is the nullable flag, so only id, deletado and lido are created
     * non-nullable.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_ZonaAlarme")) {
            Table table = transaction.getTable("class_ZonaAlarme");
            table.addColumn(RealmFieldType.INTEGER, "id", false);
            table.addColumn(RealmFieldType.INTEGER, "id_particao", true);
            table.addColumn(RealmFieldType.INTEGER, "numero_zona", true);
            table.addColumn(RealmFieldType.STRING, "descricao", true);
            table.addColumn(RealmFieldType.INTEGER, "aplicacaoid", true);
            table.addColumn(RealmFieldType.BOOLEAN, "deletado", false);
            table.addColumn(RealmFieldType.INTEGER, "usuariocadastro", true);
            table.addColumn(RealmFieldType.INTEGER, "usuarioatualizacao", true);
            table.addColumn(RealmFieldType.BOOLEAN, "lido", false);
            // The search index on id is added before setPrimaryKey, and validateTable later
            // requires both to be present on id.
            table.addSearchIndex(table.getColumnIndex("id"));
            table.setPrimaryKey("id");
            return table;
        }
        return transaction.getTable("class_ZonaAlarme");
    }

    /**
     * Throws RealmMigrationNeededException on the first mismatch between the stored table and this
     * class's layout, checking presence, column type and nullability per field, plus primary key
     * and index for id. On success it returns the column indices that proxies use for row access.
     */
    public static ZonaAlarmeColumnInfo validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_ZonaAlarme")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The ZonaAlarme class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_ZonaAlarme");
        // The column count must be exactly nine; an extra column fails here as well as a missing
        // one, before any name is examined.
        if (table.getColumnCount() != 9) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 9 but was " + table.getColumnCount());
        }
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        // Builds a name-to-type map over the nine column positions, so each check below can look a
        // field up by name regardless of where its column sits.
        for (long i = 0; i < 9; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Column indices are resolved here, before the per-field checks below, and the same object
        // is returned once every check passes.
        ZonaAlarmeColumnInfo columnInfo = new ZonaAlarmeColumnInfo(transaction.getPath(), table);

        if (!columnTypes.containsKey("id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("id") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Long' for field 'id' in existing Realm file.");
        }
        // For id the nullability test is inverted compared with the Long fields below: the primary
        // key column must not accept null.
        if (table.isColumnNullable(columnInfo.idIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'id' does support null values in the existing Realm file. Remove @Required or @PrimaryKey from field 'id' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        // The primary key must be the id column itself; a key on any other column, or none at all,
        // fails this comparison.
        if (table.getPrimaryKey() != table.getColumnIndex("id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Primary key not defined for field 'id' in existing Realm file. Add @PrimaryKey.");
        }
        if (!table.hasSearchIndex(table.getColumnIndex("id"))) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Index not defined for field 'id' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }

        if (!columnTypes.containsKey("id_particao")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'id_particao' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("id_particao") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Long' for field 'id_particao' in existing Realm file.");
        }
        // The boxed fields id_particao, numero_zona, descricao, aplicacaoid, usuariocadastro and
        // usuarioatualizacao must all be nullable, matching how initTable created them.
        if (!table.isColumnNullable(columnInfo.id_particaoIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'id_particao' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'id_particao' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }

        if (!columnTypes.containsKey("numero_zona")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'numero_zona' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("numero_zona") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Integer' for field 'numero_zona' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.numero_zonaIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'numero_zona' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'numero_zona' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }

        if (!columnTypes.containsKey("descricao")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'descricao' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("descricao") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'descricao' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.descricaoIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'descricao' is required. Either set @Required to field 'descricao' or migrate using io.realm.internal.Table.convertColumnToNullable().");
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
        // deletado and lido are primitive booleans, so their columns must not be nullable, the
        // same rule as for id.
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

        if (!columnTypes.containsKey("lido")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'lido' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("lido") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'lido' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.lidoIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'lido' does support null values in the existing Realm file. Use corresponding boxed type for field 'lido' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }

        // Reaching here means all nine columns matched by name, type and nullability.
        return columnInfo;
    }

    /**
     * Returns the shared unmodifiable list, in table column order.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Writes the values of one JSON object into a managed ZonaAlarme. With update true, an
     * existing row whose id equals json id is reused; otherwise a new object is created. Only keys
     * present in the JSON are written, so absent keys keep the row's current values. For example,
     * {"id":7,"lido":true} with update true and row 7 already present changes only lido (and
     * rewrites id as 7). Null for deletado or lido throws IllegalArgumentException.
     */
    @SuppressWarnings("cast")
    public static ZonaAlarme createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        ZonaAlarme obj = null;
        if (update) {
            Table table = realm.getTable(ZonaAlarme.class);
            long pkColumnIndex = table.getPrimaryKey();
            // -1 stands for no match; it stays so when id is missing or null, which sends control
            // to the creation branch below.
            long rowIndex = -1L;
            if (!json.isNull("id")) {
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("id"));
            }
            if (rowIndex != -1L) {
                // A matching row is wrapped in a fresh proxy bound to this realm and row, the same
                // way copyOrUpdate does it.
                final ColumnInfo columnInfo = realm.schema.getColumnInfo(ZonaAlarme.class);
                obj = new ZonaAlarmeRealmProxy(columnInfo);
                obj.realm = realm;
                obj.row = table.getUncheckedRow(rowIndex);
            }
        }
        // Reached when update is false or no row matched; the primary key is passed to
        // createObject when the JSON has an id key, and null is passed on when that id is JSON
        // null.
        if (obj == null) {
            if (json.has("id")) {
                if (json.isNull("id")) {
                    obj = realm.createObject(ZonaAlarme.class, null);
                } else {
                    obj = realm.createObject(ZonaAlarme.class, json.getLong("id"));
                }
            } else {
                obj = realm.createObject(ZonaAlarme.class);
            }
        }
        // id is written again even on an existing row; the value is the one the row was found by,
        // so it does not change. A JSON null here reaches setId, which throws.
        if (json.has("id")) {
            if (json.isNull("id")) {
                obj.setId(null);
            } else {
                obj.setId((long) json.getLong("id"));
            }
        }
        if (json.has("id_particao")) {
            if (json.isNull("id_particao")) {
                obj.setId_particao(null);
            } else {
                obj.setId_particao((long) json.getLong("id_particao"));
            }
        }
        if (json.has("numero_zona")) {
            if (json.isNull("numero_zona")) {
                obj.setNumero_zona(null);
            } else {
                // getInt reads the number as an int, so the value is held to int range before it
                // reaches the Integer setter.
                obj.setNumero_zona((int) json.getInt("numero_zona"));
            }
        }
        if (json.has("descricao")) {
            if (json.isNull("descricao")) {
                obj.setDescricao(null);
            } else {
                obj.setDescricao((String) json.getString("descricao"));
            }
        }
        if (json.has("aplicacaoid")) {
            if (json.isNull("aplicacaoid")) {
                obj.setAplicacaoid(null);
            } else {
                obj.setAplicacaoid((long) json.getLong("aplicacaoid"));
            }
        }
        // A JSON null for a primitive boolean field has no value to store, so it throws instead of
        // calling the setter.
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
        if (json.has("lido")) {
            if (json.isNull("lido")) {
                throw new IllegalArgumentException("Trying to set non-nullable field lido to null.");
            } else {
                obj.setLido((boolean) json.getBoolean("lido"));
            }
        }
        return obj;
    }

    /**
     * Reads one JSON object token by token and fills a newly created object, so unlike the
     * JSONObject path it never looks for an existing row by id. Unknown keys are skipped, keys
     * that do not appear leave the new object's defaults, and if a key repeats the last value read
     * wins.
     */
    @SuppressWarnings("cast")
    public static ZonaAlarme createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // The object is created before the stream is read, with no primary key argument; id is
        // only set if an id key appears in the stream.
        ZonaAlarme obj = realm.createObject(ZonaAlarme.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                // A null token must be consumed with skipValue before moving on, otherwise the
                // next nextName call would land on the null value instead of a name.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setId(null);
                } else {
                    obj.setId((long) reader.nextLong());
                }
            } else if (name.equals("id_particao")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setId_particao(null);
                } else {
                    obj.setId_particao((long) reader.nextLong());
                }
            } else if (name.equals("numero_zona")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setNumero_zona(null);
                } else {
                    obj.setNumero_zona((int) reader.nextInt());
                }
            } else if (name.equals("descricao")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setDescricao(null);
                } else {
                    obj.setDescricao((String) reader.nextString());
                }
            } else if (name.equals("aplicacaoid")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setAplicacaoid(null);
                } else {
                    obj.setAplicacaoid((long) reader.nextLong());
                }
            } else if (name.equals("deletado")) {
                // The null is consumed before throwing, but the exception still stops the import
                // partway, leaving the object already created and any fields set before this key.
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
            } else if (name.equals("lido")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field lido to null.");
                } else {
                    obj.setLido((boolean) reader.nextBoolean());
                }
            } else {
                // Keys with no matching field are skipped together with their whole value,
                // including nested objects or arrays.
                reader.skipValue();
            }
        }
        // endObject requires the reader to be at the closing brace, which holds once hasNext
        // returns false.
        reader.endObject();
        return obj;
    }

    /**
     * Brings an unmanaged object, or one from another Realm file, into this realm. An object
     * already bound to a realm with the same path is returned as is. With update true, a row whose
     * primary key equals object.getId() is overwritten through update; otherwise, including when
     * no such row exists, a new row is made through copy. The cache maps each source object to its
     * managed result.
     */
    public static ZonaAlarme copyOrUpdate(Realm realm, ZonaAlarme object, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        // Realms are compared by file path, so an object from a different Realm instance on the
        // same file also returns unchanged.
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        ZonaAlarme realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(ZonaAlarme.class);
            long pkColumnIndex = table.getPrimaryKey();
            // getId() is unboxed to a long for the lookup, so this path needs a non-null id.
            long rowIndex = table.findFirstLong(pkColumnIndex, object.getId());
            if (rowIndex != -1L) {
                final ColumnInfo columnInfo = realm.schema.getColumnInfo(ZonaAlarme.class);
                realmObject = new ZonaAlarmeRealmProxy(columnInfo);
                realmObject.realm = realm;
                realmObject.row = table.getUncheckedRow(rowIndex);
                // The source-to-proxy pair is cached before any field is written, so a later
                // lookup of the same source finds this row.
                cache.put(object, (RealmObjectProxy) realmObject);
            } else {
                // No matching row means nothing to update, so control falls through to copy and a
                // new row is created with this id.
                canUpdate = false;
            }
        }

        if (canUpdate) {
            return update(realm, realmObject, object, cache);
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a new row keyed by the source id and copies each of the nine fields onto it through
     * the managed setters; the update flag is accepted but not read here.
     */
    public static ZonaAlarme copy(Realm realm, ZonaAlarme newObject, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        ZonaAlarme realmObject = realm.createObject(ZonaAlarme.class, newObject.getId());
        // The new object is cached before its fields are filled, matching the order used in
        // copyOrUpdate.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        // id was already supplied to createObject; this sets the same value again.
        realmObject.setId(newObject.getId());
        realmObject.setId_particao(newObject.getId_particao());
        realmObject.setNumero_zona(newObject.getNumero_zona());
        realmObject.setDescricao(newObject.getDescricao());
        realmObject.setAplicacaoid(newObject.getAplicacaoid());
        realmObject.setDeletado(newObject.isDeletado());
        realmObject.setUsuariocadastro(newObject.getUsuariocadastro());
        realmObject.setUsuarioatualizacao(newObject.getUsuarioatualizacao());
        realmObject.setLido(newObject.isLido());
        return realmObject;
    }

    /**
     * Copies a managed object into a plain ZonaAlarme that holds its own field values. Depth
     * limits how deep copying goes: with maxDepth 0 a call at depth 0 copies while one at depth 1
     * returns null. The cache keeps each source's copy and the lowest depth it was reached at, so
     * repeated references share one copy.
     */
    public static ZonaAlarme createDetachedCopy(ZonaAlarme realmObject, int currentDepth, int maxDepth, Map<RealmObject, CacheData<RealmObject>> cache) {
        // A null source also yields null, so callers can pass empty references without a separate
        // check.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmObject> cachedObject = cache.get(realmObject);
        ZonaAlarme unmanagedObject;
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (ZonaAlarme)cachedObject.object;
            }
            // Example: a copy first made at depth 2 and now reached at depth 1 is refilled and its
            // recorded minDepth lowered to 1, so later visits at depth 1 or deeper reuse it.
            unmanagedObject = (ZonaAlarme)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        } else {
            unmanagedObject = new ZonaAlarme();
            // The cache entry is stored before the fields are read, so any nested visit of the
            // same source finds the entry instead of creating another copy.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmObject>(currentDepth, unmanagedObject));
        }
        // Each value is read through the managed getters, so realmObject must still be valid at
        // this point.
        unmanagedObject.setId(realmObject.getId());
        unmanagedObject.setId_particao(realmObject.getId_particao());
        unmanagedObject.setNumero_zona(realmObject.getNumero_zona());
        unmanagedObject.setDescricao(realmObject.getDescricao());
        unmanagedObject.setAplicacaoid(realmObject.getAplicacaoid());
        unmanagedObject.setDeletado(realmObject.isDeletado());
        unmanagedObject.setUsuariocadastro(realmObject.getUsuariocadastro());
        unmanagedObject.setUsuarioatualizacao(realmObject.getUsuarioatualizacao());
        unmanagedObject.setLido(realmObject.isLido());
        return unmanagedObject;
    }

    /**
     * Overwrites eight of the nine fields; id is left as it is, since the row was found by that
     * same value in copyOrUpdate. realm and cache are not used here.
     */
    static ZonaAlarme update(Realm realm, ZonaAlarme realmObject, ZonaAlarme newObject, Map<RealmObject, RealmObjectProxy> cache) {
        realmObject.setId_particao(newObject.getId_particao());
        realmObject.setNumero_zona(newObject.getNumero_zona());
        realmObject.setDescricao(newObject.getDescricao());
        realmObject.setAplicacaoid(newObject.getAplicacaoid());
        realmObject.setDeletado(newObject.isDeletado());
        realmObject.setUsuariocadastro(newObject.getUsuariocadastro());
        realmObject.setUsuarioatualizacao(newObject.getUsuarioatualizacao());
        realmObject.setLido(newObject.isLido());
        return realmObject;
    }

    /**
     * Builds a bracketed list of every field, for example ZonaAlarme =
     * [{id:1},{id_particao:null},...,{lido:false}]; nullable fields print the word null instead of
     * a value, and an invalid object prints only "Invalid object".
     */
    @Override
    public String toString() {
        if (!isValid()) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("ZonaAlarme = [");
        stringBuilder.append("{id:");
        stringBuilder.append(getId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{id_particao:");
        stringBuilder.append(getId_particao() != null ? getId_particao() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{numero_zona:");
        stringBuilder.append(getNumero_zona() != null ? getNumero_zona() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{descricao:");
        stringBuilder.append(getDescricao() != null ? getDescricao() : "null");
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
        stringBuilder.append("{lido:");
        stringBuilder.append(isLido());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Hash combines the realm path, table name and row index, matching what equals compares, so
     * two proxies for the same row hash alike whatever their field values.
     */
    @Override
    public int hashCode() {
        int result = 17;
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The row index is folded into an int by XOR of its high and low halves; for example
        // 4294967297 has both halves equal to 1, so it contributes 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they point at the same row: same class, same realm path, same
     * table name and same row index. Field values are not compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ZonaAlarmeRealmProxy aZonaAlarme = (ZonaAlarmeRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aZonaAlarme.realm.getPath();
        // Null-aware comparison: two null paths count as equal, and a null against a non-null path
        // does not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aZonaAlarme.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (row.getIndex() != aZonaAlarme.row.getIndex()) return false;

        return true;
    }

    /**
     * Same table name that initTable and validateTable use, including the class_ prefix.
     */
    public static String getTableName() {
        return "class_ZonaAlarme";
    }
}
