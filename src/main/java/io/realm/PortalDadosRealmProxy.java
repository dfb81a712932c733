/*
 * Maps PortalDados objects onto the Realm table "class_PortalDados", which has seven scalar
 * columns and one link-list column pointing at "class_PortalParametros". initTable creates that
 * schema. validateTable checks an existing file against it and builds the PortalDadosColumnInfo
 * whose column indices every proxy receives through its constructor. The getters and setters then
 * read and write the current row by those indices. The static helpers build managed objects from a
 * JSONObject, a JsonReader or a standalone object, handing list elements to
 * PortalParametrosRealmProxy, and createDetachedCopy goes the other way; one cache map is threaded
 * through each recursive pass so a source object is turned into a row only once.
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
import org.elviro.rastreamentoveicular.model.mobile.PortalDados;
import org.elviro.rastreamentoveicular.model.mobile.PortalParametros;

/**
 * Realm proxy for PortalDados. Every accessor reads or writes the backing row, so an instance only works
 * while attached to an open Realm with realm and row set.
 */
public class PortalDadosRealmProxy extends PortalDados
    implements RealmObjectProxy {

    /**
     * Holds each field's column index, resolved once per table by name through
     * getValidColumnIndex, so accessors index the row directly instead of looking columns up by
     * name on every call.
     */
    static final class PortalDadosColumnInfo extends ColumnInfo {

        public final long idIndex;
        public final long appIdEspelhoIndex;
        public final long nomeIndex;
        public final long urlIndex;
        public final long codigoMobileIndex;
        public final long restIpIndex;
        public final long restPortaIndex;
        public final long portalParametrosListIndex;

        PortalDadosColumnInfo(String path, Table table) {
            // Initial capacity 8 matches the eight persisted fields, all of which are added below.
            final Map<String, Long> indicesMap = new HashMap<String, Long>(8);
            this.idIndex = getValidColumnIndex(path, table, "PortalDados", "id");
            indicesMap.put("id", this.idIndex);
            this.appIdEspelhoIndex = getValidColumnIndex(path, table, "PortalDados", "appIdEspelho");
            indicesMap.put("appIdEspelho", this.appIdEspelhoIndex);
            this.nomeIndex = getValidColumnIndex(path, table, "PortalDados", "nome");
            indicesMap.put("nome", this.nomeIndex);
            this.urlIndex = getValidColumnIndex(path, table, "PortalDados", "url");
            indicesMap.put("url", this.urlIndex);
            this.codigoMobileIndex = getValidColumnIndex(path, table, "PortalDados", "codigoMobile");
            indicesMap.put("codigoMobile", this.codigoMobileIndex);
            this.restIpIndex = getValidColumnIndex(path, table, "PortalDados", "restIp");
            indicesMap.put("restIp", this.restIpIndex);
            this.restPortaIndex = getValidColumnIndex(path, table, "PortalDados", "restPorta");
            indicesMap.put("restPorta", this.restPortaIndex);
            this.portalParametrosListIndex = getValidColumnIndex(path, table, "PortalDados", "portalParametrosList");
            indicesMap.put("portalParametrosList", this.portalParametrosListIndex);

            // Hands the field-name-to-index map to the ColumnInfo base, keyed by the same names
            // listed in FIELD_NAMES.
            setIndicesMap(indicesMap);
        }
    }

    /**
     * Shared, read-only column layout. The constructor casts to PortalDadosColumnInfo, so passing
     * any other ColumnInfo subtype fails there with ClassCastException.
     */
    private final PortalDadosColumnInfo columnInfo;
    /**
     * Built on the first call to getPortalParametrosList and returned from then on;
     * setPortalParametrosList never replaces it and edits the row's link list directly.
     */
    private RealmList<PortalParametros> portalParametrosListRealmList;

    /**
     * Same names, in the same order, as the columns created in initTable. The list is
     * unmodifiable, so getFieldNames can return it directly without a defensive copy.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("id");
        fieldNames.add("appIdEspelho");
        fieldNames.add("nome");
        fieldNames.add("url");
        fieldNames.add("codigoMobile");
        fieldNames.add("restIp");
        fieldNames.add("restPorta");
        fieldNames.add("portalParametrosList");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Leaves realm and row unset; callers must assign both before any accessor runs, as
     * createOrUpdateUsingJsonObject and copyOrUpdate do right after construction.
     */
    PortalDadosRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (PortalDadosColumnInfo) columnInfo;
    }

    @Override
    @SuppressWarnings("cast")
    public Long getId() {
        // Every accessor checks the owning Realm first, so a proxy whose Realm can no longer be
        // used fails here rather than touching the row.
        realm.checkIfValid();
        // The id column was created non-nullable, so there is no isNull check; the stored long is
        // boxed into the returned Long.
        return (long) row.getLong(columnInfo.idIndex);
    }

    @Override
    public void setId(Long value) {
        realm.checkIfValid();
        // Null is refused because id is the non-nullable primary key column; setting it to null
        // throws IllegalArgumentException before the row is touched.
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field id to null.");
        }
        row.setLong(columnInfo.idIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public Long getAppIdEspelho() {
        realm.checkIfValid();
        // appIdEspelho is a nullable integer column, so an empty cell must be reported as null
        // instead of being read as a number.
        if (row.isNull(columnInfo.appIdEspelhoIndex)) {
            return null;
        }

        return (long) row.getLong(columnInfo.appIdEspelhoIndex);
    }

    @Override
    public void setAppIdEspelho(Long value) {
        realm.checkIfValid();
        if (value == null) {
            // A null argument clears the cell instead of storing a number, which the nullable
            // column created in initTable allows.
            row.setNull(columnInfo.appIdEspelhoIndex);
            return;
        }
        row.setLong(columnInfo.appIdEspelhoIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getNome() {
        realm.checkIfValid();
        // Unlike the integer getters, the string getters return getString's result with no
        // separate isNull check.
        return (java.lang.String) row.getString(columnInfo.nomeIndex);
    }

    @Override
    public void setNome(String value) {
        realm.checkIfValid();
        // Null maps to setNull; the string columns are all created nullable in initTable, and
        // validateTable insists that they stay nullable.
        if (value == null) {
            row.setNull(columnInfo.nomeIndex);
            return;
        }
        row.setString(columnInfo.nomeIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getUrl() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.urlIndex);
    }

    @Override
    public void setUrl(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.urlIndex);
            return;
        }
        row.setString(columnInfo.urlIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getCodigoMobile() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.codigoMobileIndex);
    }

    @Override
    public void setCodigoMobile(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.codigoMobileIndex);
            return;
        }
        row.setString(columnInfo.codigoMobileIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getRestIp() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.restIpIndex);
    }

    @Override
    public void setRestIp(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.restIpIndex);
            return;
        }
        row.setString(columnInfo.restIpIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public Integer getRestPorta() {
        realm.checkIfValid();
        // restPorta is nullable, so an empty cell comes back as null rather than 0.
        if (row.isNull(columnInfo.restPortaIndex)) {
            return null;
        }

        // The column stores 64-bit values and this narrows them to int. Values written through
        // setRestPorta always fit, but a larger stored value such as 4294967297 would come back as
        // 1.
        return (int) row.getLong(columnInfo.restPortaIndex);
    }

    @Override
    public void setRestPorta(Integer value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.restPortaIndex);
            return;
        }
        // The Integer is widened to long because the integer column API takes long.
        row.setLong(columnInfo.restPortaIndex, (long) value);
    }

    @Override
    public RealmList<PortalParametros> getPortalParametrosList() {
        realm.checkIfValid();
        // use the cached value if available
        if (portalParametrosListRealmList != null) {
            return portalParametrosListRealmList;
        } else {
            // Gets the row's link list for the portalParametrosList column and wraps it as a
            // RealmList bound to this Realm, typed to PortalParametros.
            LinkView linkView = row.getLinkList(columnInfo.portalParametrosListIndex);
            portalParametrosListRealmList = new RealmList<PortalParametros>(PortalParametros.class, linkView, realm);
            return portalParametrosListRealmList;
        }
    }

    @Override
    public void setPortalParametrosList(RealmList<PortalParametros> value) {
        realm.checkIfValid();
        // The whole list is replaced. Existing links are cleared first, so a null value leaves an
        // empty list rather than keeping the old links.
        LinkView links = row.getLinkList(columnInfo.portalParametrosListIndex);
        links.clear();
        if (value == null) {
            return;
        }
        for (RealmObject linkedObject : value) {
            // Each element is stored as a row index in this table's link list, so it must be a
            // managed, valid object. An invalid element throws after the clear, and the elements
            // before it stay linked.
            if (!(linkedObject.isValid())) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            // Identity comparison of Realm instances: an element managed by a different instance,
            // even one opened on the same file, is rejected.
            if (!(linkedObject.realm == this.realm)) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            // Only the element's row index is stored; the link column already knows which target
            // table that index belongs to.
            links.add(linkedObject.row.getIndex());
        }
    }

    /**
     * Creates the table and its columns only when it is absent; if it already exists, it is
     * returned without any check, which is left to validateTable.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_PortalDados")) {
            Table table = transaction.getTable("class_PortalDados");
            table.addColumn(RealmFieldType.INTEGER, "id", false);
            table.addColumn(RealmFieldType.INTEGER, "appIdEspelho", true);
            table.addColumn(RealmFieldType.STRING, "nome", true);
            table.addColumn(RealmFieldType.STRING, "url", true);
            table.addColumn(RealmFieldType.STRING, "codigoMobile", true);
            table.addColumn(RealmFieldType.STRING, "restIp", true);
            table.addColumn(RealmFieldType.INTEGER, "restPorta", true);
            // addColumnLink needs its target table to exist, so the PortalParametros table is
            // created first when it is missing.
            if (!transaction.hasTable("class_PortalParametros")) {
                PortalParametrosRealmProxy.initTable(transaction);
            }
            table.addColumnLink(RealmFieldType.LIST, "portalParametrosList", transaction.getTable("class_PortalParametros"));
            // id gets a search index and becomes the primary key. validateTable later demands
            // both, and findFirstLong lookups in the update paths rely on the primary key.
            table.addSearchIndex(table.getColumnIndex("id"));
            table.setPrimaryKey("id");
            return table;
        }
        return transaction.getTable("class_PortalDados");
    }

    /**
     * Checks the stored table against the expected schema and throws RealmMigrationNeededException
     * at the first mismatch. It returns the column info that proxies for this file will share.
     */
    public static PortalDadosColumnInfo validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_PortalDados")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The PortalDados class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_PortalDados");
        // Exactly eight columns are required, so an extra column fails here just as a missing one
        // does.
        if (table.getColumnCount() != 8) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 8 but was " + table.getColumnCount());
        }
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        // Builds a name-to-type map for column positions 0 to 7, so each field's checks below work
        // by name regardless of column order.
        for (long i = 0; i < 8; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Column info is built before the per-field checks because the nullability checks below
        // use its indices.
        final PortalDadosColumnInfo columnInfo = new PortalDadosColumnInfo(transaction.getPath(), table);

        if (!columnTypes.containsKey("id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("id") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Long' for field 'id' in existing Realm file.");
        }
        // id is the only column that must be non-nullable; every other scalar column below is
        // required to be nullable.
        if (table.isColumnNullable(columnInfo.idIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'id' does support null values in the existing Realm file. Remove @Required or @PrimaryKey from field 'id' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        // The table's primary key must be exactly the id column; copyOrUpdate and
        // createOrUpdateUsingJsonObject look rows up through getPrimaryKey.
        if (table.getPrimaryKey() != table.getColumnIndex("id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Primary key not defined for field 'id' in existing Realm file. Add @PrimaryKey.");
        }
        if (!table.hasSearchIndex(table.getColumnIndex("id"))) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Index not defined for field 'id' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        if (!columnTypes.containsKey("appIdEspelho")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'appIdEspelho' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("appIdEspelho") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Long' for field 'appIdEspelho' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.appIdEspelhoIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'appIdEspelho' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'appIdEspelho' or migrate using io.realm.internal.Table.convertColumnToNullable().");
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
        if (!columnTypes.containsKey("url")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'url' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("url") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'url' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.urlIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'url' is required. Either set @Required to field 'url' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("codigoMobile")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'codigoMobile' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("codigoMobile") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'codigoMobile' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.codigoMobileIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'codigoMobile' is required. Either set @Required to field 'codigoMobile' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("restIp")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'restIp' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("restIp") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'restIp' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.restIpIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'restIp' is required. Either set @Required to field 'restIp' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("restPorta")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'restPorta' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("restPorta") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Integer' for field 'restPorta' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.restPortaIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'restPorta' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'restPorta' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("portalParametrosList")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'portalParametrosList'");
        }
        if (columnTypes.get("portalParametrosList") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'PortalParametros' for field 'portalParametrosList'");
        }
        // The link target table must exist and have the same schema as the current
        // class_PortalParametros table.
        if (!transaction.hasTable("class_PortalParametros")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_PortalParametros' for field 'portalParametrosList'");
        }
        Table table_7 = transaction.getTable("class_PortalParametros");
        if (!table.getLinkTarget(columnInfo.portalParametrosListIndex).hasSameSchema(table_7)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmList type for field 'portalParametrosList': '" + table.getLinkTarget(columnInfo.portalParametrosListIndex).getName() + "' expected - was '" + table_7.getName() + "'");
        }
        return columnInfo;
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * With update set, an existing row whose primary key equals json "id" is reused; otherwise a
     * new row is created. Only keys present in the JSON are applied, so with update set and
     * {"id":5,"nome":null} against an existing row 5, that row is reused, nome becomes null and
     * the other fields keep their values.
     */
    @SuppressWarnings("cast")
    public static PortalDados createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        PortalDados obj = null;
        if (update) {
            Table table = realm.getTable(PortalDados.class);
            long pkColumnIndex = table.getPrimaryKey();
            // -1 means no matching row. org.json's isNull is also true for a missing key, so a
            // missing or null id skips the lookup and a new object is created.
            long rowIndex = -1L;
            if (!json.isNull("id")) {
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("id"));
            }
            if (rowIndex != -1L) {
                obj = new PortalDadosRealmProxy(realm.schema.getColumnInfo(PortalDados.class));
                obj.realm = realm;
                obj.row = table.getUncheckedRow(rowIndex);
            }
        }
        if (obj == null) {
            if (json.has("id")) {
                if (json.isNull("id")) {
                    // A JSON null id reaches setId(null) below, which throws
                    // IllegalArgumentException.
                    obj = realm.createObject(PortalDados.class, null);
                } else {
                    obj = realm.createObject(PortalDados.class, json.getLong("id"));
                }
            } else {
                obj = realm.createObject(PortalDados.class);
            }
        }
        // The id is written again after creation or lookup; for a found row this is the same value
        // it already has.
        if (json.has("id")) {
            if (json.isNull("id")) {
                obj.setId(null);
            } else {
                obj.setId((long) json.getLong("id"));
            }
        }
        if (json.has("appIdEspelho")) {
            if (json.isNull("appIdEspelho")) {
                obj.setAppIdEspelho(null);
            } else {
                obj.setAppIdEspelho((long) json.getLong("appIdEspelho"));
            }
        }
        if (json.has("nome")) {
            if (json.isNull("nome")) {
                obj.setNome(null);
            } else {
                obj.setNome((String) json.getString("nome"));
            }
        }
        if (json.has("url")) {
            if (json.isNull("url")) {
                obj.setUrl(null);
            } else {
                obj.setUrl((String) json.getString("url"));
            }
        }
        if (json.has("codigoMobile")) {
            if (json.isNull("codigoMobile")) {
                obj.setCodigoMobile(null);
            } else {
                obj.setCodigoMobile((String) json.getString("codigoMobile"));
            }
        }
        if (json.has("restIp")) {
            if (json.isNull("restIp")) {
                obj.setRestIp(null);
            } else {
                obj.setRestIp((String) json.getString("restIp"));
            }
        }
        if (json.has("restPorta")) {
            if (json.isNull("restPorta")) {
                obj.setRestPorta(null);
            } else {
                obj.setRestPorta((int) json.getInt("restPorta"));
            }
        }
        if (json.has("portalParametrosList")) {
            if (json.isNull("portalParametrosList")) {
                obj.setPortalParametrosList(null);
            } else {
                // The list is cleared and rebuilt in array order. Each element must be a JSON
                // object and is created or updated by PortalParametrosRealmProxy with the same
                // update flag.
                obj.getPortalParametrosList().clear();
                JSONArray array = json.getJSONArray("portalParametrosList");
                for (int i = 0; i < array.length(); i++) {
                    PortalParametros item = PortalParametrosRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    obj.getPortalParametrosList().add(item);
                }
            }
        }
        return obj;
    }

    /**
     * Always creates a new object and never looks up an existing row. Fields are applied in the
     * order they appear in the stream, and the reader must be positioned at the start of a JSON
     * object.
     */
    @SuppressWarnings("cast")
    public static PortalDados createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // The object is created before any field has been read, so its id is written later through
        // setId when the "id" name arrives.
        PortalDados obj = realm.createObject(PortalDados.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setId(null);
                } else {
                    obj.setId((long) reader.nextLong());
                }
            } else if (name.equals("appIdEspelho")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setAppIdEspelho(null);
                } else {
                    obj.setAppIdEspelho((long) reader.nextLong());
                }
            } else if (name.equals("nome")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setNome(null);
                } else {
                    obj.setNome((String) reader.nextString());
                }
            } else if (name.equals("url")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setUrl(null);
                } else {
                    obj.setUrl((String) reader.nextString());
                }
            } else if (name.equals("codigoMobile")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setCodigoMobile(null);
                } else {
                    obj.setCodigoMobile((String) reader.nextString());
                }
            } else if (name.equals("restIp")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setRestIp(null);
                } else {
                    obj.setRestIp((String) reader.nextString());
                }
            } else if (name.equals("restPorta")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setRestPorta(null);
                } else {
                    // nextInt reads the number as int; a JSON null is consumed with skipValue
                    // before setRestPorta(null) so the reader moves past it.
                    obj.setRestPorta((int) reader.nextInt());
                }
            } else if (name.equals("portalParametrosList")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setPortalParametrosList(null);
                } else {
                    // The object is new, so elements are only appended. Each array element is
                    // parsed recursively from the same reader, which advances past it.
                    reader.beginArray();
                    while (reader.hasNext()) {
                        PortalParametros item = PortalParametrosRealmProxy.createUsingJsonStream(realm, reader);
                        obj.getPortalParametrosList().add(item);
                    }
                    reader.endArray();
                }
            } else {
                // Unknown names have their values skipped so the reader stays aligned on the next
                // name.
                reader.skipValue();
            }
        }
        reader.endObject();
        return obj;
    }

    /**
     * An object already managed by a Realm at the same path is returned unchanged; the comparison
     * is by file path, not by Realm instance. Otherwise the object is either merged into the row
     * with the same primary key or copied into a new row.
     */
    public static PortalDados copyOrUpdate(Realm realm, PortalDados object, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        PortalDados realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(PortalDados.class);
            long pkColumnIndex = table.getPrimaryKey();
            long rowIndex = table.findFirstLong(pkColumnIndex, object.getId());
            // No row has this id, so the object is copied as a new row even though an update was
            // requested.
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                realmObject = new PortalDadosRealmProxy(realm.schema.getColumnInfo(PortalDados.class));
                realmObject.realm = realm;
                realmObject.row = table.getUncheckedRow(rowIndex);
                // The source object is cached against the found row before update runs, so any
                // later reference to the same source object in this pass maps to this row.
                cache.put(object, (RealmObjectProxy) realmObject);
            }
        }
        return canUpdate ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
    }

    public static PortalDados copy(Realm realm, PortalDados newObject, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        // The row is created with the source id as its primary key. The cache entry is added
        // before the list is copied, so later references to newObject reuse this row.
        PortalDados realmObject = realm.createObject(PortalDados.class, newObject.getId());
        cache.put(newObject, (RealmObjectProxy) realmObject);
        realmObject.setId(newObject.getId());
        realmObject.setAppIdEspelho(newObject.getAppIdEspelho());
        realmObject.setNome(newObject.getNome());
        realmObject.setUrl(newObject.getUrl());
        realmObject.setCodigoMobile(newObject.getCodigoMobile());
        realmObject.setRestIp(newObject.getRestIp());
        realmObject.setRestPorta(newObject.getRestPorta());
        RealmList<PortalParametros> portalParametrosListList = newObject.getPortalParametrosList();
        // A null source list leaves the new row's list empty.
        if (portalParametrosListList != null) {
            RealmList<PortalParametros> portalParametrosListRealmList = realmObject.getPortalParametrosList();
            for (int i = 0; i < portalParametrosListList.size(); i++) {
                // A cache hit means that element was already turned into a row in this pass, so
                // the same managed object is linked instead of creating a duplicate.
                PortalParametros cacheportalParametrosList = (PortalParametros) cache.get(portalParametrosListList.get(i));
                if (cacheportalParametrosList != null) {
                    portalParametrosListRealmList.add(cacheportalParametrosList);
                } else {
                    // Uncached elements are copied or merged with the caller's update flag, which
                    // adds them to the cache for later references.
                    portalParametrosListRealmList.add(PortalParametrosRealmProxy.copyOrUpdate(realm, portalParametrosListList.get(i), update, cache));
                }
            }
        }
        return realmObject;
    }

    /**
     * Builds a standalone copy, following links down to maxDepth. With maxDepth 1, the root at
     * depth 0 gets its scalars and a new list whose PortalParametros copies are made at depth 1;
     * those copies are at the limit, so their own links are not followed.
     */
    public static PortalDados createDetachedCopy(PortalDados realmObject, int currentDepth, int maxDepth, Map<RealmObject, CacheData<RealmObject>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmObject> cachedObject = cache.get(realmObject);
        PortalDados standaloneObject;
        if (cachedObject != null) {
            // The cached copy is reused when it was reached at this depth or shallower. If it was
            // first reached deeper, it is filled again from here and its minDepth is lowered, so
            // links it could not follow before are now copied.
            if (currentDepth >= cachedObject.minDepth) {
                return (PortalDados) cachedObject.object;
            } else {
                standaloneObject = (PortalDados) cachedObject.object;
                cachedObject.minDepth = currentDepth;
            }
        } else {
            standaloneObject = new PortalDados();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmObject>(currentDepth, standaloneObject));
        }
        standaloneObject.setId(realmObject.getId());
        standaloneObject.setAppIdEspelho(realmObject.getAppIdEspelho());
        standaloneObject.setNome(realmObject.getNome());
        standaloneObject.setUrl(realmObject.getUrl());
        standaloneObject.setCodigoMobile(realmObject.getCodigoMobile());
        standaloneObject.setRestIp(realmObject.getRestIp());
        standaloneObject.setRestPorta(realmObject.getRestPorta());
        // At the depth limit the list is set to null, not to an empty list, so an unloaded list
        // can be told apart from an empty one.
        if (currentDepth == maxDepth) {
            standaloneObject.setPortalParametrosList(null);
        } else {
            RealmList<PortalParametros> managedportalParametrosListList = realmObject.getPortalParametrosList();
            RealmList<PortalParametros> standaloneportalParametrosListList = new RealmList<PortalParametros>();
            standaloneObject.setPortalParametrosList(standaloneportalParametrosListList);
            // Every element is copied one level deeper, with the same cache, so shared elements
            // become one standalone object.
            int nextDepth = currentDepth + 1;
            int size = managedportalParametrosListList.size();
            for (int i = 0; i < size; i++) {
                PortalParametros item = PortalParametrosRealmProxy.createDetachedCopy(managedportalParametrosListList.get(i), nextDepth, maxDepth, cache);
                standaloneportalParametrosListList.add(item);
            }
        }
        return standaloneObject;
    }

    /**
     * Copies every field except id, because the target row was found by that same primary key. The
     * list is cleared and rebuilt; a null source list leaves it empty, and uncached elements are
     * always merged with update set to true.
     */
    static PortalDados update(Realm realm, PortalDados realmObject, PortalDados newObject, Map<RealmObject, RealmObjectProxy> cache) {
        realmObject.setAppIdEspelho(newObject.getAppIdEspelho());
        realmObject.setNome(newObject.getNome());
        realmObject.setUrl(newObject.getUrl());
        realmObject.setCodigoMobile(newObject.getCodigoMobile());
        realmObject.setRestIp(newObject.getRestIp());
        realmObject.setRestPorta(newObject.getRestPorta());
        RealmList<PortalParametros> portalParametrosListList = newObject.getPortalParametrosList();
        RealmList<PortalParametros> portalParametrosListRealmList = realmObject.getPortalParametrosList();
        portalParametrosListRealmList.clear();
        if (portalParametrosListList != null) {
            for (int i = 0; i < portalParametrosListList.size(); i++) {
                PortalParametros cacheportalParametrosList = (PortalParametros) cache.get(portalParametrosListList.get(i));
                if (cacheportalParametrosList != null) {
                    portalParametrosListRealmList.add(cacheportalParametrosList);
                } else {
                    portalParametrosListRealmList.add(PortalParametrosRealmProxy.copyOrUpdate(realm, portalParametrosListList.get(i), true, cache));
                }
            }
        }
        return realmObject;
    }

    @Override
    public String toString() {
        // An invalid object returns a fixed string without touching its row.
        if (!isValid()) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("PortalDados = [");
        stringBuilder.append("{id:");
        stringBuilder.append(getId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{appIdEspelho:");
        stringBuilder.append(getAppIdEspelho() != null ? getAppIdEspelho() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{nome:");
        stringBuilder.append(getNome() != null ? getNome() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{url:");
        stringBuilder.append(getUrl() != null ? getUrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{codigoMobile:");
        stringBuilder.append(getCodigoMobile() != null ? getCodigoMobile() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{restIp:");
        stringBuilder.append(getRestIp() != null ? getRestIp() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{restPorta:");
        stringBuilder.append(getRestPorta() != null ? getRestPorta() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{portalParametrosList:");
        // The list is shown only as its size, for example "RealmList<PortalParametros>[3]", so its
        // elements are not loaded.
        stringBuilder.append("RealmList<PortalParametros>[").append(getPortalParametrosList().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // The hash is built from the Realm path, table name and row index, the same three values
        // equals compares, so equal proxies hash alike.
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into an int by XOR of its halves; for row index 5 this adds
        // 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // An exact class match is required, so a standalone PortalDados is never equal to a proxy.
        if (o == null || getClass() != o.getClass()) return false;

        PortalDadosRealmProxy aPortalDados = (PortalDadosRealmProxy) o;

        String path = realm.getPath();
        String otherPath = aPortalDados.realm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aPortalDados.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Two proxies are equal only when they point at the same row index in the same table of
        // the same Realm file.
        if (row.getIndex() != aPortalDados.row.getIndex()) return false;

        return true;
    }

    /**
     * Returns the same table name that initTable and validateTable use.
     */
    public static String getTableName() {
        return "class_PortalDados";
    }
}
