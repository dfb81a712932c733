/*
 * Maps UsuarioDados onto the Realm table "class_UsuarioDados", whose three columns are a
 * non-nullable integer primary key id and the nullable strings usuario and senha. initTable builds
 * that table when it is absent, and validateTable checks an existing one and returns the column
 * indices. Every getter and setter on a proxy reads or writes its row through those indices. The
 * static JSON and copy methods either find a row by id or create one, then fill it through the
 * proxy setters, so realm and row must be set before any accessor runs. createDetachedCopy goes
 * the other way, copying row values into a plain UsuarioDados.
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
import org.elviro.rastreamentoveicular.model.mobile.UsuarioDados;

/**
 * Realm proxy for UsuarioDados. Every accessor reads or writes the backing row, so an instance only works
 * while attached to an open Realm with realm and row set.
 */
public class UsuarioDadosRealmProxy extends UsuarioDados
    implements RealmObjectProxy {

    /**
     * Holds the column index of each field, resolved once by name so that accessors never look up
     * names. setIndicesMap also registers the same indices under their field names.
     */
    static final class UsuarioDadosColumnInfo extends ColumnInfo {

        public final long idIndex;
        public final long usuarioIndex;
        public final long senhaIndex;

        UsuarioDadosColumnInfo(String path, Table table) {
            final Map<String, Long> indicesMap = new HashMap<String, Long>(3);
            this.idIndex = getValidColumnIndex(path, table, "UsuarioDados", "id");
            indicesMap.put("id", this.idIndex);
            this.usuarioIndex = getValidColumnIndex(path, table, "UsuarioDados", "usuario");
            indicesMap.put("usuario", this.usuarioIndex);
            this.senhaIndex = getValidColumnIndex(path, table, "UsuarioDados", "senha");
            indicesMap.put("senha", this.senhaIndex);

            setIndicesMap(indicesMap);
        }
    }

    /**
     * Shared with every proxy of this class in the same schema. The constructor casts it, so any
     * other ColumnInfo subclass fails there with a ClassCastException.
     */
    private final UsuarioDadosColumnInfo columnInfo;

    /**
     * Listed in the same order as initTable creates the columns, and wrapped read-only so callers
     * cannot change the list.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("id");
        fieldNames.add("usuario");
        fieldNames.add("senha");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Only sets the column indices. The caller must assign realm and row afterwards, as
     * createOrUpdateUsingJsonObject and copyOrUpdate do, before any accessor is called.
     */
    UsuarioDadosRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (UsuarioDadosColumnInfo) columnInfo;
    }

    @Override
    @SuppressWarnings("cast")
    public Long getId() {
        // Each accessor first has the Realm check it is still usable, and only then touches the
        // row.
        realm.checkIfValid();
        return (long) row.getLong(columnInfo.idIndex);
    }

    @Override
    public void setId(Long value) {
        realm.checkIfValid();
        // initTable creates id as non-nullable, so null is refused here. usuario and senha instead
        // store null with setNull.
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field id to null.");
        }
        row.setLong(columnInfo.idIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getUsuario() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.usuarioIndex);
    }

    @Override
    public void setUsuario(String value) {
        realm.checkIfValid();
        if (value == null) {
            // usuario is a nullable column, so null is written as a null cell rather than passed
            // to setString.
            row.setNull(columnInfo.usuarioIndex);
            return;
        }
        row.setString(columnInfo.usuarioIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getSenha() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.senhaIndex);
    }

    @Override
    public void setSenha(String value) {
        realm.checkIfValid();
        if (value == null) {
            // Same null handling as setUsuario, applied to the senha column.
            row.setNull(columnInfo.senhaIndex);
            return;
        }
        row.setString(columnInfo.senhaIndex, value);
    }

    public static Table initTable(ImplicitTransaction transaction) {
        // Columns are only added to a new table. An existing table is returned as it stands, and
        // its layout is left for validateTable to check.
        if (!transaction.hasTable("class_UsuarioDados")) {
            Table table = transaction.getTable("class_UsuarioDados");
            table.addColumn(RealmFieldType.INTEGER, "id", false);
            table.addColumn(RealmFieldType.STRING, "usuario", true);
            table.addColumn(RealmFieldType.STRING, "senha", true);
            // The search index is added before the table is marked with id as its primary key, and
            // validateTable later requires both.
            table.addSearchIndex(table.getColumnIndex("id"));
            table.setPrimaryKey("id");
            return table;
        }
        return transaction.getTable("class_UsuarioDados");
    }

    public static UsuarioDadosColumnInfo validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_UsuarioDados")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The UsuarioDados class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_UsuarioDados");
        // The column count is checked first. With exactly 3 columns, the loop over indices 0 to 2
        // records every column's name and type.
        if (table.getColumnCount() != 3) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 3 but was " + table.getColumnCount());
        }
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < 3; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Built before the per-field checks so that the nullability checks can use the resolved
        // indices.
        final UsuarioDadosColumnInfo columnInfo = new UsuarioDadosColumnInfo(transaction.getPath(), table);

        // Each field is checked in the same order: present, then of the right type, then nullable
        // or not. id must also be the primary key and carry a search index. For example, a file
        // whose id column allows nulls stops at the third check for id.
        if (!columnTypes.containsKey("id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("id") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Long' for field 'id' in existing Realm file.");
        }
        // The nullability rule runs the opposite way for the other fields: id must not allow
        // nulls, while usuario and senha must.
        if (table.isColumnNullable(columnInfo.idIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'id' does support null values in the existing Realm file. Remove @Required or @PrimaryKey from field 'id' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        // Compares the table's primary-key column index with the column index found for the name
        // "id".
        if (table.getPrimaryKey() != table.getColumnIndex("id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Primary key not defined for field 'id' in existing Realm file. Add @PrimaryKey.");
        }
        if (!table.hasSearchIndex(table.getColumnIndex("id"))) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Index not defined for field 'id' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        if (!columnTypes.containsKey("usuario")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'usuario' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("usuario") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'usuario' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.usuarioIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'usuario' is required. Either set @Required to field 'usuario' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("senha")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'senha' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("senha") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'senha' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.senhaIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'senha' is required. Either set @Required to field 'senha' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        return columnInfo;
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    @SuppressWarnings("cast")
    public static UsuarioDados createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        UsuarioDados obj = null;
        // The update path looks for an existing row whose primary key equals the JSON id. When one
        // is found, it wraps that row in a new proxy instead of creating a row.
        if (update) {
            Table table = realm.getTable(UsuarioDados.class);
            long pkColumnIndex = table.getPrimaryKey();
            long rowIndex = -1L;
            // JSONObject.isNull is also true when the key is absent. A missing or null id
            // therefore leaves rowIndex at -1, and the code falls through to creating an object.
            if (!json.isNull("id")) {
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("id"));
            }
            if (rowIndex != -1L) {
                obj = new UsuarioDadosRealmProxy(realm.schema.getColumnInfo(UsuarioDados.class));
                obj.realm = realm;
                obj.row = table.getUncheckedRow(rowIndex);
            }
        }
        if (obj == null) {
            // A present id key, even one holding null, is passed to createObject as the primary
            // key. Without the key, the object is created from the class alone.
            if (json.has("id")) {
                if (json.isNull("id")) {
                    obj = realm.createObject(UsuarioDados.class, null);
                } else {
                    obj = realm.createObject(UsuarioDados.class, json.getLong("id"));
                }
            } else {
                obj = realm.createObject(UsuarioDados.class);
            }
        }
        // A field is written only when its key is present. For example, updating with only
        // {"id":1,"senha":"x"} changes senha and leaves usuario as it was in the row.
        if (json.has("id")) {
            if (json.isNull("id")) {
                obj.setId(null);
            } else {
                obj.setId((long) json.getLong("id"));
            }
        }
        if (json.has("usuario")) {
            if (json.isNull("usuario")) {
                obj.setUsuario(null);
            } else {
                obj.setUsuario((String) json.getString("usuario"));
            }
        }
        if (json.has("senha")) {
            if (json.isNull("senha")) {
                obj.setSenha(null);
            } else {
                obj.setSenha((String) json.getString("senha"));
            }
        }
        return obj;
    }

    @SuppressWarnings("cast")
    public static UsuarioDados createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // The object is created before the stream is read, so the primary key is not given at
        // creation. Fields are then set in the order they appear in the stream.
        UsuarioDados obj = realm.createObject(UsuarioDados.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                // A null token has to be consumed with skipValue before moving on. Otherwise the
                // reader would still be on the value when nextName runs.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setId(null);
                } else {
                    obj.setId((long) reader.nextLong());
                }
            } else if (name.equals("usuario")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setUsuario(null);
                } else {
                    obj.setUsuario((String) reader.nextString());
                }
            } else if (name.equals("senha")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setSenha(null);
                } else {
                    obj.setSenha((String) reader.nextString());
                }
            } else {
                // Unknown names have their value skipped, so extra keys in the stream do not stop
                // parsing.
                reader.skipValue();
            }
        }
        // Consumes the closing brace, leaving the reader just past this object for the caller.
        reader.endObject();
        return obj;
    }

    public static UsuarioDados copyOrUpdate(Realm realm, UsuarioDados object, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        // An object already managed by a Realm with the same path is returned unchanged, and
        // nothing is copied.
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        UsuarioDados realmObject = null;
        // Starts out as the caller's update flag and drops to false when no row has the object's
        // id. In that case the object is copied into a new row instead of updating one.
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(UsuarioDados.class);
            long pkColumnIndex = table.getPrimaryKey();
            long rowIndex = table.findFirstLong(pkColumnIndex, object.getId());
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                realmObject = new UsuarioDadosRealmProxy(realm.schema.getColumnInfo(UsuarioDados.class));
                realmObject.realm = realm;
                realmObject.row = table.getUncheckedRow(rowIndex);
                // Records the source object together with its managed counterpart, just as copy
                // does for a new row.
                cache.put(object, (RealmObjectProxy) realmObject);
            }
        }
        return canUpdate ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
    }

    public static UsuarioDados copy(Realm realm, UsuarioDados newObject, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        // The row is created with the object's id as its primary key, and registered in the cache
        // before its fields are filled. Setting id again writes the same value.
        UsuarioDados realmObject = realm.createObject(UsuarioDados.class, newObject.getId());
        cache.put(newObject, (RealmObjectProxy) realmObject);
        realmObject.setId(newObject.getId());
        realmObject.setUsuario(newObject.getUsuario());
        realmObject.setSenha(newObject.getSenha());
        return realmObject;
    }

    public static UsuarioDados createDetachedCopy(UsuarioDados realmObject, int currentDepth, int maxDepth, Map<RealmObject, CacheData<RealmObject>> cache) {
        // Returns null once the copy has gone deeper than maxDepth, and also for a null input.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmObject> cachedObject = cache.get(realmObject);
        UsuarioDados standaloneObject;
        if (cachedObject != null) {
            // A copy cached at the same or a shallower depth is reused as it is. When a row is
            // reached at a shallower depth than before, the same copy is refilled and its minDepth
            // is lowered. For example, a copy cached at depth 2 and met again at depth 1 is
            // refilled, and minDepth becomes 1.
            if (currentDepth >= cachedObject.minDepth) {
                return (UsuarioDados) cachedObject.object;
            } else {
                standaloneObject = (UsuarioDados) cachedObject.object;
                cachedObject.minDepth = currentDepth;
            }
        } else {
            standaloneObject = new UsuarioDados();
            // New copies go into the cache before their fields are set.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmObject>(currentDepth, standaloneObject));
        }
        standaloneObject.setId(realmObject.getId());
        standaloneObject.setUsuario(realmObject.getUsuario());
        standaloneObject.setSenha(realmObject.getSenha());
        return standaloneObject;
    }

    static UsuarioDados update(Realm realm, UsuarioDados realmObject, UsuarioDados newObject, Map<RealmObject, RealmObjectProxy> cache) {
        // Only usuario and senha are written. id is the primary key that was used to find this
        // row, so it already matches.
        realmObject.setUsuario(newObject.getUsuario());
        realmObject.setSenha(newObject.getSenha());
        return realmObject;
    }

    @Override
    public String toString() {
        // When isValid is false, the row is never read and a fixed text is returned.
        if (!isValid()) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("UsuarioDados = [");
        stringBuilder.append("{id:");
        stringBuilder.append(getId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{usuario:");
        stringBuilder.append(getUsuario() != null ? getUsuario() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{senha:");
        stringBuilder.append(getSenha() != null ? getSenha() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // Built from the same three values that equals compares, so proxies of the same row in the
        // same Realm get the same hash. The long row index is folded into an int: row 5 gives 5 ^
        // 0 = 5.
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only another proxy of this exact class can be equal. A plain UsuarioDados never equals a
        // proxy, even when it holds the same values.
        if (o == null || getClass() != o.getClass()) return false;

        UsuarioDadosRealmProxy aUsuarioDados = (UsuarioDadosRealmProxy) o;

        String path = realm.getPath();
        String otherPath = aUsuarioDados.realm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aUsuarioDados.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (row.getIndex() != aUsuarioDados.row.getIndex()) return false;

        return true;
    }

    public static String getTableName() {
        // The same name that initTable and validateTable use for the table.
        return "class_UsuarioDados";
    }
}
