/*
 * Maps ParticaoAlarme objects onto rows of the "class_ParticaoAlarme" table of a Realm. The column
 * indices are looked up once by the nested column-info class and shared by the proxies, so each
 * getter and setter checks the Realm and then reads or writes its own row directly. initTable
 * creates the table, with id as an indexed primary key and a link list to the ZonaAlarme table.
 * validateTable checks that an existing file has that exact shape before any proxy is used. The
 * other static methods bring data in from JSON, a JSON stream or a standalone object, and
 * createDetachedCopy copies it back out to plain objects; the cache maps passed through them let a
 * ZonaAlarme reached twice be handled once.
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
import org.elviro.rastreamentoveicular.model.mobile.ParticaoAlarme;
import org.elviro.rastreamentoveicular.model.mobile.ZonaAlarme;

/**
 * Realm proxy for ParticaoAlarme. Every accessor reads or writes the backing row, so an instance only works
 * while attached to an open Realm with realm and row set.
 */
public class ParticaoAlarmeRealmProxy extends ParticaoAlarme
    implements RealmObjectProxy {

    /**
     * Holds the column index of each persisted field, looked up by name in the actual table, so
     * the accessors keep working whatever order the columns have in the file.
     */
    static final class ParticaoAlarmeColumnInfo extends ColumnInfo {

        public final long idIndex;
        public final long descricaoIndex;
        public final long numeroIndex;
        public final long armadoIndex;
        public final long violadoIndex;
        public final long alarmArmDisarmIndex;
        public final long zonasIndex;

        ParticaoAlarmeColumnInfo(String path, Table table) {
            // The same seven indices are also collected by field name and handed to the base
            // class, so code that works by name reaches the same columns as the typed fields.
            final Map<String, Long> indicesMap = new HashMap<String, Long>(7);
            this.idIndex = getValidColumnIndex(path, table, "ParticaoAlarme", "id");
            indicesMap.put("id", this.idIndex);
            this.descricaoIndex = getValidColumnIndex(path, table, "ParticaoAlarme", "descricao");
            indicesMap.put("descricao", this.descricaoIndex);
            this.numeroIndex = getValidColumnIndex(path, table, "ParticaoAlarme", "numero");
            indicesMap.put("numero", this.numeroIndex);
            this.armadoIndex = getValidColumnIndex(path, table, "ParticaoAlarme", "armado");
            indicesMap.put("armado", this.armadoIndex);
            this.violadoIndex = getValidColumnIndex(path, table, "ParticaoAlarme", "violado");
            indicesMap.put("violado", this.violadoIndex);
            this.alarmArmDisarmIndex = getValidColumnIndex(path, table, "ParticaoAlarme", "alarmArmDisarm");
            indicesMap.put("alarmArmDisarm", this.alarmArmDisarmIndex);
            this.zonasIndex = getValidColumnIndex(path, table, "ParticaoAlarme", "zonas");
            indicesMap.put("zonas", this.zonasIndex);

            // Runs only after all seven entries are in the map, so the base class receives the
            // complete mapping in one call.
            setIndicesMap(indicesMap);
        }
    }

    /**
     * Fixed at construction and never reassigned. The cast in the constructor means that passing
     * any other ColumnInfo subclass fails there with a ClassCastException instead of at the first
     * accessor call.
     */
    private final ParticaoAlarmeColumnInfo columnInfo;
    /**
     * Built on the first getZonas call and returned by later ones, so all callers share one
     * wrapper around this row's link list.
     */
    private RealmList<ZonaAlarme> zonasRealmList;

    /**
     * Lists the field names in the same order in which initTable adds the columns; getFieldNames
     * returns this list itself, and the unmodifiable wrapper makes add or remove calls throw
     * UnsupportedOperationException.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("id");
        fieldNames.add("descricao");
        fieldNames.add("numero");
        fieldNames.add("armado");
        fieldNames.add("violado");
        fieldNames.add("alarmArmDisarm");
        fieldNames.add("zonas");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Sets only the column info. The realm and row fields stay unset, so the caller must assign
     * both before any accessor runs, as copyOrUpdate and createOrUpdateUsingJsonObject do right
     * after construction.
     */
    ParticaoAlarmeRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (ParticaoAlarmeColumnInfo) columnInfo;
    }

    @Override
    @SuppressWarnings("cast")
    public long getId() {
        // Every accessor starts with this check, so a closed Realm or a use from the wrong thread
        // is reported before the row is touched.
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
    public String getDescricao() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.descricaoIndex);
    }

    @Override
    public void setDescricao(String value) {
        realm.checkIfValid();
        // descricao is the one nullable scalar column (initTable adds it with nullable true), so
        // null is stored as a real null through setNull instead of being passed to setString.
        if (value == null) {
            row.setNull(columnInfo.descricaoIndex);
            return;
        }
        row.setString(columnInfo.descricaoIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public int getNumero() {
        realm.checkIfValid();
        // The column stores 64-bit values and setNumero widens an int, so any value it writes
        // reads back unchanged; the narrowing cast keeps only the low 32 bits of any other value,
        // for example 4294967297 reads as 1.
        return (int) row.getLong(columnInfo.numeroIndex);
    }

    @Override
    public void setNumero(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.numeroIndex, (long) value);
    }

    @Override
    @SuppressWarnings("cast")
    public boolean isArmado() {
        realm.checkIfValid();
        // The boolean columns are non-nullable, as validateTable requires, so the stored value is
        // returned as a primitive without a null case.
        return (boolean) row.getBoolean(columnInfo.armadoIndex);
    }

    @Override
    public void setArmado(boolean value) {
        realm.checkIfValid();
        row.setBoolean(columnInfo.armadoIndex, (boolean) value);
    }

    @Override
    @SuppressWarnings("cast")
    public boolean isViolado() {
        realm.checkIfValid();
        return (boolean) row.getBoolean(columnInfo.violadoIndex);
    }

    @Override
    public void setViolado(boolean value) {
        realm.checkIfValid();
        row.setBoolean(columnInfo.violadoIndex, (boolean) value);
    }

    @Override
    @SuppressWarnings("cast")
    public boolean isAlarmArmDisarm() {
        realm.checkIfValid();
        return (boolean) row.getBoolean(columnInfo.alarmArmDisarmIndex);
    }

    @Override
    public void setAlarmArmDisarm(boolean value) {
        realm.checkIfValid();
        row.setBoolean(columnInfo.alarmArmDisarmIndex, (boolean) value);
    }

    @Override
    public RealmList<ZonaAlarme> getZonas() {
        realm.checkIfValid();
        // use the cached value if available
        if (zonasRealmList != null) {
            return zonasRealmList;
        } else {
            // The RealmList wraps the row's link view together with this Realm, so adds and
            // removes made through it change the stored links themselves.
            LinkView linkView = row.getLinkList(columnInfo.zonasIndex);
            zonasRealmList = new RealmList<ZonaAlarme>(ZonaAlarme.class, linkView, realm);
            return zonasRealmList;
        }
    }

    @Override
    public void setZonas(RealmList<ZonaAlarme> value) {
        realm.checkIfValid();
        // The existing links are cleared before the null check, so setZonas(null) empties the list
        // instead of leaving it as it was.
        LinkView links = row.getLinkList(columnInfo.zonasIndex);
        links.clear();
        if (value == null) {
            return;
        }
        // Each element is checked just before its row index is added. A bad element therefore
        // throws after the clear and after any earlier elements have been added, so those changes
        // are already applied.
        for (RealmObject linkedObject : value) {
            if (!(linkedObject.isValid())) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            // This compares Realm references, so an element is rejected when it comes from another
            // Realm instance, even one on the same file. Only its row index is stored, and that
            // index is read against this Realm's table.
            if (!(linkedObject.realm == this.realm)) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            // Only the linked row's index is stored; for example, a ZonaAlarme at row 3 adds the
            // link 3.
            links.add(linkedObject.row.getIndex());
        }
    }

    /**
     * Creates and fills the table only when it is absent, adding the columns in FIELD_NAMES order.
     * An existing table is returned as it is, with no check of its columns; validateTable does
     * that check.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_ParticaoAlarme")) {
            Table table = transaction.getTable("class_ParticaoAlarme");
            table.addColumn(RealmFieldType.INTEGER, "id", false);
            table.addColumn(RealmFieldType.STRING, "descricao", true);
            table.addColumn(RealmFieldType.INTEGER, "numero", false);
            table.addColumn(RealmFieldType.BOOLEAN, "armado", false);
            table.addColumn(RealmFieldType.BOOLEAN, "violado", false);
            table.addColumn(RealmFieldType.BOOLEAN, "alarmArmDisarm", false);
            // A link column needs its target table to exist, so the ZonaAlarme table is created
            // first when it is missing.
            if (!transaction.hasTable("class_ZonaAlarme")) {
                ZonaAlarmeRealmProxy.initTable(transaction);
            }
            table.addColumnLink(RealmFieldType.LIST, "zonas", transaction.getTable("class_ZonaAlarme"));
            // Making id indexed and the primary key is what the findFirstLong lookups in update
            // mode search on, and validateTable later requires both.
            table.addSearchIndex(table.getColumnIndex("id"));
            table.setPrimaryKey("id");
            return table;
        }
        return transaction.getTable("class_ParticaoAlarme");
    }

    /**
     * Checks an existing table against the expected schema and returns the column info that every
     * proxy uses. Any mismatch throws RealmMigrationNeededException carrying the file path, so no
     * proxy is built over a table of the wrong shape.
     */
    public static ParticaoAlarmeColumnInfo validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_ParticaoAlarme")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The ParticaoAlarme class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_ParticaoAlarme");
        // The exact count is checked first, so an extra column fails here even when all seven
        // expected fields are present.
        if (table.getColumnCount() != 7) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 7 but was " + table.getColumnCount());
        }
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        // Builds a map from column name to type over the seven columns, so the checks below find
        // each field by name, not by position.
        for (long i = 0; i < 7; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // The column info is built before the per-field checks, and the nullability tests below
        // use its resolved indices.
        final ParticaoAlarmeColumnInfo columnInfo = new ParticaoAlarmeColumnInfo(transaction.getPath(), table);

        if (!columnTypes.containsKey("id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("id") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'long' for field 'id' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.idIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'id' does support null values in the existing Realm file. Remove @Required or @PrimaryKey from field 'id' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        // Compares the primary key column with the index of id, so a table with no primary key, or
        // with another column as key, fails here.
        if (table.getPrimaryKey() != table.getColumnIndex("id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Primary key not defined for field 'id' in existing Realm file. Add @PrimaryKey.");
        }
        if (!table.hasSearchIndex(table.getColumnIndex("id"))) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Index not defined for field 'id' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        if (!columnTypes.containsKey("descricao")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'descricao' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("descricao") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'descricao' in existing Realm file.");
        }
        // Unlike the other fields, this test is inverted: descricao is expected to be nullable, so
        // a non-nullable descricao column is rejected.
        if (!table.isColumnNullable(columnInfo.descricaoIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'descricao' is required. Either set @Required to field 'descricao' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("numero")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'numero' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("numero") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'numero' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.numeroIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'numero' does support null values in the existing Realm file. Use corresponding boxed type for field 'numero' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!columnTypes.containsKey("armado")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'armado' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("armado") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'armado' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.armadoIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'armado' does support null values in the existing Realm file. Use corresponding boxed type for field 'armado' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!columnTypes.containsKey("violado")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'violado' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("violado") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'violado' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.violadoIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'violado' does support null values in the existing Realm file. Use corresponding boxed type for field 'violado' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!columnTypes.containsKey("alarmArmDisarm")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'alarmArmDisarm' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("alarmArmDisarm") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'alarmArmDisarm' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.alarmArmDisarmIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'alarmArmDisarm' does support null values in the existing Realm file. Use corresponding boxed type for field 'alarmArmDisarm' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!columnTypes.containsKey("zonas")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'zonas'");
        }
        if (columnTypes.get("zonas") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'ZonaAlarme' for field 'zonas'");
        }
        // For the link field, the column must be a LIST, the ZonaAlarme table must exist, and the
        // link's target must have the same schema as that table.
        if (!transaction.hasTable("class_ZonaAlarme")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_ZonaAlarme' for field 'zonas'");
        }
        Table table_6 = transaction.getTable("class_ZonaAlarme");
        if (!table.getLinkTarget(columnInfo.zonasIndex).hasSameSchema(table_6)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmList type for field 'zonas': '" + table.getLinkTarget(columnInfo.zonasIndex).getName() + "' expected - was '" + table_6.getName() + "'");
        }
        return columnInfo;
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * In update mode, finds an existing row by the JSON id and binds a new proxy to it. With no
     * match, or outside update mode, it creates a new object, keyed by the id when the JSON has
     * one. Afterwards only the keys present in the JSON are written, so absent keys keep the row's
     * current or default values.
     */
    @SuppressWarnings("cast")
    public static ParticaoAlarme createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        ParticaoAlarme obj = null;
        if (update) {
            Table table = realm.getTable(ParticaoAlarme.class);
            long pkColumnIndex = table.getPrimaryKey();
            // -1 is the not-found result of findFirstLong. It also covers JSON whose id is null,
            // which skips the lookup entirely.
            long rowIndex = -1L;
            if (!json.isNull("id")) {
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("id"));
            }
            if (rowIndex != -1L) {
                // The constructor leaves realm and row unset, so both are assigned here before any
                // setter runs on this proxy.
                obj = new ParticaoAlarmeRealmProxy(realm.schema.getColumnInfo(ParticaoAlarme.class));
                obj.realm = realm;
                obj.row = table.getUncheckedRow(rowIndex);
            }
        }
        if (obj == null) {
            if (json.has("id")) {
                if (json.isNull("id")) {
                    obj = realm.createObject(ParticaoAlarme.class, null);
                } else {
                    obj = realm.createObject(ParticaoAlarme.class, json.getLong("id"));
                }
            } else {
                obj = realm.createObject(ParticaoAlarme.class);
            }
        }
        // The id is written even on a row that was just found or created with that id. A null id
        // reaches this check and throws.
        if (json.has("id")) {
            if (json.isNull("id")) {
                throw new IllegalArgumentException("Trying to set non-nullable field id to null.");
            } else {
                obj.setId((long) json.getLong("id"));
            }
        }
        if (json.has("descricao")) {
            if (json.isNull("descricao")) {
                obj.setDescricao(null);
            } else {
                obj.setDescricao((String) json.getString("descricao"));
            }
        }
        if (json.has("numero")) {
            if (json.isNull("numero")) {
                throw new IllegalArgumentException("Trying to set non-nullable field numero to null.");
            } else {
                obj.setNumero((int) json.getInt("numero"));
            }
        }
        if (json.has("armado")) {
            if (json.isNull("armado")) {
                throw new IllegalArgumentException("Trying to set non-nullable field armado to null.");
            } else {
                obj.setArmado((boolean) json.getBoolean("armado"));
            }
        }
        if (json.has("violado")) {
            if (json.isNull("violado")) {
                throw new IllegalArgumentException("Trying to set non-nullable field violado to null.");
            } else {
                obj.setViolado((boolean) json.getBoolean("violado"));
            }
        }
        if (json.has("alarmArmDisarm")) {
            if (json.isNull("alarmArmDisarm")) {
                throw new IllegalArgumentException("Trying to set non-nullable field alarmArmDisarm to null.");
            } else {
                obj.setAlarmArmDisarm((boolean) json.getBoolean("alarmArmDisarm"));
            }
        }
        // A null zonas empties the list. An array replaces the whole list: the list is cleared,
        // then each element is created or updated with the same update flag and appended in array
        // order, so [{"id":1},{"id":2}] leaves exactly those two zones, in that order.
        if (json.has("zonas")) {
            if (json.isNull("zonas")) {
                obj.setZonas(null);
            } else {
                // getZonas returns the cached wrapper, so the clear here and the adds in the loop
                // all act on the same link list.
                obj.getZonas().clear();
                JSONArray array = json.getJSONArray("zonas");
                for (int i = 0; i < array.length(); i++) {
                    ZonaAlarme item = ZonaAlarmeRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    obj.getZonas().add(item);
                }
            }
        }
        return obj;
    }

    /**
     * Always creates a new object, without looking for an existing row by id, and then applies the
     * keys in the order the stream gives them. A key that is absent keeps its default value.
     */
    @SuppressWarnings("cast")
    public static ParticaoAlarme createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        ParticaoAlarme obj = realm.createObject(ParticaoAlarme.class);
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
            } else if (name.equals("descricao")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setDescricao(null);
                } else {
                    obj.setDescricao((String) reader.nextString());
                }
            } else if (name.equals("numero")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field numero to null.");
                } else {
                    obj.setNumero((int) reader.nextInt());
                }
            } else if (name.equals("armado")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field armado to null.");
                } else {
                    obj.setArmado((boolean) reader.nextBoolean());
                }
            } else if (name.equals("violado")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field violado to null.");
                } else {
                    obj.setViolado((boolean) reader.nextBoolean());
                }
            } else if (name.equals("alarmArmDisarm")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field alarmArmDisarm to null.");
                } else {
                    obj.setAlarmArmDisarm((boolean) reader.nextBoolean());
                }
            } else if (name.equals("zonas")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setZonas(null);
                } else {
                    // The nested call reads each array element as a whole object, including its
                    // braces, so the loop ends at the closing bracket and endArray matches
                    // beginArray.
                    reader.beginArray();
                    while (reader.hasNext()) {
                        ZonaAlarme item = ZonaAlarmeRealmProxy.createUsingJsonStream(realm, reader);
                        obj.getZonas().add(item);
                    }
                    reader.endArray();
                }
            } else {
                // Unknown keys have their whole value skipped, so the reader stays lined up on the
                // next name.
                reader.skipValue();
            }
        }
        reader.endObject();
        return obj;
    }

    /**
     * Returns the object itself when it already belongs to a Realm on the same path. Otherwise, in
     * update mode, it overwrites a row that has the same id; when no such row exists, or update is
     * off, it copies the object into a new row.
     */
    public static ParticaoAlarme copyOrUpdate(Realm realm, ParticaoAlarme object, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        // The comparison is by path, so an object held by a different Realm instance on the same
        // file is returned as it is, while one from another file is copied.
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        ParticaoAlarme realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(ParticaoAlarme.class);
            long pkColumnIndex = table.getPrimaryKey();
            long rowIndex = table.findFirstLong(pkColumnIndex, object.getId());
            if (rowIndex == -1L) {
                // No row has this id, so the update becomes an insert through copy.
                canUpdate = false;
            } else {
                realmObject = new ParticaoAlarmeRealmProxy(realm.schema.getColumnInfo(ParticaoAlarme.class));
                realmObject.realm = realm;
                realmObject.row = table.getUncheckedRow(rowIndex);
                // The cache entry is made before update recurses into the zones, so a later lookup
                // of this source object resolves to this row.
                cache.put(object, (RealmObjectProxy) realmObject);
            }
        }
        // copy still receives the caller's update flag, so the nested ZonaAlarme objects can
        // update rows that already exist.
        return canUpdate ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
    }

    public static ParticaoAlarme copy(Realm realm, ParticaoAlarme newObject, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        // The new row is created with the source id as its primary key value.
        ParticaoAlarme realmObject = realm.createObject(ParticaoAlarme.class, newObject.getId());
        // Registering the new row before copying the zones lets any later lookup of newObject
        // during the recursion reuse this row instead of creating a second row with the same id.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        realmObject.setId(newObject.getId());
        realmObject.setDescricao(newObject.getDescricao());
        realmObject.setNumero(newObject.getNumero());
        realmObject.setArmado(newObject.isArmado());
        realmObject.setViolado(newObject.isViolado());
        realmObject.setAlarmArmDisarm(newObject.isAlarmArmDisarm());
        RealmList<ZonaAlarme> zonasList = newObject.getZonas();
        // A null source list leaves the new row's list empty.
        if (zonasList != null) {
            RealmList<ZonaAlarme> zonasRealmList = realmObject.getZonas();
            for (int i = 0; i < zonasList.size(); i++) {
                // A zone already copied during this operation is taken from the cache, so a zone
                // listed by several partitions is stored once and linked from each of them.
                ZonaAlarme cachezonas = (ZonaAlarme) cache.get(zonasList.get(i));
                if (cachezonas != null) {
                    zonasRealmList.add(cachezonas);
                } else {
                    zonasRealmList.add(ZonaAlarmeRealmProxy.copyOrUpdate(realm, zonasList.get(i), update, cache));
                }
            }
        }
        return realmObject;
    }

    /**
     * Builds a standalone copy that follows links at most maxDepth levels, with this object at
     * currentDepth. The cache records the shallowest depth at which each object has been filled,
     * so shared or cyclic links return the same standalone instance.
     */
    public static ParticaoAlarme createDetachedCopy(ParticaoAlarme realmObject, int currentDepth, int maxDepth, Map<RealmObject, CacheData<RealmObject>> cache) {
        // Past the limit, or for a null object, null is returned. For example, with maxDepth 1 a
        // partition at depth 0 gets its zones copied at depth 1, where currentDepth equals
        // maxDepth, so the zones' own links are not followed.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmObject> cachedObject = cache.get(realmObject);
        ParticaoAlarme standaloneObject;
        if (cachedObject != null) {
            // An object already filled at the same or a shallower depth is returned as it is. When
            // it is reached again at a shallower depth it is filled again and minDepth is lowered.
            // For example, a partition first seen at depth 2 with maxDepth 2 got null zones, and
            // seen again at depth 0 it gets its zones copied.
            if (currentDepth >= cachedObject.minDepth) {
                return (ParticaoAlarme) cachedObject.object;
            } else {
                standaloneObject = (ParticaoAlarme) cachedObject.object;
                cachedObject.minDepth = currentDepth;
            }
        } else {
            standaloneObject = new ParticaoAlarme();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmObject>(currentDepth, standaloneObject));
        }
        standaloneObject.setId(realmObject.getId());
        standaloneObject.setDescricao(realmObject.getDescricao());
        standaloneObject.setNumero(realmObject.getNumero());
        standaloneObject.setArmado(realmObject.isArmado());
        standaloneObject.setViolado(realmObject.isViolado());
        standaloneObject.setAlarmArmDisarm(realmObject.isAlarmArmDisarm());
        // At the depth limit the list is set to null, not to an empty list, so a list that was cut
        // off can be told apart from one that has no zones.
        if (currentDepth == maxDepth) {
            standaloneObject.setZonas(null);
        } else {
            RealmList<ZonaAlarme> managedzonasList = realmObject.getZonas();
            RealmList<ZonaAlarme> standalonezonasList = new RealmList<ZonaAlarme>();
            // The list is attached before it is filled, and the object is already cached, so a
            // path that leads back to this partition finds the same instance.
            standaloneObject.setZonas(standalonezonasList);
            int nextDepth = currentDepth + 1;
            int size = managedzonasList.size();
            for (int i = 0; i < size; i++) {
                ZonaAlarme item = ZonaAlarmeRealmProxy.createDetachedCopy(managedzonasList.get(i), nextDepth, maxDepth, cache);
                standalonezonasList.add(item);
            }
        }
        return standaloneObject;
    }

    /**
     * Copies every field except id onto the existing row; that row was found by the same id, so
     * the key already matches. The zones list is always cleared, and a null source list leaves it
     * empty.
     */
    static ParticaoAlarme update(Realm realm, ParticaoAlarme realmObject, ParticaoAlarme newObject, Map<RealmObject, RealmObjectProxy> cache) {
        realmObject.setDescricao(newObject.getDescricao());
        realmObject.setNumero(newObject.getNumero());
        realmObject.setArmado(newObject.isArmado());
        realmObject.setViolado(newObject.isViolado());
        realmObject.setAlarmArmDisarm(newObject.isAlarmArmDisarm());
        RealmList<ZonaAlarme> zonasList = newObject.getZonas();
        RealmList<ZonaAlarme> zonasRealmList = realmObject.getZonas();
        zonasRealmList.clear();
        if (zonasList != null) {
            for (int i = 0; i < zonasList.size(); i++) {
                ZonaAlarme cachezonas = (ZonaAlarme) cache.get(zonasList.get(i));
                if (cachezonas != null) {
                    zonasRealmList.add(cachezonas);
                } else {
                    // Nested zones are always copied in update mode here, whereas copy passes on
                    // the caller's flag.
                    zonasRealmList.add(ZonaAlarmeRealmProxy.copyOrUpdate(realm, zonasList.get(i), true, cache));
                }
            }
        }
        return realmObject;
    }

    @Override
    public String toString() {
        // An object that is no longer valid gets a fixed string, so logging a deleted object or
        // one from a closed Realm does not throw.
        if (!isValid()) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("ParticaoAlarme = [");
        stringBuilder.append("{id:");
        stringBuilder.append(getId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{descricao:");
        stringBuilder.append(getDescricao() != null ? getDescricao() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{numero:");
        stringBuilder.append(getNumero());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{armado:");
        stringBuilder.append(isArmado());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{violado:");
        stringBuilder.append(isViolado());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{alarmArmDisarm:");
        stringBuilder.append(isAlarmArmDisarm());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{zonas:");
        // Only the size of the list is printed, so the output stays short and no linked objects
        // are read.
        stringBuilder.append("RealmList<ZonaAlarme>[").append(getZonas().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // The hash combines the Realm path, the table name and the row index, the same three
        // values equals compares, so equal proxies have equal hashes.
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into an int by XOR-ing its high and low halves; for example,
        // row 5 contributes 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only proxies of exactly this class can be equal, so a standalone ParticaoAlarme never
        // equals a proxy, even with the same field values.
        if (o == null || getClass() != o.getClass()) return false;

        ParticaoAlarmeRealmProxy aParticaoAlarme = (ParticaoAlarmeRealmProxy) o;

        String path = realm.getPath();
        String otherPath = aParticaoAlarme.realm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aParticaoAlarme.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Two proxies built separately for the same row of the same table in the same file are
        // equal.
        if (row.getIndex() != aParticaoAlarme.row.getIndex()) return false;

        return true;
    }

    /**
     * The same table name used by initTable, validateTable and the lookups in the other static
     * methods.
     */
    public static String getTableName() {
        return "class_ParticaoAlarme";
    }
}
