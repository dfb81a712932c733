/*
 * Binds the CameraDispositivoMobile model to a Realm table with five columns: id, numeroStr,
 * placa, link and isOnline. initTable creates that table with id as an indexed integer primary
 * key. validateTable checks an existing table against the same layout and returns the resolved
 * column indices, which every proxy instance then uses to read and write its row. Objects enter
 * the Realm through the two JSON builders or through copyOrUpdate, which reuses the row holding
 * the same id when updating and otherwise copies into a new row. createDetachedCopy goes the other
 * way, filling a plain model object from a managed one.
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
import org.elviro.rastreamentoveicular.model.mobile.CameraDispositivoMobile;

/**
 * Realm proxy for CameraDispositivoMobile. Every accessor reads or writes the backing row, so an instance only works
 * while attached to an open Realm with realm and row set.
 */
public class CameraDispositivoMobileRealmProxy extends CameraDispositivoMobile
    implements RealmObjectProxy {

    /**
     * Holds each field's column index as resolved against one concrete table, so accessors address
     * cells by index instead of by name. validateTable builds one, and the proxy constructor casts
     * the shared ColumnInfo back to this type.
     */
    static final class CameraDispositivoMobileColumnInfo extends ColumnInfo {

        public final long idIndex;
        public final long numeroStrIndex;
        public final long placaIndex;
        public final long linkIndex;
        public final long isOnlineIndex;

        CameraDispositivoMobileColumnInfo(String path, Table table) {
            // Initial capacity 5 matches the five fields; the same name-to-index pairs are kept in
            // the final fields below for direct use by the accessors.
            final Map<String, Long> indicesMap = new HashMap<String, Long>(5);
            // Each index is looked up by field name with the Realm path and class name passed
            // along, so column order in the file does not matter, only the names.
            this.idIndex = getValidColumnIndex(path, table, "CameraDispositivoMobile", "id");
            indicesMap.put("id", this.idIndex);
            this.numeroStrIndex = getValidColumnIndex(path, table, "CameraDispositivoMobile", "numeroStr");
            indicesMap.put("numeroStr", this.numeroStrIndex);
            this.placaIndex = getValidColumnIndex(path, table, "CameraDispositivoMobile", "placa");
            indicesMap.put("placa", this.placaIndex);
            this.linkIndex = getValidColumnIndex(path, table, "CameraDispositivoMobile", "link");
            indicesMap.put("link", this.linkIndex);
            this.isOnlineIndex = getValidColumnIndex(path, table, "CameraDispositivoMobile", "isOnline");
            indicesMap.put("isOnline", this.isOnlineIndex);

            // Registers the name-to-index map with the ColumnInfo base class, so the indices can
            // also be found by field name and not only through these fields.
            setIndicesMap(indicesMap);
        }
    }

    /**
     * Set once in the constructor and never reassigned, so every accessor of one instance uses the
     * indices taken from the same ColumnInfo, which copyOrUpdate and the JSON builder obtain from
     * realm.schema.
     */
    private final CameraDispositivoMobileColumnInfo columnInfo;

    /**
     * Field names in declaration order, wrapped unmodifiable so callers of getFieldNames share one
     * list without being able to change it.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("id");
        fieldNames.add("numeroStr");
        fieldNames.add("placa");
        fieldNames.add("link");
        fieldNames.add("isOnline");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * The cast throws ClassCastException if given another class's ColumnInfo. The realm and row
     * fields stay unset here and must be assigned before any accessor runs, as copyOrUpdate and
     * createOrUpdateUsingJsonObject do right after construction.
     */
    CameraDispositivoMobileRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (CameraDispositivoMobileColumnInfo) columnInfo;
    }

    @Override
    @SuppressWarnings("cast")
    public long getId() {
        // Every accessor calls checkIfValid on the owning Realm before touching row, so a proxy
        // whose realm was never assigned fails with NullPointerException instead of reading
        // anything.
        realm.checkIfValid();
        return (long) row.getLong(columnInfo.idIndex);
    }

    @Override
    public void setId(long value) {
        realm.checkIfValid();
        row.setLong(columnInfo.idIndex, (long) value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getNumeroStr() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.numeroStrIndex);
    }

    @Override
    public void setNumeroStr(String value) {
        realm.checkIfValid();
        // A null string becomes a null cell, which initTable allows because numeroStr, placa and
        // link are created nullable; the matching getter then returns null.
        if (value == null) {
            row.setNull(columnInfo.numeroStrIndex);
            return;
        }
        row.setString(columnInfo.numeroStrIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getPlaca() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.placaIndex);
    }

    @Override
    public void setPlaca(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.placaIndex);
            return;
        }
        row.setString(columnInfo.placaIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getLink() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.linkIndex);
    }

    @Override
    public void setLink(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.linkIndex);
            return;
        }
        row.setString(columnInfo.linkIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public boolean isOnline() {
        realm.checkIfValid();
        return (boolean) row.getBoolean(columnInfo.isOnlineIndex);
    }

    @Override
    public void setOnline(boolean value) {
        realm.checkIfValid();
        // The boolean column is created non-nullable and the parameter is a primitive, so unlike
        // the string setters there is no null branch.
        row.setBoolean(columnInfo.isOnlineIndex, (boolean) value);
    }

    /**
     * Creates the table only when it is absent; an existing table is returned as it is, without
     * checking its columns, which is left to validateTable.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_CameraDispositivoMobile")) {
            Table table = transaction.getTable("class_CameraDispositivoMobile");
            // The third argument is nullability: id and isOnline are non-nullable to back
            // primitive fields, while the three String columns accept null.
            table.addColumn(RealmFieldType.INTEGER, "id", false);
            table.addColumn(RealmFieldType.STRING, "numeroStr", true);
            table.addColumn(RealmFieldType.STRING, "placa", true);
            table.addColumn(RealmFieldType.STRING, "link", true);
            table.addColumn(RealmFieldType.BOOLEAN, "isOnline", false);
            // The search index on id and the primary key are both set here because validateTable
            // later requires both, so a table created without either line would fail validation on
            // the next open.
            table.addSearchIndex(table.getColumnIndex("id"));
            table.setPrimaryKey("id");
            return table;
        }
        return transaction.getTable("class_CameraDispositivoMobile");
    }

    /**
     * Checks in order that the table exists, that it has exactly 5 columns, and then for each
     * field its presence, type and nullability, plus primary key and search index for id. The
     * first mismatch throws RealmMigrationNeededException with the Realm path; if all pass, the
     * resolved column indices are returned.
     */
    public static CameraDispositivoMobileColumnInfo validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_CameraDispositivoMobile")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The CameraDispositivoMobile class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_CameraDispositivoMobile");
        // Example: a table with a sixth column fails here with "expected 5 but was 6" before any
        // per-field check runs.
        if (table.getColumnCount() != 5) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 5 but was " + table.getColumnCount());
        }
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        // Reading only indices 0 to 4 is enough because the count was just checked to be 5; keying
        // the map by name lets each field be checked wherever its column sits.
        for (long i = 0; i < 5; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Built before the per-field checks because the nullability checks below read its indices.
        final CameraDispositivoMobileColumnInfo columnInfo = new CameraDispositivoMobileColumnInfo(transaction.getPath(), table);

        if (!columnTypes.containsKey("id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("id") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'long' for field 'id' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.idIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'id' does support null values in the existing Realm file. Remove @Required or @PrimaryKey from field 'id' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        // Compares the table's primary key column index with the index of the column named id, so
        // a primary key on any other column fails here.
        if (table.getPrimaryKey() != table.getColumnIndex("id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Primary key not defined for field 'id' in existing Realm file. Add @PrimaryKey.");
        }
        if (!table.hasSearchIndex(table.getColumnIndex("id"))) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Index not defined for field 'id' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        if (!columnTypes.containsKey("numeroStr")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'numeroStr' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("numeroStr") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'numeroStr' in existing Realm file.");
        }
        // The String fields require a nullable column, so a non-nullable one counts as a mismatch;
        // the non-nullable id and isOnline checks apply the opposite rule.
        if (!table.isColumnNullable(columnInfo.numeroStrIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'numeroStr' is required. Either set @Required to field 'numeroStr' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("placa")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'placa' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("placa") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'placa' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.placaIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'placa' is required. Either set @Required to field 'placa' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("link")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'link' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("link") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'link' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.linkIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'link' is required. Either set @Required to field 'link' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("isOnline")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'isOnline' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("isOnline") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'isOnline' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.isOnlineIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'isOnline' does support null values in the existing Realm file. Use corresponding boxed type for field 'isOnline' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        return columnInfo;
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * With update true, looks for the row whose primary key equals the JSON id and wraps it in a
     * new proxy. If update is false, the id is null, or no row matches, a new object is created.
     * Only keys present in the JSON are written afterwards, so an update leaves every absent field
     * as it was.
     */
    @SuppressWarnings("cast")
    public static CameraDispositivoMobile createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        CameraDispositivoMobile obj = null;
        if (update) {
            Table table = realm.getTable(CameraDispositivoMobile.class);
            long pkColumnIndex = table.getPrimaryKey();
            long rowIndex = -1L;
            if (!json.isNull("id")) {
                // A result of -1 is treated as no row with this id, which sends control to the
                // creation branch below.
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("id"));
            }
            if (rowIndex != -1L) {
                // The proxy is built directly and given realm and row by hand, since its
                // constructor sets neither.
                obj = new CameraDispositivoMobileRealmProxy(realm.schema.getColumnInfo(CameraDispositivoMobile.class));
                obj.realm = realm;
                obj.row = table.getUncheckedRow(rowIndex);
            }
        }
        if (obj == null) {
            // The id goes to createObject because it is the primary key; when the JSON has no id
            // key at all, createObject is called without one.
            if (json.has("id")) {
                if (json.isNull("id")) {
                    obj = realm.createObject(CameraDispositivoMobile.class, null);
                } else {
                    obj = realm.createObject(CameraDispositivoMobile.class, json.getLong("id"));
                }
            } else {
                obj = realm.createObject(CameraDispositivoMobile.class);
            }
        }
        // On a found row this writes back the id it was found by; on a new object it repeats the
        // key given to createObject. A JSON null id always throws here.
        if (json.has("id")) {
            if (json.isNull("id")) {
                throw new IllegalArgumentException("Trying to set non-nullable field id to null.");
            } else {
                obj.setId((long) json.getLong("id"));
            }
        }
        // For the nullable strings a JSON null clears the cell while a missing key leaves it
        // untouched; for example {"placa":null} nulls placa but keeps numeroStr.
        if (json.has("numeroStr")) {
            if (json.isNull("numeroStr")) {
                obj.setNumeroStr(null);
            } else {
                obj.setNumeroStr((String) json.getString("numeroStr"));
            }
        }
        if (json.has("placa")) {
            if (json.isNull("placa")) {
                obj.setPlaca(null);
            } else {
                obj.setPlaca((String) json.getString("placa"));
            }
        }
        if (json.has("link")) {
            if (json.isNull("link")) {
                obj.setLink(null);
            } else {
                obj.setLink((String) json.getString("link"));
            }
        }
        // isOnline is non-nullable, so a JSON null throws IllegalArgumentException, after the
        // earlier fields have already been written to the object.
        if (json.has("isOnline")) {
            if (json.isNull("isOnline")) {
                throw new IllegalArgumentException("Trying to set non-nullable field isOnline to null.");
            } else {
                obj.setOnline((boolean) json.getBoolean("isOnline"));
            }
        }
        return obj;
    }

    /**
     * Always creates a new object before reading and fills fields in the order the stream presents
     * them. Unlike the JSONObject path it never looks up an existing row by id.
     */
    @SuppressWarnings("cast")
    public static CameraDispositivoMobile createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        CameraDispositivoMobile obj = realm.createObject(CameraDispositivoMobile.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    // The null token is consumed before throwing, so the reader stands past the
                    // value when the exception leaves.
                    throw new IllegalArgumentException("Trying to set non-nullable field id to null.");
                } else {
                    obj.setId((long) reader.nextLong());
                }
            } else if (name.equals("numeroStr")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setNumeroStr(null);
                } else {
                    obj.setNumeroStr((String) reader.nextString());
                }
            } else if (name.equals("placa")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setPlaca(null);
                } else {
                    obj.setPlaca((String) reader.nextString());
                }
            } else if (name.equals("link")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setLink(null);
                } else {
                    obj.setLink((String) reader.nextString());
                }
            } else if (name.equals("isOnline")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field isOnline to null.");
                } else {
                    obj.setOnline((boolean) reader.nextBoolean());
                }
            } else {
                // Keys that are not model fields are skipped, so extra JSON properties do not stop
                // parsing.
                reader.skipValue();
            }
        }
        // Closes the object only after every name/value pair has been consumed by the loop above.
        reader.endObject();
        return obj;
    }

    /**
     * An object already in a Realm with the same path is returned unchanged. Otherwise, with
     * update true, the row with the same id is looked up; if found, its proxy is cached under the
     * source object and update overwrites the other fields. If no row matches, or update is false,
     * copy creates a new row.
     */
    public static CameraDispositivoMobile copyOrUpdate(Realm realm, CameraDispositivoMobile object, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        // Compares file paths, so a managed object from a different Realm file is still copied or
        // updated like an unmanaged one.
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        CameraDispositivoMobile realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(CameraDispositivoMobile.class);
            long pkColumnIndex = table.getPrimaryKey();
            long rowIndex = table.findFirstLong(pkColumnIndex, object.getId());
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                realmObject = new CameraDispositivoMobileRealmProxy(realm.schema.getColumnInfo(CameraDispositivoMobile.class));
                realmObject.realm = realm;
                realmObject.row = table.getUncheckedRow(rowIndex);
                // Maps the source object to its managed counterpart, so a caller meeting the same
                // source again in this operation can reuse this proxy.
                cache.put(object, (RealmObjectProxy) realmObject);
            }
        }
        return canUpdate ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
    }

    /**
     * Creates a row keyed by the source id, records it in the cache and then sets every field, id
     * included.
     */
    public static CameraDispositivoMobile copy(Realm realm, CameraDispositivoMobile newObject, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        CameraDispositivoMobile realmObject = realm.createObject(CameraDispositivoMobile.class, newObject.getId());
        cache.put(newObject, (RealmObjectProxy) realmObject);
        realmObject.setId(newObject.getId());
        realmObject.setNumeroStr(newObject.getNumeroStr());
        realmObject.setPlaca(newObject.getPlaca());
        realmObject.setLink(newObject.getLink());
        realmObject.setOnline(newObject.isOnline());
        return realmObject;
    }

    /**
     * Builds an unmanaged CameraDispositivoMobile from a managed one, returning null for null
     * input or past maxDepth. The cache keeps one standalone object per source together with the
     * smallest depth it was reached at. A later visit at equal or greater depth returns that
     * object as it is, while a shallower visit refills it and lowers minDepth. Example: reached
     * first at depth 2 and then at depth 1, the object is filled twice and minDepth ends at 1.
     */
    public static CameraDispositivoMobile createDetachedCopy(CameraDispositivoMobile realmObject, int currentDepth, int maxDepth, Map<RealmObject, CacheData<RealmObject>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmObject> cachedObject = cache.get(realmObject);
        CameraDispositivoMobile standaloneObject;
        if (cachedObject != null) {
            if (currentDepth >= cachedObject.minDepth) {
                return (CameraDispositivoMobile) cachedObject.object;
            } else {
                standaloneObject = (CameraDispositivoMobile) cachedObject.object;
                cachedObject.minDepth = currentDepth;
            }
        } else {
            standaloneObject = new CameraDispositivoMobile();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmObject>(currentDepth, standaloneObject));
        }
        standaloneObject.setId(realmObject.getId());
        standaloneObject.setNumeroStr(realmObject.getNumeroStr());
        standaloneObject.setPlaca(realmObject.getPlaca());
        standaloneObject.setLink(realmObject.getLink());
        standaloneObject.setOnline(realmObject.isOnline());
        return standaloneObject;
    }

    /**
     * Copies every field except id onto the existing row; id already matches because copyOrUpdate
     * found the row by that id.
     */
    static CameraDispositivoMobile update(Realm realm, CameraDispositivoMobile realmObject, CameraDispositivoMobile newObject, Map<RealmObject, RealmObjectProxy> cache) {
        realmObject.setNumeroStr(newObject.getNumeroStr());
        realmObject.setPlaca(newObject.getPlaca());
        realmObject.setLink(newObject.getLink());
        realmObject.setOnline(newObject.isOnline());
        return realmObject;
    }

    @Override
    public String toString() {
        // Checks validity first so an invalid object yields a fixed marker instead of going
        // through the getters.
        if (!isValid()) {
            return "Invalid object";
        }
        // Example output: CameraDispositivoMobile =
        // [{id:7},{numeroStr:null},{placa:null},{link:null},{isOnline:false}].
        StringBuilder stringBuilder = new StringBuilder("CameraDispositivoMobile = [");
        stringBuilder.append("{id:");
        stringBuilder.append(getId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{numeroStr:");
        stringBuilder.append(getNumeroStr() != null ? getNumeroStr() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{placa:");
        stringBuilder.append(getPlaca() != null ? getPlaca() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{link:");
        stringBuilder.append(getLink() != null ? getLink() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isOnline:");
        stringBuilder.append(isOnline());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Hashes the identity of the row, not its field values: Realm path, table name and row index,
     * combined with the usual 17 and 31 multipliers. The row index folds its high 32 bits into the
     * low ones with XOR before narrowing to int.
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
     * Two proxies are equal when they point at the same row index of the same table in a Realm at
     * the same path, which matches hashCode. Field values are never compared, and an unmanaged
     * CameraDispositivoMobile never equals a proxy because getClass differs.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CameraDispositivoMobileRealmProxy aCameraDispositivoMobile = (CameraDispositivoMobileRealmProxy) o;

        String path = realm.getPath();
        String otherPath = aCameraDispositivoMobile.realm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aCameraDispositivoMobile.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (row.getIndex() != aCameraDispositivoMobile.row.getIndex()) return false;

        return true;
    }

    /**
     * Table name with the class_ prefix, the same string initTable and validateTable use for their
     * lookups.
     */
    public static String getTableName() {
        return "class_CameraDispositivoMobile";
    }
}
