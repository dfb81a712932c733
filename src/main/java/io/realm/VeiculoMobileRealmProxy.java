/*
 * Stores VeiculoMobile data in a Realm table and maps each field to a column of a single row.
 * Every accessor first calls realm.checkIfValid() and then reads or writes its column through the
 * index held in a VeiculoMobileColumnInfo. That column info comes from validateTable, and
 * initTable builds the same 16 columns in the same order. The static methods bring data in from
 * JSON objects, JSON streams and unmanaged objects, and copy it back out into detached objects.
 * Links to PosicaoMobile and DispositivoMobile pass each call, with the same cache map, on to
 * those classes' proxies so that shared or cyclic references resolve to a single row.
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
import io.realm.internal.android.JsonUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Proxy subclass whose overridden getters and setters read and write the inherited `row` instead
 * of the superclass fields. The inherited `realm` and `row` must be assigned before any accessor
 * runs, as the lookup branches below do right after construction.
 */
public class VeiculoMobileRealmProxy extends org.elviro.rastreamentoveicular.model.mobile.VeiculoMobile
    implements RealmObjectProxy {

    /**
     * Holds the column position of each of the 16 fields in the VeiculoMobile table, resolved once
     * per table so that accessors never look a column up by name.
     */
    static final class VeiculoMobileColumnInfo extends ColumnInfo {

        public final long placaIndex;
        public final long idIndex;
        public final long chassiIndex;
        public final long marcaIndex;
        public final long modeloIndex;
        public final long corIndex;
        public final long responsavelIndex;
        public final long smartfoneIndex;
        public final long frotaIndex;
        public final long dataGPSIndex;
        public final long posicaoMobileIndex;
        public final long listaPosicoesIndex;
        public final long tipoIndex;
        public final long dispositivoMobileIndex;
        public final long popLayoutClientIndex;
        public final long listaContatoIndex;

        /**
         * Resolves each field name to its column index with getValidColumnIndex, stores it both in
         * a final field and in a name-to-index map, and passes the map on through setIndicesMap.
         * The map's initial capacity of 16 matches the field count.
         */
        VeiculoMobileColumnInfo(String path, Table table) {
            Map<String, Long> indicesMap = new HashMap<String, Long>(16);
            this.placaIndex = getValidColumnIndex(path, table, "VeiculoMobile", "placa");
            indicesMap.put("placa", this.placaIndex);
            this.idIndex = getValidColumnIndex(path, table, "VeiculoMobile", "id");
            indicesMap.put("id", this.idIndex);
            this.chassiIndex = getValidColumnIndex(path, table, "VeiculoMobile", "chassi");
            indicesMap.put("chassi", this.chassiIndex);
            this.marcaIndex = getValidColumnIndex(path, table, "VeiculoMobile", "marca");
            indicesMap.put("marca", this.marcaIndex);
            this.modeloIndex = getValidColumnIndex(path, table, "VeiculoMobile", "modelo");
            indicesMap.put("modelo", this.modeloIndex);
            this.corIndex = getValidColumnIndex(path, table, "VeiculoMobile", "cor");
            indicesMap.put("cor", this.corIndex);
            this.responsavelIndex = getValidColumnIndex(path, table, "VeiculoMobile", "responsavel");
            indicesMap.put("responsavel", this.responsavelIndex);
            this.smartfoneIndex = getValidColumnIndex(path, table, "VeiculoMobile", "smartfone");
            indicesMap.put("smartfone", this.smartfoneIndex);
            this.frotaIndex = getValidColumnIndex(path, table, "VeiculoMobile", "frota");
            indicesMap.put("frota", this.frotaIndex);
            this.dataGPSIndex = getValidColumnIndex(path, table, "VeiculoMobile", "dataGPS");
            indicesMap.put("dataGPS", this.dataGPSIndex);
            this.posicaoMobileIndex = getValidColumnIndex(path, table, "VeiculoMobile", "posicaoMobile");
            indicesMap.put("posicaoMobile", this.posicaoMobileIndex);
            this.listaPosicoesIndex = getValidColumnIndex(path, table, "VeiculoMobile", "listaPosicoes");
            indicesMap.put("listaPosicoes", this.listaPosicoesIndex);
            this.tipoIndex = getValidColumnIndex(path, table, "VeiculoMobile", "tipo");
            indicesMap.put("tipo", this.tipoIndex);
            this.dispositivoMobileIndex = getValidColumnIndex(path, table, "VeiculoMobile", "dispositivoMobile");
            indicesMap.put("dispositivoMobile", this.dispositivoMobileIndex);
            this.popLayoutClientIndex = getValidColumnIndex(path, table, "VeiculoMobile", "popLayoutClient");
            indicesMap.put("popLayoutClient", this.popLayoutClientIndex);
            this.listaContatoIndex = getValidColumnIndex(path, table, "VeiculoMobile", "listaContato");
            indicesMap.put("listaContato", this.listaContatoIndex);

            setIndicesMap(indicesMap);
        }
    }

    /**
     * Shared index table for every accessor; it is fixed at construction and never replaced.
     */
    private final VeiculoMobileColumnInfo columnInfo;
    /**
     * Lazily built wrapper over the listaPosicoes link list, created on the first getListaPosicoes
     * call and then reused for the life of this proxy.
     */
    private RealmList<org.elviro.rastreamentoveicular.model.mobile.PosicaoMobile> listaPosicoesRealmList;

    /**
     * Field names in the same order as the columns that initTable adds; it is wrapped unmodifiable
     * so that callers of getFieldNames cannot change it.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("placa");
        fieldNames.add("id");
        fieldNames.add("chassi");
        fieldNames.add("marca");
        fieldNames.add("modelo");
        fieldNames.add("cor");
        fieldNames.add("responsavel");
        fieldNames.add("smartfone");
        fieldNames.add("frota");
        fieldNames.add("dataGPS");
        fieldNames.add("posicaoMobile");
        fieldNames.add("listaPosicoes");
        fieldNames.add("tipo");
        fieldNames.add("dispositivoMobile");
        fieldNames.add("popLayoutClient");
        fieldNames.add("listaContato");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * The cast requires a VeiculoMobileColumnInfo; any other ColumnInfo subtype fails here with a
     * ClassCastException. The realm and row fields stay unset until the caller assigns them.
     */
    VeiculoMobileRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (VeiculoMobileColumnInfo) columnInfo;
    }

    /**
     * No null check is needed because initTable creates placa as a non-nullable column.
     */
    @SuppressWarnings("cast")
    public String getPlaca() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.placaIndex);
    }

    /**
     * placa is the primary key and is created non-nullable, so null is rejected before the row is
     * touched, whereas every other String setter clears its column instead.
     */
    public void setPlaca(String value) {
        realm.checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field placa to null.");
        }
        row.setString(columnInfo.placaIndex, value);
    }

    /**
     * The isNull test comes before getLong so that a cleared column reads as null rather than
     * being boxed as 0.
     */
    @SuppressWarnings("cast")
    public Long getId() {
        realm.checkIfValid();
        if (row.isNull(columnInfo.idIndex)) {
            return null;
        }
        return (java.lang.Long) row.getLong(columnInfo.idIndex);
    }

    /**
     * A null value clears the nullable column; any other value is unboxed and stored as a long.
     */
    public void setId(Long value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.idIndex);
            return ;
        }
        row.setLong(columnInfo.idIndex, (long) value);
    }

    @SuppressWarnings("cast")
    public String getChassi() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.chassiIndex);
    }

    /**
     * Same pattern as the other nullable String setters: null calls setNull, which initTable
     * permits because it creates the column as nullable, and any other value is stored as given.
     */
    public void setChassi(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.chassiIndex);
            return ;
        }
        row.setString(columnInfo.chassiIndex, value);
    }

    @SuppressWarnings("cast")
    public String getMarca() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.marcaIndex);
    }

    public void setMarca(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.marcaIndex);
            return ;
        }
        row.setString(columnInfo.marcaIndex, value);
    }

    @SuppressWarnings("cast")
    public String getModelo() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.modeloIndex);
    }

    public void setModelo(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.modeloIndex);
            return ;
        }
        row.setString(columnInfo.modeloIndex, value);
    }

    @SuppressWarnings("cast")
    public String getCor() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.corIndex);
    }

    public void setCor(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.corIndex);
            return ;
        }
        row.setString(columnInfo.corIndex, value);
    }

    @SuppressWarnings("cast")
    public String getResponsavel() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.responsavelIndex);
    }

    public void setResponsavel(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.responsavelIndex);
            return ;
        }
        row.setString(columnInfo.responsavelIndex, value);
    }

    /**
     * Three states: null when the column is cleared, otherwise the stored true or false boxed into
     * a Boolean.
     */
    @SuppressWarnings("cast")
    public Boolean getSmartfone() {
        realm.checkIfValid();
        if (row.isNull(columnInfo.smartfoneIndex)) {
            return null;
        }
        return (java.lang.Boolean) row.getBoolean(columnInfo.smartfoneIndex);
    }

    /**
     * null clears the column; any other value is unboxed before it is stored.
     */
    public void setSmartfone(Boolean value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.smartfoneIndex);
            return ;
        }
        row.setBoolean(columnInfo.smartfoneIndex, (boolean) value);
    }

    @SuppressWarnings("cast")
    public String getFrota() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.frotaIndex);
    }

    public void setFrota(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.frotaIndex);
            return ;
        }
        row.setString(columnInfo.frotaIndex, value);
    }

    /**
     * A cleared column returns null instead of calling getDate.
     */
    @SuppressWarnings("cast")
    public Date getDataGPS() {
        realm.checkIfValid();
        if (row.isNull(columnInfo.dataGPSIndex)) {
            return null;
        }
        return (java.util.Date) row.getDate(columnInfo.dataGPSIndex);
    }

    /**
     * null clears the date column; any other value is stored through setDate.
     */
    public void setDataGPS(Date value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.dataGPSIndex);
            return ;
        }
        row.setDate(columnInfo.dataGPSIndex, (java.util.Date) value);
    }

    /**
     * A link column holds the target row's index. isNullLink catches the empty case, and otherwise
     * realm.get builds a PosicaoMobile accessor for the row index returned by getLink.
     */
    @SuppressWarnings("cast")
    public org.elviro.rastreamentoveicular.model.mobile.PosicaoMobile getPosicaoMobile() {
        realm.checkIfValid();
        if (row.isNullLink(columnInfo.posicaoMobileIndex)) {
            return null;
        }
        return realm.get(org.elviro.rastreamentoveicular.model.mobile.PosicaoMobile.class, row.getLink(columnInfo.posicaoMobileIndex));
    }

    /**
     * null removes the link. Any other value must be a valid managed object held by this exact
     * Realm instance; the check compares references, not paths. Only the target's row index is
     * stored, so an unmanaged PosicaoMobile has to be copied into the Realm first.
     */
    public void setPosicaoMobile(org.elviro.rastreamentoveicular.model.mobile.PosicaoMobile value) {
        realm.checkIfValid();
        if (value == null) {
            row.nullifyLink(columnInfo.posicaoMobileIndex);
            return;
        }
        // An unmanaged or deleted object fails here, before its row is read.
        if (!value.isValid()) {
            throw new IllegalArgumentException("'value' is not a valid managed object.");
        }
        if (value.realm != this.realm) {
            throw new IllegalArgumentException("'value' belongs to a different Realm.");
        }
        row.setLink(columnInfo.posicaoMobileIndex, value.row.getIndex());
    }

    /**
     * Repeated calls return the same RealmList, so code that adds items one at a time (as the JSON
     * and copy paths do) writes to a single wrapper over the row's link list.
     */
    @SuppressWarnings("cast")
    public RealmList<org.elviro.rastreamentoveicular.model.mobile.PosicaoMobile> getListaPosicoes() {
        realm.checkIfValid();
        // use the cached value if available
        if (listaPosicoesRealmList != null) {
            return listaPosicoesRealmList;
        } else {
            LinkView linkView = row.getLinkList(columnInfo.listaPosicoesIndex);
            listaPosicoesRealmList = new RealmList<org.elviro.rastreamentoveicular.model.mobile.PosicaoMobile>(org.elviro.rastreamentoveicular.model.mobile.PosicaoMobile.class, linkView, realm);
            return listaPosicoesRealmList;
        }
    }

    /**
     * The existing links are cleared before anything else, so a null value leaves the list empty.
     * Elements are checked and appended one at a time: if element 2 of 3 fails validation, element
     * 1 stays linked and the exception propagates. Each stored entry is the element's row index.
     */
    public void setListaPosicoes(RealmList<org.elviro.rastreamentoveicular.model.mobile.PosicaoMobile> value) {
        realm.checkIfValid();
        LinkView links = row.getLinkList(columnInfo.listaPosicoesIndex);
        links.clear();
        if (value == null) {
            return;
        }
        // Each element needs the same checks as a single link: it must be managed, valid and owned
        // by this Realm instance.
        for (RealmObject linkedObject : value) {
            if (!linkedObject.isValid()) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            if (linkedObject.realm != this.realm) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            links.add(linkedObject.row.getIndex());
        }
    }

    @SuppressWarnings("cast")
    public String getTipo() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.tipoIndex);
    }

    /**
     * null clears tipo; any other string is written unchanged.
     */
    public void setTipo(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.tipoIndex);
            return ;
        }
        row.setString(columnInfo.tipoIndex, value);
    }

    /**
     * Resolves the DispositivoMobile link the same way as posicaoMobile: an empty link gives null,
     * otherwise realm.get wraps the target row.
     */
    @SuppressWarnings("cast")
    public org.elviro.rastreamentoveicular.model.mobile.DispositivoMobile getDispositivoMobile() {
        realm.checkIfValid();
        if (row.isNullLink(columnInfo.dispositivoMobileIndex)) {
            return null;
        }
        return realm.get(org.elviro.rastreamentoveicular.model.mobile.DispositivoMobile.class, row.getLink(columnInfo.dispositivoMobileIndex));
    }

    /**
     * Same rules as setPosicaoMobile: null unlinks, and otherwise the value must be a valid
     * managed object from this Realm instance before its row index is stored.
     */
    public void setDispositivoMobile(org.elviro.rastreamentoveicular.model.mobile.DispositivoMobile value) {
        realm.checkIfValid();
        if (value == null) {
            row.nullifyLink(columnInfo.dispositivoMobileIndex);
            return;
        }
        if (!value.isValid()) {
            throw new IllegalArgumentException("'value' is not a valid managed object.");
        }
        if (value.realm != this.realm) {
            throw new IllegalArgumentException("'value' belongs to a different Realm.");
        }
        row.setLink(columnInfo.dispositivoMobileIndex, value.row.getIndex());
    }

    @SuppressWarnings("cast")
    public String getPopLayoutClient() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.popLayoutClientIndex);
    }

    /**
     * null clears popLayoutClient; any other string is stored as it is.
     */
    public void setPopLayoutClient(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.popLayoutClientIndex);
            return ;
        }
        row.setString(columnInfo.popLayoutClientIndex, value);
    }

    @SuppressWarnings("cast")
    public String getListaContato() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.listaContatoIndex);
    }

    /**
     * null clears listaContato; any other string is stored as it is.
     */
    public void setListaContato(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.listaContatoIndex);
            return ;
        }
        row.setString(columnInfo.listaContatoIndex, value);
    }

    /**
     * Creates the table only when it is absent. Columns are added in FIELD_NAMES order, so the
     * indexes here match VeiculoMobileColumnInfo, and every column except placa is nullable. If
     * the table already exists it is returned unchanged; its layout is checked separately by
     * validateTable.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        // The class_ prefix ties this name to getTableName and to the names that validateTable
        // looks up.
        if (!transaction.hasTable("class_VeiculoMobile")) {
            Table table = transaction.getTable("class_VeiculoMobile");
            table.addColumn(RealmFieldType.STRING, "placa", false);
            table.addColumn(RealmFieldType.INTEGER, "id", true);
            table.addColumn(RealmFieldType.STRING, "chassi", true);
            table.addColumn(RealmFieldType.STRING, "marca", true);
            table.addColumn(RealmFieldType.STRING, "modelo", true);
            table.addColumn(RealmFieldType.STRING, "cor", true);
            table.addColumn(RealmFieldType.STRING, "responsavel", true);
            table.addColumn(RealmFieldType.BOOLEAN, "smartfone", true);
            table.addColumn(RealmFieldType.STRING, "frota", true);
            table.addColumn(RealmFieldType.DATE, "dataGPS", true);
            // addColumnLink needs the target table to exist, so PosicaoMobile's table is
            // initialised first when it is missing.
            if (!transaction.hasTable("class_PosicaoMobile")) {
                PosicaoMobileRealmProxy.initTable(transaction);
            }
            table.addColumnLink(RealmFieldType.OBJECT, "posicaoMobile", transaction.getTable("class_PosicaoMobile"));
            // The single link and the list link both point at class_PosicaoMobile; the guard means
            // the target table is built at most once.
            if (!transaction.hasTable("class_PosicaoMobile")) {
                PosicaoMobileRealmProxy.initTable(transaction);
            }
            table.addColumnLink(RealmFieldType.LIST, "listaPosicoes", transaction.getTable("class_PosicaoMobile"));
            table.addColumn(RealmFieldType.STRING, "tipo", true);
            // The DispositivoMobile table has to exist before the dispositivoMobile link column
            // can point to it.
            if (!transaction.hasTable("class_DispositivoMobile")) {
                DispositivoMobileRealmProxy.initTable(transaction);
            }
            table.addColumnLink(RealmFieldType.OBJECT, "dispositivoMobile", transaction.getTable("class_DispositivoMobile"));
            table.addColumn(RealmFieldType.STRING, "popLayoutClient", true);
            table.addColumn(RealmFieldType.STRING, "listaContato", true);
            // placa gets a search index and is then made the primary key; validateTable later
            // requires both, and findFirstString lookups on placa rely on the key column.
            table.addSearchIndex(table.getColumnIndex("placa"));
            table.setPrimaryKey("placa");
            return table;
        }
        return transaction.getTable("class_VeiculoMobile");
    }

    /**
     * Checks an existing table against this model and throws RealmMigrationNeededException on the
     * first mismatch. The order of checks is: table present, exactly 16 columns, then for each
     * field its presence, type, nullability and, for links, the target table. It returns the
     * column info that proxies are constructed with.
     */
    public static VeiculoMobileColumnInfo validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_VeiculoMobile")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The VeiculoMobile class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_VeiculoMobile");
        // The count must match exactly, so an extra column fails just as a missing one does; with
        // 17 columns the message reads "expected 16 but was 17".
        if (table.getColumnCount() != 16) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 16 but was " + table.getColumnCount());
        }
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        // The map is keyed by column name, so the type checks below do not depend on column order.
        for (long i = 0; i < 16; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Column indexes are resolved before the per-field checks, and the nullability tests below
        // use them.
        final VeiculoMobileColumnInfo columnInfo = new VeiculoMobileColumnInfo(transaction.getPath(), table);

        if (!columnTypes.containsKey("placa")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'placa' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("placa") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'placa' in existing Realm file.");
        }
        // placa must be non-nullable to match setPlaca's rejection of null and its role as the
        // primary key.
        if (table.isColumnNullable(columnInfo.placaIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'placa' does support null values in the existing Realm file. Remove @Required or @PrimaryKey from field 'placa' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        // Compares column indexes: the primary key column has to be exactly the column named
        // placa.
        if (table.getPrimaryKey() != table.getColumnIndex("placa")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Primary key not defined for field 'placa' in existing Realm file. Add @PrimaryKey.");
        }
        // The search index on placa has to be present, matching what initTable sets up.
        if (!table.hasSearchIndex(table.getColumnIndex("placa"))) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Index not defined for field 'placa' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        if (!columnTypes.containsKey("id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("id") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Long' for field 'id' in existing Realm file.");
        }
        // id is a Long wrapper, so its column must accept nulls; setId(null) relies on setNull
        // being allowed.
        if (!table.isColumnNullable(columnInfo.idIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'id' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'id' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("chassi")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'chassi' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("chassi") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'chassi' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.chassiIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'chassi' is required. Either set @Required to field 'chassi' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("marca")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'marca' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("marca") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'marca' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.marcaIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'marca' is required. Either set @Required to field 'marca' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("modelo")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'modelo' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("modelo") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'modelo' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.modeloIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'modelo' is required. Either set @Required to field 'modelo' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("cor")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'cor' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("cor") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'cor' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.corIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'cor' is required. Either set @Required to field 'cor' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("responsavel")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'responsavel' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("responsavel") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'responsavel' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.responsavelIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'responsavel' is required. Either set @Required to field 'responsavel' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("smartfone")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'smartfone' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("smartfone") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Boolean' for field 'smartfone' in existing Realm file.");
        }
        // smartfone is a Boolean wrapper, so the column must accept nulls to hold the null state
        // that getSmartfone returns.
        if (!table.isColumnNullable(columnInfo.smartfoneIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'smartfone' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'smartfone' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("frota")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'frota' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("frota") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'frota' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.frotaIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'frota' is required. Either set @Required to field 'frota' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("dataGPS")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'dataGPS' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("dataGPS") != RealmFieldType.DATE) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Date' for field 'dataGPS' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.dataGPSIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'dataGPS' is required. Either set @Required to field 'dataGPS' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("posicaoMobile")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'posicaoMobile' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("posicaoMobile") != RealmFieldType.OBJECT) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'PosicaoMobile' for field 'posicaoMobile'");
        }
        // The link column's type alone is not enough; the target table must exist before its
        // schema can be compared.
        if (!transaction.hasTable("class_PosicaoMobile")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_PosicaoMobile' for field 'posicaoMobile'");
        }
        Table table_2 = transaction.getTable("class_PosicaoMobile");
        // The link target read from the column must have the same schema as class_PosicaoMobile,
        // or the link points at a different class.
        if (!table.getLinkTarget(columnInfo.posicaoMobileIndex).hasSameSchema(table_2)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmObject for field 'posicaoMobile': '" + table.getLinkTarget(columnInfo.posicaoMobileIndex).getName() + "' expected - was '" + table_2.getName() + "'");
        }
        if (!columnTypes.containsKey("listaPosicoes")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'listaPosicoes'");
        }
        // listaPosicoes must be a LIST column; an OBJECT column of the same target fails here.
        if (columnTypes.get("listaPosicoes") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'PosicaoMobile' for field 'listaPosicoes'");
        }
        if (!transaction.hasTable("class_PosicaoMobile")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_PosicaoMobile' for field 'listaPosicoes'");
        }
        Table table_3 = transaction.getTable("class_PosicaoMobile");
        // The list's target table must match class_PosicaoMobile in the same way as the single
        // link does.
        if (!table.getLinkTarget(columnInfo.listaPosicoesIndex).hasSameSchema(table_3)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmList type for field 'listaPosicoes': '" + table.getLinkTarget(columnInfo.listaPosicoesIndex).getName() + "' expected - was '" + table_3.getName() + "'");
        }
        if (!columnTypes.containsKey("tipo")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'tipo' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("tipo") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'tipo' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.tipoIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'tipo' is required. Either set @Required to field 'tipo' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("dispositivoMobile")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'dispositivoMobile' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("dispositivoMobile") != RealmFieldType.OBJECT) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'DispositivoMobile' for field 'dispositivoMobile'");
        }
        if (!transaction.hasTable("class_DispositivoMobile")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_DispositivoMobile' for field 'dispositivoMobile'");
        }
        Table table_4 = transaction.getTable("class_DispositivoMobile");
        // The dispositivoMobile link must point at a table with the same schema as
        // class_DispositivoMobile.
        if (!table.getLinkTarget(columnInfo.dispositivoMobileIndex).hasSameSchema(table_4)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmObject for field 'dispositivoMobile': '" + table.getLinkTarget(columnInfo.dispositivoMobileIndex).getName() + "' expected - was '" + table_4.getName() + "'");
        }
        if (!columnTypes.containsKey("popLayoutClient")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'popLayoutClient' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("popLayoutClient") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'popLayoutClient' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.popLayoutClientIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'popLayoutClient' is required. Either set @Required to field 'popLayoutClient' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("listaContato")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'listaContato' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("listaContato") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'listaContato' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.listaContatoIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'listaContato' is required. Either set @Required to field 'listaContato' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        // Reaching this point means all 16 fields passed; the returned indexes serve every proxy
        // of this table.
        return columnInfo;
    }

    /**
     * Must equal the name that initTable and validateTable use for this class.
     */
    public static String getTableName() {
        return "class_VeiculoMobile";
    }

    /**
     * Returns the shared unmodifiable list; callers cannot change the field order.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Builds or updates one row from a JSONObject. With update set and a non-null placa that
     * matches an existing row, that row is wrapped; otherwise a new object is created. Afterwards
     * only keys present in the JSON are written, so an absent key keeps the row's current value
     * while an explicit null clears it. Example: {"placa":"ABC","cor":null} against an existing
     * ABC row clears cor and leaves every other column as it was.
     */
    @SuppressWarnings("cast")
    public static org.elviro.rastreamentoveicular.model.mobile.VeiculoMobile createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        org.elviro.rastreamentoveicular.model.mobile.VeiculoMobile obj = null;
        if (update) {
            Table table = realm.getTable(org.elviro.rastreamentoveicular.model.mobile.VeiculoMobile.class);
            long pkColumnIndex = table.getPrimaryKey();
            // JSONObject.isNull is true both for a JSON null and for a missing key, so in either
            // case the lookup is skipped and a new object is created below.
            if (!json.isNull("placa")) {
                long rowIndex = table.findFirstString(pkColumnIndex, json.getString("placa"));
                // findFirstString returns -1 when no row has this placa; obj then stays null and
                // the creation branch runs.
                if (rowIndex != -1L) {
                    obj = new io.realm.VeiculoMobileRealmProxy(realm.schema.getColumnInfo(org.elviro.rastreamentoveicular.model.mobile.VeiculoMobile.class));
                    obj.realm = realm;
                    obj.row = table.getUncheckedRow(rowIndex);
                }
            }
        }
        // The three creation forms follow the placa key: present with a value passes it as the
        // primary key, JSON null passes null, and absent creates without one.
        if (obj == null) {
            if (json.has("placa")) {
                if (json.isNull("placa")) {
                    obj = (org.elviro.rastreamentoveicular.model.mobile.VeiculoMobile) realm.createObject(org.elviro.rastreamentoveicular.model.mobile.VeiculoMobile.class, null);
                } else {
                    obj = (org.elviro.rastreamentoveicular.model.mobile.VeiculoMobile) realm.createObject(org.elviro.rastreamentoveicular.model.mobile.VeiculoMobile.class, json.getString("placa"));
                }
            } else {
                obj = (org.elviro.rastreamentoveicular.model.mobile.VeiculoMobile) realm.createObject(org.elviro.rastreamentoveicular.model.mobile.VeiculoMobile.class);
            }
        }
        // Writes placa again after creation. A JSON null here reaches setPlaca(null), which throws
        // IllegalArgumentException.
        if (json.has("placa")) {
            if (json.isNull("placa")) {
                obj.setPlaca(null);
            } else {
                obj.setPlaca((String) json.getString("placa"));
            }
        }
        if (json.has("id")) {
            if (json.isNull("id")) {
                obj.setId(null);
            } else {
                // getLong converts numeric JSON, and numeric strings, to long before storing.
                obj.setId((long) json.getLong("id"));
            }
        }
        if (json.has("chassi")) {
            if (json.isNull("chassi")) {
                obj.setChassi(null);
            } else {
                obj.setChassi((String) json.getString("chassi"));
            }
        }
        if (json.has("marca")) {
            if (json.isNull("marca")) {
                obj.setMarca(null);
            } else {
                obj.setMarca((String) json.getString("marca"));
            }
        }
        if (json.has("modelo")) {
            if (json.isNull("modelo")) {
                obj.setModelo(null);
            } else {
                obj.setModelo((String) json.getString("modelo"));
            }
        }
        if (json.has("cor")) {
            if (json.isNull("cor")) {
                obj.setCor(null);
            } else {
                obj.setCor((String) json.getString("cor"));
            }
        }
        if (json.has("responsavel")) {
            if (json.isNull("responsavel")) {
                obj.setResponsavel(null);
            } else {
                obj.setResponsavel((String) json.getString("responsavel"));
            }
        }
        if (json.has("smartfone")) {
            if (json.isNull("smartfone")) {
                obj.setSmartfone(null);
            } else {
                // getBoolean accepts JSON booleans and the strings "true" and "false"; anything
                // else throws JSONException.
                obj.setSmartfone((boolean) json.getBoolean("smartfone"));
            }
        }
        if (json.has("frota")) {
            if (json.isNull("frota")) {
                obj.setFrota(null);
            } else {
                obj.setFrota((String) json.getString("frota"));
            }
        }
        if (json.has("dataGPS")) {
            if (json.isNull("dataGPS")) {
                obj.setDataGPS(null);
            } else {
                // A string value is parsed by JsonUtils.stringToDate. Any other value is read with
                // getLong as epoch milliseconds, so 1000 becomes new Date(1000).
                Object timestamp = json.get("dataGPS");
                if (timestamp instanceof String) {
                    obj.setDataGPS(JsonUtils.stringToDate((String) timestamp));
                } else {
                    obj.setDataGPS(new Date(json.getLong("dataGPS")));
                }
            }
        }
        if (json.has("posicaoMobile")) {
            if (json.isNull("posicaoMobile")) {
                obj.setPosicaoMobile(null);
            } else {
                // The nested object is created or updated with the same update flag, and the
                // resulting managed object is linked.
                org.elviro.rastreamentoveicular.model.mobile.PosicaoMobile posicaoMobileObj = PosicaoMobileRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("posicaoMobile"), update);
                obj.setPosicaoMobile(posicaoMobileObj);
            }
        }
        if (json.has("listaPosicoes")) {
            if (json.isNull("listaPosicoes")) {
                obj.setListaPosicoes(null);
            } else {
                // Existing links are removed first, so the JSON array replaces the list instead of
                // extending it; an empty array leaves it empty.
                obj.getListaPosicoes().clear();
                JSONArray array = json.getJSONArray("listaPosicoes");
                for (int i = 0; i < array.length(); i++) {
                    // Each array element goes through the PosicaoMobile JSON path in turn and is
                    // appended in array order.
                    org.elviro.rastreamentoveicular.model.mobile.PosicaoMobile item = PosicaoMobileRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    obj.getListaPosicoes().add(item);
                }
            }
        }
        if (json.has("tipo")) {
            if (json.isNull("tipo")) {
                obj.setTipo(null);
            } else {
                obj.setTipo((String) json.getString("tipo"));
            }
        }
        if (json.has("dispositivoMobile")) {
            if (json.isNull("dispositivoMobile")) {
                obj.setDispositivoMobile(null);
            } else {
                // The nested DispositivoMobile is built with the same update flag before it is
                // linked.
                org.elviro.rastreamentoveicular.model.mobile.DispositivoMobile dispositivoMobileObj = DispositivoMobileRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("dispositivoMobile"), update);
                obj.setDispositivoMobile(dispositivoMobileObj);
            }
        }
        if (json.has("popLayoutClient")) {
            if (json.isNull("popLayoutClient")) {
                obj.setPopLayoutClient(null);
            } else {
                obj.setPopLayoutClient((String) json.getString("popLayoutClient"));
            }
        }
        if (json.has("listaContato")) {
            if (json.isNull("listaContato")) {
                obj.setListaContato(null);
            } else {
                obj.setListaContato((String) json.getString("listaContato"));
            }
        }
        return obj;
    }

    /**
     * Always creates a new row and never looks up an existing placa. Fields are applied in stream
     * order, and each name must be followed by its value: a JSON null token is consumed with
     * skipValue before the field is cleared, and unknown names are skipped, so the reader stays
     * aligned.
     */
    public static org.elviro.rastreamentoveicular.model.mobile.VeiculoMobile createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        org.elviro.rastreamentoveicular.model.mobile.VeiculoMobile obj = realm.createObject(org.elviro.rastreamentoveicular.model.mobile.VeiculoMobile.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("placa")) {
                // peek does not consume the token, so the null has to be skipped explicitly before
                // the setter runs.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setPlaca(null);
                } else {
                    obj.setPlaca((String) reader.nextString());
                }
            } else if (name.equals("id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setId(null);
                } else {
                    obj.setId((long) reader.nextLong());
                }
            } else if (name.equals("chassi")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setChassi(null);
                } else {
                    obj.setChassi((String) reader.nextString());
                }
            } else if (name.equals("marca")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setMarca(null);
                } else {
                    obj.setMarca((String) reader.nextString());
                }
            } else if (name.equals("modelo")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setModelo(null);
                } else {
                    obj.setModelo((String) reader.nextString());
                }
            } else if (name.equals("cor")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setCor(null);
                } else {
                    obj.setCor((String) reader.nextString());
                }
            } else if (name.equals("responsavel")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setResponsavel(null);
                } else {
                    obj.setResponsavel((String) reader.nextString());
                }
            } else if (name.equals("smartfone")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setSmartfone(null);
                } else {
                    obj.setSmartfone((boolean) reader.nextBoolean());
                }
            } else if (name.equals("frota")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setFrota(null);
                } else {
                    obj.setFrota((String) reader.nextString());
                }
            } else if (name.equals("dataGPS")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setDataGPS(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        obj.setDataGPS(new Date(timestamp));
                    }
                } else {
                    // Any other token is read as a string and parsed by JsonUtils.stringToDate.
                    obj.setDataGPS((Date) JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("posicaoMobile")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setPosicaoMobile(null);
                } else {
                    // The nested reader call consumes the whole nested object, so the outer loop
                    // resumes at the next name.
                    org.elviro.rastreamentoveicular.model.mobile.PosicaoMobile posicaoMobileObj = PosicaoMobileRealmProxy.createUsingJsonStream(realm, reader);
                    obj.setPosicaoMobile(posicaoMobileObj);
                }
            } else if (name.equals("listaPosicoes")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setListaPosicoes(null);
                } else {
                    // Each array element is read in turn as a new PosicaoMobile and appended;
                    // endArray must follow the last element.
                    reader.beginArray();
                    while (reader.hasNext()) {
                        org.elviro.rastreamentoveicular.model.mobile.PosicaoMobile item = PosicaoMobileRealmProxy.createUsingJsonStream(realm, reader);
                        obj.getListaPosicoes().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("tipo")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setTipo(null);
                } else {
                    obj.setTipo((String) reader.nextString());
                }
            } else if (name.equals("dispositivoMobile")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setDispositivoMobile(null);
                } else {
                    org.elviro.rastreamentoveicular.model.mobile.DispositivoMobile dispositivoMobileObj = DispositivoMobileRealmProxy.createUsingJsonStream(realm, reader);
                    obj.setDispositivoMobile(dispositivoMobileObj);
                }
            } else if (name.equals("popLayoutClient")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setPopLayoutClient(null);
                } else {
                    obj.setPopLayoutClient((String) reader.nextString());
                }
            } else if (name.equals("listaContato")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setListaContato(null);
                } else {
                    obj.setListaContato((String) reader.nextString());
                }
            } else {
                // Unknown names have their value skipped so the next nextName call lands on a
                // name.
                reader.skipValue();
            }
        }
        // Closes the object opened by beginObject; the stream must end the object here, or the
        // reader throws.
        reader.endObject();
        return obj;
    }

    /**
     * Brings an object into this Realm. An object already managed by a Realm at the same path is
     * returned as it is. With update set, the object's placa is looked up: a match wraps that row
     * and overwrites it through update, and otherwise copy creates a new row. The cache maps each
     * source object to its managed counterpart so that shared or cyclic references reuse one row.
     */
    public static org.elviro.rastreamentoveicular.model.mobile.VeiculoMobile copyOrUpdate(Realm realm, org.elviro.rastreamentoveicular.model.mobile.VeiculoMobile object, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        org.elviro.rastreamentoveicular.model.mobile.VeiculoMobile realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(org.elviro.rastreamentoveicular.model.mobile.VeiculoMobile.class);
            long pkColumnIndex = table.getPrimaryKey();
            // An update cannot look up a null primary key, so it is rejected before
            // findFirstString is called.
            if (object.getPlaca() == null) {
                throw new IllegalArgumentException("Primary key value must not be null.");
            }
            long rowIndex = table.findFirstString(pkColumnIndex, object.getPlaca());
            if (rowIndex == -1L) {
                // With no matching row, the call falls back to a copy, but copy still receives the
                // caller's update flag, so linked objects can still be updated.
                canUpdate = false;
            } else {
                realmObject = new io.realm.VeiculoMobileRealmProxy(realm.schema.getColumnInfo(org.elviro.rastreamentoveicular.model.mobile.VeiculoMobile.class));
                realmObject.realm = realm;
                realmObject.row = table.getUncheckedRow(rowIndex);
                // Registering the wrapped row before update runs means a link cycle back to this
                // object finds the cached proxy instead of recursing.
                cache.put(object, (RealmObjectProxy) realmObject);
            }
        }
        return (canUpdate) ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
    }

    /**
     * Creates a new row keyed by the source's placa and then copies every field. Each link is
     * resolved from the cache first and otherwise through the target class's copyOrUpdate with the
     * same update flag. The loop appends to the new row's list, so a null source list leaves it
     * empty.
     */
    public static org.elviro.rastreamentoveicular.model.mobile.VeiculoMobile copy(Realm realm, org.elviro.rastreamentoveicular.model.mobile.VeiculoMobile newObject, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        org.elviro.rastreamentoveicular.model.mobile.VeiculoMobile realmObject = realm.createObject(org.elviro.rastreamentoveicular.model.mobile.VeiculoMobile.class, newObject.getPlaca());
        // Caching before links are copied lets cycles that lead back to newObject reuse this row.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        realmObject.setPlaca(newObject.getPlaca());
        realmObject.setId(newObject.getId());
        realmObject.setChassi(newObject.getChassi());
        realmObject.setMarca(newObject.getMarca());
        realmObject.setModelo(newObject.getModelo());
        realmObject.setCor(newObject.getCor());
        realmObject.setResponsavel(newObject.getResponsavel());
        realmObject.setSmartfone(newObject.getSmartfone());
        realmObject.setFrota(newObject.getFrota());
        realmObject.setDataGPS(newObject.getDataGPS());
        org.elviro.rastreamentoveicular.model.mobile.PosicaoMobile posicaoMobileObj = newObject.getPosicaoMobile();
        // A cached counterpart is reused so that an object linked twice becomes a single row, not
        // two.
        if (posicaoMobileObj != null) {
            org.elviro.rastreamentoveicular.model.mobile.PosicaoMobile cachePosicaoMobile = (org.elviro.rastreamentoveicular.model.mobile.PosicaoMobile) cache.get(posicaoMobileObj);
            if (cachePosicaoMobile != null) {
                realmObject.setPosicaoMobile(cachePosicaoMobile);
            } else {
                realmObject.setPosicaoMobile(PosicaoMobileRealmProxy.copyOrUpdate(realm, posicaoMobileObj, update, cache));
            }
        } else {
            realmObject.setPosicaoMobile(null);
        }
        RealmList<org.elviro.rastreamentoveicular.model.mobile.PosicaoMobile> listaPosicoesList = newObject.getListaPosicoes();
        if (listaPosicoesList != null) {
            RealmList<org.elviro.rastreamentoveicular.model.mobile.PosicaoMobile> listaPosicoesRealmList = realmObject.getListaPosicoes();
            // Items are appended in source order; an item already copied earlier in this call is
            // taken from the cache, and any other is copied or updated.
            for (int i = 0; i < listaPosicoesList.size(); i++) {
                org.elviro.rastreamentoveicular.model.mobile.PosicaoMobile listaPosicoesItem = listaPosicoesList.get(i);
                org.elviro.rastreamentoveicular.model.mobile.PosicaoMobile cacheposicaoMobile = (org.elviro.rastreamentoveicular.model.mobile.PosicaoMobile) cache.get(listaPosicoesItem);
                if (cacheposicaoMobile != null) {
                    listaPosicoesRealmList.add(cacheposicaoMobile);
                } else {
                    listaPosicoesRealmList.add(PosicaoMobileRealmProxy.copyOrUpdate(realm, listaPosicoesList.get(i), update, cache));
                }
            }
        }
        realmObject.setTipo(newObject.getTipo());
        org.elviro.rastreamentoveicular.model.mobile.DispositivoMobile dispositivoMobileObj = newObject.getDispositivoMobile();
        // null clears the link; any other value goes through the same cache-then-copy resolution
        // as posicaoMobile.
        if (dispositivoMobileObj != null) {
            org.elviro.rastreamentoveicular.model.mobile.DispositivoMobile cacheDispositivoMobile = (org.elviro.rastreamentoveicular.model.mobile.DispositivoMobile) cache.get(dispositivoMobileObj);
            if (cacheDispositivoMobile != null) {
                realmObject.setDispositivoMobile(cacheDispositivoMobile);
            } else {
                realmObject.setDispositivoMobile(DispositivoMobileRealmProxy.copyOrUpdate(realm, dispositivoMobileObj, update, cache));
            }
        } else {
            realmObject.setDispositivoMobile(null);
        }
        realmObject.setPopLayoutClient(newObject.getPopLayoutClient());
        realmObject.setListaContato(newObject.getListaContato());
        return realmObject;
    }

    /**
     * Builds an unmanaged copy down to maxDepth. Beyond that depth, or for a null input, it
     * returns null. The cache remembers the depth each object was first reached at. Example with
     * maxDepth 1: the root at depth 0 copies its scalars, posicaoMobile is copied at depth 1, and
     * that copy's own links at depth 2 become null.
     */
    public static org.elviro.rastreamentoveicular.model.mobile.VeiculoMobile createDetachedCopy(org.elviro.rastreamentoveicular.model.mobile.VeiculoMobile realmObject, int currentDepth, int maxDepth, Map<RealmObject, RealmObjectProxy.CacheData<RealmObject>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmObject> cachedObject = cache.get(realmObject);
        org.elviro.rastreamentoveicular.model.mobile.VeiculoMobile unmanagedObject;
        if (cachedObject != null) {
            // An object already copied at this depth or shallower is returned as it is. One now
            // reached at a shallower depth is filled in again, so links that were cut off at the
            // deeper visit get copied.
            if (currentDepth >= cachedObject.minDepth) {
                return (org.elviro.rastreamentoveicular.model.mobile.VeiculoMobile)cachedObject.object;
            } else {
                // Lowering minDepth records the shallower visit so that later, deeper visits
                // return the cached copy without refilling it.
                cachedObject.minDepth = currentDepth;
                unmanagedObject = (org.elviro.rastreamentoveicular.model.mobile.VeiculoMobile)cachedObject.object;
           }
        } else {
            unmanagedObject = new org.elviro.rastreamentoveicular.model.mobile.VeiculoMobile();
            // Caching before the recursive calls lets a cycle back to realmObject return this same
            // unmanaged object.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmObject>(currentDepth, unmanagedObject));
        }
        unmanagedObject.setPlaca(realmObject.getPlaca());
        unmanagedObject.setId(realmObject.getId());
        unmanagedObject.setChassi(realmObject.getChassi());
        unmanagedObject.setMarca(realmObject.getMarca());
        unmanagedObject.setModelo(realmObject.getModelo());
        unmanagedObject.setCor(realmObject.getCor());
        unmanagedObject.setResponsavel(realmObject.getResponsavel());
        unmanagedObject.setSmartfone(realmObject.getSmartfone());
        unmanagedObject.setFrota(realmObject.getFrota());
        unmanagedObject.setDataGPS(realmObject.getDataGPS());

        // Deep copy of posicaoMobile
        unmanagedObject.setPosicaoMobile(PosicaoMobileRealmProxy.createDetachedCopy(realmObject.getPosicaoMobile(), currentDepth + 1, maxDepth, cache));

        // Deep copy of listaPosicoes
        if (currentDepth == maxDepth) {
            // At the depth limit the list becomes null instead of empty. Single links reach the
            // same limit through the recursive call's currentDepth > maxDepth test.
            unmanagedObject.setListaPosicoes(null);
        } else {
            RealmList<org.elviro.rastreamentoveicular.model.mobile.PosicaoMobile> managedlistaPosicoesList = realmObject.getListaPosicoes();
            RealmList<org.elviro.rastreamentoveicular.model.mobile.PosicaoMobile> unmanagedlistaPosicoesList = new RealmList<org.elviro.rastreamentoveicular.model.mobile.PosicaoMobile>();
            unmanagedObject.setListaPosicoes(unmanagedlistaPosicoesList);
            // List items sit one level deeper than this object, so with maxDepth 2 and
            // currentDepth 1 each item is copied at depth 2, and that item's own links are cut
            // off.
            int nextDepth = currentDepth + 1;
            int size = managedlistaPosicoesList.size();
            for (int i = 0; i < size; i++) {
                org.elviro.rastreamentoveicular.model.mobile.PosicaoMobile item = PosicaoMobileRealmProxy.createDetachedCopy(managedlistaPosicoesList.get(i), nextDepth, maxDepth, cache);
                unmanagedlistaPosicoesList.add(item);
            }
        }
        unmanagedObject.setTipo(realmObject.getTipo());

        // Deep copy of dispositivoMobile
        unmanagedObject.setDispositivoMobile(DispositivoMobileRealmProxy.createDetachedCopy(realmObject.getDispositivoMobile(), currentDepth + 1, maxDepth, cache));
        unmanagedObject.setPopLayoutClient(realmObject.getPopLayoutClient());
        unmanagedObject.setListaContato(realmObject.getListaContato());
        return unmanagedObject;
    }

    /**
     * Overwrites an existing row with every field of newObject except placa, the key that matched.
     * Unlike the JSON path, null values in newObject clear the columns. Linked objects are
     * resolved from the cache or through copyOrUpdate with update forced to true.
     */
    static org.elviro.rastreamentoveicular.model.mobile.VeiculoMobile update(Realm realm, org.elviro.rastreamentoveicular.model.mobile.VeiculoMobile realmObject, org.elviro.rastreamentoveicular.model.mobile.VeiculoMobile newObject, Map<RealmObject, RealmObjectProxy> cache) {
        realmObject.setId(newObject.getId());
        realmObject.setChassi(newObject.getChassi());
        realmObject.setMarca(newObject.getMarca());
        realmObject.setModelo(newObject.getModelo());
        realmObject.setCor(newObject.getCor());
        realmObject.setResponsavel(newObject.getResponsavel());
        realmObject.setSmartfone(newObject.getSmartfone());
        realmObject.setFrota(newObject.getFrota());
        realmObject.setDataGPS(newObject.getDataGPS());
        org.elviro.rastreamentoveicular.model.mobile.PosicaoMobile posicaoMobileObj = newObject.getPosicaoMobile();
        if (posicaoMobileObj != null) {
            org.elviro.rastreamentoveicular.model.mobile.PosicaoMobile cachePosicaoMobile = (org.elviro.rastreamentoveicular.model.mobile.PosicaoMobile) cache.get(posicaoMobileObj);
            if (cachePosicaoMobile != null) {
                realmObject.setPosicaoMobile(cachePosicaoMobile);
            } else {
                // update is passed as true here whatever flag the outer call had, so linked
                // objects with matching keys are overwritten too.
                realmObject.setPosicaoMobile(PosicaoMobileRealmProxy.copyOrUpdate(realm, posicaoMobileObj, true, cache));
            }
        } else {
            realmObject.setPosicaoMobile(null);
        }
        RealmList<org.elviro.rastreamentoveicular.model.mobile.PosicaoMobile> listaPosicoesList = newObject.getListaPosicoes();
        RealmList<org.elviro.rastreamentoveicular.model.mobile.PosicaoMobile> listaPosicoesRealmList = realmObject.getListaPosicoes();
        // The list is emptied before it is refilled, so it ends up equal to the source list, and a
        // null source list leaves it empty.
        listaPosicoesRealmList.clear();
        if (listaPosicoesList != null) {
            for (int i = 0; i < listaPosicoesList.size(); i++) {
                org.elviro.rastreamentoveicular.model.mobile.PosicaoMobile listaPosicoesItem = listaPosicoesList.get(i);
                org.elviro.rastreamentoveicular.model.mobile.PosicaoMobile cacheposicaoMobile = (org.elviro.rastreamentoveicular.model.mobile.PosicaoMobile) cache.get(listaPosicoesItem);
                if (cacheposicaoMobile != null) {
                    listaPosicoesRealmList.add(cacheposicaoMobile);
                } else {
                    listaPosicoesRealmList.add(PosicaoMobileRealmProxy.copyOrUpdate(realm, listaPosicoesList.get(i), true, cache));
                }
            }
        }
        realmObject.setTipo(newObject.getTipo());
        org.elviro.rastreamentoveicular.model.mobile.DispositivoMobile dispositivoMobileObj = newObject.getDispositivoMobile();
        // The same cache-then-copyOrUpdate resolution is used as for posicaoMobile; a null source
        // clears the link.
        if (dispositivoMobileObj != null) {
            org.elviro.rastreamentoveicular.model.mobile.DispositivoMobile cacheDispositivoMobile = (org.elviro.rastreamentoveicular.model.mobile.DispositivoMobile) cache.get(dispositivoMobileObj);
            if (cacheDispositivoMobile != null) {
                realmObject.setDispositivoMobile(cacheDispositivoMobile);
            } else {
                realmObject.setDispositivoMobile(DispositivoMobileRealmProxy.copyOrUpdate(realm, dispositivoMobileObj, true, cache));
            }
        } else {
            realmObject.setDispositivoMobile(null);
        }
        realmObject.setPopLayoutClient(newObject.getPopLayoutClient());
        realmObject.setListaContato(newObject.getListaContato());
        return realmObject;
    }

    /**
     * A deleted or closed object prints "Invalid object". Otherwise each field prints as
     * {name:value}. Links print only their class name and the list only its size, so cycles cannot
     * recurse, for example
     * {posicaoMobile:PosicaoMobile},{listaPosicoes:RealmList<PosicaoMobile>[3]}.
     */
    @Override
    public String toString() {
        if (!isValid()) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("VeiculoMobile = [");
        stringBuilder.append("{placa:");
        stringBuilder.append(getPlaca());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{id:");
        stringBuilder.append(getId() != null ? getId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{chassi:");
        stringBuilder.append(getChassi() != null ? getChassi() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{marca:");
        stringBuilder.append(getMarca() != null ? getMarca() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{modelo:");
        stringBuilder.append(getModelo() != null ? getModelo() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{cor:");
        stringBuilder.append(getCor() != null ? getCor() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{responsavel:");
        stringBuilder.append(getResponsavel() != null ? getResponsavel() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{smartfone:");
        stringBuilder.append(getSmartfone() != null ? getSmartfone() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{frota:");
        stringBuilder.append(getFrota() != null ? getFrota() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{dataGPS:");
        stringBuilder.append(getDataGPS() != null ? getDataGPS() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{posicaoMobile:");
        stringBuilder.append(getPosicaoMobile() != null ? "PosicaoMobile" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{listaPosicoes:");
        stringBuilder.append("RealmList<PosicaoMobile>[").append(getListaPosicoes().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{tipo:");
        stringBuilder.append(getTipo() != null ? getTipo() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{dispositivoMobile:");
        stringBuilder.append(getDispositivoMobile() != null ? "DispositivoMobile" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{popLayoutClient:");
        stringBuilder.append(getPopLayoutClient() != null ? getPopLayoutClient() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{listaContato:");
        stringBuilder.append(getListaContato() != null ? getListaContato() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * The hash is built from where the row lives, namely the Realm path, table name and row index,
     * not from field values, so two proxies on the same row hash alike. The long index is folded
     * into an int: rowIndex 5 contributes 5 to the final step.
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
     * Equality is row identity: the same proxy class, Realm path, table name and row index, which
     * matches the inputs of hashCode.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass comparison means a plain unmanaged VeiculoMobile never equals a proxy, even
        // with identical field values.
        if (o == null || getClass() != o.getClass()) return false;

        io.realm.VeiculoMobileRealmProxy aVeiculoMobile = (io.realm.VeiculoMobileRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aVeiculoMobile.realm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aVeiculoMobile.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Path and table already match at this point, so the row index alone decides the result.
        if (row.getIndex() != aVeiculoMobile.row.getIndex()) return false;

        return true;
    }

}
