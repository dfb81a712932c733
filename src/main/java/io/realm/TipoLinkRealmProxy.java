/*
 * Maps TipoLink objects onto rows of the class_TipoLink table. In that table the long id is the
 * indexed primary key and tipoLink, link and ambiente are nullable strings. initTable lays the
 * table out on a new file, and validateTable checks an existing one and returns the column
 * positions each proxy reads through columnInfo. Getters and setters go straight to the bound row.
 * copyOrUpdate, copy and update push an unmanaged object into a row keyed by id,
 * createDetachedCopy pulls one back out, and the two JSON readers create or refresh rows from
 * parsed or streamed input.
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
import org.elviro.rastreamentoveicular.model.TipoLink;

/**
 * Realm proxy for TipoLink. Every accessor reads or writes the backing row, so an instance only works
 * while attached to an open Realm with realm and row set.
 */
public class TipoLinkRealmProxy extends TipoLink
    implements RealmObjectProxy {

    /**
     * Resolves the four column positions by name in the table actually opened, so accessors do not
     * rely on the order columns were added in. Every index goes both into its field and into the
     * name-to-index map handed to setIndicesMap.
     */
    static final class TipoLinkColumnInfo extends ColumnInfo {

        public final long idIndex;
        public final long tipoLinkIndex;
        public final long linkIndex;
        public final long ambienteIndex;

        TipoLinkColumnInfo(String path, Table table) {
            final Map<String, Long> indicesMap = new HashMap<String, Long>(4);
            this.idIndex = getValidColumnIndex(path, table, "TipoLink", "id");
            indicesMap.put("id", this.idIndex);
            this.tipoLinkIndex = getValidColumnIndex(path, table, "TipoLink", "tipoLink");
            indicesMap.put("tipoLink", this.tipoLinkIndex);
            this.linkIndex = getValidColumnIndex(path, table, "TipoLink", "link");
            indicesMap.put("link", this.linkIndex);
            this.ambienteIndex = getValidColumnIndex(path, table, "TipoLink", "ambiente");
            indicesMap.put("ambiente", this.ambienteIndex);

            setIndicesMap(indicesMap);
        }
    }

    /**
     * Column positions shared by all accessors of this proxy. The constructor casts its argument
     * to TipoLinkColumnInfo, so any other ColumnInfo fails there with ClassCastException.
     */
    private final TipoLinkColumnInfo columnInfo;

    /**
     * Uses the same order initTable adds the columns. The list is wrapped unmodifiable because
     * getFieldNames hands out this single shared instance.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("id");
        fieldNames.add("tipoLink");
        fieldNames.add("link");
        fieldNames.add("ambiente");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    TipoLinkRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (TipoLinkColumnInfo) columnInfo;
    }

    /**
     * Checks the owning Realm before reading the row. id is a non-nullable integer column, so a
     * plain long comes back and there is no null case.
     */
    @Override
    @SuppressWarnings("cast")
    public long getId() {
        realm.checkIfValid();
        return (long) row.getLong(columnInfo.idIndex);
    }

    /**
     * Overwrites the primary key value of the bound row; being a primitive, the argument needs no
     * null handling.
     */
    @Override
    public void setId(long value) {
        realm.checkIfValid();
        row.setLong(columnInfo.idIndex, (long) value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getTipoLink() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.tipoLinkIndex);
    }

    /**
     * Null is written through setNull with an early return, so setString never receives null; link
     * and ambiente follow the same pattern since all three columns are nullable.
     */
    @Override
    public void setTipoLink(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.tipoLinkIndex);
            return;
        }
        row.setString(columnInfo.tipoLinkIndex, value);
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
    public String getAmbiente() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.ambienteIndex);
    }

    @Override
    public void setAmbiente(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.ambienteIndex);
            return;
        }
        row.setString(columnInfo.ambienteIndex, value);
    }

    /**
     * Creates the table only when missing. id is added as a non-nullable integer and the three
     * strings as nullable, then id gets a search index and becomes the primary key. When the table
     * already exists it is returned unchecked; validateTable does the checking.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_TipoLink")) {
            Table table = transaction.getTable("class_TipoLink");
            table.addColumn(RealmFieldType.INTEGER, "id", false);
            table.addColumn(RealmFieldType.STRING, "tipoLink", true);
            table.addColumn(RealmFieldType.STRING, "link", true);
            table.addColumn(RealmFieldType.STRING, "ambiente", true);
            table.addSearchIndex(table.getColumnIndex("id"));
            table.setPrimaryKey("id");
            return table;
        }
        return transaction.getTable("class_TipoLink");
    }

    /**
     * Throws RealmMigrationNeededException with the file path on the first mismatch. The order is:
     * table present, exactly 4 columns, id is INTEGER, non-nullable, primary key and indexed, then
     * each of tipoLink, link and ambiente is STRING and nullable. Column info is built before
     * these checks because the nullability tests read its indices. Example: a table with only id,
     * tipoLink and link stops at "expected 4 but was 3".
     */
    public static TipoLinkColumnInfo validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_TipoLink")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The TipoLink class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_TipoLink");
        if (table.getColumnCount() != 4) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 4 but was " + table.getColumnCount());
        }
        // Covers columns 0 through 3, which the count check above guarantees are all the columns
        // there are.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < 4; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        final TipoLinkColumnInfo columnInfo = new TipoLinkColumnInfo(transaction.getPath(), table);

        if (!columnTypes.containsKey("id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("id") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'long' for field 'id' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.idIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'id' does support null values in the existing Realm file. Remove @Required or @PrimaryKey from field 'id' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (table.getPrimaryKey() != table.getColumnIndex("id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Primary key not defined for field 'id' in existing Realm file. Add @PrimaryKey.");
        }
        if (!table.hasSearchIndex(table.getColumnIndex("id"))) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Index not defined for field 'id' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        if (!columnTypes.containsKey("tipoLink")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'tipoLink' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("tipoLink") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'tipoLink' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.tipoLinkIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'tipoLink' is required. Either set @Required to field 'tipoLink' or migrate using io.realm.internal.Table.convertColumnToNullable().");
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
        if (!columnTypes.containsKey("ambiente")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'ambiente' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("ambiente") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'ambiente' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.ambienteIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'ambiente' is required. Either set @Required to field 'ambiente' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        return columnInfo;
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * With update true, an existing row whose id equals json's id is reused through findFirstLong.
     * JSONObject.isNull is also true for an absent key, so a missing id skips the lookup and
     * leaves rowIndex at -1. When no row is found, a new object is created and keyed by id if json
     * has one. Every field present in json is then written and absent fields keep their values. A
     * JSON null for a string field clears it, while a JSON null for id throws
     * IllegalArgumentException.
     */
    @SuppressWarnings("cast")
    public static TipoLink createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        TipoLink obj = null;
        if (update) {
            Table table = realm.getTable(TipoLink.class);
            long pkColumnIndex = table.getPrimaryKey();
            long rowIndex = -1L;
            if (!json.isNull("id")) {
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("id"));
            }
            if (rowIndex != -1L) {
                obj = new TipoLinkRealmProxy(realm.schema.getColumnInfo(TipoLink.class));
                obj.realm = realm;
                obj.row = table.getUncheckedRow(rowIndex);
            }
        }
        if (obj == null) {
            if (json.has("id")) {
                if (json.isNull("id")) {
                    obj = realm.createObject(TipoLink.class, null);
                } else {
                    obj = realm.createObject(TipoLink.class, json.getLong("id"));
                }
            } else {
                obj = realm.createObject(TipoLink.class);
            }
        }
        // id is written again even on a matched or freshly keyed row; the value equals the key the
        // row was found or created with.
        if (json.has("id")) {
            if (json.isNull("id")) {
                throw new IllegalArgumentException("Trying to set non-nullable field id to null.");
            } else {
                obj.setId((long) json.getLong("id"));
            }
        }
        if (json.has("tipoLink")) {
            if (json.isNull("tipoLink")) {
                obj.setTipoLink(null);
            } else {
                obj.setTipoLink((String) json.getString("tipoLink"));
            }
        }
        if (json.has("link")) {
            if (json.isNull("link")) {
                obj.setLink(null);
            } else {
                obj.setLink((String) json.getString("link"));
            }
        }
        if (json.has("ambiente")) {
            if (json.isNull("ambiente")) {
                obj.setAmbiente(null);
            } else {
                obj.setAmbiente((String) json.getString("ambiente"));
            }
        }
        return obj;
    }

    /**
     * Creates the row before reading anything, then applies fields as their names appear. id is
     * read with nextLong, and a null token is consumed before the IllegalArgumentException. Null
     * strings are skipped and cleared, and unknown names are skipped so the reader stays aligned
     * on the next name. The reader must start at an object's opening and is left past its end.
     */
    @SuppressWarnings("cast")
    public static TipoLink createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        TipoLink obj = realm.createObject(TipoLink.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field id to null.");
                } else {
                    obj.setId((long) reader.nextLong());
                }
            } else if (name.equals("tipoLink")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setTipoLink(null);
                } else {
                    obj.setTipoLink((String) reader.nextString());
                }
            } else if (name.equals("link")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setLink(null);
                } else {
                    obj.setLink((String) reader.nextString());
                }
            } else if (name.equals("ambiente")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setAmbiente(null);
                } else {
                    obj.setAmbiente((String) reader.nextString());
                }
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        return obj;
    }

    /**
     * An object already held by a Realm with the same path is returned unchanged. With update
     * true, id is looked up directly; it is a primitive, so no null check is needed. A hit binds a
     * new proxy to the row, caches it against the source object and delegates to update. A miss,
     * or update false, falls through to copy and a new row.
     */
    public static TipoLink copyOrUpdate(Realm realm, TipoLink object, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        TipoLink realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(TipoLink.class);
            long pkColumnIndex = table.getPrimaryKey();
            long rowIndex = table.findFirstLong(pkColumnIndex, object.getId());
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                realmObject = new TipoLinkRealmProxy(realm.schema.getColumnInfo(TipoLink.class));
                realmObject.realm = realm;
                realmObject.row = table.getUncheckedRow(rowIndex);
                cache.put(object, (RealmObjectProxy) realmObject);
            }
        }
        return canUpdate ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
    }

    /**
     * Creates the row with newObject's id as its key and caches the source-to-managed pair before
     * the fields are copied. setId then rewrites the same value that createObject already used as
     * the key.
     */
    public static TipoLink copy(Realm realm, TipoLink newObject, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        TipoLink realmObject = realm.createObject(TipoLink.class, newObject.getId());
        cache.put(newObject, (RealmObjectProxy) realmObject);
        realmObject.setId(newObject.getId());
        realmObject.setTipoLink(newObject.getTipoLink());
        realmObject.setLink(newObject.getLink());
        realmObject.setAmbiente(newObject.getAmbiente());
        return realmObject;
    }

    /**
     * Produces an unmanaged TipoLink, or null when currentDepth exceeds maxDepth or the input is
     * null. The cache remembers the shallowest depth each source was reached at. A visit at that
     * depth or deeper reuses the stored copy; a shallower visit lowers minDepth and refills the
     * same object. Example: reached first at depth 3 and later at depth 1, minDepth becomes 1 and
     * the existing copy is rewritten.
     */
    public static TipoLink createDetachedCopy(TipoLink realmObject, int currentDepth, int maxDepth, Map<RealmObject, CacheData<RealmObject>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmObject> cachedObject = cache.get(realmObject);
        TipoLink standaloneObject;
        if (cachedObject != null) {
            if (currentDepth >= cachedObject.minDepth) {
                return (TipoLink) cachedObject.object;
            } else {
                standaloneObject = (TipoLink) cachedObject.object;
                cachedObject.minDepth = currentDepth;
            }
        } else {
            standaloneObject = new TipoLink();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmObject>(currentDepth, standaloneObject));
        }
        standaloneObject.setId(realmObject.getId());
        standaloneObject.setTipoLink(realmObject.getTipoLink());
        standaloneObject.setLink(realmObject.getLink());
        standaloneObject.setAmbiente(realmObject.getAmbiente());
        return standaloneObject;
    }

    /**
     * Copies only the three strings. id is skipped because it is the primary key the target row
     * was matched on, so it already equals newObject's.
     */
    static TipoLink update(Realm realm, TipoLink realmObject, TipoLink newObject, Map<RealmObject, RealmObjectProxy> cache) {
        realmObject.setTipoLink(newObject.getTipoLink());
        realmObject.setLink(newObject.getLink());
        realmObject.setAmbiente(newObject.getAmbiente());
        return realmObject;
    }

    /**
     * id is appended as a number and absent strings as the word null, e.g. TipoLink =
     * [{id:7},{tipoLink:null},{link:x},{ambiente:null}].
     */
    @Override
    public String toString() {
        if (!isValid()) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("TipoLink = [");
        stringBuilder.append("{id:");
        stringBuilder.append(getId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{tipoLink:");
        stringBuilder.append(getTipoLink() != null ? getTipoLink() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{link:");
        stringBuilder.append(getLink() != null ? getLink() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ambiente:");
        stringBuilder.append(getAmbiente() != null ? getAmbiente() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Hashes identity rather than field values: realm path, table name and row index, combined
     * from seed 17 with multiplier 31. The long index is folded to an int by xoring its halves, so
     * row 5 contributes 5, while row 4294967297 folds to 0.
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
     * Two proxies are equal when they share a class, a Realm path, a table name and a row index;
     * contents are not compared, which keeps equal objects on equal hashes.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        TipoLinkRealmProxy aTipoLink = (TipoLinkRealmProxy) o;

        String path = realm.getPath();
        String otherPath = aTipoLink.realm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aTipoLink.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (row.getIndex() != aTipoLink.row.getIndex()) return false;

        return true;
    }

    /**
     * Same name initTable and validateTable use for this table.
     */
    public static String getTableName() {
        return "class_TipoLink";
    }
}
