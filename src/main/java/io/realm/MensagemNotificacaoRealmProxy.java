/*
 * Maps MensagemNotificacao objects onto rows of the class_MensagemNotificacao table: a
 * non-nullable integer primary key column id, plus five nullable string columns and two nullable
 * date columns. initTable creates the table when it is absent. validateTable checks an existing
 * table and returns the column positions the accessors index by, so it has to succeed before
 * proxies are built. Objects enter the table from a JSONObject, from a streaming JsonReader, or
 * from a plain instance through copyOrUpdate, which overwrites the row with a matching id or
 * inserts a new one. createDetachedCopy goes the other way and fills a plain instance from a row.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;
import io.realm.internal.android.JsonUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.elviro.rastreamentoveicular.model.mobile.MensagemNotificacao;

/**
 * Realm proxy for MensagemNotificacao. Every accessor reads or writes the backing row, so an instance only works
 * while attached to an open Realm with realm and row set.
 */
public class MensagemNotificacaoRealmProxy extends MensagemNotificacao
    implements RealmObjectProxy {

    /**
     * Each field's column position is looked up by column name through getValidColumnIndex once
     * per table. Every position is also stored in a name-keyed map that is handed to
     * setIndicesMap, so the fields and the map hold the same numbers.
     */
    static final class MensagemNotificacaoColumnInfo extends ColumnInfo {

        /**
         * These are positions in the table, not declaration order. They are assigned once in the
         * constructor and read by every getter and setter of the proxy.
         */
        public final long idIndex;
        public final long messageidIndex;
        public final long tituloIndex;
        public final long mensagemIndex;
        public final long tipoIndex;
        public final long dadosIndex;
        public final long dataRecebimentoIndex;
        public final long dataLeituraIndex;

        MensagemNotificacaoColumnInfo(String path, Table table) {
            // Keyed by field name, one entry per column.
            final Map<String, Long> indicesMap = new HashMap<String, Long>(8);
            this.idIndex = getValidColumnIndex(path, table, "MensagemNotificacao", "id");
            indicesMap.put("id", this.idIndex);
            this.messageidIndex = getValidColumnIndex(path, table, "MensagemNotificacao", "messageid");
            indicesMap.put("messageid", this.messageidIndex);
            this.tituloIndex = getValidColumnIndex(path, table, "MensagemNotificacao", "titulo");
            indicesMap.put("titulo", this.tituloIndex);
            this.mensagemIndex = getValidColumnIndex(path, table, "MensagemNotificacao", "mensagem");
            indicesMap.put("mensagem", this.mensagemIndex);
            this.tipoIndex = getValidColumnIndex(path, table, "MensagemNotificacao", "tipo");
            indicesMap.put("tipo", this.tipoIndex);
            this.dadosIndex = getValidColumnIndex(path, table, "MensagemNotificacao", "dados");
            indicesMap.put("dados", this.dadosIndex);
            this.dataRecebimentoIndex = getValidColumnIndex(path, table, "MensagemNotificacao", "dataRecebimento");
            indicesMap.put("dataRecebimento", this.dataRecebimentoIndex);
            this.dataLeituraIndex = getValidColumnIndex(path, table, "MensagemNotificacao", "dataLeitura");
            indicesMap.put("dataLeitura", this.dataLeituraIndex);

            // Only reached after all eight lookups have returned, so a failing lookup aborts
            // construction before any map is registered.
            setIndicesMap(indicesMap);
        }
    }

    /**
     * Cast from the ColumnInfo passed to the constructor, so an argument of another ColumnInfo
     * subclass fails with ClassCastException when the proxy is built, not on first access.
     */
    private final MensagemNotificacaoColumnInfo columnInfo;

    /**
     * Field names in declaration order, wrapped unmodifiable so getFieldNames can return the same
     * list to every caller without it being altered.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("id");
        fieldNames.add("messageid");
        fieldNames.add("titulo");
        fieldNames.add("mensagem");
        fieldNames.add("tipo");
        fieldNames.add("dados");
        fieldNames.add("dataRecebimento");
        fieldNames.add("dataLeitura");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * The proxy starts with no realm or row. Callers must assign both before any accessor runs, as
     * createOrUpdateUsingJsonObject and copyOrUpdate do right after construction.
     */
    MensagemNotificacaoRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (MensagemNotificacaoColumnInfo) columnInfo;
    }

    /**
     * Reads the column as a primitive long, so the boxed result is never null; a stored 0 comes
     * back as 0.
     */
    @Override
    @SuppressWarnings("cast")
    public Long getId() {
        realm.checkIfValid();
        return (long) row.getLong(columnInfo.idIndex);
    }

    /**
     * Null is rejected because initTable creates id as a non-nullable primary key. checkIfValid
     * runs first, so an invalid realm is reported before a null argument.
     */
    @Override
    public void setId(Long value) {
        realm.checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field id to null.");
        }
        row.setLong(columnInfo.idIndex, value);
    }

    /**
     * The string columns are nullable, so this and the other string getters may return null.
     */
    @Override
    @SuppressWarnings("cast")
    public String getMessageid() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.messageidIndex);
    }

    /**
     * Null is written with setNull rather than passed to setString, matching the nullable column
     * that validateTable insists on. The other string and date setters follow the same pattern.
     */
    @Override
    public void setMessageid(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.messageidIndex);
            return;
        }
        row.setString(columnInfo.messageidIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getTitulo() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.tituloIndex);
    }

    @Override
    public void setTitulo(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.tituloIndex);
            return;
        }
        row.setString(columnInfo.tituloIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getMensagem() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.mensagemIndex);
    }

    @Override
    public void setMensagem(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.mensagemIndex);
            return;
        }
        row.setString(columnInfo.mensagemIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getTipo() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.tipoIndex);
    }

    @Override
    public void setTipo(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.tipoIndex);
            return;
        }
        row.setString(columnInfo.tipoIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getDados() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.dadosIndex);
    }

    @Override
    public void setDados(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.dadosIndex);
            return;
        }
        row.setString(columnInfo.dadosIndex, value);
    }

    /**
     * isNull is tested before getDate, so a cleared cell yields null.
     */
    @Override
    @SuppressWarnings("cast")
    public Date getDataRecebimento() {
        realm.checkIfValid();
        if (row.isNull(columnInfo.dataRecebimentoIndex)) {
            return null;
        }
        return (java.util.Date) row.getDate(columnInfo.dataRecebimentoIndex);
    }

    /**
     * Null clears the cell; any other Date is written through setDate.
     */
    @Override
    public void setDataRecebimento(Date value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.dataRecebimentoIndex);
            return;
        }
        row.setDate(columnInfo.dataRecebimentoIndex, (java.util.Date) value);
    }

    @Override
    @SuppressWarnings("cast")
    public Date getDataLeitura() {
        realm.checkIfValid();
        if (row.isNull(columnInfo.dataLeituraIndex)) {
            return null;
        }
        return (java.util.Date) row.getDate(columnInfo.dataLeituraIndex);
    }

    @Override
    public void setDataLeitura(Date value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.dataLeituraIndex);
            return;
        }
        row.setDate(columnInfo.dataLeituraIndex, (java.util.Date) value);
    }

    /**
     * Creates the table on first use, with its columns in FIELD_NAMES order, id non-nullable and
     * every other column nullable. It then adds the search index and primary key on id, which
     * validateTable later demands. If the table already exists it is returned as found, so an
     * outdated layout is left for validateTable to reject.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_MensagemNotificacao")) {
            Table table = transaction.getTable("class_MensagemNotificacao");
            table.addColumn(RealmFieldType.INTEGER, "id", false);
            table.addColumn(RealmFieldType.STRING, "messageid", true);
            table.addColumn(RealmFieldType.STRING, "titulo", true);
            table.addColumn(RealmFieldType.STRING, "mensagem", true);
            table.addColumn(RealmFieldType.STRING, "tipo", true);
            table.addColumn(RealmFieldType.STRING, "dados", true);
            table.addColumn(RealmFieldType.DATE, "dataRecebimento", true);
            table.addColumn(RealmFieldType.DATE, "dataLeitura", true);
            // validateTable checks for both the search index and the primary key on id, so neither
            // line can be dropped without failing validation on the next open.
            table.addSearchIndex(table.getColumnIndex("id"));
            table.setPrimaryKey("id");
            return table;
        }
        return transaction.getTable("class_MensagemNotificacao");
    }

    /**
     * Compares the stored table with this model, in this order: exact column count, then per field
     * its presence, type and nullability, and for id also the primary key and search index. The
     * first mismatch throws RealmMigrationNeededException carrying the file path. On success the
     * resolved column positions are returned for building proxies.
     */
    public static MensagemNotificacaoColumnInfo validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_MensagemNotificacao")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The MensagemNotificacao class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_MensagemNotificacao");
        // The count is checked first, so an extra or missing column fails here. With exactly eight
        // columns, the name checks below then catch a renamed one.
        if (table.getColumnCount() != 8) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 8 but was " + table.getColumnCount());
        }
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        // Records name-to-type pairs for all eight columns, so the later checks look fields up by
        // name whatever their order in the table.
        for (long i = 0; i < 8; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Built before the per-field checks because the nullability tests need each field's
        // resolved position.
        final MensagemNotificacaoColumnInfo columnInfo = new MensagemNotificacaoColumnInfo(transaction.getPath(), table);

        if (!columnTypes.containsKey("id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("id") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Long' for field 'id' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.idIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'id' does support null values in the existing Realm file. Remove @Required or @PrimaryKey from field 'id' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        // Compares the table's primary key column with the position of id.
        if (table.getPrimaryKey() != table.getColumnIndex("id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Primary key not defined for field 'id' in existing Realm file. Add @PrimaryKey.");
        }
        if (!table.hasSearchIndex(table.getColumnIndex("id"))) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Index not defined for field 'id' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        if (!columnTypes.containsKey("messageid")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'messageid' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("messageid") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'messageid' in existing Realm file.");
        }
        // For every field after id the rule is reversed: the column must be nullable, because the
        // setters store null in it.
        if (!table.isColumnNullable(columnInfo.messageidIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'messageid' is required. Either set @Required to field 'messageid' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("titulo")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'titulo' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("titulo") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'titulo' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.tituloIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'titulo' is required. Either set @Required to field 'titulo' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("mensagem")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'mensagem' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("mensagem") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'mensagem' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.mensagemIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'mensagem' is required. Either set @Required to field 'mensagem' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("tipo")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'tipo' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("tipo") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'tipo' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.tipoIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'tipo' is required. Either set @Required to field 'tipo' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("dados")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'dados' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("dados") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'dados' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.dadosIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'dados' is required. Either set @Required to field 'dados' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("dataRecebimento")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'dataRecebimento' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("dataRecebimento") != RealmFieldType.DATE) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Date' for field 'dataRecebimento' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.dataRecebimentoIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'dataRecebimento' is required. Either set @Required to field 'dataRecebimento' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("dataLeitura")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'dataLeitura' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("dataLeitura") != RealmFieldType.DATE) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Date' for field 'dataLeitura' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.dataLeituraIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'dataLeitura' is required. Either set @Required to field 'dataLeitura' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        return columnInfo;
    }

    /**
     * Hands out the shared unmodifiable list; callers cannot change it.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * With update set, looks for an existing row through the primary key using the JSON id and
     * reuses it; otherwise, or when nothing matches, a new object is created. Every key present in
     * the JSON is then written through the setters, and absent keys leave the field as it was.
     * Example: update true and {"id":5,"titulo":null} against an existing row 5 clears titulo and
     * keeps mensagem.
     */
    @SuppressWarnings("cast")
    public static MensagemNotificacao createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        MensagemNotificacao obj = null;
        if (update) {
            Table table = realm.getTable(MensagemNotificacao.class);
            long pkColumnIndex = table.getPrimaryKey();
            // -1 means no match. It stays -1 when id is null or missing, so those cases fall
            // through to creation below.
            long rowIndex = -1L;
            if (!json.isNull("id")) {
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("id"));
            }
            if (rowIndex != -1L) {
                obj = new MensagemNotificacaoRealmProxy(realm.schema.getColumnInfo(MensagemNotificacao.class));
                obj.realm = realm;
                obj.row = table.getUncheckedRow(rowIndex);
            }
        }
        // A new row receives the JSON id as its primary key value when the key exists; a JSON null
        // is passed on as null.
        if (obj == null) {
            if (json.has("id")) {
                if (json.isNull("id")) {
                    obj = realm.createObject(MensagemNotificacao.class, null);
                } else {
                    obj = realm.createObject(MensagemNotificacao.class, json.getLong("id"));
                }
            } else {
                obj = realm.createObject(MensagemNotificacao.class);
            }
        }
        // id is written again even on a matched or freshly created row. A JSON null here reaches
        // setId, which throws IllegalArgumentException.
        if (json.has("id")) {
            if (json.isNull("id")) {
                obj.setId(null);
            } else {
                obj.setId((long) json.getLong("id"));
            }
        }
        if (json.has("messageid")) {
            if (json.isNull("messageid")) {
                obj.setMessageid(null);
            } else {
                obj.setMessageid((String) json.getString("messageid"));
            }
        }
        if (json.has("titulo")) {
            if (json.isNull("titulo")) {
                obj.setTitulo(null);
            } else {
                obj.setTitulo((String) json.getString("titulo"));
            }
        }
        if (json.has("mensagem")) {
            if (json.isNull("mensagem")) {
                obj.setMensagem(null);
            } else {
                obj.setMensagem((String) json.getString("mensagem"));
            }
        }
        if (json.has("tipo")) {
            if (json.isNull("tipo")) {
                obj.setTipo(null);
            } else {
                obj.setTipo((String) json.getString("tipo"));
            }
        }
        if (json.has("dados")) {
            if (json.isNull("dados")) {
                obj.setDados(null);
            } else {
                obj.setDados((String) json.getString("dados"));
            }
        }
        if (json.has("dataRecebimento")) {
            if (json.isNull("dataRecebimento")) {
                obj.setDataRecebimento(null);
            } else {
                // A date may arrive as a string, parsed by JsonUtils.stringToDate, or as a number
                // taken as milliseconds since the epoch. For example, 1000 becomes one second
                // after the epoch.
                Object timestamp = json.get("dataRecebimento");
                if (timestamp instanceof String) {
                    obj.setDataRecebimento(JsonUtils.stringToDate((String) timestamp));
                } else {
                    obj.setDataRecebimento(new Date(json.getLong("dataRecebimento")));
                }
            }
        }
        if (json.has("dataLeitura")) {
            if (json.isNull("dataLeitura")) {
                obj.setDataLeitura(null);
            } else {
                Object timestamp = json.get("dataLeitura");
                if (timestamp instanceof String) {
                    obj.setDataLeitura(JsonUtils.stringToDate((String) timestamp));
                } else {
                    obj.setDataLeitura(new Date(json.getLong("dataLeitura")));
                }
            }
        }
        return obj;
    }

    /**
     * Always creates a new object through createObject without a primary key argument before
     * reading anything, then fills it one field at a time as names arrive. There is no lookup of
     * an existing row by id here.
     */
    @SuppressWarnings("cast")
    public static MensagemNotificacao createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        MensagemNotificacao obj = realm.createObject(MensagemNotificacao.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                // The null token is consumed with skipValue, so the next nextName call finds a
                // name rather than the leftover null.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setId(null);
                } else {
                    obj.setId((long) reader.nextLong());
                }
            } else if (name.equals("messageid")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setMessageid(null);
                } else {
                    obj.setMessageid((String) reader.nextString());
                }
            } else if (name.equals("titulo")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setTitulo(null);
                } else {
                    obj.setTitulo((String) reader.nextString());
                }
            } else if (name.equals("mensagem")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setMensagem(null);
                } else {
                    obj.setMensagem((String) reader.nextString());
                }
            } else if (name.equals("tipo")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setTipo(null);
                } else {
                    obj.setTipo((String) reader.nextString());
                }
            } else if (name.equals("dados")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setDados(null);
                } else {
                    obj.setDados((String) reader.nextString());
                }
            } else if (name.equals("dataRecebimento")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setDataRecebimento(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        obj.setDataRecebimento(new Date(timestamp));
                    }
                } else {
                    obj.setDataRecebimento(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("dataLeitura")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setDataLeitura(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        obj.setDataLeitura(new Date(timestamp));
                    }
                } else {
                    obj.setDataLeitura(JsonUtils.stringToDate(reader.nextString()));
                }
            } else {
                // Unknown keys are skipped whole, including nested objects or arrays, so the loop
                // stays aligned on names.
                reader.skipValue();
            }
        }
        reader.endObject();
        return obj;
    }

    /**
     * An object already attached to a Realm with the same path is returned as it is, without
     * copying. Otherwise, with update set, the id is looked up: a match becomes an update of that
     * row, and a miss falls back to copy. cache records which source object maps to which proxy.
     */
    public static MensagemNotificacao copyOrUpdate(Realm realm, MensagemNotificacao object, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        MensagemNotificacao realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(MensagemNotificacao.class);
            long pkColumnIndex = table.getPrimaryKey();
            long rowIndex = table.findFirstLong(pkColumnIndex, object.getId());
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                // The existing row is wrapped in a fresh proxy and cached before update runs, so
                // the returned object is this proxy.
                realmObject = new MensagemNotificacaoRealmProxy(realm.schema.getColumnInfo(MensagemNotificacao.class));
                realmObject.realm = realm;
                realmObject.row = table.getUncheckedRow(rowIndex);
                cache.put(object, (RealmObjectProxy) realmObject);
            }
        }
        return canUpdate ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
    }

    /**
     * Creates the row with the source id as its primary key, registers it in cache, then copies
     * every field including id.
     */
    public static MensagemNotificacao copy(Realm realm, MensagemNotificacao newObject, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        MensagemNotificacao realmObject = realm.createObject(MensagemNotificacao.class, newObject.getId());
        cache.put(newObject, (RealmObjectProxy) realmObject);
        realmObject.setId(newObject.getId());
        realmObject.setMessageid(newObject.getMessageid());
        realmObject.setTitulo(newObject.getTitulo());
        realmObject.setMensagem(newObject.getMensagem());
        realmObject.setTipo(newObject.getTipo());
        realmObject.setDados(newObject.getDados());
        realmObject.setDataRecebimento(newObject.getDataRecebimento());
        realmObject.setDataLeitura(newObject.getDataLeitura());
        return realmObject;
    }

    /**
     * Builds a plain MensagemNotificacao from a managed one, returning null past maxDepth or for a
     * null source. cache keeps each source together with the shallowest depth it was copied at. A
     * cached copy made at the current depth or shallower is reused as it is. One reached now at a
     * shallower depth is refilled and its minDepth lowered; for example, cached at 2 and reached
     * at 1, minDepth becomes 1 and the fields are copied again into the same instance.
     */
    public static MensagemNotificacao createDetachedCopy(MensagemNotificacao realmObject, int currentDepth, int maxDepth, Map<RealmObject, CacheData<RealmObject>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmObject> cachedObject = cache.get(realmObject);
        MensagemNotificacao standaloneObject;
        if (cachedObject != null) {
            // Reusing the cached copy only when it was made at this depth or shallower means a
            // copy first cut off by maxDepth can still be filled in when reached on a shorter
            // path.
            if (currentDepth >= cachedObject.minDepth) {
                return (MensagemNotificacao) cachedObject.object;
            } else {
                standaloneObject = (MensagemNotificacao) cachedObject.object;
                cachedObject.minDepth = currentDepth;
            }
        } else {
            standaloneObject = new MensagemNotificacao();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmObject>(currentDepth, standaloneObject));
        }
        standaloneObject.setId(realmObject.getId());
        standaloneObject.setMessageid(realmObject.getMessageid());
        standaloneObject.setTitulo(realmObject.getTitulo());
        standaloneObject.setMensagem(realmObject.getMensagem());
        standaloneObject.setTipo(realmObject.getTipo());
        standaloneObject.setDados(realmObject.getDados());
        standaloneObject.setDataRecebimento(realmObject.getDataRecebimento());
        standaloneObject.setDataLeitura(realmObject.getDataLeitura());
        return standaloneObject;
    }

    /**
     * Overwrites every field except id; the row was found by that id, so the primary key stays as
     * it is.
     */
    static MensagemNotificacao update(Realm realm, MensagemNotificacao realmObject, MensagemNotificacao newObject, Map<RealmObject, RealmObjectProxy> cache) {
        realmObject.setMessageid(newObject.getMessageid());
        realmObject.setTitulo(newObject.getTitulo());
        realmObject.setMensagem(newObject.getMensagem());
        realmObject.setTipo(newObject.getTipo());
        realmObject.setDados(newObject.getDados());
        realmObject.setDataRecebimento(newObject.getDataRecebimento());
        realmObject.setDataLeitura(newObject.getDataLeitura());
        return realmObject;
    }

    /**
     * An invalid object is reported without reading its row. Otherwise every field is listed and
     * null fields are written as the text null, e.g. MensagemNotificacao =
     * [{id:5},{messageid:null},...].
     */
    @Override
    public String toString() {
        if (!isValid()) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("MensagemNotificacao = [");
        stringBuilder.append("{id:");
        stringBuilder.append(getId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{messageid:");
        stringBuilder.append(getMessageid() != null ? getMessageid() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{titulo:");
        stringBuilder.append(getTitulo() != null ? getTitulo() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mensagem:");
        stringBuilder.append(getMensagem() != null ? getMensagem() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{tipo:");
        stringBuilder.append(getTipo() != null ? getTipo() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{dados:");
        stringBuilder.append(getDados() != null ? getDados() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{dataRecebimento:");
        stringBuilder.append(getDataRecebimento() != null ? getDataRecebimento() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{dataLeitura:");
        stringBuilder.append(getDataLeitura() != null ? getDataLeitura() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Hashes the row's identity rather than its contents: file path, table name and row index,
     * combined with the usual 17 and 31 scheme. The 64-bit index is folded to 32 bits by XOR of
     * its halves, so index 5 contributes 5. Two proxies created separately for the same row
     * therefore hash alike.
     */
    @Override
    public int hashCode() {
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * True only for proxies of the same class that point at the same row index in the same file
     * path and table. Field values are not compared, so two rows holding identical data are
     * unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        MensagemNotificacaoRealmProxy aMensagemNotificacao = (MensagemNotificacaoRealmProxy) o;

        String path = realm.getPath();
        String otherPath = aMensagemNotificacao.realm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aMensagemNotificacao.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (row.getIndex() != aMensagemNotificacao.row.getIndex()) return false;

        return true;
    }

    /**
     * Has to match the name used by initTable and validateTable, which both hard-code the same
     * text.
     */
    public static String getTableName() {
        return "class_MensagemNotificacao";
    }
}
