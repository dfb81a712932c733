/*
 * Maps the SessaoMobile model onto a Realm table of seven columns: a non-null string key "chave",
 * a nullable integer, a nullable string, a nullable date, and three links to rows of other model
 * tables. Each proxy wraps one table row and sends every getter and setter through column indices
 * held in a shared SessaoMobileColumnInfo. initTable builds the table, and any linked tables it
 * lacks, in a new file, while validateTable checks an existing file against the same layout and
 * returns the column indices. Static helpers create or update rows from JSON trees or streams,
 * copy plain objects in, refresh rows found by key, and build detached copies, threading one cache
 * through nested calls so an object reached twice yields one result.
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
import org.elviro.rastreamentoveicular.model.mobile.PortalDados;
import org.elviro.rastreamentoveicular.model.mobile.RastreioSmartphone;
import org.elviro.rastreamentoveicular.model.mobile.SessaoMobile;
import org.elviro.rastreamentoveicular.model.mobile.UsuarioDados;

/**
 * Instances are bound to a row only after construction: the static helpers assign realm and row
 * right after building the proxy, so the accessors must not be used before that.
 */
public class SessaoMobileRealmProxy extends SessaoMobile
    implements RealmObjectProxy {

    /**
     * Resolves each field's column index once per table, so accessors read a stored long instead
     * of looking up column names on every call.
     */
    static final class SessaoMobileColumnInfo extends ColumnInfo
            {

        public final long chaveIndex;
        public final long ultimaOcorrenciaIndex;
        public final long tokenIndex;
        public final long expirationDateIndex;
        public final long portalDadosIndex;
        public final long usuarioDadosIndex;
        public final long rastreioSmartphoneIndex;

        /**
         * Every index comes from getValidColumnIndex with the same class name, so a lookup problem
         * is reported against "SessaoMobile" and the given path.
         */
        SessaoMobileColumnInfo(String path, Table table) {
            // Sized for the seven fields; the map is filled in the same order as the final fields
            // above.
            final Map<String, Long> indicesMap = new HashMap<String, Long>(7);
            this.chaveIndex = getValidColumnIndex(path, table, "SessaoMobile", "chave");
            indicesMap.put("chave", this.chaveIndex);
            this.ultimaOcorrenciaIndex = getValidColumnIndex(path, table, "SessaoMobile", "ultimaOcorrencia");
            indicesMap.put("ultimaOcorrencia", this.ultimaOcorrenciaIndex);
            this.tokenIndex = getValidColumnIndex(path, table, "SessaoMobile", "token");
            indicesMap.put("token", this.tokenIndex);
            this.expirationDateIndex = getValidColumnIndex(path, table, "SessaoMobile", "expirationDate");
            indicesMap.put("expirationDate", this.expirationDateIndex);
            this.portalDadosIndex = getValidColumnIndex(path, table, "SessaoMobile", "portalDados");
            indicesMap.put("portalDados", this.portalDadosIndex);
            this.usuarioDadosIndex = getValidColumnIndex(path, table, "SessaoMobile", "usuarioDados");
            indicesMap.put("usuarioDados", this.usuarioDadosIndex);
            this.rastreioSmartphoneIndex = getValidColumnIndex(path, table, "SessaoMobile", "rastreioSmartphone");
            indicesMap.put("rastreioSmartphone", this.rastreioSmartphoneIndex);

            // Hands the name-to-index map to the ColumnInfo base so callers holding only the base
            // type can still look up columns by field name.
            setIndicesMap(indicesMap);
        }
    }

    /**
     * Shared index lookup for every accessor of this proxy; the constructor casts the generic
     * ColumnInfo, so it must be the SessaoMobile variant.
     */
    private final SessaoMobileColumnInfo columnInfo;

    /**
     * Field names in the same order as the columns created in initTable; wrapped as unmodifiable
     * so getFieldNames can return the one shared list.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("chave");
        fieldNames.add("ultimaOcorrencia");
        fieldNames.add("token");
        fieldNames.add("expirationDate");
        fieldNames.add("portalDados");
        fieldNames.add("usuarioDados");
        fieldNames.add("rastreioSmartphone");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Takes the schema's column info for SessaoMobile, as both createOrUpdateUsingJsonObject and
     * copyOrUpdate pass it via realm.schema.getColumnInfo.
     */
    SessaoMobileRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (SessaoMobileColumnInfo) columnInfo;
    }

    @Override
    @SuppressWarnings("cast")
    public String getChave() {
        // Each accessor calls realm.checkIfValid() before touching the row, so no read or write
        // runs on a Realm that fails that check.
        realm.checkIfValid();
        // No null check here, unlike the nullable fields, because the key column is created
        // non-nullable in initTable.
        return (java.lang.String) row.getString(columnInfo.chaveIndex);
    }

    /**
     * Rejects null before writing because the key column was created with nullable set to false.
     */
    @Override
    public void setChave(String value) {
        realm.checkIfValid();
        // Primary Key set
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field chave to null.");
        }
        row.setString(columnInfo.chaveIndex, value);
    }

    /**
     * Returns null for an empty cell; checking isNull first is needed because getLong returns a
     * primitive and cannot express absence.
     */
    @Override
    @SuppressWarnings("cast")
    public Long getUltimaOcorrencia() {
        realm.checkIfValid();
        if (row.isNull(columnInfo.ultimaOcorrenciaIndex)) {
            return null;
        }
        return (long) row.getLong(columnInfo.ultimaOcorrenciaIndex);
    }

    @Override
    public void setUltimaOcorrencia(Long value) {
        realm.checkIfValid();
        // Null clears the cell rather than storing zero, which keeps "no value" distinct from a
        // stored 0.
        if (value == null) {
            row.setNull(columnInfo.ultimaOcorrenciaIndex);
            return;
        }
        row.setLong(columnInfo.ultimaOcorrenciaIndex, (long) value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getToken() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.tokenIndex);
    }

    /**
     * Nullable string column: null is written with setNull, any other value with setString.
     */
    @Override
    public void setToken(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.tokenIndex);
            return;
        }
        row.setString(columnInfo.tokenIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public Date getExpirationDate() {
        realm.checkIfValid();
        if (row.isNull(columnInfo.expirationDateIndex)) {
            return null;
        }
        // Guarded by the isNull check above, so a Date is only built for a cell that holds one.
        return (java.util.Date) row.getDate(columnInfo.expirationDateIndex);
    }

    /**
     * Nullable date column; null clears the cell instead of writing any sentinel date.
     */
    @Override
    public void setExpirationDate(Date value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.expirationDateIndex);
            return;
        }
        row.setDate(columnInfo.expirationDateIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public PortalDados getPortalDados() {
        realm.checkIfValid();
        // An unset link reads as null instead of resolving a row.
        if (row.isNullLink(columnInfo.portalDadosIndex)) {
            return null;
        }
        // Wraps the linked row index in a managed PortalDados from the same Realm, so changes to
        // that object write through to the linked row.
        return realm.get(PortalDados.class, row.getLink(columnInfo.portalDadosIndex));
    }

    /**
     * A link can only point at a row already stored in this same Realm instance; null just removes
     * the link.
     */
    @Override
    public void setPortalDados(PortalDados value) {
        realm.checkIfValid();
        if (value == null) {
            row.nullifyLink(columnInfo.portalDadosIndex);
            return;
        }
        // Only a managed, still valid object has a row whose index can be stored.
        if (!value.isValid()) {
            throw new IllegalArgumentException("'value' is not a valid managed object.");
        }
        // Compares Realm instances by reference, so an object from another instance is refused
        // even when both use the same file.
        if (value.realm != realm) {
            throw new IllegalArgumentException("'value' belongs to a different Realm.");
        }
        // The link stores just the target's row index; the target row itself is not copied.
        row.setLink(columnInfo.portalDadosIndex, value.row.getIndex());
    }

    @Override
    @SuppressWarnings("cast")
    public UsuarioDados getUsuarioDados() {
        // Same null-link handling as getPortalDados, applied to the usuarioDados column.
        realm.checkIfValid();
        if (row.isNullLink(columnInfo.usuarioDadosIndex)) {
            return null;
        }
        return realm.get(UsuarioDados.class, row.getLink(columnInfo.usuarioDadosIndex));
    }

    @Override
    public void setUsuarioDados(UsuarioDados value) {
        // Same rules as setPortalDados: null unlinks, and any other value must be valid and belong
        // to this Realm instance.
        realm.checkIfValid();
        if (value == null) {
            row.nullifyLink(columnInfo.usuarioDadosIndex);
            return;
        }
        if (!value.isValid()) {
            throw new IllegalArgumentException("'value' is not a valid managed object.");
        }
        if (value.realm != realm) {
            throw new IllegalArgumentException("'value' belongs to a different Realm.");
        }
        row.setLink(columnInfo.usuarioDadosIndex, value.row.getIndex());
    }

    @Override
    @SuppressWarnings("cast")
    public RastreioSmartphone getRastreioSmartphone() {
        // Same null-link handling as getPortalDados, applied to the rastreioSmartphone column.
        realm.checkIfValid();
        if (row.isNullLink(columnInfo.rastreioSmartphoneIndex)) {
            return null;
        }
        return realm.get(RastreioSmartphone.class, row.getLink(columnInfo.rastreioSmartphoneIndex));
    }

    @Override
    public void setRastreioSmartphone(RastreioSmartphone value) {
        // Same rules as setPortalDados: null unlinks, and any other value must be valid and belong
        // to this Realm instance.
        realm.checkIfValid();
        if (value == null) {
            row.nullifyLink(columnInfo.rastreioSmartphoneIndex);
            return;
        }
        if (!value.isValid()) {
            throw new IllegalArgumentException("'value' is not a valid managed object.");
        }
        if (value.realm != realm) {
            throw new IllegalArgumentException("'value' belongs to a different Realm.");
        }
        row.setLink(columnInfo.rastreioSmartphoneIndex, value.row.getIndex());
    }

    /**
     * Creates the SessaoMobile table only when it is absent; otherwise it returns the existing
     * table untouched, so a second call adds no columns.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_SessaoMobile")) {
            Table table = transaction.getTable("class_SessaoMobile");
            // Column types and nullability here must match what validateTable later demands: only
            // chave is non-nullable.
            table.addColumn(RealmFieldType.STRING, "chave", false);
            table.addColumn(RealmFieldType.INTEGER, "ultimaOcorrencia", true);
            table.addColumn(RealmFieldType.STRING, "token", true);
            table.addColumn(RealmFieldType.DATE, "expirationDate", true);
            // A link column needs its target table to exist, so each linked model's table is
            // created first when missing.
            if (!transaction.hasTable("class_PortalDados")) {
                PortalDadosRealmProxy.initTable(transaction);
            }
            table.addColumnLink(RealmFieldType.OBJECT, "portalDados", transaction.getTable("class_PortalDados"));
            if (!transaction.hasTable("class_UsuarioDados")) {
                UsuarioDadosRealmProxy.initTable(transaction);
            }
            table.addColumnLink(RealmFieldType.OBJECT, "usuarioDados", transaction.getTable("class_UsuarioDados"));
            if (!transaction.hasTable("class_RastreioSmartphone")) {
                RastreioSmartphoneRealmProxy.initTable(transaction);
            }
            table.addColumnLink(RealmFieldType.OBJECT, "rastreioSmartphone", transaction.getTable("class_RastreioSmartphone"));
            // The key column gets a search index and is marked primary key; validateTable rejects
            // a file where either is absent.
            table.addSearchIndex(table.getColumnIndex("chave"));
            table.setPrimaryKey("chave");
            return table;
        }
        return transaction.getTable("class_SessaoMobile");
    }

    /**
     * Fails with RealmMigrationNeededException on the first difference between the stored table
     * and the expected layout, and otherwise returns column indices for the proxies.
     */
    public static SessaoMobileColumnInfo validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_SessaoMobile")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The SessaoMobile class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_SessaoMobile");
        // The exact count of 7 is checked before any per-field test, so an extra column fails here
        // even if all expected fields are present.
        if (table.getColumnCount() != 7) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 7 but was " + table.getColumnCount());
        }
        // Collects name-to-type pairs for the seven columns so each field below can be checked by
        // name, whatever its position.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < 7; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Built before the per-field checks because they use its indices to test nullability and
        // link targets.
        final SessaoMobileColumnInfo columnInfo = new SessaoMobileColumnInfo(transaction.getPath(), table);

        if (!columnTypes.containsKey("chave")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'chave' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("chave") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'chave' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.chaveIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'chave' does support null values in the existing Realm file. Remove @Required or @PrimaryKey from field 'chave' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        // Compares the stored primary key column with the chave column, so a key on another column
        // is treated as no key.
        if (table.getPrimaryKey() != table.getColumnIndex("chave")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Primary key not defined for field 'chave' in existing Realm file. Add @PrimaryKey.");
        }
        if (!table.hasSearchIndex(table.getColumnIndex("chave"))) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Index not defined for field 'chave' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        if (!columnTypes.containsKey("ultimaOcorrencia")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'ultimaOcorrencia' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("ultimaOcorrencia") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Long' for field 'ultimaOcorrencia' in existing Realm file.");
        }
        // The nullable fields must be nullable in the file too, since their setters write null
        // through setNull.
        if (!table.isColumnNullable(columnInfo.ultimaOcorrenciaIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'ultimaOcorrencia' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'ultimaOcorrencia' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("token")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'token' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("token") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'token' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.tokenIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'token' is required. Either set @Required to field 'token' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("expirationDate")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'expirationDate' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("expirationDate") != RealmFieldType.DATE) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Date' for field 'expirationDate' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.expirationDateIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'expirationDate' is required. Either set @Required to field 'expirationDate' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("portalDados")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'portalDados' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("portalDados") != RealmFieldType.OBJECT) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'PortalDados' for field 'portalDados'");
        }
        // For each link column, the target table must exist and match the table the column
        // actually points to.
        if (!transaction.hasTable("class_PortalDados")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_PortalDados' for field 'portalDados'");
        }
        Table table_2 = transaction.getTable("class_PortalDados");
        // Compares the link target's schema with the class table, so a link aimed at a different
        // table with another layout fails.
        if (!table.getLinkTarget(columnInfo.portalDadosIndex).hasSameSchema(table_2)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmObject for field 'portalDados': '" + table.getLinkTarget(columnInfo.portalDadosIndex).getName() + "' expected - was '" + table_2.getName() + "'");
        }
        if (!columnTypes.containsKey("usuarioDados")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'usuarioDados' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("usuarioDados") != RealmFieldType.OBJECT) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'UsuarioDados' for field 'usuarioDados'");
        }
        if (!transaction.hasTable("class_UsuarioDados")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_UsuarioDados' for field 'usuarioDados'");
        }
        Table table_3 = transaction.getTable("class_UsuarioDados");
        if (!table.getLinkTarget(columnInfo.usuarioDadosIndex).hasSameSchema(table_3)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmObject for field 'usuarioDados': '" + table.getLinkTarget(columnInfo.usuarioDadosIndex).getName() + "' expected - was '" + table_3.getName() + "'");
        }
        if (!columnTypes.containsKey("rastreioSmartphone")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'rastreioSmartphone' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("rastreioSmartphone") != RealmFieldType.OBJECT) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'RastreioSmartphone' for field 'rastreioSmartphone'");
        }
        if (!transaction.hasTable("class_RastreioSmartphone")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_RastreioSmartphone' for field 'rastreioSmartphone'");
        }
        Table table_4 = transaction.getTable("class_RastreioSmartphone");
        if (!table.getLinkTarget(columnInfo.rastreioSmartphoneIndex).hasSameSchema(table_4)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmObject for field 'rastreioSmartphone': '" + table.getLinkTarget(columnInfo.rastreioSmartphoneIndex).getName() + "' expected - was '" + table_4.getName() + "'");
        }
        // Returned only after every field passed, so accessors never receive indices from a
        // mismatched table.
        return columnInfo;
    }

    /**
     * Returns the shared unmodifiable list, in column order.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * When update is true and the JSON has a non-null chave, an existing row with that key is
     * reused; otherwise a new row is created. Only keys present in the JSON are written, so absent
     * keys leave the row's values as they were.
     */
    @SuppressWarnings("cast")
    public static SessaoMobile createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        SessaoMobile obj = null;
        // Lookup goes through the table's primary key column, so the key value must be a string to
        // match.
        if (update) {
            Table table = realm.getTable(SessaoMobile.class);
            long pkColumnIndex = table.getPrimaryKey();
            if (!json.isNull("chave")) {
            long rowIndex = table.findFirstString(pkColumnIndex, json.getString("chave"));
            // -1 means no row with this primary key
            if (rowIndex != -1) {
                // Wraps the found row directly, so the field writes below change the stored row in
                // place.
                obj = new SessaoMobileRealmProxy(realm.schema.getColumnInfo(SessaoMobile.class));
                obj.realm = realm;
                obj.row = table.getUncheckedRow(rowIndex);
            }
            }
        }
        // Reached when update is false, the key was null or absent, or no row matched; the key,
        // when present, is passed to createObject.
        if (obj == null) {
            if (json.has("chave")) {
                if (json.isNull("chave")) {
                    obj = (SessaoMobile) realm.createObject(SessaoMobile.class, null);
                } else {
                    obj = (SessaoMobile) realm.createObject(SessaoMobile.class, json.getString("chave"));
                }
            } else {
                obj = (SessaoMobile) realm.createObject(SessaoMobile.class);
            }
        }
        // The key is written again after creation; for a row that already holds this key the value
        // is the same.
        if (json.has("chave")) {
            if (json.isNull("chave")) {
                obj.setChave(null);
            } else {
                obj.setChave((String) json.getString("chave"));
            }
        }
        if (json.has("ultimaOcorrencia")) {
            if (json.isNull("ultimaOcorrencia")) {
                obj.setUltimaOcorrencia(null);
            } else {
                obj.setUltimaOcorrencia((long) json.getLong("ultimaOcorrencia"));
            }
        }
        if (json.has("token")) {
            if (json.isNull("token")) {
                obj.setToken(null);
            } else {
                obj.setToken((String) json.getString("token"));
            }
        }
        if (json.has("expirationDate")) {
            if (json.isNull("expirationDate")) {
                obj.setExpirationDate(null);
            } else {
                // Dates are accepted either as strings, parsed by JsonUtils.stringToDate, or as
                // numbers taken as milliseconds since the epoch; e.g. 0 becomes
                // 1970-01-01T00:00:00Z.
                Object timestamp = json.get("expirationDate");
                if (timestamp instanceof String) {
                    obj.setExpirationDate(JsonUtils.stringToDate((String) timestamp));
                } else {
                    obj.setExpirationDate(new Date(json.getLong("expirationDate")));
                }
            }
        }
        // A nested object is created or updated by the linked model's own helper with the same
        // update flag, then linked.
        if (json.has("portalDados")) {
            if (json.isNull("portalDados")) {
                obj.setPortalDados(null);
            } else {
                PortalDados portalDadosObj = PortalDadosRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("portalDados"), update);
                obj.setPortalDados(portalDadosObj);
            }
        }
        if (json.has("usuarioDados")) {
            if (json.isNull("usuarioDados")) {
                obj.setUsuarioDados(null);
            } else {
                UsuarioDados usuarioDadosObj = UsuarioDadosRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("usuarioDados"), update);
                obj.setUsuarioDados(usuarioDadosObj);
            }
        }
        if (json.has("rastreioSmartphone")) {
            if (json.isNull("rastreioSmartphone")) {
                obj.setRastreioSmartphone(null);
            } else {
                RastreioSmartphone rastreioSmartphoneObj = RastreioSmartphoneRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("rastreioSmartphone"), update);
                obj.setRastreioSmartphone(rastreioSmartphoneObj);
            }
        }
        return obj;
    }

    /**
     * Streams one JSON object into a new row; unlike the JSONObject variant it never looks up an
     * existing row by key.
     */
    @SuppressWarnings("cast")
    public static SessaoMobile createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // The row is created before any field is read, so its values come only from the stream, in
        // the order the names appear.
        SessaoMobile obj = realm.createObject(SessaoMobile.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("chave")) {
                // A JSON null must be consumed with skipValue before the field is cleared, or the
                // reader would stay on that token.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setChave(null);
                } else {
                    obj.setChave((String) reader.nextString());
                }
            } else if (name.equals("ultimaOcorrencia")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setUltimaOcorrencia(null);
                } else {
                    obj.setUltimaOcorrencia((long) reader.nextLong());
                }
            } else if (name.equals("token")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setToken(null);
                } else {
                    obj.setToken((String) reader.nextString());
                }
            } else if (name.equals("expirationDate")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setExpirationDate(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    // Only non-negative values are stored: e.g. 1000 sets one second after the
                    // epoch, while -5 is read and leaves the field unchanged.
                    if (timestamp > -1) {
                        obj.setExpirationDate(new Date(timestamp));
                    }
                } else {
                    obj.setExpirationDate(JsonUtils.stringToDate((String) reader.nextString()));
                }
            } else if (name.equals("portalDados")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setPortalDados(null);
                } else {
                    // The nested helper consumes the whole nested object from the same reader, so
                    // the loop resumes at the next name.
                    PortalDados portalDadosObj = PortalDadosRealmProxy.createUsingJsonStream(realm, reader);
                    obj.setPortalDados(portalDadosObj);
                }
            } else if (name.equals("usuarioDados")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setUsuarioDados(null);
                } else {
                    UsuarioDados usuarioDadosObj = UsuarioDadosRealmProxy.createUsingJsonStream(realm, reader);
                    obj.setUsuarioDados(usuarioDadosObj);
                }
            } else if (name.equals("rastreioSmartphone")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setRastreioSmartphone(null);
                } else {
                    RastreioSmartphone rastreioSmartphoneObj = RastreioSmartphoneRealmProxy.createUsingJsonStream(realm, reader);
                    obj.setRastreioSmartphone(rastreioSmartphoneObj);
                }
            } else {
                // Names the model does not know are skipped, so extra JSON properties are ignored
                // rather than rejected.
                reader.skipValue();
            }
        }
        // Closes the object opened by beginObject; the reader is then past this object for the
        // caller.
        reader.endObject();
        return obj;
    }

    /**
     * Brings an object into this Realm: objects already from a Realm at the same path come back
     * unchanged, and otherwise the key decides between updating an existing row and copying into a
     * new one.
     */
    public static SessaoMobile copyOrUpdate(Realm realm, SessaoMobile object, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        // Compares file paths, not instances, so an object from another instance of the same file
        // is returned as is.
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        SessaoMobile realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(SessaoMobile.class);
            long pkColumnIndex = table.getPrimaryKey();
                // In update mode a null key is rejected before any lookup, because rows are
                // matched by chave.
                if (object.getChave() == null) {
                    throw new IllegalArgumentException("Primary key value must not be null.");
                }
            long rowIndex = table.findFirstString(pkColumnIndex, object.getChave());
            // -1 means no row with this primary key
            if (rowIndex != -1) {
                realmObject = new SessaoMobileRealmProxy(realm.schema.getColumnInfo(SessaoMobile.class));
                realmObject.realm = realm;
                realmObject.row = table.getUncheckedRow(rowIndex);
                // The match is cached before update runs, so links reached again during the update
                // resolve to this row.
                cache.put(object, (RealmObjectProxy) realmObject);
            } else {
                // No row matches this key, so the object is copied as a new row.
                canUpdate = false;
            }
        }

        if (canUpdate) {
            return update(realm, realmObject, object, cache);
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a new row keyed by the object's chave and copies every field, then each non-null
     * link through the cache or the linked model's copyOrUpdate.
     */
    public static SessaoMobile copy(Realm realm, SessaoMobile newObject, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        SessaoMobile realmObject = (SessaoMobile) realm.createObject(SessaoMobile.class, newObject.getChave());
        // Cached before links are followed, so a link chain that leads back to newObject reuses
        // this row instead of creating another.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        realmObject.setChave(newObject.getChave());
        realmObject.setUltimaOcorrencia(newObject.getUltimaOcorrencia());
        realmObject.setToken(newObject.getToken());
        realmObject.setExpirationDate(newObject.getExpirationDate());

        PortalDados portalDadosObj = newObject.getPortalDados();
        if (portalDadosObj != null) {
            // A linked object already handled in this same call tree is reused from the cache,
            // keeping shared links shared.
            PortalDados cachePortalDados = (PortalDados) cache.get(portalDadosObj);
            if (cachePortalDados != null) {
                realmObject.setPortalDados(cachePortalDados);
            } else {
                realmObject.setPortalDados(PortalDadosRealmProxy.copyOrUpdate(realm, portalDadosObj, update, cache));
            }
        } else {
            // A null link in the source clears the link on the new row.
            realmObject.setPortalDados(null);
        }

        UsuarioDados usuarioDadosObj = newObject.getUsuarioDados();
        if (usuarioDadosObj != null) {
            UsuarioDados cacheUsuarioDados = (UsuarioDados) cache.get(usuarioDadosObj);
            if (cacheUsuarioDados != null) {
                realmObject.setUsuarioDados(cacheUsuarioDados);
            } else {
                realmObject.setUsuarioDados(UsuarioDadosRealmProxy.copyOrUpdate(realm, usuarioDadosObj, update, cache));
            }
        } else {
            realmObject.setUsuarioDados(null);
        }

        RastreioSmartphone rastreioSmartphoneObj = newObject.getRastreioSmartphone();
        if (rastreioSmartphoneObj != null) {
            RastreioSmartphone cacheRastreioSmartphone = (RastreioSmartphone) cache.get(rastreioSmartphoneObj);
            if (cacheRastreioSmartphone != null) {
                realmObject.setRastreioSmartphone(cacheRastreioSmartphone);
            } else {
                realmObject.setRastreioSmartphone(RastreioSmartphoneRealmProxy.copyOrUpdate(realm, rastreioSmartphoneObj, update, cache));
            }
        } else {
            realmObject.setRastreioSmartphone(null);
        }
        return realmObject;
    }

    /**
     * Builds a plain, unmanaged SessaoMobile from a managed one, following links down to maxDepth;
     * links below that depth come back as null.
     */
    public static SessaoMobile createDetachedCopy(SessaoMobile realmObject, int currentDepth, int maxDepth, Map<RealmObject, CacheData<RealmObject>> cache) {
        // Depth check first: with maxDepth 1, the links of this object are copied at depth 1 and
        // their own links, at depth 2, become null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmObject> cachedObject = cache.get(realmObject);
        SessaoMobile standaloneObject;
        if (cachedObject != null) {
            // An object already copied at the same or a shallower depth is complete enough, so the
            // earlier copy is returned as is.
            if (currentDepth >= cachedObject.minDepth) {
                return (SessaoMobile) cachedObject.object;
            }
            // Reached at a shallower depth than before, the same copy is refilled so its links can
            // go deeper; e.g. first met at depth 2, now at 1.
            standaloneObject = (SessaoMobile) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        } else {
            // The cache entry is made before links are followed, so cycles return this copy
            // instead of recursing endlessly.
            standaloneObject = new SessaoMobile();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmObject>(currentDepth, standaloneObject));
        }
        // Scalar fields are copied by value; the three links below are copied recursively one
        // level deeper.
        standaloneObject.setChave(realmObject.getChave());
        standaloneObject.setUltimaOcorrencia(realmObject.getUltimaOcorrencia());
        standaloneObject.setToken(realmObject.getToken());
        standaloneObject.setExpirationDate(realmObject.getExpirationDate());

        // Deep copy of portalDados
        standaloneObject.setPortalDados(PortalDadosRealmProxy.createDetachedCopy(realmObject.getPortalDados(), currentDepth + 1, maxDepth, cache));

        // Deep copy of usuarioDados
        standaloneObject.setUsuarioDados(UsuarioDadosRealmProxy.createDetachedCopy(realmObject.getUsuarioDados(), currentDepth + 1, maxDepth, cache));

        // Deep copy of rastreioSmartphone
        standaloneObject.setRastreioSmartphone(RastreioSmartphoneRealmProxy.createDetachedCopy(realmObject.getRastreioSmartphone(), currentDepth + 1, maxDepth, cache));

        return standaloneObject;
    }

    /**
     * Writes newObject's values into an existing row found by key; chave is skipped because the
     * row was matched on it.
     */
    static SessaoMobile update(Realm realm, SessaoMobile realmObject, SessaoMobile newObject, Map<RealmObject, RealmObjectProxy> cache) {
        realmObject.setUltimaOcorrencia(newObject.getUltimaOcorrencia());
        realmObject.setToken(newObject.getToken());
        realmObject.setExpirationDate(newObject.getExpirationDate());
        PortalDados portalDadosObj = newObject.getPortalDados();
        if (portalDadosObj != null) {
            PortalDados cachePortalDados = (PortalDados) cache.get(portalDadosObj);
            if (cachePortalDados != null) {
                realmObject.setPortalDados(cachePortalDados);
            } else {
                // Linked objects are always passed on with update true here, since this path only
                // runs in update mode.
                realmObject.setPortalDados(PortalDadosRealmProxy.copyOrUpdate(realm, portalDadosObj, true, cache));
            }
        } else {
            // A null link in newObject removes the existing link rather than keeping the old one.
            realmObject.setPortalDados(null);
        }
        UsuarioDados usuarioDadosObj = newObject.getUsuarioDados();
        if (usuarioDadosObj != null) {
            UsuarioDados cacheUsuarioDados = (UsuarioDados) cache.get(usuarioDadosObj);
            if (cacheUsuarioDados != null) {
                realmObject.setUsuarioDados(cacheUsuarioDados);
            } else {
                realmObject.setUsuarioDados(UsuarioDadosRealmProxy.copyOrUpdate(realm, usuarioDadosObj, true, cache));
            }
        } else {
            realmObject.setUsuarioDados(null);
        }
        RastreioSmartphone rastreioSmartphoneObj = newObject.getRastreioSmartphone();
        if (rastreioSmartphoneObj != null) {
            RastreioSmartphone cacheRastreioSmartphone = (RastreioSmartphone) cache.get(rastreioSmartphoneObj);
            if (cacheRastreioSmartphone != null) {
                realmObject.setRastreioSmartphone(cacheRastreioSmartphone);
            } else {
                realmObject.setRastreioSmartphone(RastreioSmartphoneRealmProxy.copyOrUpdate(realm, rastreioSmartphoneObj, true, cache));
            }
        } else {
            realmObject.setRastreioSmartphone(null);
        }
        return realmObject;
    }

    /**
     * Lists the field values; links are shown only by class name or "null", so linked objects are
     * not walked.
     */
    @Override
    public String toString() {
        // An invalid object has no readable row, so a fixed text is returned instead.
        if (!isValid()) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("SessaoMobile = [");
        stringBuilder.append("{chave:");
        stringBuilder.append(getChave());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ultimaOcorrencia:");
        stringBuilder.append(getUltimaOcorrencia() != null ? getUltimaOcorrencia() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{token:");
        stringBuilder.append(getToken() != null ? getToken() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{expirationDate:");
        stringBuilder.append(getExpirationDate() != null ? getExpirationDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{portalDados:");
        stringBuilder.append(getPortalDados() != null ? "PortalDados" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{usuarioDados:");
        stringBuilder.append(getUsuarioDados() != null ? "UsuarioDados" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{rastreioSmartphone:");
        stringBuilder.append(getRastreioSmartphone() != null ? "RastreioSmartphone" : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Identity is the Realm file path, the table name and the row index, so two proxies for the
     * same row hash equally.
     */
    @Override
    public int hashCode() {
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into an int by XOR of its high and low halves; e.g. index 5
        // gives 5, and index 4294967296 gives 1.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Equal only to another SessaoMobileRealmProxy on the same file path, table and row index;
     * field values are not compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses exact class comparison, so a SessaoMobile that is not this proxy is never equal to
        // it.
        if (o == null || getClass() != o.getClass()) return false;

        SessaoMobileRealmProxy aSessaoMobile = (SessaoMobileRealmProxy)o;

        String realmName = realm.getPath();
        String otherRealmName = aSessaoMobile.realm.getPath();
        if (realmName != null ? !realmName.equals(otherRealmName) : otherRealmName != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aSessaoMobile.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (row.getIndex() != aSessaoMobile.row.getIndex()) return false;

        return true;
    }

    /**
     * The "class_" prefix matches the table name that initTable and validateTable use.
     */
    public static String getTableName() {
        return "class_SessaoMobile";
    }
}
