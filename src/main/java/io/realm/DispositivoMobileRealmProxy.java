/*
 * Maps the DispositivoMobile model onto one row of a Realm table: every getter and setter is
 * overridden to check that the Realm is still valid and then read or write a column of the bound
 * row. The column positions come from DispositivoMobileColumnInfo, which looks each field up by
 * name in the table, and the constructor receives an instance of it, so a proxy works against the
 * file's real layout. Static helpers create the table (initTable), check an existing file against
 * the expected schema (validateTable), and build or refresh managed objects from a JSONObject, a
 * streaming JsonReader or an unmanaged instance. The linked PosicaoMobile list is handled by
 * passing each element to PosicaoMobileRealmProxy, with a cache map carried through the recursion
 * so an object reached twice is copied or linked only once.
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
import org.elviro.rastreamentoveicular.model.mobile.DispositivoMobile;
import org.elviro.rastreamentoveicular.model.mobile.PosicaoMobile;

/**
 * Managed form of DispositivoMobile: the realm and row fields it reads are set by the code that
 * creates the proxy, and no value is held in Java fields except the cached list wrapper. The other
 * static methods need the table created by initTable, or checked by validateTable, with the ten
 * columns in the layout declared there.
 */
public class DispositivoMobileRealmProxy extends DispositivoMobile
    implements RealmObjectProxy {

    /**
     * Holds the column index of each of the ten fields, resolved once by name against a given
     * table so accessors never search for a column on each call.
     */
    static final class DispositivoMobileColumnInfo extends ColumnInfo {

        public final long NumeroIndex;
        public final long NumeroStrIndex;
        public final long FabricanteCodigoIndex;
        public final long viagemDistanciaTotalIndex;
        public final long tempoTotalLigadoIndex;
        public final long tempoTotalLigadoParadoIndex;
        public final long tempoTotalParadoIndex;
        public final long viagemVelMaximaIndex;
        public final long viagemVelocidadeMediaIndex;
        public final long listPosicaoMobileIndex;

        /**
         * Each index is fetched with getValidColumnIndex and also stored in a map keyed by field
         * name. The map's initial capacity of 10 equals the number of fields registered.
         */
        DispositivoMobileColumnInfo(String path, Table table) {
            final Map<String, Long> indicesMap = new HashMap<String, Long>(10);
            this.NumeroIndex = getValidColumnIndex(path, table, "DispositivoMobile", "Numero");
            indicesMap.put("Numero", NumeroIndex);
            this.NumeroStrIndex = getValidColumnIndex(path, table, "DispositivoMobile", "NumeroStr");
            indicesMap.put("NumeroStr", NumeroStrIndex);
            this.FabricanteCodigoIndex = getValidColumnIndex(path, table, "DispositivoMobile", "FabricanteCodigo");
            indicesMap.put("FabricanteCodigo", FabricanteCodigoIndex);
            this.viagemDistanciaTotalIndex = getValidColumnIndex(path, table, "DispositivoMobile", "viagemDistanciaTotal");
            indicesMap.put("viagemDistanciaTotal", viagemDistanciaTotalIndex);
            this.tempoTotalLigadoIndex = getValidColumnIndex(path, table, "DispositivoMobile", "tempoTotalLigado");
            indicesMap.put("tempoTotalLigado", tempoTotalLigadoIndex);
            this.tempoTotalLigadoParadoIndex = getValidColumnIndex(path, table, "DispositivoMobile", "tempoTotalLigadoParado");
            indicesMap.put("tempoTotalLigadoParado", tempoTotalLigadoParadoIndex);
            this.tempoTotalParadoIndex = getValidColumnIndex(path, table, "DispositivoMobile", "tempoTotalParado");
            indicesMap.put("tempoTotalParado", tempoTotalParadoIndex);
            this.viagemVelMaximaIndex = getValidColumnIndex(path, table, "DispositivoMobile", "viagemVelMaxima");
            indicesMap.put("viagemVelMaxima", viagemVelMaximaIndex);
            this.viagemVelocidadeMediaIndex = getValidColumnIndex(path, table, "DispositivoMobile", "viagemVelocidadeMedia");
            indicesMap.put("viagemVelocidadeMedia", viagemVelocidadeMediaIndex);
            this.listPosicaoMobileIndex = getValidColumnIndex(path, table, "DispositivoMobile", "listPosicaoMobile");
            indicesMap.put("listPosicaoMobile", listPosicaoMobileIndex);

            // Registers the name-to-index map on the ColumnInfo base so the same indices can also
            // be looked up by field name.
            setIndicesMap(indicesMap);
        }
    }

    /**
     * Cast from the ColumnInfo passed to the constructor; any other ColumnInfo subclass fails
     * there with ClassCastException.
     */
    private final DispositivoMobileColumnInfo columnInfo;
    /**
     * Wrapper over the row's link list, created on the first getListPosicaoMobile call and then
     * returned on every later call, so callers share one RealmList instance.
     */
    private RealmList<PosicaoMobile> listPosicaoMobileRealmList;

    /**
     * Field names in the same order as the columns added by initTable; wrapped as unmodifiable so
     * callers of getFieldNames cannot change the shared list.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("Numero");
        fieldNames.add("NumeroStr");
        fieldNames.add("FabricanteCodigo");
        fieldNames.add("viagemDistanciaTotal");
        fieldNames.add("tempoTotalLigado");
        fieldNames.add("tempoTotalLigadoParado");
        fieldNames.add("tempoTotalParado");
        fieldNames.add("viagemVelMaxima");
        fieldNames.add("viagemVelocidadeMedia");
        fieldNames.add("listPosicaoMobile");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Leaves the proxy unbound: the caller must assign realm and row before any accessor runs, as
     * createOrUpdateUsingJsonObject and copyOrUpdate do.
     */
    DispositivoMobileRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (DispositivoMobileColumnInfo) columnInfo;
    }

    @Override
    @SuppressWarnings("cast")
    public String getNumero() {
        // Every accessor begins with this check, so a call on a closed or invalid Realm fails
        // before the row is touched.
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.NumeroIndex);
    }

    @Override
    public void setNumero(String value) {
        realm.checkIfValid();
        // Numero is created as a non-nullable primary key column, so null is refused here with
        // IllegalArgumentException instead of being written.
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field Numero to null.");
        }
        row.setString(columnInfo.NumeroIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getNumeroStr() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.NumeroStrIndex);
    }

    @Override
    public void setNumeroStr(String value) {
        realm.checkIfValid();
        // NumeroStr is a nullable column, so null is stored with setNull rather than passed to
        // setString.
        if (value == null) {
            row.setNull(columnInfo.NumeroStrIndex);
            return;
        }
        row.setString(columnInfo.NumeroStrIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getFabricanteCodigo() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.FabricanteCodigoIndex);
    }

    @Override
    public void setFabricanteCodigo(String value) {
        realm.checkIfValid();
        // Same null handling as NumeroStr; the other string setters below follow this pattern too.
        if (value == null) {
            row.setNull(columnInfo.FabricanteCodigoIndex);
            return;
        }
        row.setString(columnInfo.FabricanteCodigoIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getViagemDistanciaTotal() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.viagemDistanciaTotalIndex);
    }

    @Override
    public void setViagemDistanciaTotal(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.viagemDistanciaTotalIndex);
            return;
        }
        row.setString(columnInfo.viagemDistanciaTotalIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getTempoTotalLigado() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.tempoTotalLigadoIndex);
    }

    @Override
    public void setTempoTotalLigado(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.tempoTotalLigadoIndex);
            return;
        }
        row.setString(columnInfo.tempoTotalLigadoIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getTempoTotalLigadoParado() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.tempoTotalLigadoParadoIndex);
    }

    @Override
    public void setTempoTotalLigadoParado(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.tempoTotalLigadoParadoIndex);
            return;
        }
        row.setString(columnInfo.tempoTotalLigadoParadoIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getTempoTotalParado() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.tempoTotalParadoIndex);
    }

    @Override
    public void setTempoTotalParado(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.tempoTotalParadoIndex);
            return;
        }
        row.setString(columnInfo.tempoTotalParadoIndex, value);
    }

    @Override
    public double getViagemVelMaxima() {
        realm.checkIfValid();
        return (double) row.getDouble(columnInfo.viagemVelMaximaIndex);
    }

    @Override
    public void setViagemVelMaxima(double value) {
        realm.checkIfValid();
        row.setDouble(columnInfo.viagemVelMaximaIndex, value);
    }

    @Override
    public double getViagemVelocidadeMedia() {
        realm.checkIfValid();
        return (double) row.getDouble(columnInfo.viagemVelocidadeMediaIndex);
    }

    @Override
    public void setViagemVelocidadeMedia(double value) {
        realm.checkIfValid();
        row.setDouble(columnInfo.viagemVelocidadeMediaIndex, value);
    }

    @Override
    public RealmList<PosicaoMobile> getListPosicaoMobile() {
        realm.checkIfValid();
        // use the cached value if available
        if (listPosicaoMobileRealmList != null) {
            return listPosicaoMobileRealmList;
        } else {
            // The LinkView is the row's live list of links; the RealmList built on it reads and
            // writes that list directly.
            LinkView linkView = row.getLinkList(columnInfo.listPosicaoMobileIndex);
            listPosicaoMobileRealmList = new RealmList<PosicaoMobile>(PosicaoMobile.class, linkView, realm);
            return listPosicaoMobileRealmList;
        }
    }

    @Override
    public void setListPosicaoMobile(RealmList<PosicaoMobile> value) {
        realm.checkIfValid();
        // The existing links are cleared before any element is checked, so when an element is
        // rejected partway, the list keeps only the elements added before it.
        LinkView links = row.getLinkList(columnInfo.listPosicaoMobileIndex);
        links.clear();
        // A null argument therefore leaves the link list empty rather than unchanged.
        if (value == null) {
            return;
        }
        for (RealmObject linkedObject : value) {
            // Only managed, valid objects can be linked, because a link is stored as a row index,
            // which an unmanaged object does not have.
            if (!(linkedObject.isValid())) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            // Row indices only make sense inside one Realm; an object from another Realm instance
            // would link to an unrelated row.
            if (linkedObject.realm != realm) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            // Stores the linked object's row index, not a copy of its values.
            links.add(linkedObject.row.getIndex());
        }
    }

    /**
     * Creates the table only when it is absent; the order of the addColumn calls fixes the column
     * order, which matches FIELD_NAMES. The boolean argument marks a column as nullable: Numero
     * and the two doubles are not, the other strings are.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if(!transaction.hasTable("class_DispositivoMobile")) {
            Table table = transaction.getTable("class_DispositivoMobile");
            table.addColumn(RealmFieldType.STRING, "Numero", false);
            table.addColumn(RealmFieldType.STRING, "NumeroStr", true);
            table.addColumn(RealmFieldType.STRING, "FabricanteCodigo", true);
            table.addColumn(RealmFieldType.STRING, "viagemDistanciaTotal", true);
            table.addColumn(RealmFieldType.STRING, "tempoTotalLigado", true);
            table.addColumn(RealmFieldType.STRING, "tempoTotalLigadoParado", true);
            table.addColumn(RealmFieldType.STRING, "tempoTotalParado", true);
            table.addColumn(RealmFieldType.DOUBLE, "viagemVelMaxima", false);
            table.addColumn(RealmFieldType.DOUBLE, "viagemVelocidadeMedia", false);
            // The link column needs its target table to exist, so the PosicaoMobile table is
            // created first when missing.
            if (!transaction.hasTable("class_PosicaoMobile")) {
                PosicaoMobileRealmProxy.initTable(transaction);
            }
            table.addColumnLink(RealmFieldType.LIST, "listPosicaoMobile", transaction.getTable("class_PosicaoMobile"));
            // Numero gets a search index and becomes the primary key, which is what validateTable
            // later checks and what the findFirstString lookups rely on.
            table.addSearchIndex(table.getColumnIndex("Numero"));
            table.setPrimaryKey("Numero");
            return table;
        }
        // An existing table is returned unchanged, with no check that its columns match; that
        // check is validateTable's job.
        return transaction.getTable("class_DispositivoMobile");
    }

    /**
     * Compares the stored table with the expected schema and throws RealmMigrationNeededException
     * on the first difference; on success it returns the column indices the proxies use.
     */
    public static DispositivoMobileColumnInfo validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_DispositivoMobile")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The DispositivoMobile class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_DispositivoMobile");
        final long columnCount = table.getColumnCount();
        // The count must be exactly 10, so an extra column fails just as a missing one does.
        if (columnCount != 10) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 10 but was " + columnCount);
        }
        // Name-to-type map built once so every field check below is a lookup instead of a scan of
        // the columns.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Built before the per-field checks because the nullability checks need the indices it
        // resolves.
        final DispositivoMobileColumnInfo columnInfo = new DispositivoMobileColumnInfo(transaction.getPath(), table);

        // Numero must be a string column, non-nullable, the table's primary key and indexed; each
        // rule is checked separately so the message names the one that failed.
        if (!columnTypes.containsKey("Numero")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'Numero' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("Numero") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'Numero' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.NumeroIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'Numero' does support null values in the existing Realm file. Remove @Required or @PrimaryKey from field 'Numero' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (table.getPrimaryKey() != table.getColumnIndex("Numero")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Primary key not defined for field 'Numero' in existing Realm file. Add @PrimaryKey.");
        }
        if (!table.hasSearchIndex(table.getColumnIndex("Numero"))) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Index not defined for field 'Numero' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        // NumeroStr and the string fields after it must be nullable, matching the setters that
        // store null with setNull.
        if (!columnTypes.containsKey("NumeroStr")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'NumeroStr' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("NumeroStr") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'NumeroStr' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.NumeroStrIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'NumeroStr' is required. Either set @Required to field 'NumeroStr' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("FabricanteCodigo")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'FabricanteCodigo' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("FabricanteCodigo") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'FabricanteCodigo' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.FabricanteCodigoIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'FabricanteCodigo' is required. Either set @Required to field 'FabricanteCodigo' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("viagemDistanciaTotal")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'viagemDistanciaTotal' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("viagemDistanciaTotal") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'viagemDistanciaTotal' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.viagemDistanciaTotalIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'viagemDistanciaTotal' is required. Either set @Required to field 'viagemDistanciaTotal' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("tempoTotalLigado")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'tempoTotalLigado' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("tempoTotalLigado") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'tempoTotalLigado' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.tempoTotalLigadoIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'tempoTotalLigado' is required. Either set @Required to field 'tempoTotalLigado' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("tempoTotalLigadoParado")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'tempoTotalLigadoParado' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("tempoTotalLigadoParado") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'tempoTotalLigadoParado' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.tempoTotalLigadoParadoIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'tempoTotalLigadoParado' is required. Either set @Required to field 'tempoTotalLigadoParado' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("tempoTotalParado")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'tempoTotalParado' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("tempoTotalParado") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'tempoTotalParado' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.tempoTotalParadoIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'tempoTotalParado' is required. Either set @Required to field 'tempoTotalParado' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        // The two double columns must be non-nullable, matching the primitive double accessors.
        if (!columnTypes.containsKey("viagemVelMaxima")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'viagemVelMaxima' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("viagemVelMaxima") != RealmFieldType.DOUBLE) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'double' for field 'viagemVelMaxima' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.viagemVelMaximaIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'viagemVelMaxima' does support null values in the existing Realm file. Use corresponding boxed type for field 'viagemVelMaxima' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!columnTypes.containsKey("viagemVelocidadeMedia")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'viagemVelocidadeMedia' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("viagemVelocidadeMedia") != RealmFieldType.DOUBLE) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'double' for field 'viagemVelocidadeMedia' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.viagemVelocidadeMediaIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'viagemVelocidadeMedia' does support null values in the existing Realm file. Use corresponding boxed type for field 'viagemVelocidadeMedia' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        // The link field must be a LIST column whose target table exists and has the same schema
        // as the PosicaoMobile table.
        if (!columnTypes.containsKey("listPosicaoMobile")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'listPosicaoMobile'");
        }
        if (columnTypes.get("listPosicaoMobile") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'PosicaoMobile' for field 'listPosicaoMobile'");
        }
        if (!transaction.hasTable("class_PosicaoMobile")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_PosicaoMobile' for field 'listPosicaoMobile'");
        }
        Table table_2 = transaction.getTable("class_PosicaoMobile");
        // The link target of the column is compared with the PosicaoMobile table by schema, so a
        // list pointing at any other table is rejected.
        if (!table.getLinkTarget(columnInfo.listPosicaoMobileIndex).hasSameSchema(table_2)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmList type for field 'listPosicaoMobile': '" + table.getLinkTarget(columnInfo.listPosicaoMobileIndex).getName() + "' expected - was '" + table_2.getName() + "'");
        }
        return columnInfo;
    }

    /**
     * Returns the shared unmodifiable list built in the static block.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * With update set, a JSON Numero that matches an existing row makes this method rewrite that
     * row; otherwise a new object is created. Either way, only keys present in the JSON are
     * written, so on update an absent key keeps the stored value. For example, update true and
     * {"Numero":"A","NumeroStr":null} with "A" already stored changes only NumeroStr, to null.
     */
    public static DispositivoMobile createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        DispositivoMobile obj = null;
        if (update) {
            Table table = realm.getTable(DispositivoMobile.class);
            long pkColumnIndex = table.getPrimaryKey();
            // A JSON null or missing Numero skips the lookup, since there is no key to search for.
            if (!json.isNull("Numero")) {
                long rowIndex = table.findFirstString(pkColumnIndex, json.getString("Numero"));
                // findFirstString returns -1 when no row has that key, and the object is then
                // created below.
                if (rowIndex != -1) {
                    // Binds a fresh proxy to the existing row by hand, the same way copyOrUpdate
                    // does.
                    obj = new DispositivoMobileRealmProxy(realm.schema.getColumnInfo(DispositivoMobile.class));
                    obj.realm = realm;
                    obj.row = table.getUncheckedRow(rowIndex);
                }
            }
        }
        if (obj == null) {
            if (json.has("Numero")) {
                // A JSON null Numero cannot be stored: setNumero(null) below throws if nothing
                // earlier does.
                if (json.isNull("Numero")) {
                    obj = (DispositivoMobile) realm.createObject(DispositivoMobile.class, null);
                } else {
                    obj = (DispositivoMobile) realm.createObject(DispositivoMobile.class, json.getString("Numero"));
                }
            } else {
                // Without a Numero key the object is created with no primary key value given.
                obj = (DispositivoMobile) realm.createObject(DispositivoMobile.class);
            }
        }
        // Numero is written again even for a looked-up row; the value equals the one it was found
        // by.
        if (json.has("Numero")) {
            if (json.isNull("Numero")) {
                obj.setNumero(null);
            } else {
                obj.setNumero((String) json.getString("Numero"));
            }
        }
        if (json.has("NumeroStr")) {
            if (json.isNull("NumeroStr")) {
                obj.setNumeroStr(null);
            } else {
                obj.setNumeroStr((String) json.getString("NumeroStr"));
            }
        }
        if (json.has("FabricanteCodigo")) {
            if (json.isNull("FabricanteCodigo")) {
                obj.setFabricanteCodigo(null);
            } else {
                obj.setFabricanteCodigo((String) json.getString("FabricanteCodigo"));
            }
        }
        if (json.has("viagemDistanciaTotal")) {
            if (json.isNull("viagemDistanciaTotal")) {
                obj.setViagemDistanciaTotal(null);
            } else {
                obj.setViagemDistanciaTotal((String) json.getString("viagemDistanciaTotal"));
            }
        }
        if (json.has("tempoTotalLigado")) {
            if (json.isNull("tempoTotalLigado")) {
                obj.setTempoTotalLigado(null);
            } else {
                obj.setTempoTotalLigado((String) json.getString("tempoTotalLigado"));
            }
        }
        if (json.has("tempoTotalLigadoParado")) {
            if (json.isNull("tempoTotalLigadoParado")) {
                obj.setTempoTotalLigadoParado(null);
            } else {
                obj.setTempoTotalLigadoParado((String) json.getString("tempoTotalLigadoParado"));
            }
        }
        if (json.has("tempoTotalParado")) {
            if (json.isNull("tempoTotalParado")) {
                obj.setTempoTotalParado(null);
            } else {
                obj.setTempoTotalParado((String) json.getString("tempoTotalParado"));
            }
        }
        // The double fields reject a JSON null with IllegalArgumentException; by then the object
        // and any fields written before this key already exist in the Realm.
        if (json.has("viagemVelMaxima")) {
            if (json.isNull("viagemVelMaxima")) {
                throw new IllegalArgumentException("Trying to set non-nullable field viagemVelMaxima to null.");
            } else {
                obj.setViagemVelMaxima((double) json.getDouble("viagemVelMaxima"));
            }
        }
        if (json.has("viagemVelocidadeMedia")) {
            if (json.isNull("viagemVelocidadeMedia")) {
                throw new IllegalArgumentException("Trying to set non-nullable field viagemVelocidadeMedia to null.");
            } else {
                obj.setViagemVelocidadeMedia((double) json.getDouble("viagemVelocidadeMedia"));
            }
        }
        // A JSON null empties the list through setListPosicaoMobile(null); an array replaces the
        // list contents with one object per element, each created or updated with the same update
        // flag.
        if (json.has("listPosicaoMobile")) {
            if (json.isNull("listPosicaoMobile")) {
                obj.setListPosicaoMobile(null);
            } else {
                // Cleared first so the array replaces the list instead of appending to it.
                obj.getListPosicaoMobile().clear();
                JSONArray array = json.getJSONArray("listPosicaoMobile");
                for (int i = 0; i < array.length(); i++) {
                    // Each element must be a JSON object; it is turned into a managed
                    // PosicaoMobile by its own proxy before being linked.
                    PosicaoMobile item = PosicaoMobileRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    obj.getListPosicaoMobile().add(item);
                }
            }
        }
        return obj;
    }

    /**
     * Reads one JSON object from the stream and writes fields in the order they arrive. It always
     * creates a new object first, without a primary key value and with no lookup of an existing
     * row, so there is no update path here.
     */
    @SuppressWarnings("cast")
    public static DispositivoMobile createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        DispositivoMobile obj = realm.createObject(DispositivoMobile.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("Numero")) {
                // A JSON null must still be consumed with skipValue so the reader moves past it
                // before the next name is read.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setNumero(null);
                } else {
                    obj.setNumero((String) reader.nextString());
                }
            } else if (name.equals("NumeroStr")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setNumeroStr(null);
                } else {
                    obj.setNumeroStr((String) reader.nextString());
                }
            } else if (name.equals("FabricanteCodigo")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setFabricanteCodigo(null);
                } else {
                    obj.setFabricanteCodigo((String) reader.nextString());
                }
            } else if (name.equals("viagemDistanciaTotal")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setViagemDistanciaTotal(null);
                } else {
                    obj.setViagemDistanciaTotal((String) reader.nextString());
                }
            } else if (name.equals("tempoTotalLigado")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setTempoTotalLigado(null);
                } else {
                    obj.setTempoTotalLigado((String) reader.nextString());
                }
            } else if (name.equals("tempoTotalLigadoParado")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setTempoTotalLigadoParado(null);
                } else {
                    obj.setTempoTotalLigadoParado((String) reader.nextString());
                }
            } else if (name.equals("tempoTotalParado")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setTempoTotalParado(null);
                } else {
                    obj.setTempoTotalParado((String) reader.nextString());
                }
            } else if (name.equals("viagemVelMaxima")) {
                if (reader.peek() == JsonToken.NULL) {
                    // The null token is consumed before throwing, but the exception still ends the
                    // parse, leaving the object created on entry in the Realm.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field viagemVelMaxima to null.");
                } else {
                    obj.setViagemVelMaxima((double) reader.nextDouble());
                }
            } else if (name.equals("viagemVelocidadeMedia")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field viagemVelocidadeMedia to null.");
                } else {
                    obj.setViagemVelocidadeMedia((double) reader.nextDouble());
                }
            } else if (name.equals("listPosicaoMobile")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setListPosicaoMobile(null);
                } else {
                    // Each array element is parsed from the same reader by the PosicaoMobile
                    // proxy, which consumes one whole object, and is appended to the list.
                    reader.beginArray();
                    while (reader.hasNext()) {
                        PosicaoMobile item = PosicaoMobileRealmProxy.createUsingJsonStream(realm, reader);
                        obj.getListPosicaoMobile().add(item);
                    }
                    reader.endArray();
                }
            } else {
                // Unknown names are skipped with their whole value, so extra JSON keys are
                // ignored.
                reader.skipValue();
            }
        }
        reader.endObject();
        return obj;
    }

    /**
     * An object already managed by a Realm at the same path is returned as is. With update set, an
     * unmanaged object whose Numero matches a row updates that row; otherwise a new row is copied
     * in. For example, Numero "A" found at row 3 gives a proxy on row 3 filled by update, while an
     * unknown "B" falls through to copy.
     */
    public static DispositivoMobile copyOrUpdate(Realm realm, DispositivoMobile object, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        DispositivoMobile realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(DispositivoMobile.class);
            long pkColumnIndex = table.getPrimaryKey();
            // Update needs the key to find the row, so a null Numero is rejected here before any
            // lookup.
            if (object.getNumero() == null) {
                throw new IllegalArgumentException("Primary key value must not be null.");
            }
            long rowIndex = table.findFirstString(pkColumnIndex, object.getNumero());
            if (rowIndex == -1) {
                // No matching row, so the call falls back to copy, which creates one.
                canUpdate = false;
            } else {
                realmObject = new DispositivoMobileRealmProxy(realm.schema.getColumnInfo(DispositivoMobile.class));
                realmObject.realm = realm;
                realmObject.row = table.getUncheckedRow(rowIndex);
                // Registered before update runs so that, while the list is copied, any later
                // lookup of this object in the cache gets this proxy instead of a second copy.
                cache.put(object, (RealmObjectProxy) realmObject);
            }
        }
        return (canUpdate) ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
    }

    /**
     * Creates the row with newObject's Numero as primary key, then copies every field. The cache
     * entry is added right after creation so that the recursive list copy can reuse this row for
     * any reference to newObject.
     */
    public static DispositivoMobile copy(Realm realm, DispositivoMobile newObject, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        DispositivoMobile realmObject = realm.createObject(DispositivoMobile.class, newObject.getNumero());
        cache.put(newObject, (RealmObjectProxy) realmObject);
        // Writes the same Numero value the row was created with.
        realmObject.setNumero(newObject.getNumero());
        realmObject.setNumeroStr(newObject.getNumeroStr());
        realmObject.setFabricanteCodigo(newObject.getFabricanteCodigo());
        realmObject.setViagemDistanciaTotal(newObject.getViagemDistanciaTotal());
        realmObject.setTempoTotalLigado(newObject.getTempoTotalLigado());
        realmObject.setTempoTotalLigadoParado(newObject.getTempoTotalLigadoParado());
        realmObject.setTempoTotalParado(newObject.getTempoTotalParado());
        realmObject.setViagemVelMaxima(newObject.getViagemVelMaxima());
        realmObject.setViagemVelocidadeMedia(newObject.getViagemVelocidadeMedia());
        RealmList<PosicaoMobile> listPosicaoMobileList = newObject.getListPosicaoMobile();
        // A null list on the unmanaged object leaves the new row's list empty.
        if (listPosicaoMobileList != null) {
            RealmList<PosicaoMobile> listPosicaoMobileRealmList = realmObject.getListPosicaoMobile();
            for (int i = 0; i < listPosicaoMobileList.size(); i++) {
                PosicaoMobile listPosicaoMobileItem = listPosicaoMobileList.get(i);
                // An item already copied during this call is linked to its existing managed copy
                // rather than copied again.
                PosicaoMobile cachelistPosicaoMobile = (PosicaoMobile) cache.get(listPosicaoMobileItem);
                if (cachelistPosicaoMobile != null) {
                    listPosicaoMobileRealmList.add(cachelistPosicaoMobile);
                } else {
                    // The caller's update flag is passed on, so items are themselves updated or
                    // newly copied by primary key as their proxy decides.
                    listPosicaoMobileRealmList.add(PosicaoMobileRealmProxy.copyOrUpdate(realm, listPosicaoMobileList.get(i), update, cache));
                }
            }
        }
        return realmObject;
    }

    /**
     * Builds an unmanaged copy down to maxDepth levels of links; depth 0 is the object passed in.
     * Beyond maxDepth, or for null, it returns null. For example, with maxDepth 0 the copy has its
     * scalar fields and a null list; with maxDepth 1 each PosicaoMobile in the list is copied at
     * depth 1.
     */
    public static DispositivoMobile createDetachedCopy(DispositivoMobile realmObject, int currentDepth, int maxDepth, Map<RealmObject, RealmObjectProxy.CacheData<RealmObject>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmObject> cachedObject = cache.get(realmObject);
        DispositivoMobile standaloneObject;
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (DispositivoMobile)cachedObject.object;
            } else {
                standaloneObject = (DispositivoMobile)cachedObject.object;
                cachedObject.minDepth = currentDepth;
            }
        } else {
            standaloneObject = new DispositivoMobile();
            // Cached before filling so a cycle back to this object returns the copy in progress
            // instead of recursing forever.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmObject>(currentDepth, standaloneObject));
        }
        standaloneObject.setNumero(realmObject.getNumero());
        standaloneObject.setNumeroStr(realmObject.getNumeroStr());
        standaloneObject.setFabricanteCodigo(realmObject.getFabricanteCodigo());
        standaloneObject.setViagemDistanciaTotal(realmObject.getViagemDistanciaTotal());
        standaloneObject.setTempoTotalLigado(realmObject.getTempoTotalLigado());
        standaloneObject.setTempoTotalLigadoParado(realmObject.getTempoTotalLigadoParado());
        standaloneObject.setTempoTotalParado(realmObject.getTempoTotalParado());
        standaloneObject.setViagemVelMaxima(realmObject.getViagemVelMaxima());
        standaloneObject.setViagemVelocidadeMedia(realmObject.getViagemVelocidadeMedia());

        // Deep copy of listPosicaoMobile
        if (currentDepth == maxDepth) {
            standaloneObject.setListPosicaoMobile(null);
        } else {
            RealmList<PosicaoMobile> managedlistPosicaoMobileList = realmObject.getListPosicaoMobile();
            // An unmanaged RealmList, so the copy has no tie to the Realm.
            RealmList<PosicaoMobile> standalonelistPosicaoMobileList = new RealmList<PosicaoMobile>();
            standaloneObject.setListPosicaoMobile(standalonelistPosicaoMobileList);
            int nextDepth = currentDepth + 1;
            int size = managedlistPosicaoMobileList.size();
            for (int i = 0 ; i < size ; i++) {
                // nextDepth never exceeds maxDepth here, so each element is copied at least to its
                // scalar fields.
                PosicaoMobile item = PosicaoMobileRealmProxy.createDetachedCopy(managedlistPosicaoMobileList.get(i), nextDepth, maxDepth, cache);
                standalonelistPosicaoMobileList.add(item);
            }
        }
        return standaloneObject;
    }

    /**
     * Rewrites every field of the managed row from newObject except Numero, which is the key the
     * row was found by. The link list is always cleared and rebuilt, and its items go through
     * copyOrUpdate with update forced to true.
     */
    static DispositivoMobile update(Realm realm, DispositivoMobile realmObject, DispositivoMobile newObject, Map<RealmObject, RealmObjectProxy> cache) {
        realmObject.setNumeroStr(newObject.getNumeroStr());
        realmObject.setFabricanteCodigo(newObject.getFabricanteCodigo());
        realmObject.setViagemDistanciaTotal(newObject.getViagemDistanciaTotal());
        realmObject.setTempoTotalLigado(newObject.getTempoTotalLigado());
        realmObject.setTempoTotalLigadoParado(newObject.getTempoTotalLigadoParado());
        realmObject.setTempoTotalParado(newObject.getTempoTotalParado());
        realmObject.setViagemVelMaxima(newObject.getViagemVelMaxima());
        realmObject.setViagemVelocidadeMedia(newObject.getViagemVelocidadeMedia());
        RealmList<PosicaoMobile> listPosicaoMobileList = newObject.getListPosicaoMobile();
        RealmList<PosicaoMobile> listPosicaoMobileRealmList = realmObject.getListPosicaoMobile();
        // Cleared before the null check, so a null list on newObject leaves the stored list empty.
        listPosicaoMobileRealmList.clear();
        if (listPosicaoMobileList != null) {
            for (int i = 0; i < listPosicaoMobileList.size(); i++) {
                PosicaoMobile listPosicaoMobileItem = listPosicaoMobileList.get(i);
                PosicaoMobile cachelistPosicaoMobile = (PosicaoMobile) cache.get(listPosicaoMobileItem);
                if (cachelistPosicaoMobile != null) {
                    listPosicaoMobileRealmList.add(cachelistPosicaoMobile);
                } else {
                    // Always passes true, so items with an existing primary key refresh their rows
                    // instead of being added again.
                    listPosicaoMobileRealmList.add(PosicaoMobileRealmProxy.copyOrUpdate(realm, listPosicaoMobileList.get(i), true, cache));
                }
            }
        }
        return realmObject;
    }

    @Override
    public String toString() {
        // An invalid object is reported by this fixed text instead of reading its row, which would
        // fail the validity check.
        if (!isValid()) { return "Invalid object"; }
        StringBuilder stringBuilder = new StringBuilder("DispositivoMobile = [");
        stringBuilder.append("{Numero:");
        // Numero is non-nullable, so it is appended without the null test the other string fields
        // use.
        stringBuilder.append(getNumero());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{NumeroStr:");
        stringBuilder.append(getNumeroStr() != null ? getNumeroStr() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{FabricanteCodigo:");
        stringBuilder.append(getFabricanteCodigo() != null ? getFabricanteCodigo() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{viagemDistanciaTotal:");
        stringBuilder.append(getViagemDistanciaTotal() != null ? getViagemDistanciaTotal() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{tempoTotalLigado:");
        stringBuilder.append(getTempoTotalLigado() != null ? getTempoTotalLigado() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{tempoTotalLigadoParado:");
        stringBuilder.append(getTempoTotalLigadoParado() != null ? getTempoTotalLigadoParado() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{tempoTotalParado:");
        stringBuilder.append(getTempoTotalParado() != null ? getTempoTotalParado() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{viagemVelMaxima:");
        stringBuilder.append(getViagemVelMaxima());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{viagemVelocidadeMedia:");
        stringBuilder.append(getViagemVelocidadeMedia());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{listPosicaoMobile:");
        // The list is shown only by its size, for example RealmList<PosicaoMobile>[3], not by its
        // elements.
        stringBuilder.append("RealmList<PosicaoMobile>[").append(getListPosicaoMobile().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // The hash comes from the Realm path, the table name and the row index, the same three
        // values equals compares, so equal proxies always hash alike.
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into an int by XOR of its halves; row 5 contributes 5, and
        // row 2^32+1 gives 2^32, which casts to 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only another proxy of exactly this class can be equal; an unmanaged DispositivoMobile
        // never equals a proxy.
        if (o == null || getClass() != o.getClass()) return false;

        DispositivoMobileRealmProxy aDispositivoMobile = (DispositivoMobileRealmProxy)o;

        String realmName = realm.getPath();
        String otherRealmName = aDispositivoMobile.realm.getPath();
        // Two proxies are equal when they point to the same row of the same table in Realms with
        // the same path, even if they are different proxy instances.
        if (realmName != null ? !realmName.equals(otherRealmName) : otherRealmName != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aDispositivoMobile.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (row.getIndex() != aDispositivoMobile.row.getIndex()) return false;

        return true;
    }

    /**
     * Same name that initTable and validateTable use for the table.
     */
    public static String getTableName() {
        return "class_DispositivoMobile";
    }

}
