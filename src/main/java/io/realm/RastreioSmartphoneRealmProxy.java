/*
 * Maps the RastreioSmartphone model onto a Realm table named class_RastreioSmartphone, with nine
 * columns keyed by the non-nullable string column key. The static initTable creates that table on
 * first use, and validateTable checks an existing file against the same layout. On success
 * validateTable returns a RastreioSmartphoneColumnInfo whose column indices every proxy instance
 * then uses to read and write its row. The JSON and copy helpers all either create a row with
 * createObject or wrap an existing row found by its key. They then push values through the proxy
 * setters, so the null rules of each setter apply everywhere.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;
import io.realm.internal.TableOrView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.elviro.rastreamentoveicular.model.mobile.RastreioSmartphone;

/**
 * Managed view of one row: every getter and setter first calls realm.checkIfValid() and then goes
 * straight to the inherited row, so no field values are held in the Java object itself.
 */
public class RastreioSmartphoneRealmProxy extends RastreioSmartphone
    implements RealmObjectProxy {

    /**
     * Field names in the same order in which initTable adds the columns; wrapped as unmodifiable
     * so callers of getFieldNames cannot alter the shared list.
     */
    private static final List<String> FIELD_NAMES;
    static {
        // Built in a local list first so that FIELD_NAMES is assigned exactly once, already
        // complete.
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("key");
        fieldNames.add("imei");
        fieldNames.add("plataforma");
        fieldNames.add("versaoApp");
        fieldNames.add("versaoDevice");
        fieldNames.add("permissaoRastreio");
        fieldNames.add("primeiraOferta");
        fieldNames.add("placa");
        fieldNames.add("taxaAtualizacao");
        // Any attempt to add or remove through the returned view throws
        // UnsupportedOperationException.
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Column indices resolved by validateTable for the open file; used instead of fixed positions
     * because the column order in an existing file may differ from the order in initTable.
     */
    private final RastreioSmartphoneColumnInfo columnInfo;

    /**
     * Package-private and cast at once, so passing column info built for a different model class
     * fails here with a ClassCastException rather than later with wrong indices.
     */
    RastreioSmartphoneRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (RastreioSmartphoneColumnInfo)columnInfo;
    }

    /**
     * The key column is declared non-nullable in initTable, so this read has no null check, unlike
     * the Boolean and Integer getters below.
     */
    @SuppressWarnings("cast")
    public String getKey() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.keyIndex);
    }

    /**
     * Rejects null before touching the row, because key is the primary key and its column is
     * created with nullable set to false.
     */
    public void setKey(String value) {
        realm.checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field key to null.");
        } else {
            row.setString(columnInfo.keyIndex, (String) value);
        }
    }

    @SuppressWarnings("cast")
    public String getImei() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.imeiIndex);
    }

    /**
     * Nullable string setters such as this one map a Java null to an explicit null cell instead of
     * an empty string.
     */
    public void setImei(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.imeiIndex);
        } else {
            row.setString(columnInfo.imeiIndex, (String) value);
        }
    }

    @SuppressWarnings("cast")
    public String getPlataforma() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.plataformaIndex);
    }

    public void setPlataforma(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.plataformaIndex);
        } else {
            row.setString(columnInfo.plataformaIndex, (String) value);
        }
    }

    @SuppressWarnings("cast")
    public String getVersaoApp() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.versaoAppIndex);
    }

    public void setVersaoApp(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.versaoAppIndex);
        } else {
            row.setString(columnInfo.versaoAppIndex, (String) value);
        }
    }

    @SuppressWarnings("cast")
    public String getVersaoDevice() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.versaoDeviceIndex);
    }

    public void setVersaoDevice(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.versaoDeviceIndex);
        } else {
            row.setString(columnInfo.versaoDeviceIndex, (String) value);
        }
    }

    /**
     * Boolean is boxed so that a null cell can be told apart from false.
     */
    @SuppressWarnings("cast")
    public Boolean getPermissaoRastreio() {
        realm.checkIfValid();
        // The null check must come first, because getBoolean on a null cell has no null to return.
        if (row.isNull(columnInfo.permissaoRastreioIndex)) {
            return null;
        }
        return (boolean) row.getBoolean(columnInfo.permissaoRastreioIndex);
    }

    /**
     * Unboxing happens only in the non-null branch, so a null argument never raises a
     * NullPointerException here.
     */
    public void setPermissaoRastreio(Boolean value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.permissaoRastreioIndex);
        } else {
            row.setBoolean(columnInfo.permissaoRastreioIndex, (boolean) value);
        }
    }

    @SuppressWarnings("cast")
    public Boolean getPrimeiraOferta() {
        realm.checkIfValid();
        if (row.isNull(columnInfo.primeiraOfertaIndex)) {
            return null;
        }
        return (boolean) row.getBoolean(columnInfo.primeiraOfertaIndex);
    }

    public void setPrimeiraOferta(Boolean value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.primeiraOfertaIndex);
        } else {
            row.setBoolean(columnInfo.primeiraOfertaIndex, (boolean) value);
        }
    }

    @SuppressWarnings("cast")
    public String getPlaca() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.placaIndex);
    }

    public void setPlaca(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.placaIndex);
        } else {
            row.setString(columnInfo.placaIndex, (String) value);
        }
    }

    /**
     * Integer columns are stored as 64-bit longs; this getter reports a null cell as null before
     * converting.
     */
    @SuppressWarnings("cast")
    public Integer getTaxaAtualizacao() {
        realm.checkIfValid();
        if (row.isNull(columnInfo.taxaAtualizacaoIndex)) {
            return null;
        }
        // The cast keeps only the low 32 bits of the stored long; values written through
        // setTaxaAtualizacao always fit, since they widen from int.
        return (int) row.getLong(columnInfo.taxaAtualizacaoIndex);
    }

    /**
     * The Integer is unboxed and widened to long, so for example 30 is stored as 30L.
     */
    public void setTaxaAtualizacao(Integer value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.taxaAtualizacaoIndex);
        } else {
            row.setLong(columnInfo.taxaAtualizacaoIndex, (long) value);
        }
    }

    /**
     * Creates the table on the first open of a file and returns the existing table otherwise,
     * without checking its columns on that path; checking the columns is left to validateTable.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_RastreioSmartphone")) {
            Table table = transaction.getTable("class_RastreioSmartphone");
            // The third argument is nullability: only key is created non-nullable, and the Boolean
            // and Integer columns are nullable to match their boxed getters.
            table.addColumn(RealmFieldType.STRING, "key", false);
            table.addColumn(RealmFieldType.STRING, "imei", true);
            table.addColumn(RealmFieldType.STRING, "plataforma", true);
            table.addColumn(RealmFieldType.STRING, "versaoApp", true);
            table.addColumn(RealmFieldType.STRING, "versaoDevice", true);
            table.addColumn(RealmFieldType.BOOLEAN, "permissaoRastreio", true);
            table.addColumn(RealmFieldType.BOOLEAN, "primeiraOferta", true);
            table.addColumn(RealmFieldType.STRING, "placa", true);
            table.addColumn(RealmFieldType.INTEGER, "taxaAtualizacao", true);
            // The search index on key lets findFirstString in the update paths look up rows by
            // primary key.
            table.addSearchIndex(table.getColumnIndex("key"));
            // Making key the primary key is what lets createObject take a key value and what the
            // lookups in createOrUpdateUsingJsonObject and copyOrUpdate rely on.
            table.setPrimaryKey("key");
            return table;
        }
        return transaction.getTable("class_RastreioSmartphone");
    }

    /**
     * Checks the existing table against the expected schema and throws
     * RealmMigrationNeededException, carrying the file path, at the first difference. When nothing
     * differs, it returns the column indices the proxies need.
     */
    public static RastreioSmartphoneColumnInfo validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_RastreioSmartphone")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The RastreioSmartphone class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_RastreioSmartphone");
        // The count check runs before the name checks, so a table with an extra or missing column
        // fails here with the actual count in the message.
        if (table.getColumnCount() != 9) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 9 but was " + table.getColumnCount());
        }
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        // Builds a name-to-type map from the nine columns, which is safe after the count check;
        // each field below is then checked by name, so column order does not matter.
        for (long i = 0; i < 9; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Column info is built before the per-field checks because the nullability checks below
        // need the resolved indices.
        final RastreioSmartphoneColumnInfo columnInfo = new RastreioSmartphoneColumnInfo(transaction.getPath(), table);

        if (!columnTypes.containsKey("key")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'key' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("key") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'key' in existing Realm file.");
        }
        // Key is the one field that must be non-nullable; every other field below must be
        // nullable.
        if (table.isColumnNullable(columnInfo.keyIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'key' does support null values in the existing Realm file. Remove @Required or @PrimaryKey from field 'key' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        // The primary key must be exactly the key column; a file with no primary key or one on
        // another column fails here.
        if (table.getPrimaryKey() != table.getColumnIndex("key")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Primary key not defined for field 'key' in existing Realm file. Add @PrimaryKey.");
        }
        // The key column must also carry a search index, matching what initTable sets up.
        if (!table.hasSearchIndex(table.getColumnIndex("key"))) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Index not defined for field 'key' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        if (!columnTypes.containsKey("imei")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'imei' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("imei") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'imei' in existing Realm file.");
        }
        // For the nullable string fields, a file whose column is non-nullable is rejected, because
        // the setters write null cells.
        if (!table.isColumnNullable(columnInfo.imeiIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'imei' is required. Either set @Required to field 'imei' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("plataforma")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'plataforma' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("plataforma") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'plataforma' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.plataformaIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'plataforma' is required. Either set @Required to field 'plataforma' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("versaoApp")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'versaoApp' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("versaoApp") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'versaoApp' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.versaoAppIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'versaoApp' is required. Either set @Required to field 'versaoApp' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("versaoDevice")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'versaoDevice' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("versaoDevice") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'versaoDevice' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.versaoDeviceIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'versaoDevice' is required. Either set @Required to field 'versaoDevice' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("permissaoRastreio")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'permissaoRastreio' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("permissaoRastreio") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Boolean' for field 'permissaoRastreio' in existing Realm file.");
        }
        // Boolean and Integer fields must be nullable too, since their getters return null for
        // null cells.
        if (!table.isColumnNullable(columnInfo.permissaoRastreioIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'permissaoRastreio' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'permissaoRastreio' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("primeiraOferta")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'primeiraOferta' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("primeiraOferta") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Boolean' for field 'primeiraOferta' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.primeiraOfertaIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'primeiraOferta' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'primeiraOferta' or migrate using io.realm.internal.Table.convertColumnToNullable().");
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
        if (!columnTypes.containsKey("taxaAtualizacao")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'taxaAtualizacao' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("taxaAtualizacao") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Integer' for field 'taxaAtualizacao' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.taxaAtualizacaoIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'taxaAtualizacao' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'taxaAtualizacao' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        // Reached only when all nine fields match in name, type and nullability, and key is the
        // indexed primary key.
        return columnInfo;
    }

    /**
     * Returns the shared unmodifiable list, not a copy.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Fills one object from a JSONObject, reusing the row with the same key when update is true
     * and such a row exists, and creating a new row otherwise.
     */
    @SuppressWarnings("cast")
    public static RastreioSmartphone createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        RastreioSmartphone obj = null;
        // Lookup happens only in update mode; with update false a new row is always created below.
        if (update) {
            Table table = realm.getTable(RastreioSmartphone.class);
            long pkColumnIndex = table.getPrimaryKey();
            // A missing or JSON-null key skips the lookup, so such input always falls through to
            // creating a new object.
            if (!json.isNull("key")) {
                long rowIndex = table.findFirstString(pkColumnIndex, json.getString("key"));
                // On a match the proxy is wired by hand to the existing row; its realm and row
                // fields must both be set before any setter is called.
                if (rowIndex != TableOrView.NO_MATCH) {
                    obj = new RastreioSmartphoneRealmProxy(realm.schema.getColumnInfo(RastreioSmartphone.class));
                    obj.realm = realm;
                    obj.row = table.getUncheckedRow(rowIndex);
                }
            }
        }
        // Creation passes the key to createObject when one is present, so the primary key is set
        // as the row is made.
        if (obj == null) {
            if (json.has("key")) {
                if (json.isNull("key")) {
                    obj = (RastreioSmartphone) realm.createObject(RastreioSmartphone.class, null);
                } else {
                    obj = (RastreioSmartphone) realm.createObject(RastreioSmartphone.class, json.getString("key"));
                }
            } else {
                // With no key in the JSON, the object is created without a primary key value.
                obj = (RastreioSmartphone) realm.createObject(RastreioSmartphone.class);
            }
        }
        // Each field is written only when the JSON has that name: absent names leave an updated
        // row's old value, or a new row's starting value, unchanged. A JSON null here reaches
        // setKey(null), which throws IllegalArgumentException.
        if (json.has("key")) {
            if (json.isNull("key")) {
                ((RastreioSmartphoneRealmProxy)obj).setKey(null);
            } else {
                ((RastreioSmartphoneRealmProxy)obj).setKey((String) json.getString("key"));
            }
        }
        // A present name with a JSON null value writes a null cell through the nullable setter.
        if (json.has("imei")) {
            if (json.isNull("imei")) {
                ((RastreioSmartphoneRealmProxy)obj).setImei(null);
            } else {
                ((RastreioSmartphoneRealmProxy)obj).setImei((String) json.getString("imei"));
            }
        }
        if (json.has("plataforma")) {
            if (json.isNull("plataforma")) {
                ((RastreioSmartphoneRealmProxy)obj).setPlataforma(null);
            } else {
                ((RastreioSmartphoneRealmProxy)obj).setPlataforma((String) json.getString("plataforma"));
            }
        }
        if (json.has("versaoApp")) {
            if (json.isNull("versaoApp")) {
                ((RastreioSmartphoneRealmProxy)obj).setVersaoApp(null);
            } else {
                ((RastreioSmartphoneRealmProxy)obj).setVersaoApp((String) json.getString("versaoApp"));
            }
        }
        if (json.has("versaoDevice")) {
            if (json.isNull("versaoDevice")) {
                ((RastreioSmartphoneRealmProxy)obj).setVersaoDevice(null);
            } else {
                ((RastreioSmartphoneRealmProxy)obj).setVersaoDevice((String) json.getString("versaoDevice"));
            }
        }
        if (json.has("permissaoRastreio")) {
            if (json.isNull("permissaoRastreio")) {
                ((RastreioSmartphoneRealmProxy)obj).setPermissaoRastreio(null);
            } else {
                ((RastreioSmartphoneRealmProxy)obj).setPermissaoRastreio((boolean) json.getBoolean("permissaoRastreio"));
            }
        }
        if (json.has("primeiraOferta")) {
            if (json.isNull("primeiraOferta")) {
                ((RastreioSmartphoneRealmProxy)obj).setPrimeiraOferta(null);
            } else {
                ((RastreioSmartphoneRealmProxy)obj).setPrimeiraOferta((boolean) json.getBoolean("primeiraOferta"));
            }
        }
        if (json.has("placa")) {
            if (json.isNull("placa")) {
                ((RastreioSmartphoneRealmProxy)obj).setPlaca(null);
            } else {
                ((RastreioSmartphoneRealmProxy)obj).setPlaca((String) json.getString("placa"));
            }
        }
        // For example, the input {"key":"a","taxaAtualizacao":null} leaves taxaAtualizacao as a
        // null cell, and getTaxaAtualizacao then returns null.
        if (json.has("taxaAtualizacao")) {
            if (json.isNull("taxaAtualizacao")) {
                ((RastreioSmartphoneRealmProxy)obj).setTaxaAtualizacao(null);
            } else {
                ((RastreioSmartphoneRealmProxy)obj).setTaxaAtualizacao((int) json.getInt("taxaAtualizacao"));
            }
        }
        // The returned object is the managed proxy, whether newly created or wrapping the matched
        // row.
        return obj;
    }

    /**
     * Streams one JSON object into a newly created row; unlike the JSONObject path it never looks
     * up an existing row.
     */
    public static RastreioSmartphone createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // The object is created before any value is read, so key is only filled in when its name
        // appears in the stream.
        RastreioSmartphone obj = realm.createObject(RastreioSmartphone.class);
        reader.beginObject();
        // Names are handled in whatever order they occur in the stream; a name that appears twice
        // is written twice, and the last value wins.
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("key")) {
                // peek lets a JSON null be told apart from a value; skipValue then consumes the
                // null token so the reader stays in step with the stream.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((RastreioSmartphoneRealmProxy) obj).setKey(null);
                } else {
                    ((RastreioSmartphoneRealmProxy) obj).setKey((String) reader.nextString());
                }
            } else if (name.equals("imei")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((RastreioSmartphoneRealmProxy) obj).setImei(null);
                } else {
                    ((RastreioSmartphoneRealmProxy) obj).setImei((String) reader.nextString());
                }
            } else if (name.equals("plataforma")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((RastreioSmartphoneRealmProxy) obj).setPlataforma(null);
                } else {
                    ((RastreioSmartphoneRealmProxy) obj).setPlataforma((String) reader.nextString());
                }
            } else if (name.equals("versaoApp")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((RastreioSmartphoneRealmProxy) obj).setVersaoApp(null);
                } else {
                    ((RastreioSmartphoneRealmProxy) obj).setVersaoApp((String) reader.nextString());
                }
            } else if (name.equals("versaoDevice")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((RastreioSmartphoneRealmProxy) obj).setVersaoDevice(null);
                } else {
                    ((RastreioSmartphoneRealmProxy) obj).setVersaoDevice((String) reader.nextString());
                }
            } else if (name.equals("permissaoRastreio")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((RastreioSmartphoneRealmProxy) obj).setPermissaoRastreio(null);
                } else {
                    ((RastreioSmartphoneRealmProxy) obj).setPermissaoRastreio((boolean) reader.nextBoolean());
                }
            } else if (name.equals("primeiraOferta")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((RastreioSmartphoneRealmProxy) obj).setPrimeiraOferta(null);
                } else {
                    ((RastreioSmartphoneRealmProxy) obj).setPrimeiraOferta((boolean) reader.nextBoolean());
                }
            } else if (name.equals("placa")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((RastreioSmartphoneRealmProxy) obj).setPlaca(null);
                } else {
                    ((RastreioSmartphoneRealmProxy) obj).setPlaca((String) reader.nextString());
                }
            } else if (name.equals("taxaAtualizacao")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((RastreioSmartphoneRealmProxy) obj).setTaxaAtualizacao(null);
                } else {
                    ((RastreioSmartphoneRealmProxy) obj).setTaxaAtualizacao((int) reader.nextInt());
                }
            } else {
                // Unknown names are skipped together with their whole value, including nested
                // objects or arrays.
                reader.skipValue();
            }
        }
        // endObject consumes the closing brace and requires that the reader be positioned at the
        // end of this object.
        reader.endObject();
        return obj;
    }

    /**
     * Brings a RastreioSmartphone into this Realm, either reusing its row found by key and
     * overwriting it, or creating a new row.
     */
    public static RastreioSmartphone copyOrUpdate(Realm realm, RastreioSmartphone object, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        // An object already managed by a Realm with the same file path is returned as is, with no
        // copy and no cache entry.
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        RastreioSmartphone realmObject = null;
        // canUpdate starts as the caller's update flag and drops to false when no row with this
        // key exists, so that case falls through to copy.
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(RastreioSmartphone.class);
            long pkColumnIndex = table.getPrimaryKey();
            // In update mode the key is required, since it is the only way to find the existing
            // row.
            if (object.getKey() == null) {
                throw new IllegalArgumentException("Primary key value must not be null.");
            }
            long rowIndex = table.findFirstString(pkColumnIndex, object.getKey());
            if (rowIndex == TableOrView.NO_MATCH) {
                // With no matching row, an update request turns into a plain insert through copy.
                canUpdate = false;
            } else {
                realmObject = new RastreioSmartphoneRealmProxy(realm.schema.getColumnInfo(RastreioSmartphone.class));
                realmObject.realm = realm;
                realmObject.row = table.getUncheckedRow(rowIndex);
                // The cache records which managed object stands for the source object.
                cache.put(object, (RealmObjectProxy) realmObject);
            }
        }
        // For example, with update true and a key already in the table, update rewrites the eight
        // other fields of that row; with the key absent, copy makes a new row.
        if (canUpdate) {
            return update(realm, realmObject, object, cache);
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a new managed row keyed by newObject.getKey() and copies every field from newObject
     * through the proxy setters.
     */
    public static RastreioSmartphone copy(Realm realm, RastreioSmartphone newObject, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        // The key is passed to createObject so the primary key column is set as the row is made.
        RastreioSmartphone realmObject = realm.createObject(RastreioSmartphone.class, newObject.getKey());
        // The cache is filled before the fields are copied.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        ((RastreioSmartphoneRealmProxy) realmObject).setKey(newObject.getKey());
        ((RastreioSmartphoneRealmProxy) realmObject).setImei(newObject.getImei());
        ((RastreioSmartphoneRealmProxy) realmObject).setPlataforma(newObject.getPlataforma());
        ((RastreioSmartphoneRealmProxy) realmObject).setVersaoApp(newObject.getVersaoApp());
        ((RastreioSmartphoneRealmProxy) realmObject).setVersaoDevice(newObject.getVersaoDevice());
        ((RastreioSmartphoneRealmProxy) realmObject).setPermissaoRastreio(newObject.getPermissaoRastreio());
        ((RastreioSmartphoneRealmProxy) realmObject).setPrimeiraOferta(newObject.getPrimeiraOferta());
        ((RastreioSmartphoneRealmProxy) realmObject).setPlaca(newObject.getPlaca());
        ((RastreioSmartphoneRealmProxy) realmObject).setTaxaAtualizacao(newObject.getTaxaAtualizacao());
        return realmObject;
    }

    /**
     * Builds an unmanaged RastreioSmartphone holding the current values of a managed one, with
     * depth limits and a cache shared across one detach call.
     */
    public static RastreioSmartphone createDetachedCopy(RastreioSmartphone realmObject, int currentDepth, int maxDepth, Map<RealmObject, CacheData<RealmObject>> cache) {
        // Beyond maxDepth or for a null source the result is null; for example, with maxDepth 0 a
        // call at depth 0 copies and a call at depth 1 returns null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // The cache is keyed by the managed object, so the same row met twice maps to one
        // unmanaged instance.
        CacheData<RealmObject> cachedObject = cache.get(realmObject);
        RastreioSmartphone standaloneObject;
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // The earlier copy was made at a depth no deeper than now, so it is returned
                // unchanged.
                return (RastreioSmartphone)cachedObject.object;
            } else {
                standaloneObject = (RastreioSmartphone)cachedObject.object;
                // Seen before only at a deeper level, such as depth 2, and now met at depth 1: the
                // same instance is reused, its recorded depth is lowered, and its fields are
                // copied again below.
                cachedObject.minDepth = currentDepth;
            }
        } else {
            // First visit: a fresh unmanaged instance is created and cached with the current depth
            // before its fields are filled.
            standaloneObject = new RastreioSmartphone();
            cache.put(realmObject, new RealmObjectProxy.CacheData(currentDepth, standaloneObject));
        }
        ((RastreioSmartphone) standaloneObject).setKey(((RastreioSmartphone) realmObject).getKey());
        ((RastreioSmartphone) standaloneObject).setImei(((RastreioSmartphone) realmObject).getImei());
        ((RastreioSmartphone) standaloneObject).setPlataforma(((RastreioSmartphone) realmObject).getPlataforma());
        ((RastreioSmartphone) standaloneObject).setVersaoApp(((RastreioSmartphone) realmObject).getVersaoApp());
        ((RastreioSmartphone) standaloneObject).setVersaoDevice(((RastreioSmartphone) realmObject).getVersaoDevice());
        ((RastreioSmartphone) standaloneObject).setPermissaoRastreio(((RastreioSmartphone) realmObject).getPermissaoRastreio());
        ((RastreioSmartphone) standaloneObject).setPrimeiraOferta(((RastreioSmartphone) realmObject).getPrimeiraOferta());
        ((RastreioSmartphone) standaloneObject).setPlaca(((RastreioSmartphone) realmObject).getPlaca());
        ((RastreioSmartphone) standaloneObject).setTaxaAtualizacao(((RastreioSmartphone) realmObject).getTaxaAtualizacao());
        // The result is detached from the Realm: later changes to the row are not reflected in it.
        return standaloneObject;
    }

    /**
     * Overwrites every field of an existing managed row from newObject except key, which already
     * matches because the row was found by that key.
     */
    static RastreioSmartphone update(Realm realm, RastreioSmartphone realmObject, RastreioSmartphone newObject, Map<RealmObject, RealmObjectProxy> cache) {
        ((RastreioSmartphoneRealmProxy) realmObject).setImei(newObject.getImei());
        ((RastreioSmartphoneRealmProxy) realmObject).setPlataforma(newObject.getPlataforma());
        ((RastreioSmartphoneRealmProxy) realmObject).setVersaoApp(newObject.getVersaoApp());
        ((RastreioSmartphoneRealmProxy) realmObject).setVersaoDevice(newObject.getVersaoDevice());
        ((RastreioSmartphoneRealmProxy) realmObject).setPermissaoRastreio(newObject.getPermissaoRastreio());
        ((RastreioSmartphoneRealmProxy) realmObject).setPrimeiraOferta(newObject.getPrimeiraOferta());
        ((RastreioSmartphoneRealmProxy) realmObject).setPlaca(newObject.getPlaca());
        ((RastreioSmartphoneRealmProxy) realmObject).setTaxaAtualizacao(newObject.getTaxaAtualizacao());
        // Returns the same managed object that was passed in, now holding newObject's values.
        return realmObject;
    }

    @Override
    public String toString() {
        // An invalid object, for example one whose row has been deleted, is reported as "Invalid
        // object" instead of reading its row.
        if (!isValid()) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("RastreioSmartphone = [");
        stringBuilder.append("{key:");
        // Key is appended without a null check because its column is non-nullable.
        stringBuilder.append(getKey());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{imei:");
        // Produces output such as RastreioSmartphone = [{key:a},{imei:null},...] with each field
        // in its own braces, separated by commas.
        stringBuilder.append(getImei() != null ? getImei() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{plataforma:");
        stringBuilder.append(getPlataforma() != null ? getPlataforma() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{versaoApp:");
        stringBuilder.append(getVersaoApp() != null ? getVersaoApp() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{versaoDevice:");
        stringBuilder.append(getVersaoDevice() != null ? getVersaoDevice() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{permissaoRastreio:");
        stringBuilder.append(getPermissaoRastreio() != null ? getPermissaoRastreio() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{primeiraOferta:");
        stringBuilder.append(getPrimeiraOferta() != null ? getPrimeiraOferta() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{placa:");
        stringBuilder.append(getPlaca() != null ? getPlaca() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{taxaAtualizacao:");
        stringBuilder.append(getTaxaAtualizacao() != null ? getTaxaAtualizacao() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Hashes by location rather than content: file path, table name and row index, so two proxies
     * over the same row get the same hash.
     */
    @Override
    public int hashCode() {
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        // Standard 17 and 31 combination; with rowIndex 5 the last step adds 5, since 5 shifted
        // right by 32 is 0.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into an int by XOR of its high and low halves; for example
        // 4294967299 has high half 1 and low half 3, giving 2.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal exactly when they point at the same row index of the same table in a
     * file with the same path; field values are not compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact class is compared, so a plain unmanaged RastreioSmartphone is never equal to a
        // proxy.
        if (o == null || getClass() != o.getClass()) return false;

        RastreioSmartphoneRealmProxy aRastreioSmartphone = (RastreioSmartphoneRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aRastreioSmartphone.realm.getPath();
        // The paths are compared as strings, treating two nulls as equal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aRastreioSmartphone.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Row index is compared last, after path and table name have matched.
        if (row.getIndex() != aRastreioSmartphone.row.getIndex()) return false;

        return true;
    }

    /**
     * Same table name used by initTable and validateTable.
     */
    public static String getTableName() {
        return "class_RastreioSmartphone";
    }

    /**
     * Holds the resolved column index of each of the nine fields for one open file, both as typed
     * fields used by the proxy accessors and as a name-to-index map.
     */
    static final class RastreioSmartphoneColumnInfo extends ColumnInfo {
        public final long keyIndex;
        public final long imeiIndex;
        public final long plataformaIndex;
        public final long versaoAppIndex;
        public final long versaoDeviceIndex;
        public final long permissaoRastreioIndex;
        public final long primeiraOfertaIndex;
        public final long placaIndex;
        public final long taxaAtualizacaoIndex;

        /**
         * Each index is looked up by name through getValidColumnIndex with the model name
         * "RastreioSmartphone" and the file path.
         */
        RastreioSmartphoneColumnInfo(String path, Table table) {
            // Sized for the nine fields stored below.
            final Map<String, Long> indicesMap = new HashMap<String, Long>(9);
            this.keyIndex = getValidColumnIndex(path, table, "RastreioSmartphone", "key");
            indicesMap.put("key", keyIndex);
            this.imeiIndex = getValidColumnIndex(path, table, "RastreioSmartphone", "imei");
            indicesMap.put("imei", imeiIndex);
            this.plataformaIndex = getValidColumnIndex(path, table, "RastreioSmartphone", "plataforma");
            indicesMap.put("plataforma", plataformaIndex);
            this.versaoAppIndex = getValidColumnIndex(path, table, "RastreioSmartphone", "versaoApp");
            indicesMap.put("versaoApp", versaoAppIndex);
            this.versaoDeviceIndex = getValidColumnIndex(path, table, "RastreioSmartphone", "versaoDevice");
            indicesMap.put("versaoDevice", versaoDeviceIndex);
            this.permissaoRastreioIndex = getValidColumnIndex(path, table, "RastreioSmartphone", "permissaoRastreio");
            indicesMap.put("permissaoRastreio", permissaoRastreioIndex);
            this.primeiraOfertaIndex = getValidColumnIndex(path, table, "RastreioSmartphone", "primeiraOferta");
            indicesMap.put("primeiraOferta", primeiraOfertaIndex);
            this.placaIndex = getValidColumnIndex(path, table, "RastreioSmartphone", "placa");
            indicesMap.put("placa", placaIndex);
            this.taxaAtualizacaoIndex = getValidColumnIndex(path, table, "RastreioSmartphone", "taxaAtualizacao");
            indicesMap.put("taxaAtualizacao", taxaAtualizacaoIndex);

            // The map is handed to the ColumnInfo base class, which keeps the name-to-index lookup
            // alongside the typed fields.
            setIndicesMap(indicesMap);
        }
    }
}
