/*
 * Maps the LocalizacaoMobile model onto a Realm table named class_LocalizacaoMobile, with nine
 * columns keyed by the integer id. initTable creates the table, and validateTable checks an
 * existing one and returns the resolved column indices. Every proxy instance holds those indices
 * in columnInfo and uses them to read and write its row through the overridden getters and
 * setters. Instances come from createObject on the Realm or directly from that column info, and
 * realm and row must be assigned before any accessor runs. The static helpers fill rows from a
 * JSONObject, a streaming JsonReader or an unmanaged object, update an existing row found by id,
 * and build detached copies that no longer depend on the row.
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
import org.elviro.rastreamentoveicular.model.mobile.LocalizacaoMobile;

/**
 * Realm proxy for LocalizacaoMobile. Every accessor reads or writes the backing row, so an instance only works
 * while attached to an open Realm with realm and row set.
 */
public class LocalizacaoMobileRealmProxy extends LocalizacaoMobile
    implements RealmObjectProxy {

    /**
     * Holds the column index of each of the nine fields, resolved once per table by name so
     * accessors never look columns up by string. validateTable builds it, and the proxy
     * constructor receives it cast to this type.
     */
    static final class LocalizacaoMobileColumnInfo extends ColumnInfo {

        public final long idIndex;
        public final long datagpsIndex;
        public final long appidIndex;
        public final long imeiIndex;
        public final long latitudeIndex;
        public final long longitudeIndex;
        public final long velocidadeIndex;
        public final long bateriaIndex;
        public final long proaIndex;

        /**
         * Looks up each column by field name in the given table and keeps the index twice: in a
         * final field for direct use by accessors, and in a name-to-index map handed to
         * setIndicesMap. path is passed along with each lookup.
         */
        LocalizacaoMobileColumnInfo(String path, Table table) {
            final Map<String, Long> indicesMap = new HashMap<String, Long>(9);
            this.idIndex = getValidColumnIndex(path, table, "LocalizacaoMobile", "id");
            indicesMap.put("id", this.idIndex);
            this.datagpsIndex = getValidColumnIndex(path, table, "LocalizacaoMobile", "datagps");
            indicesMap.put("datagps", this.datagpsIndex);
            this.appidIndex = getValidColumnIndex(path, table, "LocalizacaoMobile", "appid");
            indicesMap.put("appid", this.appidIndex);
            this.imeiIndex = getValidColumnIndex(path, table, "LocalizacaoMobile", "imei");
            indicesMap.put("imei", this.imeiIndex);
            this.latitudeIndex = getValidColumnIndex(path, table, "LocalizacaoMobile", "latitude");
            indicesMap.put("latitude", this.latitudeIndex);
            this.longitudeIndex = getValidColumnIndex(path, table, "LocalizacaoMobile", "longitude");
            indicesMap.put("longitude", this.longitudeIndex);
            this.velocidadeIndex = getValidColumnIndex(path, table, "LocalizacaoMobile", "velocidade");
            indicesMap.put("velocidade", this.velocidadeIndex);
            this.bateriaIndex = getValidColumnIndex(path, table, "LocalizacaoMobile", "bateria");
            indicesMap.put("bateria", this.bateriaIndex);
            this.proaIndex = getValidColumnIndex(path, table, "LocalizacaoMobile", "proa");
            indicesMap.put("proa", this.proaIndex);

            setIndicesMap(indicesMap);
        }
    }

    /**
     * Shared column indices for this table, set once in the constructor; every getter and setter
     * uses them to address the columns of row.
     */
    private final LocalizacaoMobileColumnInfo columnInfo;

    /**
     * Field names in the same order as the columns created in initTable. The list is wrapped as
     * unmodifiable so callers of getFieldNames cannot change the shared list.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("id");
        fieldNames.add("datagps");
        fieldNames.add("appid");
        fieldNames.add("imei");
        fieldNames.add("latitude");
        fieldNames.add("longitude");
        fieldNames.add("velocidade");
        fieldNames.add("bateria");
        fieldNames.add("proa");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Only sets the column indices and leaves realm and row unset, so callers such as
     * createOrUpdateUsingJsonObject and copyOrUpdate assign both right after construction. Passing
     * a ColumnInfo of another type fails on the cast with ClassCastException.
     */
    LocalizacaoMobileRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (LocalizacaoMobileColumnInfo) columnInfo;
    }

    @Override
    @SuppressWarnings("cast")
    public Long getId() {
        // Every accessor checks the Realm first. realm is dereferenced here, so a proxy whose
        // realm was never assigned fails with NullPointerException before row is read.
        realm.checkIfValid();
        // There is no null check because initTable creates id as non-nullable and validateTable
        // rejects a nullable id column, so the stored long is always boxed into a non-null Long.
        return (long) row.getLong(columnInfo.idIndex);
    }

    @Override
    public void setId(Long value) {
        realm.checkIfValid();
        // The id column cannot hold null, so null is rejected here instead of calling row.setNull.
        // Any non-null value is unboxed and written as a long.
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field id to null.");
        }
        row.setLong(columnInfo.idIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public Date getDatagps() {
        realm.checkIfValid();
        // A null date is stored as a null cell, so the null check comes first and getDate runs
        // only on a cell that holds a value.
        if (row.isNull(columnInfo.datagpsIndex)) {
            return null;
        }
        return (java.util.Date) row.getDate(columnInfo.datagpsIndex);
    }

    @Override
    public void setDatagps(Date value) {
        realm.checkIfValid();
        // Null clears the cell with setNull, which the nullable datagps column accepts, as
        // validateTable requires.
        if (value == null) {
            row.setNull(columnInfo.datagpsIndex);
            return;
        }
        row.setDate(columnInfo.datagpsIndex, (java.util.Date) value);
    }

    @Override
    @SuppressWarnings("cast")
    public Integer getAppid() {
        realm.checkIfValid();
        if (row.isNull(columnInfo.appidIndex)) {
            return null;
        }

        // The INTEGER column stores a long, and the value is narrowed to int on read. Values
        // written through setAppid come from an Integer widened to long, so they round-trip
        // unchanged: 42 is stored as 42L and read back as 42. bateria and proa follow the same
        // pattern.
        return (int) row.getLong(columnInfo.appidIndex);
    }

    @Override
    public void setAppid(Integer value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.appidIndex);
            return;
        }
        row.setLong(columnInfo.appidIndex, (long) value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getImei() {
        realm.checkIfValid();
        // Strings are read without a null check; the cell's content is returned as row.getString
        // gives it.
        return (java.lang.String) row.getString(columnInfo.imeiIndex);
    }

    @Override
    public void setImei(String value) {
        realm.checkIfValid();
        // A null IMEI is stored as a null cell, which the nullable STRING column created by
        // initTable permits.
        if (value == null) {
            row.setNull(columnInfo.imeiIndex);
            return;
        }
        row.setString(columnInfo.imeiIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public Double getLatitude() {
        realm.checkIfValid();
        // Latitude, longitude and velocidade share one pattern: a null cell maps to a null Double,
        // and otherwise the stored double is boxed.
        if (row.isNull(columnInfo.latitudeIndex)) {
            return null;
        }

        return (double) row.getDouble(columnInfo.latitudeIndex);
    }

    @Override
    public void setLatitude(Double value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.latitudeIndex);
            return;
        }
        // The Double is unboxed before writing. The null case has already returned, so unboxing
        // cannot throw here.
        row.setDouble(columnInfo.latitudeIndex, (double) value);
    }

    @Override
    @SuppressWarnings("cast")
    public Double getLongitude() {
        realm.checkIfValid();
        if (row.isNull(columnInfo.longitudeIndex)) {
            return null;
        }

        return (double) row.getDouble(columnInfo.longitudeIndex);
    }

    @Override
    public void setLongitude(Double value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.longitudeIndex);
            return;
        }
        row.setDouble(columnInfo.longitudeIndex, (double) value);
    }

    @Override
    @SuppressWarnings("cast")
    public Double getVelocidade() {
        realm.checkIfValid();
        if (row.isNull(columnInfo.velocidadeIndex)) {
            return null;
        }

        return (double) row.getDouble(columnInfo.velocidadeIndex);
    }

    @Override
    public void setVelocidade(Double value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.velocidadeIndex);
            return;
        }
        row.setDouble(columnInfo.velocidadeIndex, (double) value);
    }

    @Override
    @SuppressWarnings("cast")
    public Integer getBateria() {
        realm.checkIfValid();
        if (row.isNull(columnInfo.bateriaIndex)) {
            return null;
        }

        return (int) row.getLong(columnInfo.bateriaIndex);
    }

    @Override
    public void setBateria(Integer value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.bateriaIndex);
            return;
        }
        row.setLong(columnInfo.bateriaIndex, (long) value);
    }

    @Override
    @SuppressWarnings("cast")
    public Integer getProa() {
        realm.checkIfValid();
        if (row.isNull(columnInfo.proaIndex)) {
            return null;
        }

        return (int) row.getLong(columnInfo.proaIndex);
    }

    @Override
    public void setProa(Integer value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.proaIndex);
            return;
        }
        row.setLong(columnInfo.proaIndex, (long) value);
    }

    /**
     * Creates the table only when it is absent, adding columns in FIELD_NAMES order. The last
     * argument of addColumn marks whether the column accepts null, so id is the only required
     * column. An existing table is returned untouched; validateTable checks its shape separately.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_LocalizacaoMobile")) {
            Table table = transaction.getTable("class_LocalizacaoMobile");
            table.addColumn(RealmFieldType.INTEGER, "id", false);
            table.addColumn(RealmFieldType.DATE, "datagps", true);
            table.addColumn(RealmFieldType.INTEGER, "appid", true);
            table.addColumn(RealmFieldType.STRING, "imei", true);
            table.addColumn(RealmFieldType.DOUBLE, "latitude", true);
            table.addColumn(RealmFieldType.DOUBLE, "longitude", true);
            table.addColumn(RealmFieldType.DOUBLE, "velocidade", true);
            table.addColumn(RealmFieldType.INTEGER, "bateria", true);
            table.addColumn(RealmFieldType.INTEGER, "proa", true);
            // The search index is added before id becomes the primary key. validateTable later
            // demands both, so dropping either line would make a table built here fail validation.
            table.addSearchIndex(table.getColumnIndex("id"));
            table.setPrimaryKey("id");
            return table;
        }
        return transaction.getTable("class_LocalizacaoMobile");
    }

    /**
     * Checks an existing table against the model and returns the resolved column indices, or
     * throws RealmMigrationNeededException with the Realm path at the first mismatch. Each field
     * is checked in a fixed order: present, right type, then right nullability, so a missing
     * column is reported before a type or null problem.
     */
    public static LocalizacaoMobileColumnInfo validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_LocalizacaoMobile")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The LocalizacaoMobile class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_LocalizacaoMobile");
        // The column count must be exactly nine. An extra or missing column fails here before any
        // name is checked; for example, a table with ten columns reports "expected 9 but was 10".
        if (table.getColumnCount() != 9) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 9 but was " + table.getColumnCount());
        }
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        // Builds a name-to-type map from the nine columns so each field can be checked by name,
        // whatever its position in the table.
        for (long i = 0; i < 9; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Column info is built before the per-field checks because the nullability checks below
        // need the resolved indices.
        final LocalizacaoMobileColumnInfo columnInfo = new LocalizacaoMobileColumnInfo(transaction.getPath(), table);

        if (!columnTypes.containsKey("id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("id") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Long' for field 'id' in existing Realm file.");
        }
        // id is the only column that must be non-nullable, matching setId's refusal of null. Every
        // other field below must be nullable, matching the null branches of their setters.
        if (table.isColumnNullable(columnInfo.idIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'id' does support null values in the existing Realm file. Remove @Required or @PrimaryKey from field 'id' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        // The primary key must be exactly the id column, because createOrUpdateUsingJsonObject and
        // copyOrUpdate use getPrimaryKey to find rows by id.
        if (table.getPrimaryKey() != table.getColumnIndex("id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Primary key not defined for field 'id' in existing Realm file. Add @PrimaryKey.");
        }
        // The id column must also carry a search index, as initTable sets it up.
        if (!table.hasSearchIndex(table.getColumnIndex("id"))) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Index not defined for field 'id' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        if (!columnTypes.containsKey("datagps")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'datagps' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("datagps") != RealmFieldType.DATE) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Date' for field 'datagps' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.datagpsIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'datagps' is required. Either set @Required to field 'datagps' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("appid")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'appid' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("appid") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Integer' for field 'appid' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.appidIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'appid' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'appid' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("imei")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'imei' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("imei") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'imei' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.imeiIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'imei' is required. Either set @Required to field 'imei' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("latitude")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'latitude' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("latitude") != RealmFieldType.DOUBLE) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Double' for field 'latitude' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.latitudeIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'latitude' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'latitude' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("longitude")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'longitude' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("longitude") != RealmFieldType.DOUBLE) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Double' for field 'longitude' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.longitudeIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'longitude' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'longitude' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("velocidade")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'velocidade' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("velocidade") != RealmFieldType.DOUBLE) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Double' for field 'velocidade' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.velocidadeIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'velocidade' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'velocidade' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("bateria")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'bateria' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("bateria") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Integer' for field 'bateria' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.bateriaIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'bateria' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'bateria' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("proa")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'proa' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("proa") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Integer' for field 'proa' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.proaIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'proa' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'proa' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        return columnInfo;
    }

    /**
     * Returns the shared unmodifiable list itself, not a fresh copy.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Builds or updates one managed object from a JSONObject, and must run inside a write
     * transaction on realm because it creates objects and writes rows. With update true it first
     * looks for an existing row whose id equals the JSON id. Only fields present as keys in json
     * are written, so absent keys keep the row's current values or the new row's defaults.
     */
    @SuppressWarnings("cast")
    public static LocalizacaoMobile createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        LocalizacaoMobile obj = null;
        if (update) {
            Table table = realm.getTable(LocalizacaoMobile.class);
            long pkColumnIndex = table.getPrimaryKey();
            // -1 means no match. It stays -1 when update is false or the JSON id is null, which
            // sends control to the create branch below.
            long rowIndex = -1L;
            if (!json.isNull("id")) {
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("id"));
            }
            // A found row is wrapped in a fresh proxy rather than created again, so an update
            // keeps the existing row and any fields the JSON leaves out.
            if (rowIndex != -1L) {
                obj = new LocalizacaoMobileRealmProxy(realm.schema.getColumnInfo(LocalizacaoMobile.class));
                obj.realm = realm;
                // The row index comes from findFirstLong on this same table, so it refers to the
                // row holding the matching id.
                obj.row = table.getUncheckedRow(rowIndex);
            }
        }
        if (obj == null) {
            // When json carries an id, its value is passed to createObject as the primary key of
            // the new row.
            if (json.has("id")) {
                if (json.isNull("id")) {
                    obj = realm.createObject(LocalizacaoMobile.class, null);
                } else {
                    obj = realm.createObject(LocalizacaoMobile.class, json.getLong("id"));
                }
            } else {
                obj = realm.createObject(LocalizacaoMobile.class);
            }
        }
        // id is written again after creation. For a row found or created by that same id, this
        // stores the value it already holds.
        if (json.has("id")) {
            if (json.isNull("id")) {
                obj.setId(null);
            } else {
                obj.setId((long) json.getLong("id"));
            }
        }
        if (json.has("datagps")) {
            if (json.isNull("datagps")) {
                obj.setDatagps(null);
            } else {
                // datagps accepts two forms: a string, parsed by JsonUtils.stringToDate, or a
                // number read with getLong and taken as milliseconds since the epoch, so 0 becomes
                // the epoch instant.
                Object timestamp = json.get("datagps");
                if (timestamp instanceof String) {
                    obj.setDatagps(JsonUtils.stringToDate((String) timestamp));
                } else {
                    obj.setDatagps(new Date(json.getLong("datagps")));
                }
            }
        }
        if (json.has("appid")) {
            if (json.isNull("appid")) {
                obj.setAppid(null);
            } else {
                // getInt, getString and getDouble let org.json convert the stored value, so a
                // numeric string is also accepted for the number fields.
                obj.setAppid((int) json.getInt("appid"));
            }
        }
        if (json.has("imei")) {
            if (json.isNull("imei")) {
                obj.setImei(null);
            } else {
                obj.setImei((String) json.getString("imei"));
            }
        }
        if (json.has("latitude")) {
            if (json.isNull("latitude")) {
                obj.setLatitude(null);
            } else {
                obj.setLatitude((double) json.getDouble("latitude"));
            }
        }
        if (json.has("longitude")) {
            if (json.isNull("longitude")) {
                obj.setLongitude(null);
            } else {
                obj.setLongitude((double) json.getDouble("longitude"));
            }
        }
        if (json.has("velocidade")) {
            if (json.isNull("velocidade")) {
                obj.setVelocidade(null);
            } else {
                obj.setVelocidade((double) json.getDouble("velocidade"));
            }
        }
        if (json.has("bateria")) {
            if (json.isNull("bateria")) {
                obj.setBateria(null);
            } else {
                obj.setBateria((int) json.getInt("bateria"));
            }
        }
        if (json.has("proa")) {
            if (json.isNull("proa")) {
                obj.setProa(null);
            } else {
                obj.setProa((int) json.getInt("proa"));
            }
        }
        return obj;
    }

    /**
     * Creates a new managed object and fills it from one JSON object read token by token; it must
     * run in a write transaction. Unlike createOrUpdateUsingJsonObject, it never looks for an
     * existing row by id, and keys may arrive in any order.
     */
    @SuppressWarnings("cast")
    public static LocalizacaoMobile createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        LocalizacaoMobile obj = realm.createObject(LocalizacaoMobile.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                // A JSON null must still be consumed with skipValue, so the reader moves past it
                // before the next nextName call.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setId(null);
                } else {
                    obj.setId((long) reader.nextLong());
                }
            } else if (name.equals("datagps")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setDatagps(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        obj.setDatagps(new Date(timestamp));
                    }
                } else {
                    obj.setDatagps(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("appid")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setAppid(null);
                } else {
                    obj.setAppid((int) reader.nextInt());
                }
            } else if (name.equals("imei")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setImei(null);
                } else {
                    obj.setImei((String) reader.nextString());
                }
            } else if (name.equals("latitude")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setLatitude(null);
                } else {
                    obj.setLatitude((double) reader.nextDouble());
                }
            } else if (name.equals("longitude")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setLongitude(null);
                } else {
                    obj.setLongitude((double) reader.nextDouble());
                }
            } else if (name.equals("velocidade")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setVelocidade(null);
                } else {
                    obj.setVelocidade((double) reader.nextDouble());
                }
            } else if (name.equals("bateria")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setBateria(null);
                } else {
                    obj.setBateria((int) reader.nextInt());
                }
            } else if (name.equals("proa")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setProa(null);
                } else {
                    obj.setProa((int) reader.nextInt());
                }
            } else {
                // Unknown keys are skipped along with their whole value, nested objects or arrays
                // included, so extra JSON fields do not stop parsing.
                reader.skipValue();
            }
        }
        // endObject consumes the closing brace, leaving the reader after this object for a caller
        // reading an array of them.
        reader.endObject();
        return obj;
    }

    /**
     * Returns a managed object for object in realm. An object already owned by a Realm with the
     * same path is returned as is. With update true, a row with the same id is reused and
     * overwritten through update; otherwise, or when no such row exists, copy creates a new row.
     * cache records each source object against the managed proxy made for it.
     */
    public static LocalizacaoMobile copyOrUpdate(Realm realm, LocalizacaoMobile object, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        LocalizacaoMobile realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(LocalizacaoMobile.class);
            long pkColumnIndex = table.getPrimaryKey();
            // object.getId() is unboxed for the lookup, so update mode expects a non-null id. A
            // result of -1 means no row has that id, and the call falls back to copy.
            long rowIndex = table.findFirstLong(pkColumnIndex, object.getId());
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                realmObject = new LocalizacaoMobileRealmProxy(realm.schema.getColumnInfo(LocalizacaoMobile.class));
                realmObject.realm = realm;
                realmObject.row = table.getUncheckedRow(rowIndex);
                // The found proxy is cached against the source before update runs, so later
                // lookups of the same source reuse this row.
                cache.put(object, (RealmObjectProxy) realmObject);
            }
        }
        // canUpdate stays true only when a row was found, so realmObject is never null when update
        // runs.
        return canUpdate ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
    }

    /**
     * Creates a row keyed by the source id and copies all nine fields into it. The cache entry is
     * added right after creation, before any field is copied.
     */
    public static LocalizacaoMobile copy(Realm realm, LocalizacaoMobile newObject, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        LocalizacaoMobile realmObject = realm.createObject(LocalizacaoMobile.class, newObject.getId());
        cache.put(newObject, (RealmObjectProxy) realmObject);
        realmObject.setId(newObject.getId());
        realmObject.setDatagps(newObject.getDatagps());
        realmObject.setAppid(newObject.getAppid());
        realmObject.setImei(newObject.getImei());
        realmObject.setLatitude(newObject.getLatitude());
        realmObject.setLongitude(newObject.getLongitude());
        realmObject.setVelocidade(newObject.getVelocidade());
        realmObject.setBateria(newObject.getBateria());
        realmObject.setProa(newObject.getProa());
        return realmObject;
    }

    /**
     * Builds an unmanaged LocalizacaoMobile holding the row's field values, so it stays usable
     * after the Realm closes. Depth counts how far the copy is from the starting object; beyond
     * maxDepth, or for a null input, the result is null. With maxDepth 0, a top-level object at
     * depth 0 is copied, but a call at depth 1 returns null.
     */
    public static LocalizacaoMobile createDetachedCopy(LocalizacaoMobile realmObject, int currentDepth, int maxDepth, Map<RealmObject, CacheData<RealmObject>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // cache maps each source to its copy and the smallest depth it was reached at. A copy made
        // at the same or a shallower depth is reused as is.
        CacheData<RealmObject> cachedObject = cache.get(realmObject);
        LocalizacaoMobile standaloneObject;
        if (cachedObject != null) {
            if (currentDepth >= cachedObject.minDepth) {
                return (LocalizacaoMobile) cachedObject.object;
            } else {
                // The object is now reached at a shallower depth than before, so the existing copy
                // is reused, its minDepth lowered, and its fields refilled below.
                standaloneObject = (LocalizacaoMobile) cachedObject.object;
                cachedObject.minDepth = currentDepth;
            }
        } else {
            standaloneObject = new LocalizacaoMobile();
            // A new copy is cached at the current depth before its fields are filled.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmObject>(currentDepth, standaloneObject));
        }
        standaloneObject.setId(realmObject.getId());
        standaloneObject.setDatagps(realmObject.getDatagps());
        standaloneObject.setAppid(realmObject.getAppid());
        standaloneObject.setImei(realmObject.getImei());
        standaloneObject.setLatitude(realmObject.getLatitude());
        standaloneObject.setLongitude(realmObject.getLongitude());
        standaloneObject.setVelocidade(realmObject.getVelocidade());
        standaloneObject.setBateria(realmObject.getBateria());
        standaloneObject.setProa(realmObject.getProa());
        return standaloneObject;
    }

    /**
     * Overwrites the found row with the source values. id is not copied because the row was found
     * by that same id. All eight other fields are written, so a null in the source clears the
     * matching cell.
     */
    static LocalizacaoMobile update(Realm realm, LocalizacaoMobile realmObject, LocalizacaoMobile newObject, Map<RealmObject, RealmObjectProxy> cache) {
        realmObject.setDatagps(newObject.getDatagps());
        realmObject.setAppid(newObject.getAppid());
        realmObject.setImei(newObject.getImei());
        realmObject.setLatitude(newObject.getLatitude());
        realmObject.setLongitude(newObject.getLongitude());
        realmObject.setVelocidade(newObject.getVelocidade());
        realmObject.setBateria(newObject.getBateria());
        realmObject.setProa(newObject.getProa());
        return realmObject;
    }

    @Override
    public String toString() {
        // isValid guards the getters below, which depend on a usable Realm and row; an invalid
        // proxy prints a fixed text instead.
        if (!isValid()) {
            return "Invalid object";
        }
        // Output looks like LocalizacaoMobile = [{id:7},{datagps:null},...,{proa:90}], with null
        // fields shown as the word null.
        StringBuilder stringBuilder = new StringBuilder("LocalizacaoMobile = [");
        stringBuilder.append("{id:");
        stringBuilder.append(getId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{datagps:");
        stringBuilder.append(getDatagps() != null ? getDatagps() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{appid:");
        stringBuilder.append(getAppid() != null ? getAppid() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{imei:");
        stringBuilder.append(getImei() != null ? getImei() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{latitude:");
        stringBuilder.append(getLatitude() != null ? getLatitude() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{longitude:");
        stringBuilder.append(getLongitude() != null ? getLongitude() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{velocidade:");
        stringBuilder.append(getVelocidade() != null ? getVelocidade() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{bateria:");
        stringBuilder.append(getBateria() != null ? getBateria() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{proa:");
        stringBuilder.append(getProa() != null ? getProa() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * The hash comes from the Realm path, table name and row index, the same three values equals
     * compares, so equal proxies hash alike. Field values are not used, so writes through setters
     * do not change the hash.
     */
    @Override
    public int hashCode() {
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into 32 bits by XORing its high half into its low half. Row 5
        // adds 5, and row 4294967299 (2^32 + 3) adds 3 ^ 1 = 2.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they point at the same row index of the same table in Realms with
     * the same path, whatever their field values. Only other LocalizacaoMobileRealmProxy instances
     * can match.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        LocalizacaoMobileRealmProxy aLocalizacaoMobile = (LocalizacaoMobileRealmProxy) o;

        String path = realm.getPath();
        String otherPath = aLocalizacaoMobile.realm.getPath();
        // Paths are compared null-safely, so two null paths count as equal; table names below
        // follow the same rule.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aLocalizacaoMobile.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (row.getIndex() != aLocalizacaoMobile.row.getIndex()) return false;

        return true;
    }

    /**
     * Returns the same name that initTable and validateTable use: the model name with the class_
     * prefix.
     */
    public static String getTableName() {
        return "class_LocalizacaoMobile";
    }
}
