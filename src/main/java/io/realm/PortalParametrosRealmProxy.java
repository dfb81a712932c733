/*
 * Maps PortalParametros objects onto rows of the class_PortalParametros table. In that table chave
 * is a non-nullable, indexed string primary key and valor is a nullable string. initTable lays the
 * table out on a new file, and validateTable checks an existing one and returns the column
 * positions that every proxy then reads through its columnInfo field. Accessors go straight to the
 * bound row. copyOrUpdate, copy and update push an unmanaged object into a row, createDetachedCopy
 * pulls one back out, and the two JSON readers create or refresh rows from input.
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
import org.elviro.rastreamentoveicular.model.mobile.PortalParametros;

/**
 * Realm proxy for PortalParametros. Every accessor reads or writes the backing row, so an instance only works
 * while attached to an open Realm with realm and row set.
 */
public class PortalParametrosRealmProxy extends PortalParametros
    implements RealmObjectProxy {

    /**
     * Holds column positions looked up by name in the table actually opened, so accessors never
     * depend on the order the columns were added in. Each index is stored both in its field and in
     * the name-to-index map passed to setIndicesMap.
     */
    static final class PortalParametrosColumnInfo extends ColumnInfo {

        public final long chaveIndex;
        public final long valorIndex;

        PortalParametrosColumnInfo(String path, Table table) {
            final Map<String, Long> indicesMap = new HashMap<String, Long>(2);
            this.chaveIndex = getValidColumnIndex(path, table, "PortalParametros", "chave");
            indicesMap.put("chave", this.chaveIndex);
            this.valorIndex = getValidColumnIndex(path, table, "PortalParametros", "valor");
            indicesMap.put("valor", this.valorIndex);

            setIndicesMap(indicesMap);
        }
    }

    /**
     * Column positions shared by this proxy's accessors. The constructor casts its argument, so
     * anything other than a PortalParametrosColumnInfo fails there with ClassCastException.
     */
    private final PortalParametrosColumnInfo columnInfo;

    /**
     * Lists the names in the same order initTable adds the columns. The list is wrapped as
     * unmodifiable so callers of getFieldNames cannot change the shared list.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("chave");
        fieldNames.add("valor");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    PortalParametrosRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (PortalParametrosColumnInfo) columnInfo;
    }

    /**
     * Checks the owning Realm before touching the row. The row must already be bound, which the
     * static factories do right after construction.
     */
    @Override
    @SuppressWarnings("cast")
    public String getChave() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.chaveIndex);
    }

    /**
     * Null is rejected because chave is the non-nullable primary key column; any other string
     * overwrites the key of the bound row.
     */
    @Override
    public void setChave(String value) {
        realm.checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field chave to null.");
        }
        row.setString(columnInfo.chaveIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getValor() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.valorIndex);
    }

    /**
     * Null is stored through setNull, and the early return keeps setString from ever receiving
     * null; the column is nullable, so getValor can then return null.
     */
    @Override
    public void setValor(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.valorIndex);
            return;
        }
        row.setString(columnInfo.valorIndex, value);
    }

    /**
     * Builds the table only when it is absent: chave is added non-nullable and valor nullable,
     * then chave gets a search index and becomes the primary key. An existing table is returned as
     * is, and checking its shape is left to validateTable.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_PortalParametros")) {
            Table table = transaction.getTable("class_PortalParametros");
            table.addColumn(RealmFieldType.STRING, "chave", false);
            table.addColumn(RealmFieldType.STRING, "valor", true);
            table.addSearchIndex(table.getColumnIndex("chave"));
            table.setPrimaryKey("chave");
            return table;
        }
        return transaction.getTable("class_PortalParametros");
    }

    /**
     * Each mismatch throws RealmMigrationNeededException carrying the file path. The checks run in
     * a fixed order: the table exists, it has exactly 2 columns, chave has the right type,
     * nullability, primary key and index, then valor has the right type and nullability. The
     * column info is built before the per-field checks because the nullability tests read its
     * indices. Example: a table holding chave, valor and one extra column stops at "expected 2 but
     * was 3".
     */
    public static PortalParametrosColumnInfo validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_PortalParametros")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The PortalParametros class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_PortalParametros");
        if (table.getColumnCount() != 2) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 2 but was " + table.getColumnCount());
        }
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < 2; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        final PortalParametrosColumnInfo columnInfo = new PortalParametrosColumnInfo(transaction.getPath(), table);

        if (!columnTypes.containsKey("chave")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'chave' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("chave") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'chave' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.chaveIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'chave' does support null values in the existing Realm file. Remove @Required or @PrimaryKey from field 'chave' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (table.getPrimaryKey() != table.getColumnIndex("chave")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Primary key not defined for field 'chave' in existing Realm file. Add @PrimaryKey.");
        }
        if (!table.hasSearchIndex(table.getColumnIndex("chave"))) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Index not defined for field 'chave' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        if (!columnTypes.containsKey("valor")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'valor' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("valor") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'valor' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.valorIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'valor' is required. Either set @Required to field 'valor' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        return columnInfo;
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * With update true, a row whose primary key equals json's chave is reused. JSONObject.isNull
     * is also true for an absent key, so a missing chave leaves rowIndex at -1. Otherwise a new
     * object is created, keyed by chave when json has it. Each field present in json is then
     * written, absent fields keep their values, and a JSON null for valor clears it.
     */
    @SuppressWarnings("cast")
    public static PortalParametros createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        PortalParametros obj = null;
        if (update) {
            Table table = realm.getTable(PortalParametros.class);
            long pkColumnIndex = table.getPrimaryKey();
            long rowIndex = -1L;
            if (!json.isNull("chave")) {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("chave"));
            }
            if (rowIndex != -1L) {
                obj = new PortalParametrosRealmProxy(realm.schema.getColumnInfo(PortalParametros.class));
                obj.realm = realm;
                obj.row = table.getUncheckedRow(rowIndex);
            }
        }
        if (obj == null) {
            if (json.has("chave")) {
                if (json.isNull("chave")) {
                    obj = realm.createObject(PortalParametros.class, null);
                } else {
                    obj = realm.createObject(PortalParametros.class, json.getString("chave"));
                }
            } else {
                obj = realm.createObject(PortalParametros.class);
            }
        }
        if (json.has("chave")) {
            if (json.isNull("chave")) {
                obj.setChave(null);
            } else {
                obj.setChave((String) json.getString("chave"));
            }
        }
        if (json.has("valor")) {
            if (json.isNull("valor")) {
                obj.setValor(null);
            } else {
                obj.setValor((String) json.getString("valor"));
            }
        }
        return obj;
    }

    /**
     * Creates the row first, then reads the object name by name. A null token is consumed with
     * skipValue before its setter runs, and unknown names are skipped so the reader stays on the
     * next name. The reader must sit at the start of an object and is left just past its end.
     */
    @SuppressWarnings("cast")
    public static PortalParametros createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        PortalParametros obj = realm.createObject(PortalParametros.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("chave")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setChave(null);
                } else {
                    obj.setChave((String) reader.nextString());
                }
            } else if (name.equals("valor")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setValor(null);
                } else {
                    obj.setValor((String) reader.nextString());
                }
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        return obj;
    }

    /**
     * An object already held by a Realm with the same path comes back unchanged. With update true,
     * a null chave is rejected and otherwise looked up. A hit binds a proxy to that row, records
     * it in cache against the source and goes to update. A miss, or update false, goes to copy,
     * which makes a new row.
     */
    public static PortalParametros copyOrUpdate(Realm realm, PortalParametros object, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        PortalParametros realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(PortalParametros.class);
            long pkColumnIndex = table.getPrimaryKey();
            long rowIndex = -1L;
            if (object.getChave() == null) {
                throw new IllegalArgumentException("Primary key value must not be null.");
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, object.getChave());
            }
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                realmObject = new PortalParametrosRealmProxy(realm.schema.getColumnInfo(PortalParametros.class));
                realmObject.realm = realm;
                realmObject.row = table.getUncheckedRow(rowIndex);
                cache.put(object, (RealmObjectProxy) realmObject);
            }
        }
        return canUpdate ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
    }

    /**
     * Creates the row with newObject's chave as its primary key. It records the source-to-managed
     * pair in cache before copying both fields.
     */
    public static PortalParametros copy(Realm realm, PortalParametros newObject, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        PortalParametros realmObject = realm.createObject(PortalParametros.class, newObject.getChave());
        cache.put(newObject, (RealmObjectProxy) realmObject);
        realmObject.setChave(newObject.getChave());
        realmObject.setValor(newObject.getValor());
        return realmObject;
    }

    /**
     * Returns null past maxDepth or for a null input. The cache keeps the shallowest depth each
     * source was reached at: the same or a deeper depth reuses the earlier copy, while a shallower
     * one lowers minDepth and refills it. Example: first reached at depth 2, then at 0, minDepth
     * becomes 0 and the same standalone object is rewritten.
     */
    public static PortalParametros createDetachedCopy(PortalParametros realmObject, int currentDepth, int maxDepth, Map<RealmObject, CacheData<RealmObject>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmObject> cachedObject = cache.get(realmObject);
        PortalParametros standaloneObject;
        if (cachedObject != null) {
            if (currentDepth >= cachedObject.minDepth) {
                return (PortalParametros) cachedObject.object;
            } else {
                standaloneObject = (PortalParametros) cachedObject.object;
                cachedObject.minDepth = currentDepth;
            }
        } else {
            standaloneObject = new PortalParametros();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmObject>(currentDepth, standaloneObject));
        }
        standaloneObject.setChave(realmObject.getChave());
        standaloneObject.setValor(realmObject.getValor());
        return standaloneObject;
    }

    /**
     * Only valor is copied; chave is the key the row was found by, so it already matches
     * newObject.
     */
    static PortalParametros update(Realm realm, PortalParametros realmObject, PortalParametros newObject, Map<RealmObject, RealmObjectProxy> cache) {
        realmObject.setValor(newObject.getValor());
        return realmObject;
    }

    /**
     * Appends chave without a null check since its column is non-nullable, and prints an absent
     * valor as null, e.g. PortalParametros = [{chave:a},{valor:null}].
     */
    @Override
    public String toString() {
        if (!isValid()) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("PortalParametros = [");
        stringBuilder.append("{chave:");
        stringBuilder.append(getChave());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{valor:");
        stringBuilder.append(getValor() != null ? getValor() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Hashes identity rather than contents: realm path, table name and row index, combined from
     * seed 17 with multiplier 31. The long index is folded to an int by xoring its high and low
     * halves, so row 5 contributes 5.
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
     * Equal means same class, Realms with the same path, same-named table and same row index;
     * field values are never compared, which keeps this consistent with hashCode.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PortalParametrosRealmProxy aPortalParametros = (PortalParametrosRealmProxy) o;

        String path = realm.getPath();
        String otherPath = aPortalParametros.realm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aPortalParametros.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (row.getIndex() != aPortalParametros.row.getIndex()) return false;

        return true;
    }

    /**
     * Matches the table name used by initTable and validateTable.
     */
    public static String getTableName() {
        return "class_PortalParametros";
    }
}
