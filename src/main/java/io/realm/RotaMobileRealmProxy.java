/*
 * Backs the RotaMobile model with a row of the class_RotaMobile table, so reads and writes of
 * codigo, nome and entregaMobileList go straight to that row through column indexes resolved once
 * in RotaMobileColumnInfo. Static helpers create the table with codigo as an indexed primary key,
 * check that an existing file still has that layout, and build or refresh managed objects from
 * JSON objects, JSON streams or unmanaged instances, passing each list element to
 * EntregaMobileRealmProxy. createDetachedCopy goes the other way and builds unmanaged copies down
 * to a depth limit. Every accessor first calls realm.checkIfValid, so the realm and row fields
 * must be set before any getter or setter runs.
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

public class RotaMobileRealmProxy extends org.elviro.rastreamentoveicular.model.mobile.RotaMobile
    implements RealmObjectProxy {

    /**
     * Resolves each column's index by field name once per table through getValidColumnIndex, given
     * the Realm path and class name, and keeps the same indexes in a name-to-index map.
     */
    static final class RotaMobileColumnInfo extends ColumnInfo {

        public final long codigoIndex;
        public final long nomeIndex;
        public final long entregaMobileListIndex;

        RotaMobileColumnInfo(String path, Table table) {
            // The capacity of 3 matches the three persisted fields added below.
            final Map<String, Long> indicesMap = new HashMap<String, Long>(3);
            this.codigoIndex = getValidColumnIndex(path, table, "RotaMobile", "codigo");
            indicesMap.put("codigo", this.codigoIndex);
            this.nomeIndex = getValidColumnIndex(path, table, "RotaMobile", "nome");
            indicesMap.put("nome", this.nomeIndex);
            this.entregaMobileListIndex = getValidColumnIndex(path, table, "RotaMobile", "entregaMobileList");
            indicesMap.put("entregaMobileList", this.entregaMobileListIndex);

            // Hands the map to the ColumnInfo base class, so columns can also be found by field
            // name and not only through the three fields.
            setIndicesMap(indicesMap);
        }
    }

    /**
     * Used by every accessor. The cast in the constructor means only a RotaMobileColumnInfo may be
     * passed in; any other ColumnInfo fails with a ClassCastException.
     */
    private final RotaMobileColumnInfo columnInfo;
    /**
     * Built on the first getEntregaMobileList call and reused after that. setEntregaMobileList
     * changes the underlying links and leaves this field as it is.
     */
    private RealmList<org.elviro.rastreamentoveicular.model.mobile.EntregaMobile> entregaMobileListRealmList;

    /**
     * Field names in column order, wrapped read-only so callers of getFieldNames cannot change the
     * shared list.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("codigo");
        fieldNames.add("nome");
        fieldNames.add("entregaMobileList");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    RotaMobileRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (RotaMobileColumnInfo) columnInfo;
    }

    @Override
    @SuppressWarnings("cast")
    public Integer getCodigo() {
        realm.checkIfValid();
        // The column holds a long. The cast to int drops the high bits of values outside the int
        // range, and the result is boxed, so this getter never returns null.
        return (int) row.getLong(columnInfo.codigoIndex);
    }

    @Override
    public void setCodigo(Integer value) {
        realm.checkIfValid();
        // codigo is created not-nullable in initTable, so null is refused here instead of being
        // written to the row.
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field codigo to null.");
        }
        row.setLong(columnInfo.codigoIndex, (long) value);
    }

    @Override
    public String getNome() {
        realm.checkIfValid();
        return row.getString(columnInfo.nomeIndex);
    }

    @Override
    public void setNome(String value) {
        realm.checkIfValid();
        // nome's column is nullable, so a null value clears the cell instead of throwing.
        if (value == null) {
            row.setNull(columnInfo.nomeIndex);
            return;
        }
        row.setString(columnInfo.nomeIndex, value);
    }

    @Override
    public RealmList<org.elviro.rastreamentoveicular.model.mobile.EntregaMobile> getEntregaMobileList() {
        realm.checkIfValid();
        // use the cached value if available
        if (entregaMobileListRealmList != null) {
            return entregaMobileListRealmList;
        } else {
            // The first call wraps the row's LinkView in a RealmList bound to this Realm. Later
            // changes to the links show through the same cached list because it works on that
            // LinkView.
            LinkView linkView = row.getLinkList(columnInfo.entregaMobileListIndex);
            entregaMobileListRealmList = new RealmList<org.elviro.rastreamentoveicular.model.mobile.EntregaMobile>(org.elviro.rastreamentoveicular.model.mobile.EntregaMobile.class, linkView, realm);
            return entregaMobileListRealmList;
        }
    }

    @Override
    public void setEntregaMobileList(RealmList<org.elviro.rastreamentoveicular.model.mobile.EntregaMobile> value) {
        realm.checkIfValid();
        LinkView links = row.getLinkList(columnInfo.entregaMobileListIndex);
        // The old links are cleared before the new elements are checked. An invalid element
        // partway through leaves only the elements added before it, and a null value leaves the
        // list empty.
        links.clear();
        if (value == null) {
            return;
        }
        for (RealmObject linkedObject : value) {
            if (!(linkedObject.isValid())) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            // Links store only row indexes, so each element must come from this very Realm
            // instance, compared by reference, for its index to name the right row.
            if (!(linkedObject.realm == this.realm)) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            links.add(linkedObject.row.getIndex());
        }
    }

    public static Table initTable(ImplicitTransaction transaction) {
        // Creates the table only on the first call. An existing table is returned untouched and
        // its columns are not checked here; validateTable does that.
        if (!transaction.hasTable("class_RotaMobile")) {
            Table table = transaction.getTable("class_RotaMobile");
            table.addColumn(RealmFieldType.INTEGER, "codigo", false);
            table.addColumn(RealmFieldType.STRING, "nome", true);
            // The link column below needs its target table, so the EntregaMobile table is created
            // first when it is absent.
            if (!transaction.hasTable("class_EntregaMobile")) {
                EntregaMobileRealmProxy.initTable(transaction);
            }
            table.addColumnLink(RealmFieldType.LIST, "entregaMobileList", transaction.getTable("class_EntregaMobile"));
            // codigo gets a search index and becomes the primary key, which lets findFirstLong
            // find rows by codigo in the update paths below.
            table.addSearchIndex(table.getColumnIndex("codigo"));
            table.setPrimaryKey("codigo");
            return table;
        }
        return transaction.getTable("class_RotaMobile");
    }

    /**
     * Checks in order the column count, presence, type, nullability, primary key, index and link
     * target, and throws RealmMigrationNeededException at the first mismatch. On success it
     * returns the resolved indexes. Example: a table with 4 columns fails at the count check
     * before any column name is looked at.
     */
    public static RotaMobileColumnInfo validateTable(ImplicitTransaction transaction) {
        if (transaction.hasTable("class_RotaMobile")) {
            Table table = transaction.getTable("class_RotaMobile");
            if (table.getColumnCount() != 3) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 3 but was " + table.getColumnCount());
            }
            Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
            // Reads exactly 3 columns, which the count check just above guarantees exist.
            for (long i = 0; i < 3; i++) {
               columnTypes.put(table.getColumnName(i), table.getColumnType(i));
            }

            // Built before the name checks because the nullability and link checks below read the
            // indexes it holds.
            final RotaMobileColumnInfo columnInfo = new RotaMobileColumnInfo(transaction.getPath(), table);

            if (!columnTypes.containsKey("codigo")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'codigo' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("codigo") != RealmFieldType.INTEGER) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Integer' for field 'codigo' in existing Realm file.");
            }
            if (table.isColumnNullable(columnInfo.codigoIndex)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field 'codigo' does support null values in the existing Realm file. Remove @Required or @PrimaryKey from field 'codigo' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
            }
            // The primary key column must be the one named codigo, or the lookups by codigo in the
            // update paths would search the wrong column.
            if (table.getPrimaryKey() != table.getColumnIndex("codigo")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Primary key not defined for field 'codigo' in existing Realm file. Add @PrimaryKey.");
            }
            if (!table.hasSearchIndex(table.getColumnIndex("codigo"))) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Index not defined for field 'codigo' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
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
            if (!columnTypes.containsKey("entregaMobileList")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'entregaMobileList'");
            }
            if (columnTypes.get("entregaMobileList") != RealmFieldType.LIST) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'EntregaMobile' for field 'entregaMobileList'");
            }
            if (!transaction.hasTable("class_EntregaMobile")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_EntregaMobile' for field 'entregaMobileList'");
            }
            Table table_1 = transaction.getTable("class_EntregaMobile");
            // The linked table must have the same schema as the current class_EntregaMobile table,
            // or list elements would be read with the wrong layout.
            if (!table.getLinkTarget(columnInfo.entregaMobileListIndex).hasSameSchema(table_1)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmList type for field 'entregaMobileList': '" + table.getLinkTarget(columnInfo.entregaMobileListIndex).getName() + "' expected - was '" + table_1.getName() + "'");
            }
            return columnInfo;
        }
        // Reached only when class_RotaMobile does not exist at all.
        throw new RealmMigrationNeededException(transaction.getPath(), "The RotaMobile class is missing from the schema for this Realm.");
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * With update set, a non-null codigo is looked up through the primary key and a found row is
     * wrapped in a new proxy. Otherwise a new object is created, keyed by codigo when the JSON has
     * it. Fields absent from the JSON keep their current values, while present ones, explicit
     * nulls included, are written. Example: update true and {"codigo":5} with an existing row 5
     * leaves nome and the list untouched.
     */
    public static org.elviro.rastreamentoveicular.model.mobile.RotaMobile createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        org.elviro.rastreamentoveicular.model.mobile.RotaMobile obj = null;
        if (update) {
            Table table = realm.getTable(org.elviro.rastreamentoveicular.model.mobile.RotaMobile.class);
            long pkColumnIndex = table.getPrimaryKey();
            // -1 is the value the code treats as no matching row, both before the search and after
            // a miss.
            long rowIndex = -1L;
            if (!json.isNull("codigo")) {
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("codigo"));
            }
            if (rowIndex != -1L) {
                obj = new RotaMobileRealmProxy(realm.schema.getColumnInfo(org.elviro.rastreamentoveicular.model.mobile.RotaMobile.class));
                obj.realm = realm;
                obj.row = table.getUncheckedRow(rowIndex);
            }
        }
        if (obj == null) {
            if (json.has("codigo")) {
                if (json.isNull("codigo")) {
                    obj = (org.elviro.rastreamentoveicular.model.mobile.RotaMobile) realm.createObject(org.elviro.rastreamentoveicular.model.mobile.RotaMobile.class, null);
                } else {
                    obj = (org.elviro.rastreamentoveicular.model.mobile.RotaMobile) realm.createObject(org.elviro.rastreamentoveicular.model.mobile.RotaMobile.class, json.getInt("codigo"));
                }
            } else {
                obj = realm.createObject(org.elviro.rastreamentoveicular.model.mobile.RotaMobile.class);
            }
        }
        // codigo is written again even after createObject received it. For a row that was found,
        // this writes back the same value.
        if (json.has("codigo")) {
            if (json.isNull("codigo")) {
                obj.setCodigo(null);
            } else {
                obj.setCodigo((int) json.getInt("codigo"));
            }
        }
        if (json.has("nome")) {
            if (json.isNull("nome")) {
                obj.setNome(null);
            } else {
                obj.setNome((String) json.getString("nome"));
            }
        }
        if (json.has("entregaMobileList")) {
            if (json.isNull("entregaMobileList")) {
                obj.setEntregaMobileList(null);
            } else {
                // A non-null array replaces the whole list. It is cleared, then each element is
                // created or updated by EntregaMobileRealmProxy with the same update flag and
                // appended in array order.
                obj.getEntregaMobileList().clear();
                JSONArray array = json.getJSONArray("entregaMobileList");
                for (int i = 0; i < array.length(); i++) {
                    org.elviro.rastreamentoveicular.model.mobile.EntregaMobile item = EntregaMobileRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    obj.getEntregaMobileList().add(item);
                }
            }
        }
        return obj;
    }

    /**
     * Always creates a new object without a key and fills it as names arrive. It never looks up an
     * existing row, and names other than the three fields are skipped, so extra JSON members are
     * ignored.
     */
    public static org.elviro.rastreamentoveicular.model.mobile.RotaMobile createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        org.elviro.rastreamentoveicular.model.mobile.RotaMobile obj = realm.createObject(org.elviro.rastreamentoveicular.model.mobile.RotaMobile.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("codigo")) {
                // A JSON null must still be consumed with skipValue, so the reader moves past it
                // before the setter runs.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setCodigo(null);
                } else {
                    obj.setCodigo((int) reader.nextInt());
                }
            } else if (name.equals("nome")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setNome(null);
                } else {
                    obj.setNome((String) reader.nextString());
                }
            } else if (name.equals("entregaMobileList")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setEntregaMobileList(null);
                } else {
                    // Each array element is read as a nested object by EntregaMobileRealmProxy and
                    // appended in stream order, and the array is closed afterwards.
                    reader.beginArray();
                    while (reader.hasNext()) {
                        org.elviro.rastreamentoveicular.model.mobile.EntregaMobile item = EntregaMobileRealmProxy.createUsingJsonStream(realm, reader);
                        obj.getEntregaMobileList().add(item);
                    }
                    reader.endArray();
                }
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        return obj;
    }

    public static org.elviro.rastreamentoveicular.model.mobile.RotaMobile copyOrUpdate(Realm realm, org.elviro.rastreamentoveicular.model.mobile.RotaMobile object, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        // An object already managed by a Realm at the same path is returned as it is, without
        // copying.
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        boolean canUpdate = update;
        org.elviro.rastreamentoveicular.model.mobile.RotaMobile realmObject = null;
        if (canUpdate) {
            Table table = realm.getTable(org.elviro.rastreamentoveicular.model.mobile.RotaMobile.class);
            long pkColumnIndex = table.getPrimaryKey();
            // The int value is widened to long for the primary key search.
            long rowIndex = table.findFirstLong(pkColumnIndex, object.getCodigo().intValue());
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                realmObject = new RotaMobileRealmProxy(realm.schema.getColumnInfo(org.elviro.rastreamentoveicular.model.mobile.RotaMobile.class));
                realmObject.realm = realm;
                realmObject.row = table.getUncheckedRow(rowIndex);
                // Cached before update runs, so an element list that refers back to this source
                // object finds the row instead of looking it up again.
                cache.put(object, (RealmObjectProxy) realmObject);
            }
        }
        // A primary key miss turns into a plain copy, which creates a new row with that codigo.
        return canUpdate ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
    }

    public static org.elviro.rastreamentoveicular.model.mobile.RotaMobile copy(Realm realm, org.elviro.rastreamentoveicular.model.mobile.RotaMobile newObject, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        // Creates the row with codigo as its primary key and registers it in the cache before
        // copying the list, so nested references back to newObject resolve to this row.
        org.elviro.rastreamentoveicular.model.mobile.RotaMobile realmObject = realm.createObject(org.elviro.rastreamentoveicular.model.mobile.RotaMobile.class, newObject.getCodigo());
        cache.put(newObject, (RealmObjectProxy) realmObject);
        realmObject.setCodigo(newObject.getCodigo());
        realmObject.setNome(newObject.getNome());
        RealmList<org.elviro.rastreamentoveicular.model.mobile.EntregaMobile> entregaMobileListList = newObject.getEntregaMobileList();
        // A null source list leaves the new row's list empty.
        if (entregaMobileListList != null) {
            RealmList<org.elviro.rastreamentoveicular.model.mobile.EntregaMobile> entregaMobileListRealmList = realmObject.getEntregaMobileList();
            for (int i = 0; i < entregaMobileListList.size(); i++) {
                org.elviro.rastreamentoveicular.model.mobile.EntregaMobile entregaMobileListItem = entregaMobileListList.get(i);
                // Elements already copied during this call, as found in the shared cache, are
                // linked again instead of being copied a second time.
                org.elviro.rastreamentoveicular.model.mobile.EntregaMobile cacheentregaMobileList = (org.elviro.rastreamentoveicular.model.mobile.EntregaMobile) cache.get(entregaMobileListItem);
                if (cacheentregaMobileList != null) {
                    entregaMobileListRealmList.add(cacheentregaMobileList);
                } else {
                    entregaMobileListRealmList.add(EntregaMobileRealmProxy.copyOrUpdate(realm, entregaMobileListList.get(i), update, cache));
                }
            }
        }
        return realmObject;
    }

    /**
     * Returns null above maxDepth or for null input. Example with maxDepth 1: the root at depth 0
     * gets codigo, nome and a new list whose elements are copied at depth 1, and any RotaMobile
     * reached at depth 1 gets a null list.
     */
    public static org.elviro.rastreamentoveicular.model.mobile.RotaMobile createDetachedCopy(org.elviro.rastreamentoveicular.model.mobile.RotaMobile realmObject, int currentDepth, int maxDepth, Map<RealmObject, CacheData<RealmObject>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmObject> cachedObject = cache.get(realmObject);
        org.elviro.rastreamentoveicular.model.mobile.RotaMobile standaloneObject;
        if (cachedObject != null) {
            // Reuse the cached copy, refilling it when it is now reached at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (org.elviro.rastreamentoveicular.model.mobile.RotaMobile)cachedObject.object;
            } else {
                standaloneObject = (org.elviro.rastreamentoveicular.model.mobile.RotaMobile)cachedObject.object;
                cachedObject.minDepth = currentDepth;
            }
        } else {
            standaloneObject = new org.elviro.rastreamentoveicular.model.mobile.RotaMobile();
            // Registered before it is filled, so cycles through the list return this instance
            // instead of recursing without end.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmObject>(currentDepth, standaloneObject));
        }
        standaloneObject.setCodigo(realmObject.getCodigo());
        standaloneObject.setNome(realmObject.getNome());
        // At the depth limit the list is set to null instead of being left out, which marks that
        // it was not copied.
        if (currentDepth == maxDepth) {
            standaloneObject.setEntregaMobileList(null);
        } else {
            RealmList<org.elviro.rastreamentoveicular.model.mobile.EntregaMobile> managedentregaMobileListList = realmObject.getEntregaMobileList();
            RealmList<org.elviro.rastreamentoveicular.model.mobile.EntregaMobile> standaloneentregaMobileListList = new RealmList<org.elviro.rastreamentoveicular.model.mobile.EntregaMobile>();
            standaloneObject.setEntregaMobileList(standaloneentregaMobileListList);
            int nextDepth = currentDepth + 1;
            int size = managedentregaMobileListList.size();
            for (int i = 0; i < size; i++) {
                org.elviro.rastreamentoveicular.model.mobile.EntregaMobile item = EntregaMobileRealmProxy.createDetachedCopy(managedentregaMobileListList.get(i), nextDepth, maxDepth, cache);
                standaloneentregaMobileListList.add(item);
            }
        }
        return standaloneObject;
    }

    static org.elviro.rastreamentoveicular.model.mobile.RotaMobile update(Realm realm, org.elviro.rastreamentoveicular.model.mobile.RotaMobile realmObject, org.elviro.rastreamentoveicular.model.mobile.RotaMobile newObject, Map<RealmObject, RealmObjectProxy> cache) {
        // Only nome and the list are overwritten. codigo is left alone because it is the key the
        // row was found by.
        realmObject.setNome(newObject.getNome());
        RealmList<org.elviro.rastreamentoveicular.model.mobile.EntregaMobile> entregaMobileListList = newObject.getEntregaMobileList();
        RealmList<org.elviro.rastreamentoveicular.model.mobile.EntregaMobile> entregaMobileListRealmList = realmObject.getEntregaMobileList();
        // Cleared even when the new list is null, so a null source list empties the stored links.
        entregaMobileListRealmList.clear();
        if (entregaMobileListList != null) {
            for (int i = 0; i < entregaMobileListList.size(); i++) {
                org.elviro.rastreamentoveicular.model.mobile.EntregaMobile entregaMobileListItem = entregaMobileListList.get(i);
                org.elviro.rastreamentoveicular.model.mobile.EntregaMobile cacheentregaMobileList = (org.elviro.rastreamentoveicular.model.mobile.EntregaMobile) cache.get(entregaMobileListItem);
                if (cacheentregaMobileList != null) {
                    entregaMobileListRealmList.add(cacheentregaMobileList);
                } else {
                    // Elements not yet in the cache go through copyOrUpdate with update forced to
                    // true, so existing element rows are refreshed.
                    entregaMobileListRealmList.add(EntregaMobileRealmProxy.copyOrUpdate(realm, entregaMobileListList.get(i), true, cache));
                }
            }
        }
        return realmObject;
    }

    @Override
    public String toString() {
        // An invalid object prints fixed text and never touches its row.
        if (!isValid()) {
            return "Invalid object";
        }
        // Prints the scalar fields and only the list's size, for example RotaMobile =
        // [{codigo:5},{nome:null},{entregaMobileList:RealmList<EntregaMobile>[2]}].
        StringBuilder stringBuilder = new StringBuilder("RotaMobile = [");
        stringBuilder.append("{codigo:");
        stringBuilder.append(getCodigo());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{nome:");
        stringBuilder.append(getNome() != null ? getNome() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{entregaMobileList:");
        stringBuilder.append("RealmList<EntregaMobile>[").append(getEntregaMobileList().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // Built from the Realm path, table name and row index, the same three values equals
        // compares, so equal proxies hash alike. Field values play no part.
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into an int by xoring its high and low halves.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass rather than instanceof, so only another RotaMobileRealmProxy can be equal.
        if (o == null || getClass() != o.getClass()) return false;

        RotaMobileRealmProxy aRotaMobile = (RotaMobileRealmProxy )o;

        String path = realm.getPath();
        String otherPath = aRotaMobile.realm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aRotaMobile.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Same path and table, so the row index alone decides whether both proxies name the same
        // stored object.
        if (row.getIndex() != aRotaMobile.row.getIndex()) return false;

        return true;
    }

    /**
     * The same table name initTable and validateTable use.
     */
    public static String getTableName() {
        return "class_RotaMobile";
    }
}
