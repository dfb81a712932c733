/*
 * Binds the VeiculoPareado model to one row of a Realm table: every getter and setter reads or
 * writes a column of the inherited row, using column indices resolved once into a
 * VeiculoPareadoColumnInfo. Static helpers either create the "class_VeiculoPareado" table with
 * address as an indexed, non-null primary key and three nullable string columns, or check an
 * existing table against that exact layout and throw RealmMigrationNeededException on any
 * mismatch. Further static methods build managed objects from a JSONObject or a streaming
 * JsonReader, copy or upsert an unmanaged instance into a Realm, and make detached copies. Proxies
 * compare and hash by Realm path, table name and row index, not by field values.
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
import org.elviro.rastreamentoveicular.model.mobile.VeiculoPareado;

public class VeiculoPareadoRealmProxy extends VeiculoPareado
        implements RealmObjectProxy {

    /**
     * Persisted field names in the same order as the columns initTable adds; wrapped as
     * unmodifiable so callers of getFieldNames cannot change it.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("address");
        fieldNames.add("placa");
        fieldNames.add("bluetoothName");
        fieldNames.add("dispositivo");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Holds the column index of each of the four fields for one table, looked up by name once, so
     * accessors index the row directly instead of searching by name on every call.
     */
    static final class VeiculoPareadoColumnInfo extends ColumnInfo {
        public final long addressIndex;
        public final long placaIndex;
        public final long bluetoothNameIndex;
        public final long dispositivoIndex;

        VeiculoPareadoColumnInfo(String path, Table table) {
            // Capacity 4 matches the four persisted fields.
            Map<String, Long> indicesMap = new HashMap<String, Long>(4);
            this.addressIndex = getValidColumnIndex(path, table, "VeiculoPareado", "address");
            indicesMap.put("address", this.addressIndex);

            this.placaIndex = getValidColumnIndex(path, table, "VeiculoPareado", "placa");
            indicesMap.put("placa", this.placaIndex);

            this.bluetoothNameIndex = getValidColumnIndex(path, table, "VeiculoPareado", "bluetoothName");
            indicesMap.put("bluetoothName", this.bluetoothNameIndex);

            this.dispositivoIndex = getValidColumnIndex(path, table, "VeiculoPareado", "dispositivo");
            indicesMap.put("dispositivo", this.dispositivoIndex);

            // Registers the name-to-index map with the ColumnInfo base so the indices can also be
            // reached by field name.
            setIndicesMap(indicesMap);
        }
    }

    /**
     * Shared column layout for this proxy; the constructor casts it, so passing any other
     * ColumnInfo subtype fails there with ClassCastException.
     */
    private final VeiculoPareadoColumnInfo columnInfo;

    VeiculoPareadoRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (VeiculoPareadoColumnInfo) columnInfo;
    }


    @Override
    @SuppressWarnings("cast")
    public String getAddress() {
        // Every accessor checks the owning Realm first and then reads or writes the inherited row
        // at the cached column index.
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.addressIndex);
    }

    @Override
    public void setAddress(String value) {
        realm.checkIfValid();
        // address is created as a non-nullable primary key column in initTable, so null is
        // rejected here with IllegalArgumentException instead of being written.
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field address to null.");
        }
        row.setString(columnInfo.addressIndex, (String) value);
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
        // placa is a nullable column, so null is stored with setNull and the early return keeps
        // setString from receiving null; the other two optional setters follow the same pattern.
        if (value == null) {
            row.setNull(columnInfo.placaIndex);
            return;
        }
        row.setString(columnInfo.placaIndex, (String) value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getBluetoothName() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.bluetoothNameIndex);
    }

    @Override
    public void setBluetoothName(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.bluetoothNameIndex);
            return;
        }
        row.setString(columnInfo.bluetoothNameIndex, (String) value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getDispositivo() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.dispositivoIndex);
    }

    @Override
    public void setDispositivo(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.dispositivoIndex);
            return;
        }
        row.setString(columnInfo.dispositivoIndex, (String) value);
    }

    /**
     * Creates and configures the table only when it is absent; an existing table is returned as it
     * is, with no check of its columns, which is left to validateTable.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_VeiculoPareado")) {
            Table table = transaction.getTable("class_VeiculoPareado");
            table.addColumn(RealmFieldType.STRING, "address", false);
            table.addColumn(RealmFieldType.STRING, "placa", true);
            table.addColumn(RealmFieldType.STRING, "bluetoothName", true);
            table.addColumn(RealmFieldType.STRING, "dispositivo", true);
            // The search index and primary key both refer to address, whose column index is looked
            // up by name right after the four columns are added.
            table.addSearchIndex(table.getColumnIndex("address"));
            table.setPrimaryKey("address");
            return table;
        }
        return transaction.getTable("class_VeiculoPareado");
    }

    /**
     * Checks run in a fixed order: the table exists, it has exactly 4 columns, then for each field
     * its presence, its STRING type and its nullability. For example, a table holding the four
     * expected columns plus a fifth fails at the count check before any name is inspected.
     */
    public static VeiculoPareadoColumnInfo validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_VeiculoPareado")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The VeiculoPareado class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_VeiculoPareado");
        if (table.getColumnCount() != 4) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 4 but was " + table.getColumnCount());
        }
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        // Builds a name-to-type map from columns 0 to 3; the count check above guarantees these
        // four indices exist.
        for (long i = 0; i < 4; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Built before the per-field checks because the nullability checks below read indices from
        // it.
        final VeiculoPareadoColumnInfo columnInfo = new VeiculoPareadoColumnInfo(transaction.getPath(), table);

        if (!columnTypes.containsKey("address")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'address' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("address") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'address' in existing Realm file.");
        }
        // address must be non-nullable, the table's primary key and search-indexed; placa,
        // bluetoothName and dispositivo must all be nullable.
        if (table.isColumnNullable(columnInfo.addressIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'address' does support null values in the existing Realm file. Remove @Required or @PrimaryKey from field 'address' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        // Compares the table's primary key column index with the column index of address, so a key
        // set on any other column fails here.
        if (table.getPrimaryKey() != table.getColumnIndex("address")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Primary key not defined for field 'address' in existing Realm file. Add @PrimaryKey.");
        }
        if (!table.hasSearchIndex(table.getColumnIndex("address"))) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Index not defined for field 'address' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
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
        if (!columnTypes.containsKey("bluetoothName")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'bluetoothName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("bluetoothName") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'bluetoothName' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.bluetoothNameIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'bluetoothName' is required. Either set @Required to field 'bluetoothName' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("dispositivo")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'dispositivo' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("dispositivo") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'dispositivo' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.dispositivoIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'dispositivo' is required. Either set @Required to field 'dispositivo' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        return columnInfo;
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * With update set and a non-null address, looks the key up and, if a row has it, wraps that
     * row in a new proxy. Otherwise it creates a row, passing the JSON address as the key when
     * present (null when JSON null) or no key at all. Then each key present in the JSON is
     * applied; absent keys leave the value untouched. Example: {"address":"AA","placa":null} with
     * update true and an existing row "AA" clears placa and keeps bluetoothName and dispositivo.
     */
    @SuppressWarnings("cast")
    public static org.elviro.rastreamentoveicular.model.mobile.VeiculoPareado createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
            throws JSONException {
        org.elviro.rastreamentoveicular.model.mobile.VeiculoPareado obj = null;
        if (update) {
            Table table = realm.getTable(org.elviro.rastreamentoveicular.model.mobile.VeiculoPareado.class);
            long pkColumnIndex = table.getPrimaryKey();
            if (!json.isNull("address")) {
                long rowIndex = table.findFirstString(pkColumnIndex, json.getString("address"));
                // -1 is the not-found result of findFirstString; in that case obj stays null and
                // the creation branch below runs.
                if (rowIndex != -1L) {
                    obj = new io.realm.VeiculoPareadoRealmProxy(realm.schema.getColumnInfo(org.elviro.rastreamentoveicular.model.mobile.VeiculoPareado.class));
                    obj.realm = realm;
                    obj.row = table.getUncheckedRow(rowIndex);
                }
            }
        }
        if (obj == null) {
            if (json.has("address")) {
                if (json.isNull("address")) {
                    obj = realm.createObject(org.elviro.rastreamentoveicular.model.mobile.VeiculoPareado.class, null);
                } else {
                    obj = realm.createObject(org.elviro.rastreamentoveicular.model.mobile.VeiculoPareado.class, json.getString("address"));
                }
            } else {
                obj = realm.createObject(org.elviro.rastreamentoveicular.model.mobile.VeiculoPareado.class);
            }
        }
        // address is written again even on a row found by that same value; a JSON null address
        // reaches setAddress(null), which throws IllegalArgumentException.
        if (json.has("address")) {
            if (json.isNull("address")) {
                obj.setAddress(null);
            } else {
                obj.setAddress((java.lang.String) json.getString("address"));
            }
        }
        if (json.has("placa")) {
            if (json.isNull("placa")) {
                obj.setPlaca(null);
            } else {
                obj.setPlaca((java.lang.String) json.getString("placa"));
            }
        }
        if (json.has("bluetoothName")) {
            if (json.isNull("bluetoothName")) {
                obj.setBluetoothName(null);
            } else {
                obj.setBluetoothName((java.lang.String) json.getString("bluetoothName"));
            }
        }
        if (json.has("dispositivo")) {
            if (json.isNull("dispositivo")) {
                obj.setDispositivo(null);
            } else {
                obj.setDispositivo((java.lang.String) json.getString("dispositivo"));
            }
        }
        return obj;
    }

    /**
     * Always creates a new object without a primary key value, then applies fields in whatever
     * order the stream gives them; there is no lookup of an existing row as in the JSONObject
     * variant.
     */
    @SuppressWarnings("cast")
    public static org.elviro.rastreamentoveicular.model.mobile.VeiculoPareado createUsingJsonStream(Realm realm, JsonReader reader)
            throws IOException {
        org.elviro.rastreamentoveicular.model.mobile.VeiculoPareado obj = realm.createObject(org.elviro.rastreamentoveicular.model.mobile.VeiculoPareado.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("address")) {
                // A null token must be consumed with skipValue before calling the setter,
                // otherwise the reader would stay on the null and fall out of step with the next
                // name.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setAddress(null);
                } else {
                    obj.setAddress((java.lang.String) reader.nextString());
                }
            } else if (name.equals("placa")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setPlaca(null);
                } else {
                    obj.setPlaca((java.lang.String) reader.nextString());
                }
            } else if (name.equals("bluetoothName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setBluetoothName(null);
                } else {
                    obj.setBluetoothName((java.lang.String) reader.nextString());
                }
            } else if (name.equals("dispositivo")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setDispositivo(null);
                } else {
                    obj.setDispositivo((java.lang.String) reader.nextString());
                }
            } else {
                // Unknown names have their whole value skipped so the loop stays on name
                // boundaries.
                reader.skipValue();
            }
        }
        // Consumes the closing brace so the caller's reader is positioned after this object.
        reader.endObject();
        return obj;
    }

    /**
     * An object already managed by a Realm with the same path is returned unchanged. With update
     * set, a null address throws IllegalArgumentException; a key found in the table is wrapped,
     * cached and overwritten via update, while a missing key falls back to copy, which creates a
     * new row.
     */
    public static org.elviro.rastreamentoveicular.model.mobile.VeiculoPareado copyOrUpdate(Realm realm, org.elviro.rastreamentoveicular.model.mobile.VeiculoPareado object, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        org.elviro.rastreamentoveicular.model.mobile.VeiculoPareado realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(org.elviro.rastreamentoveicular.model.mobile.VeiculoPareado.class);
            long pkColumnIndex = table.getPrimaryKey();
            long rowIndex = -1L;
            if (object.getAddress() == null) {
                throw new IllegalArgumentException("Primary key value must not be null.");
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, object.getAddress());
            }
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                realmObject = new io.realm.VeiculoPareadoRealmProxy(realm.schema.getColumnInfo(org.elviro.rastreamentoveicular.model.mobile.VeiculoPareado.class));
                realmObject.realm = realm;
                realmObject.row = table.getUncheckedRow(rowIndex);
                // Records the mapping from the source object to its managed proxy in the
                // caller-supplied cache.
                cache.put(object, (RealmObjectProxy) realmObject);
            }
        }
        if (canUpdate) {
            return update(realm, realmObject, object, cache);
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a row keyed by the source's address, records the mapping in the cache before filling
     * fields, then copies all four values, including address again.
     */
    public static org.elviro.rastreamentoveicular.model.mobile.VeiculoPareado copy(Realm realm, org.elviro.rastreamentoveicular.model.mobile.VeiculoPareado newObject, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        org.elviro.rastreamentoveicular.model.mobile.VeiculoPareado realmObject = realm.createObject(org.elviro.rastreamentoveicular.model.mobile.VeiculoPareado.class, newObject.getAddress());
        cache.put(newObject, (RealmObjectProxy) realmObject);
        realmObject.setAddress(newObject.getAddress());
        realmObject.setPlaca(newObject.getPlaca());
        realmObject.setBluetoothName(newObject.getBluetoothName());
        realmObject.setDispositivo(newObject.getDispositivo());
        return realmObject;
    }

    /**
     * Returns null past maxDepth or for null input. The cache maps each managed object to its
     * standalone copy and the smallest depth it was built at: a hit at the same or a deeper depth
     * is reused as is, while a hit at a shallower depth lowers minDepth and refills the copy.
     * Example: cached at depth 2, now reached at depth 1, gives minDepth 1 and the four fields
     * copied again. All fields are strings, so nothing recurses to currentDepth + 1.
     */
    public static org.elviro.rastreamentoveicular.model.mobile.VeiculoPareado createDetachedCopy(org.elviro.rastreamentoveicular.model.mobile.VeiculoPareado realmObject, int currentDepth, int maxDepth, Map<RealmObject, CacheData<RealmObject>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        org.elviro.rastreamentoveicular.model.mobile.VeiculoPareado standaloneObject;
        CacheData<RealmObject> cachedObject = cache.get(realmObject);
        if (cachedObject != null) {
            standaloneObject = (org.elviro.rastreamentoveicular.model.mobile.VeiculoPareado) cachedObject.object;
            if (currentDepth >= cachedObject.minDepth) {
                return standaloneObject;
            }
            cachedObject.minDepth = currentDepth;
        } else {
            standaloneObject = new org.elviro.rastreamentoveicular.model.mobile.VeiculoPareado();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmObject>(currentDepth, standaloneObject));
        }
        standaloneObject.setAddress(realmObject.getAddress());
        standaloneObject.setPlaca(realmObject.getPlaca());
        standaloneObject.setBluetoothName(realmObject.getBluetoothName());
        standaloneObject.setDispositivo(realmObject.getDispositivo());
        return standaloneObject;
    }

    /**
     * Overwrites only the three non-key fields; address is left alone because the target row was
     * found by that same value. A null in newObject clears the matching column through the
     * setters.
     */
    static org.elviro.rastreamentoveicular.model.mobile.VeiculoPareado update(Realm realm, org.elviro.rastreamentoveicular.model.mobile.VeiculoPareado realmObject, org.elviro.rastreamentoveicular.model.mobile.VeiculoPareado newObject, Map<RealmObject, RealmObjectProxy> cache) {
        realmObject.setPlaca(newObject.getPlaca());
        realmObject.setBluetoothName(newObject.getBluetoothName());
        realmObject.setDispositivo(newObject.getDispositivo());
        return realmObject;
    }

    @Override
    public String toString() {
        // An invalid proxy returns a fixed text without touching its row.
        if (!isValid()) {
            return "Invalid object";
        }
        StringBuilder builder = new StringBuilder("VeiculoPareado = [");
        builder.append("{address:");
        // address is appended directly since its column is non-nullable; the three optional fields
        // print the literal text null when empty.
        builder.append(getAddress());
        builder.append("}");
        builder.append(",");
        builder.append("{placa:");
        builder.append(getPlaca() != null ? getPlaca() : "null");
        builder.append("}");
        builder.append(",");
        builder.append("{bluetoothName:");
        builder.append(getBluetoothName() != null ? getBluetoothName() : "null");
        builder.append("}");
        builder.append(",");
        builder.append("{dispositivo:");
        builder.append(getDispositivo() != null ? getDispositivo() : "null");
        builder.append("}");
        builder.append("]");
        return builder.toString();
    }

    @Override
    public int hashCode() {
        // The hash depends only on where the row lives (Realm path, table name, row index),
        // matching equals, so two proxies for the same row hash alike whatever their field values.
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into an int by XOR-ing its high and low halves; for index 5 the
        // high half is 0, giving 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @SuppressWarnings("RedundantIfStatement")
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass must match exactly, so an unmanaged VeiculoPareado never equals a proxy even
        // with identical field values.
        if (o == null || getClass() != o.getClass()) return false;

        VeiculoPareadoRealmProxy aVeiculoPareado = (VeiculoPareadoRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aVeiculoPareado.realm.getPath();
        // Paths are compared null-safely: two null paths count as equal, one null and one non-null
        // do not; table names are compared the same way below.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aVeiculoPareado.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (row.getIndex() != aVeiculoPareado.row.getIndex()) return false;

        return true;
    }

    /**
     * Same name that initTable and validateTable use for this model's table.
     */
    public static String getTableName() {
        return "class_VeiculoPareado";
    }
}
