/*
 * Maps one stored record type, an integer id plus seven nullable text fields, onto rows of a Realm
 * table named "class_TipoMapa". TipoMapaColumnInfo resolves each field's column index by name
 * once, and every getter and setter then reads or writes the bound row through those indices after
 * checking the owning Realm. The static methods cover the rest of the lifecycle: creating or
 * checking the table schema, building objects from JSON (tree or stream), copying unmanaged
 * objects in (insert or update by id), and copying managed ones out into detached instances.
 * equals and hashCode identify a record by Realm path, table name and row index, not by field
 * values.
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
import org.elviro.rastreamentoveicular.model.mobile.TipoMapa;

public class TipoMapaRealmProxy extends TipoMapa
        implements RealmObjectProxy {

    /**
     * Holds the column index of each of the eight fields, looked up by name in one table, so
     * accessors never search columns by name. The same indices are also registered by field name
     * through setIndicesMap for code that needs name-based lookup.
     */
    static final class TipoMapaColumnInfo extends ColumnInfo {



        /**
         * Each index is valid only for the table it was resolved from; a schema change that
         * reorders or adds columns needs a new TipoMapaColumnInfo.
         */
        public final long idIndex;
        public final long tipoIndex;
        public final long leafletTonerIndex;
        public final long provedorIndex;
        public final long googleMapsTipoChaveIndex;
        public final long googleMapsAPIKeyIndex;
        public final long googleMapsSignatureIndex;
        public final long googleMapsClientIndex;

        TipoMapaColumnInfo(String path, Table table) {
            // Sized for the eight entries put below, so the map holds exactly one index per field.
            final Map<String, Long> indicesMap = new HashMap<String, Long>(8);
            this.idIndex = getValidColumnIndex(path, table, "TipoMapa", "id");
            indicesMap.put("id", this.idIndex);

            this.tipoIndex = getValidColumnIndex(path, table, "TipoMapa", "tipo");
            indicesMap.put("tipo", this.tipoIndex);

            this.leafletTonerIndex = getValidColumnIndex(path, table, "TipoMapa", "leafletToner");
            indicesMap.put("leafletToner", this.leafletTonerIndex);

            this.provedorIndex = getValidColumnIndex(path, table, "TipoMapa", "provedor");
            indicesMap.put("provedor", this.provedorIndex);

            this.googleMapsTipoChaveIndex = getValidColumnIndex(path, table, "TipoMapa", "googleMapsTipoChave");
            indicesMap.put("googleMapsTipoChave", this.googleMapsTipoChaveIndex);

            this.googleMapsAPIKeyIndex = getValidColumnIndex(path, table, "TipoMapa", "googleMapsAPIKey");
            indicesMap.put("googleMapsAPIKey", this.googleMapsAPIKeyIndex);

            this.googleMapsSignatureIndex = getValidColumnIndex(path, table, "TipoMapa", "googleMapsSignature");
            indicesMap.put("googleMapsSignature", this.googleMapsSignatureIndex);

            this.googleMapsClientIndex = getValidColumnIndex(path, table, "TipoMapa", "googleMapsClient");
            indicesMap.put("googleMapsClient", this.googleMapsClientIndex);

            setIndicesMap(indicesMap);
        }
    }

    /**
     * Shared by every accessor; it is the cast form of the ColumnInfo passed to the constructor,
     * so that argument must come from validateTable or TipoMapaColumnInfo.
     */
    private final TipoMapaColumnInfo columnInfo;

    /**
     * Same names and order as the columns created in initTable and the indices resolved in
     * TipoMapaColumnInfo; keep all three in step when adding a field.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("id");
        fieldNames.add("tipo");
        fieldNames.add("leafletToner");
        fieldNames.add("provedor");
        fieldNames.add("googleMapsTipoChave");
        fieldNames.add("googleMapsAPIKey");
        fieldNames.add("googleMapsSignature");
        fieldNames.add("googleMapsClient");
        // Wrapped as unmodifiable because getFieldNames hands out this one shared instance.
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * The cast fails with ClassCastException if given column info built for a different model
     * class.
     */
    TipoMapaRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (TipoMapaColumnInfo) columnInfo;
    }

    @Override
    @SuppressWarnings("cast")
    public long getId() {
        // Every accessor checks the owning Realm first, so reading a field through a proxy whose
        // Realm can no longer be used fails here rather than touching the row.
        realm.checkIfValid();
        // The id column is created non-nullable in initTable and checked as such in validateTable,
        // so getLong always has a value to return.
        return (long) row.getLong(columnInfo.idIndex);
    }

    @Override
    public void setId(long value) {
        realm.checkIfValid();
        row.setLong(columnInfo.idIndex, (long) value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getTipo() {
        realm.checkIfValid();
        // The text columns are nullable, so this can return null when the stored value was set to
        // null or never written.
        return (java.lang.String) row.getString(columnInfo.tipoIndex);
    }

    @Override
    public void setTipo(String value) {
        realm.checkIfValid();
        // A null argument is stored as an explicit null cell through setNull rather than passed to
        // setString; the remaining string setters follow the same pattern.
        if (value == null) {
            row.setNull(columnInfo.tipoIndex);
            return;
        }
        row.setString(columnInfo.tipoIndex, (String) value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getLeafletToner() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.leafletTonerIndex);
    }

    @Override
    public void setLeafletToner(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.leafletTonerIndex);
            return;
        }
        row.setString(columnInfo.leafletTonerIndex, (String) value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getProvedor() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.provedorIndex);
    }

    @Override
    public void setProvedor(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.provedorIndex);
            return;
        }
        row.setString(columnInfo.provedorIndex, (String) value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getGoogleMapsTipoChave() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.googleMapsTipoChaveIndex);
    }

    @Override
    public void setGoogleMapsTipoChave(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.googleMapsTipoChaveIndex);
            return;
        }
        row.setString(columnInfo.googleMapsTipoChaveIndex, (String) value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getGoogleMapsAPIKey() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.googleMapsAPIKeyIndex);
    }

    @Override
    public void setGoogleMapsAPIKey(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.googleMapsAPIKeyIndex);
            return;
        }
        row.setString(columnInfo.googleMapsAPIKeyIndex, (String) value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getGoogleMapsSignature() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.googleMapsSignatureIndex);
    }

    @Override
    public void setGoogleMapsSignature(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.googleMapsSignatureIndex);
            return;
        }
        row.setString(columnInfo.googleMapsSignatureIndex, (String) value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getGoogleMapsClient() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.googleMapsClientIndex);
    }

    @Override
    public void setGoogleMapsClient(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.googleMapsClientIndex);
            return;
        }
        row.setString(columnInfo.googleMapsClientIndex, (String) value);
    }

    public static Table initTable(ImplicitTransaction transaction) {
        // Creates the table and its columns only on first use; if the table already exists it is
        // returned unchanged, without checking its columns, which is the job of validateTable.
        if (!transaction.hasTable("class_TipoMapa")) {
            Table table = transaction.getTable("class_TipoMapa");
            // The third argument marks nullability: id is the only non-nullable column, and all
            // seven text columns accept null.
            table.addColumn(RealmFieldType.INTEGER, "id", false);
            table.addColumn(RealmFieldType.STRING, "tipo", true);
            table.addColumn(RealmFieldType.STRING, "leafletToner", true);
            table.addColumn(RealmFieldType.STRING, "provedor", true);
            table.addColumn(RealmFieldType.STRING, "googleMapsTipoChave", true);
            table.addColumn(RealmFieldType.STRING, "googleMapsAPIKey", true);
            table.addColumn(RealmFieldType.STRING, "googleMapsSignature", true);
            table.addColumn(RealmFieldType.STRING, "googleMapsClient", true);
            // The id column gets a search index and becomes the primary key; validateTable rejects
            // a table missing either, and the findFirstLong lookups in the update paths search
            // this column.
            table.addSearchIndex(table.getColumnIndex("id"));
            table.setPrimaryKey("id");
            return table;
        }
        return transaction.getTable("class_TipoMapa");
    }

    /**
     * Checks an existing table against the expected shape and returns its resolved column indices,
     * throwing RealmMigrationNeededException at the first mismatch. The checks run in field order:
     * table exists, exactly 8 columns, then for each field its presence, type and nullability,
     * with extra primary key and search index checks for id.
     */
    public static TipoMapaColumnInfo validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_TipoMapa")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The TipoMapa class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_TipoMapa");
        // An exact count is required, so a table with an extra column fails here even if all eight
        // expected fields are present and correct.
        if (table.getColumnCount() != 8) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 8 but was " + table.getColumnCount());
        }
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        // Builds a name-to-type map from the first 8 columns so later checks look fields up by
        // name, independent of column order.
        for (long i = 0; i < 8; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Resolves indices before the per-field checks because the nullability checks below read
        // columnInfo.idIndex, columnInfo.tipoIndex and so on.
        final TipoMapaColumnInfo columnInfo = new TipoMapaColumnInfo(transaction.getPath(), table);

        if (!columnTypes.containsKey("id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("id") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'long' for field 'id' in existing Realm file.");
        }
        // id must be non-nullable, matching the primitive long field and the false flag passed in
        // initTable.
        if (table.isColumnNullable(columnInfo.idIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'id' does support null values in the existing Realm file. Use corresponding boxed type for field 'id' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        // Compares the table's primary-key column index with the index of the column named "id".
        if (table.getPrimaryKey() != table.getColumnIndex("id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Primary key not defined for field 'id' in existing Realm file. Add @PrimaryKey.");
        }
        if (!table.hasSearchIndex(table.getColumnIndex("id"))) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Index not defined for field 'id' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        if (!columnTypes.containsKey("tipo")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'tipo' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("tipo") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'tipo' in existing Realm file.");
        }
        // The check is inverted for text fields: each must be nullable, mirroring the true flag
        // used in initTable.
        if (!table.isColumnNullable(columnInfo.tipoIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'tipo' is required. Either set @Required to field 'tipo' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("leafletToner")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'leafletToner' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("leafletToner") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'leafletToner' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.leafletTonerIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'leafletToner' is required. Either set @Required to field 'leafletToner' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("provedor")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'provedor' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("provedor") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'provedor' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.provedorIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'provedor' is required. Either set @Required to field 'provedor' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("googleMapsTipoChave")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'googleMapsTipoChave' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("googleMapsTipoChave") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'googleMapsTipoChave' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.googleMapsTipoChaveIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'googleMapsTipoChave' is required. Either set @Required to field 'googleMapsTipoChave' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("googleMapsAPIKey")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'googleMapsAPIKey' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("googleMapsAPIKey") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'googleMapsAPIKey' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.googleMapsAPIKeyIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'googleMapsAPIKey' is required. Either set @Required to field 'googleMapsAPIKey' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("googleMapsSignature")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'googleMapsSignature' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("googleMapsSignature") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'googleMapsSignature' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.googleMapsSignatureIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'googleMapsSignature' is required. Either set @Required to field 'googleMapsSignature' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("googleMapsClient")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'googleMapsClient' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("googleMapsClient") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'googleMapsClient' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.googleMapsClientIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'googleMapsClient' is required. Either set @Required to field 'googleMapsClient' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        return columnInfo;
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    public static String getTableName() {
        return "class_TipoMapa";
    }

    /**
     * Applies one JSON object to a record. With update true and a non-null "id", an existing row
     * with that id is reused; otherwise a new object is created, keyed by the id when one is
     * given. Each field is then written only if its key is present, so absent keys leave existing
     * values untouched. Example: update true with {"id":5,"tipo":"x"} and row 5 present wraps row
     * 5, rewrites id 5, sets tipo to "x" and keeps the six other text fields.
     */
    public static TipoMapa createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
            throws JSONException {
        TipoMapa obj = null;
        if (update) {
            Table table = realm.getTable(TipoMapa.class);
            long pkColumnIndex = table.getPrimaryKey();
            // A null or missing id skips the lookup, so the object is always created in the block
            // below.
            if (!json.isNull("id")) {
                long rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("id"));
                // findFirstLong returns -1 when no row has this id, which leaves obj null and
                // falls through to creation.
                if (rowIndex != -1L) {
                    final ColumnInfo columnInfo = realm.schema.getColumnInfo(TipoMapa.class);
                    obj = new io.realm.TipoMapaRealmProxy(columnInfo);
                    obj.realm = realm;
                    // Binds the new proxy straight to the found row by setting realm and row,
                    // without creating a new row.
                    obj.row = table.getUncheckedRow(rowIndex);
                }
            }
        }
        if (obj == null) {
            // The primary-key value is passed to createObject when the JSON has one. A JSON null
            // id reaches createObject here with null, and then the id step below throws
            // IllegalArgumentException.
            if (json.has("id")) {
                if (json.isNull("id")) {
                    obj = realm.createObject(TipoMapa.class, null);
                } else {
                    obj = realm.createObject(TipoMapa.class, Long.valueOf(json.getLong("id")));
                }
            } else {
                obj = realm.createObject(TipoMapa.class);
            }
        }
        // Runs for the reused row as well, writing the same id value it was found by.
        if (json.has("id")) {
            if (json.isNull("id")) {
                throw new IllegalArgumentException("Trying to set non-nullable field id to null.");
            } else {
                obj.setId(json.getLong("id"));
            }
        }
        if (json.has("tipo")) {
            // For text fields an explicit JSON null clears the stored value, unlike an absent key,
            // which leaves it as is.
            if (json.isNull("tipo")) {
                obj.setTipo(null);
            } else {
                obj.setTipo(json.getString("tipo"));
            }
        }
        if (json.has("leafletToner")) {
            if (json.isNull("leafletToner")) {
                obj.setLeafletToner(null);
            } else {
                obj.setLeafletToner(json.getString("leafletToner"));
            }
        }
        if (json.has("provedor")) {
            if (json.isNull("provedor")) {
                obj.setProvedor(null);
            } else {
                obj.setProvedor(json.getString("provedor"));
            }
        }
        if (json.has("googleMapsTipoChave")) {
            if (json.isNull("googleMapsTipoChave")) {
                obj.setGoogleMapsTipoChave(null);
            } else {
                obj.setGoogleMapsTipoChave(json.getString("googleMapsTipoChave"));
            }
        }
        if (json.has("googleMapsAPIKey")) {
            if (json.isNull("googleMapsAPIKey")) {
                obj.setGoogleMapsAPIKey(null);
            } else {
                obj.setGoogleMapsAPIKey(json.getString("googleMapsAPIKey"));
            }
        }
        if (json.has("googleMapsSignature")) {
            if (json.isNull("googleMapsSignature")) {
                obj.setGoogleMapsSignature(null);
            } else {
                obj.setGoogleMapsSignature(json.getString("googleMapsSignature"));
            }
        }
        if (json.has("googleMapsClient")) {
            if (json.isNull("googleMapsClient")) {
                obj.setGoogleMapsClient(null);
            } else {
                obj.setGoogleMapsClient(json.getString("googleMapsClient"));
            }
        }
        return obj;
    }

    /**
     * Always creates a new object before reading the stream, without a primary-key value, then
     * sets fields in the order their keys appear in the stream. Keys other than the eight field
     * names are skipped, and the reader must be positioned at the start of an object.
     */
    public static TipoMapa createUsingJsonStream(Realm realm, JsonReader reader)
            throws IOException {
        TipoMapa obj = realm.createObject(TipoMapa.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                // The null token is consumed before throwing, but the object created above has
                // already been added, so the caller must handle the exception.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field id to null.");
                } else {
                    obj.setId(reader.nextLong());
                }
            } else if (name.equals("tipo")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setTipo(null);
                } else {
                    obj.setTipo(reader.nextString());
                }
            } else if (name.equals("leafletToner")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setLeafletToner(null);
                } else {
                    obj.setLeafletToner(reader.nextString());
                }
            } else if (name.equals("provedor")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setProvedor(null);
                } else {
                    obj.setProvedor(reader.nextString());
                }
            } else if (name.equals("googleMapsTipoChave")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setGoogleMapsTipoChave(null);
                } else {
                    obj.setGoogleMapsTipoChave(reader.nextString());
                }
            } else if (name.equals("googleMapsAPIKey")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setGoogleMapsAPIKey(null);
                } else {
                    obj.setGoogleMapsAPIKey(reader.nextString());
                }
            } else if (name.equals("googleMapsSignature")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setGoogleMapsSignature(null);
                } else {
                    obj.setGoogleMapsSignature(reader.nextString());
                }
            } else if (name.equals("googleMapsClient")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setGoogleMapsClient(null);
                } else {
                    obj.setGoogleMapsClient(reader.nextString());
                }
            } else {
                // Unknown keys have their whole value skipped, nested objects or arrays included,
                // so parsing stays aligned on the next name.
                reader.skipValue();
            }
        }
        // Consumes the closing brace so the reader is left after this object for the caller.
        reader.endObject();
        return obj;
    }

    /**
     * Brings an object into this Realm. An object already bound to a Realm with the same path is
     * returned unchanged. With update true the id is looked up: a match is wrapped, cached and
     * overwritten by update; no match falls back to copy, which inserts a new row. With update
     * false copy is always used.
     */
    public static TipoMapa copyOrUpdate(Realm realm, TipoMapa object, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        // Objects from a Realm with a different path are copied like unmanaged ones, since only
        // the path is compared.
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        TipoMapa realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(TipoMapa.class);
            long pkColumnIndex = table.getPrimaryKey();
            // Uses the source object's id as the key; a primitive long, so an unset id reads as 0
            // and matches a row with id 0 if one exists.
            long rowIndex = table.findFirstLong(pkColumnIndex, object.getId());
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                final ColumnInfo columnInfo = realm.schema.getColumnInfo(TipoMapa.class);
                realmObject = new io.realm.TipoMapaRealmProxy(columnInfo);
                realmObject.realm = realm;
                realmObject.row = table.getUncheckedRow(rowIndex);
                // Caches the source-to-proxy mapping before the fields are written, so any lookup
                // of the same source object during the copy finds this proxy.
                cache.put(object, (RealmObjectProxy) realmObject);
            }
        }
        return canUpdate ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
    }

    public static TipoMapa copy(Realm realm, TipoMapa newObject, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        // Creates the row with the source id as primary key; the row is added to the cache before
        // its fields are filled.
        TipoMapa realmObject = realm.createObject(TipoMapa.class, Long.valueOf(newObject.getId()));
        cache.put(newObject, (RealmObjectProxy) realmObject);
        // Writes the id again after createObject already set it from the same value; the seven
        // text fields follow, null values included.
        realmObject.setId(newObject.getId());
        realmObject.setTipo(newObject.getTipo());
        realmObject.setLeafletToner(newObject.getLeafletToner());
        realmObject.setProvedor(newObject.getProvedor());
        realmObject.setGoogleMapsTipoChave(newObject.getGoogleMapsTipoChave());
        realmObject.setGoogleMapsAPIKey(newObject.getGoogleMapsAPIKey());
        realmObject.setGoogleMapsSignature(newObject.getGoogleMapsSignature());
        realmObject.setGoogleMapsClient(newObject.getGoogleMapsClient());
        return realmObject;
    }

    /**
     * Builds an unmanaged TipoMapa holding the current field values, for use outside the Realm.
     * Returns null for a null input or once currentDepth exceeds maxDepth. The cache maps each
     * managed object to its detached copy and the shallowest depth it was seen at, so one managed
     * object yields one detached instance per call tree.
     */
    public static TipoMapa createDetachedCopy(TipoMapa realmObject, int currentDepth, int maxDepth, Map<RealmObject, RealmObjectProxy.CacheData<RealmObject>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmObject> cachedObject = cache.get(realmObject);
        TipoMapa standaloneObject;
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (TipoMapa)cachedObject.object;
            }
            standaloneObject = (TipoMapa)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        } else {
            standaloneObject = new TipoMapa();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmObject>(currentDepth, standaloneObject));
        }
        // All eight fields are copied each time this point is reached, overwriting a refilled
        // cached instance completely.
        standaloneObject.setId(realmObject.getId());
        standaloneObject.setTipo(realmObject.getTipo());
        standaloneObject.setLeafletToner(realmObject.getLeafletToner());
        standaloneObject.setProvedor(realmObject.getProvedor());
        standaloneObject.setGoogleMapsTipoChave(realmObject.getGoogleMapsTipoChave());
        standaloneObject.setGoogleMapsAPIKey(realmObject.getGoogleMapsAPIKey());
        standaloneObject.setGoogleMapsSignature(realmObject.getGoogleMapsSignature());
        standaloneObject.setGoogleMapsClient(realmObject.getGoogleMapsClient());
        return standaloneObject;
    }

    /**
     * Overwrites every text field of an existing managed row with the source object's values, null
     * values included. The id is not written because copyOrUpdate found this row by that same id.
     * The realm and cache parameters are not read here.
     */
    static TipoMapa update(Realm realm, TipoMapa realmObject, TipoMapa newObject, Map<RealmObject, RealmObjectProxy> cache) {
        realmObject.setTipo(newObject.getTipo());
        realmObject.setLeafletToner(newObject.getLeafletToner());
        realmObject.setProvedor(newObject.getProvedor());
        realmObject.setGoogleMapsTipoChave(newObject.getGoogleMapsTipoChave());
        realmObject.setGoogleMapsAPIKey(newObject.getGoogleMapsAPIKey());
        realmObject.setGoogleMapsSignature(newObject.getGoogleMapsSignature());
        realmObject.setGoogleMapsClient(newObject.getGoogleMapsClient());
        return realmObject;
    }

    @Override
    public String toString() {
        // Checks validity first so a proxy whose row is gone returns a fixed marker instead of
        // reading fields.
        if (!isValid()) {
            return "Invalid object";
        }
        // Produces one braced pair per field, in column order. Example with id 3 and only tipo "a"
        // set: TipoMapa =
        // [{id:3},{tipo:a},{leafletToner:null},{provedor:null},{googleMapsTipoChave:null},{googleMapsAPIKey:null},{googleMapsSignature:null},{googleMapsClient:null}].
        StringBuilder stringBuilder = new StringBuilder("TipoMapa = [");
        stringBuilder.append("{id:");
        stringBuilder.append(getId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{tipo:");
        // A null text value is shown as the word null; the getter is called twice, once for the
        // test and once for the value.
        stringBuilder.append(getTipo() != null ? getTipo() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{leafletToner:");
        stringBuilder.append(getLeafletToner() != null ? getLeafletToner() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{provedor:");
        stringBuilder.append(getProvedor() != null ? getProvedor() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{googleMapsTipoChave:");
        stringBuilder.append(getGoogleMapsTipoChave() != null ? getGoogleMapsTipoChave() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{googleMapsAPIKey:");
        stringBuilder.append(getGoogleMapsAPIKey() != null ? getGoogleMapsAPIKey() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{googleMapsSignature:");
        stringBuilder.append(getGoogleMapsSignature() != null ? getGoogleMapsSignature() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{googleMapsClient:");
        stringBuilder.append(getGoogleMapsClient() != null ? getGoogleMapsClient() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // Hashes the same three parts that equals compares (Realm path, table name, row index), so
        // two proxies equal by equals get the same hash. The result changes if the row index
        // changes.
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into 32 bits by XOR of its high and low halves. Example:
        // index 5 gives 5 ^ 0 = 5, and the result is 31 times the previous value plus 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact same proxy class, so a plain unmanaged TipoMapa never equals a proxy,
        // even with identical field values.
        if (o == null || getClass() != o.getClass()) return false;

        TipoMapaRealmProxy aTipoMapa = (TipoMapaRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aTipoMapa.realm.getPath();
        // The path comparison is null-tolerant: two null paths count as equal, one null path does
        // not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aTipoMapa.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Two distinct proxy instances over the same row of the same table in the same Realm file
        // are equal; field values are never compared.
        if (row.getIndex() != aTipoMapa.row.getIndex()) return false;

        return true;
    }

}
