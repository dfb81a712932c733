/*
 * Backs the EntregaMobile model with a storage row. Each getter and setter first checks the
 * inherited realm, then reads or writes one column of the inherited row, using column indices that
 * EntregaMobileColumnInfo resolves once per table. Static helpers build the class_EntregaMobile
 * table (initTable) or check an existing one against the expected eleven columns (validateTable);
 * the column info that validateTable returns is what the constructor takes. Other static helpers
 * fill managed objects from a JSONObject or a streaming JsonReader, copy or merge standalone
 * objects into a Realm keyed by codigo, and make standalone copies up to a depth limit. The
 * rotaMobile link is handled at each step by RotaMobileRealmProxy, and a shared cache map lets a
 * repeated object map to one result.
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
import org.elviro.rastreamentoveicular.model.mobile.EntregaMobile;
import org.elviro.rastreamentoveicular.model.mobile.RotaMobile;

/**
 * A proxy is only usable once the inherited realm and row are assigned, as
 * createOrUpdateUsingJsonObject and copyOrUpdate do right after construction; the constructor
 * alone binds just the column info.
 */
public class EntregaMobileRealmProxy extends org.elviro.rastreamentoveicular.model.mobile.EntregaMobile
    implements RealmObjectProxy {

    /**
     * Looks up each of the eleven field names in a given table once, so accessors index the row
     * directly instead of searching by name on every call.
     */
    static final class EntregaMobileColumnInfo extends ColumnInfo {
        /**
         * These hold positions as found in the table at construction time, so code should read
         * them rather than assume they follow FIELD_NAMES order.
         */
        public final long codigoIndex;
        public final long ordemIndex;
        public final long statusIndex;
        public final long rotaIndex;
        public final long placaIndex;
        public final long cepIndex;
        public final long enderecoIndex;
        public final long numeroIndex;
        public final long clienteIndex;
        public final long rotaMobileIndex;
        public final long imagemVisuIndex;

        EntregaMobileColumnInfo(String path, Table table) {
            // The same eleven indices go both into the typed fields and into this name-keyed map,
            // which is registered with ColumnInfo at the end.
            final Map<String, Long> indicesMap = new HashMap<String, Long>(11);
            // Lookups run in the same order as FIELD_NAMES, each naming the class and the field.
            this.codigoIndex = getValidColumnIndex(path, table, "EntregaMobile", "codigo");
            indicesMap.put("codigo", this.codigoIndex);
            this.ordemIndex = getValidColumnIndex(path, table, "EntregaMobile", "ordem");
            indicesMap.put("ordem", this.ordemIndex);
            this.statusIndex = getValidColumnIndex(path, table, "EntregaMobile", "status");
            indicesMap.put("status", this.statusIndex);
            this.rotaIndex = getValidColumnIndex(path, table, "EntregaMobile", "rota");
            indicesMap.put("rota", this.rotaIndex);
            this.placaIndex = getValidColumnIndex(path, table, "EntregaMobile", "placa");
            indicesMap.put("placa", this.placaIndex);
            this.cepIndex = getValidColumnIndex(path, table, "EntregaMobile", "cep");
            indicesMap.put("cep", this.cepIndex);
            this.enderecoIndex = getValidColumnIndex(path, table, "EntregaMobile", "endereco");
            indicesMap.put("endereco", this.enderecoIndex);
            this.numeroIndex = getValidColumnIndex(path, table, "EntregaMobile", "numero");
            indicesMap.put("numero", this.numeroIndex);
            this.clienteIndex = getValidColumnIndex(path, table, "EntregaMobile", "cliente");
            indicesMap.put("cliente", this.clienteIndex);
            this.rotaMobileIndex = getValidColumnIndex(path, table, "EntregaMobile", "rotaMobile");
            indicesMap.put("rotaMobile", this.rotaMobileIndex);
            this.imagemVisuIndex = getValidColumnIndex(path, table, "EntregaMobile", "imagemVisu");
            indicesMap.put("imagemVisu", this.imagemVisuIndex);

            // Reached only after all eleven lookups return; if one throws, no map is registered.
            setIndicesMap(indicesMap);
        }
    }

    /**
     * Supplied by the caller and read by every accessor, so it must describe the same table the
     * row belongs to, or the accessors touch the wrong columns.
     */
    private final EntregaMobileColumnInfo columnInfo;

    /**
     * Names in the order initTable adds the columns; wrapped unmodifiable so callers of
     * getFieldNames cannot change the shared list.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("codigo");
        fieldNames.add("ordem");
        fieldNames.add("status");
        fieldNames.add("rota");
        fieldNames.add("placa");
        fieldNames.add("cep");
        fieldNames.add("endereco");
        fieldNames.add("numero");
        fieldNames.add("cliente");
        fieldNames.add("rotaMobile");
        fieldNames.add("imagemVisu");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * The cast throws ClassCastException if handed column info of another class; realm and row
     * still have to be set before any accessor runs.
     */
    EntregaMobileRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (EntregaMobileColumnInfo) columnInfo;
    }

    @Override
    public Integer getCodigo() {
        // Every accessor runs this check first, so the row is only touched after the realm check
        // has passed.
        realm.checkIfValid();
        // No null check, because codigo is the non-nullable key column; the stored long is
        // narrowed to int, so a stored 4294967297 would come back as 1.
        return (int) row.getLong(columnInfo.codigoIndex);
    }

    @Override
    public void setCodigo(Integer value) {
        realm.checkIfValid();
        // Null is refused because initTable creates codigo as non-nullable and makes it the
        // primary key.
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field codigo to null.");
        }
        row.setLong(columnInfo.codigoIndex, value);
    }

    @Override
    public Integer getOrdem() {
        realm.checkIfValid();
        // For nullable integer columns isNull is tested first, since getLong alone has no way to
        // report a missing value.
        if (row.isNull(columnInfo.ordemIndex)) {
            return null;
        }
        return (int) row.getLong(columnInfo.ordemIndex);
    }

    @Override
    public void setOrdem(Integer value) {
        realm.checkIfValid();
        if (value == null) {
            // Null is stored as a column null rather than 0, so getOrdem afterwards returns null,
            // not 0.
            row.setNull(columnInfo.ordemIndex);
            return;
        }
        // The Integer is unboxed and widened to long for storage.
        row.setLong(columnInfo.ordemIndex, value);
    }

    @Override
    public String getStatus() {
        realm.checkIfValid();
        // String columns are returned without an isNull check; the null case is left to getString.
        return row.getString(columnInfo.statusIndex);
    }

    @Override
    public void setStatus(String value) {
        realm.checkIfValid();
        // Same pattern for every nullable string setter in this class: setNull for null, setString
        // otherwise.
        if (value == null) {
            row.setNull(columnInfo.statusIndex);
            return;
        }
        row.setString(columnInfo.statusIndex, value);
    }

    @Override
    public Integer getRota() {
        realm.checkIfValid();
        // Same nullable-integer read as getOrdem.
        if (row.isNull(columnInfo.rotaIndex)) {
            return null;
        }
        return (int) row.getLong(columnInfo.rotaIndex);
    }

    @Override
    public void setRota(Integer value) {
        realm.checkIfValid();
        // Null clears the column instead of storing 0.
        if (value == null) {
            row.setNull(columnInfo.rotaIndex);
            return;
        }
        row.setLong(columnInfo.rotaIndex, value);
    }

    @Override
    public String getPlaca() {
        realm.checkIfValid();
        return row.getString(columnInfo.placaIndex);
    }

    @Override
    public void setPlaca(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.placaIndex);
            return;
        }
        row.setString(columnInfo.placaIndex, value);
    }

    @Override
    public String getCep() {
        realm.checkIfValid();
        return row.getString(columnInfo.cepIndex);
    }

    @Override
    public void setCep(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.cepIndex);
            return;
        }
        row.setString(columnInfo.cepIndex, value);
    }

    @Override
    public String getEndereco() {
        realm.checkIfValid();
        return row.getString(columnInfo.enderecoIndex);
    }

    @Override
    public void setEndereco(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.enderecoIndex);
            return;
        }
        row.setString(columnInfo.enderecoIndex, value);
    }

    @Override
    public String getNumero() {
        realm.checkIfValid();
        return row.getString(columnInfo.numeroIndex);
    }

    @Override
    public void setNumero(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.numeroIndex);
            return;
        }
        row.setString(columnInfo.numeroIndex, value);
    }

    @Override
    public String getCliente() {
        realm.checkIfValid();
        return row.getString(columnInfo.clienteIndex);
    }

    @Override
    public void setCliente(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.clienteIndex);
            return;
        }
        row.setString(columnInfo.clienteIndex, value);
    }

    @Override
    public RotaMobile getRotaMobile() {
        realm.checkIfValid();
        // An unset link is reported as null here instead of being looked up.
        if (row.isNullLink(columnInfo.rotaMobileIndex)) {
            return null;
        }
        // getLink yields the target row index, which realm.get wraps as a managed RotaMobile in
        // this same Realm.
        return realm.get(RotaMobile.class, row.getLink(columnInfo.rotaMobileIndex));
    }

    @Override
    public void setRotaMobile(RotaMobile value) {
        realm.checkIfValid();
        if (value == null) {
            // Null only clears this link; the RotaMobile row it pointed to stays in its own table.
            row.nullifyLink(columnInfo.rotaMobileIndex);
            return;
        }
        // A link stores a row index only, so the target must already be a managed object that is
        // still valid.
        if (!value.isValid()) {
            throw new IllegalArgumentException("'value' is not a valid managed object.");
        }
        // Row indices only mean something inside one Realm instance, so an object from another
        // instance is refused; this compares references, not paths.
        if (value.realm != this.realm) {
            throw new IllegalArgumentException("'value' belongs to a different Realm.");
        }
        // Only the target's row index is stored; no RotaMobile field values are copied into this
        // row.
        row.setLink(columnInfo.rotaMobileIndex, value.row.getIndex());
    }

    @Override
    public String getImagemVisu() {
        realm.checkIfValid();
        return row.getString(columnInfo.imagemVisuIndex);
    }

    @Override
    public void setImagemVisu(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.imagemVisuIndex);
            return;
        }
        row.setString(columnInfo.imagemVisuIndex, value);
    }

    public static Table initTable(ImplicitTransaction transaction) {
        // Builds the table only when it is absent; an existing table is returned as is, with no
        // schema check here, which is left to validateTable.
        if(!transaction.hasTable("class_EntregaMobile")) {
            Table table = transaction.getTable("class_EntregaMobile");
            // Column order here matches FIELD_NAMES; the last argument is nullability, and codigo
            // is the only column created with false.
            table.addColumn(RealmFieldType.INTEGER, "codigo", false);
            table.addColumn(RealmFieldType.INTEGER, "ordem", true);
            table.addColumn(RealmFieldType.STRING, "status", true);
            table.addColumn(RealmFieldType.INTEGER, "rota", true);
            table.addColumn(RealmFieldType.STRING, "placa", true);
            table.addColumn(RealmFieldType.STRING, "cep", true);
            table.addColumn(RealmFieldType.STRING, "endereco", true);
            table.addColumn(RealmFieldType.STRING, "numero", true);
            table.addColumn(RealmFieldType.STRING, "cliente", true);
            // The link column needs its target table, so class_RotaMobile is created first when
            // missing.
            if (!transaction.hasTable("class_RotaMobile")) {
                RotaMobileRealmProxy.initTable(transaction);
            }
            table.addColumnLink(RealmFieldType.OBJECT, "rotaMobile", transaction.getTable("class_RotaMobile"));
            table.addColumn(RealmFieldType.STRING, "imagemVisu", true);
            // codigo gets both a search index and the primary key role; validateTable later
            // requires both.
            table.addSearchIndex(table.getColumnIndex("codigo"));
            table.setPrimaryKey("codigo");
            return table;
        }
        return transaction.getTable("class_EntregaMobile");
    }

    public static EntregaMobileColumnInfo validateTable(ImplicitTransaction transaction) {
        // Every failed check throws RealmMigrationNeededException carrying the file path, so this
        // class cannot be used until the file's schema matches.
        if(!transaction.hasTable("class_EntregaMobile")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The EntregaMobile class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_EntregaMobile");
        // Exactly 11 columns are required, so an extra column fails here just as a missing one
        // does.
        if (table.getColumnCount() != 11) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 11 but was " + table.getColumnCount());
        }
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        // Builds a name-to-type map of the 11 columns; the count check above ensures indices 0
        // through 10 exist.
        for (long i = 0; i < 11; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Indices are resolved before the per-field checks because the nullability and link checks
        // below address columns through them.
        final EntregaMobileColumnInfo columnInfo = new EntregaMobileColumnInfo(transaction.getPath(), table);

        // Each field is checked in the same order: present, then correct type, then nullability;
        // codigo adds primary key and search index checks.
        if (!columnTypes.containsKey("codigo")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'codigo' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("codigo") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Integer' for field 'codigo' in existing Realm file.");
        }
        // codigo must be non-nullable, the reverse of the other non-link columns below, which must
        // all be nullable.
        if (table.isColumnNullable(columnInfo.codigoIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'codigo' does support null values in the existing Realm file. Remove @Required or @PrimaryKey from field 'codigo' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        // The table's primary key column must be exactly codigo's column; a key on any other
        // column fails.
        if (table.getPrimaryKey() != table.getColumnIndex("codigo")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Primary key not defined for field 'codigo' in existing Realm file. Add @PrimaryKey.");
        }
        // The search index that initTable adds on codigo must still be present.
        if (!table.hasSearchIndex(table.getColumnIndex("codigo"))) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Index not defined for field 'codigo' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        if (!columnTypes.containsKey("ordem")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'ordem' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("ordem") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Integer' for field 'ordem' in existing Realm file.");
        }
        // A nullable Integer field needs a nullable column, so a column that cannot hold null
        // fails here.
        if (!table.isColumnNullable(columnInfo.ordemIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'ordem' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'ordem' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("status")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'status' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("status") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'status' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.statusIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'status' is required. Either set @Required to field 'status' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("rota")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'rota' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("rota") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Integer' for field 'rota' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.rotaIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'rota' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'rota' or migrate using io.realm.internal.Table.convertColumnToNullable().");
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
        if (!columnTypes.containsKey("cep")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'cep' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("cep") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'cep' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.cepIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'cep' is required. Either set @Required to field 'cep' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("endereco")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'endereco' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("endereco") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'endereco' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.enderecoIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'endereco' is required. Either set @Required to field 'endereco' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("numero")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'numero' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("numero") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'numero' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.numeroIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'numero' is required. Either set @Required to field 'numero' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("cliente")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'cliente' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("cliente") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'cliente' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.clienteIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'cliente' is required. Either set @Required to field 'cliente' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("rotaMobile")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'rotaMobile' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        // The link field needs OBJECT type plus an existing class_RotaMobile table whose schema
        // matches the table the link points at.
        if (columnTypes.get("rotaMobile") != RealmFieldType.OBJECT) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'RotaMobile' for field 'rotaMobile'");
        }
        if (!transaction.hasTable("class_RotaMobile")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_RotaMobile' for field 'rotaMobile'");
        }
        Table rotaMobileTable = transaction.getTable("class_RotaMobile");
        // Compares the link's actual target table with the current class_RotaMobile table by
        // schema, not by name.
        if (!table.getLinkTarget(columnInfo.rotaMobileIndex).hasSameSchema(rotaMobileTable)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmObject for field 'rotaMobile': '" + table.getLinkTarget(columnInfo.rotaMobileIndex).getName() + "' expected - was '" + rotaMobileTable.getName() + "'");
        }
        if (!columnTypes.containsKey("imagemVisu")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'imagemVisu' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("imagemVisu") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'imagemVisu' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.imagemVisuIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'imagemVisu' is required. Either set @Required to field 'imagemVisu' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        // The returned object carries the column indices every accessor of a proxy built from it
        // will use.
        return columnInfo;
    }

    public static String getTableName() {
        // The same name initTable and validateTable use for this class's table.
        return "class_EntregaMobile";
    }

    public static List<String> getFieldNames() {
        // Returns the shared unmodifiable list, not a copy.
        return FIELD_NAMES;
    }

    /**
     * Fills one managed EntregaMobile from a JSONObject. With update set, a row that already has
     * the same codigo is reused; otherwise a new row is created. Only keys present in the JSON are
     * written, so absent keys keep the row's current values. For example,
     * {"codigo":5,"status":null} with update true and an existing row keyed 5 rewrites codigo as
     * 5, sets status to null and leaves every other field as it was.
     */
    public static EntregaMobile createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        EntregaMobile obj = null;
        if (update) {
            Table table = realm.getTable(EntregaMobile.class);
            long pkColumnIndex = table.getPrimaryKey();
            long rowIndex = -1L;
            // JSONObject.isNull is also true for an absent key, so a missing codigo skips the
            // lookup and rowIndex stays -1.
            if (!json.isNull("codigo")) {
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("codigo"));
            }
            // -1 means no row holds this key; obj stays null and a new object is created below.
            if (rowIndex != -1L) {
                // A fresh proxy is bound straight to the found row, using this class's column info
                // from the schema.
                obj = new EntregaMobileRealmProxy(realm.schema.getColumnInfo(EntregaMobile.class));
                obj.realm = realm;
                obj.row = table.getUncheckedRow(rowIndex);
            }
        }
        // Reached when update is false or when no row matched the key.
        if (obj == null) {
            if (json.has("codigo")) {
                if (json.isNull("codigo")) {
                    obj = realm.createObject(EntregaMobile.class, null);
                } else {
                    // The key is passed at creation so the new row starts with its codigo set.
                    obj = realm.createObject(EntregaMobile.class, json.getInt("codigo"));
                }
            } else {
                obj = realm.createObject(EntregaMobile.class);
            }
        }
        // codigo is written again even on a reused row; a JSON null here reaches setCodigo, which
        // throws IllegalArgumentException.
        if (json.has("codigo")) {
            if (json.isNull("codigo")) {
                obj.setCodigo(null);
            } else {
                obj.setCodigo(json.getInt("codigo"));
            }
        }
        // Every remaining field follows the same three cases: an absent key leaves the field
        // alone, a JSON null clears it, and any other value sets it.
        if (json.has("ordem")) {
            if (json.isNull("ordem")) {
                obj.setOrdem(null);
            } else {
                // getInt coerces numbers and numeric strings; any other value throws
                // JSONException, which leaves the row partly updated.
                obj.setOrdem(json.getInt("ordem"));
            }
        }
        if (json.has("status")) {
            if (json.isNull("status")) {
                obj.setStatus(null);
            } else {
                obj.setStatus(json.getString("status"));
            }
        }
        if (json.has("rota")) {
            if (json.isNull("rota")) {
                obj.setRota(null);
            } else {
                obj.setRota(json.getInt("rota"));
            }
        }
        if (json.has("placa")) {
            if (json.isNull("placa")) {
                obj.setPlaca(null);
            } else {
                obj.setPlaca(json.getString("placa"));
            }
        }
        if (json.has("cep")) {
            if (json.isNull("cep")) {
                obj.setCep(null);
            } else {
                obj.setCep(json.getString("cep"));
            }
        }
        if (json.has("endereco")) {
            if (json.isNull("endereco")) {
                obj.setEndereco(null);
            } else {
                obj.setEndereco(json.getString("endereco"));
            }
        }
        if (json.has("numero")) {
            if (json.isNull("numero")) {
                obj.setNumero(null);
            } else {
                obj.setNumero(json.getString("numero"));
            }
        }
        if (json.has("cliente")) {
            if (json.isNull("cliente")) {
                obj.setCliente(null);
            } else {
                obj.setCliente(json.getString("cliente"));
            }
        }
        if (json.has("rotaMobile")) {
            if (json.isNull("rotaMobile")) {
                obj.setRotaMobile(null);
            } else {
                // The nested JSON goes through RotaMobileRealmProxy with the same update flag, and
                // the managed result is then linked here.
                RotaMobile rotaMobileObj = RotaMobileRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("rotaMobile"), update);
                obj.setRotaMobile(rotaMobileObj);
            }
        }
        if (json.has("imagemVisu")) {
            if (json.isNull("imagemVisu")) {
                obj.setImagemVisu(null);
            } else {
                obj.setImagemVisu(json.getString("imagemVisu"));
            }
        }
        return obj;
    }

    /**
     * Streams one JSON object into a newly created EntregaMobile. Unlike the JSONObject path, it
     * never looks for an existing row, and fields are applied in the order they appear in the
     * stream.
     */
    public static EntregaMobile createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // Created without a key, so codigo is only set if a codigo name appears in the stream.
        EntregaMobile obj = realm.createObject(EntregaMobile.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("codigo")) {
                // A JSON null must still be consumed with skipValue, or the reader would stay on
                // it and the next nextName call would fail.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setCodigo(null);
                } else {
                    // nextInt fails if the value cannot be read as an int.
                    obj.setCodigo(reader.nextInt());
                }
            } else if (name.equals("ordem")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setOrdem(null);
                } else {
                    obj.setOrdem(reader.nextInt());
                }
            } else if (name.equals("status")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setStatus(null);
                } else {
                    obj.setStatus(reader.nextString());
                }
            } else if (name.equals("rota")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setRota(null);
                } else {
                    obj.setRota(reader.nextInt());
                }
            } else if (name.equals("placa")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setPlaca(null);
                } else {
                    obj.setPlaca(reader.nextString());
                }
            } else if (name.equals("cep")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setCep(null);
                } else {
                    obj.setCep(reader.nextString());
                }
            } else if (name.equals("endereco")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setEndereco(null);
                } else {
                    obj.setEndereco(reader.nextString());
                }
            } else if (name.equals("numero")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setNumero(null);
                } else {
                    obj.setNumero(reader.nextString());
                }
            } else if (name.equals("cliente")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setCliente(null);
                } else {
                    obj.setCliente(reader.nextString());
                }
            } else if (name.equals("rotaMobile")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setRotaMobile(null);
                } else {
                    // The nested call reads the whole nested object from the same reader and
                    // leaves it at the next name of this object.
                    RotaMobile rotaMobileObj = RotaMobileRealmProxy.createUsingJsonStream(realm, reader);
                    obj.setRotaMobile(rotaMobileObj);
                }
            } else if (name.equals("imagemVisu")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setImagemVisu(null);
                } else {
                    obj.setImagemVisu(reader.nextString());
                }
            } else {
                // Unknown names are skipped along with their whole value, nested or not, so extra
                // JSON keys are ignored.
                reader.skipValue();
            }
        }
        // Closes the object opened by beginObject, which requires the reader to sit at an object
        // start on entry.
        reader.endObject();
        return obj;
    }

    /**
     * Returns the input unchanged if it is already managed by a Realm at the same file path.
     * Otherwise it either merges the input into an existing row with the same codigo (only when
     * update is set and such a row exists) or copies it into a new row.
     */
    public static EntregaMobile copyOrUpdate(Realm realm, EntregaMobile object, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        EntregaMobile realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(EntregaMobile.class);
            long pkColumnIndex = table.getPrimaryKey();
            // getCodigo is unboxed here, so the object passed in must carry a codigo for this
            // lookup.
            long rowIndex = table.findFirstLong(pkColumnIndex, object.getCodigo().intValue());
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                realmObject = new EntregaMobileRealmProxy(realm.schema.getColumnInfo(EntregaMobile.class));
                realmObject.realm = realm;
                realmObject.row = table.getUncheckedRow(rowIndex);
                // The pair is cached before update runs, so a link chain leading back to this
                // object resolves to the same managed row.
                cache.put(object, (RealmObjectProxy) realmObject);
            }
        }
        // canUpdate is false when update was off or no row matched; copy still receives the
        // caller's update flag for its nested objects.
        return (canUpdate) ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
    }

    public static EntregaMobile copy(Realm realm, EntregaMobile newObject, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        // Creates the new row keyed by the source's codigo, then copies every field into it.
        EntregaMobile realmObject = realm.createObject(EntregaMobile.class, newObject.getCodigo());
        // Cached right after creation and before the link is followed, so if the link leads back
        // here the cache returns this row instead of copying again.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        realmObject.setCodigo(newObject.getCodigo());
        realmObject.setOrdem(newObject.getOrdem());
        realmObject.setStatus(newObject.getStatus());
        realmObject.setRota(newObject.getRota());
        realmObject.setPlaca(newObject.getPlaca());
        realmObject.setCep(newObject.getCep());
        realmObject.setEndereco(newObject.getEndereco());
        realmObject.setNumero(newObject.getNumero());
        realmObject.setCliente(newObject.getCliente());

        RotaMobile rotaMobileObj = newObject.getRotaMobile();
        if (rotaMobileObj != null) {
            // A RotaMobile already copied in this call tree is reused from the cache rather than
            // copied a second time.
            RotaMobile cacherotaMobile = (RotaMobile) cache.get(rotaMobileObj);
            if (cacherotaMobile != null) {
                realmObject.setRotaMobile(cacherotaMobile);
            } else {
                realmObject.setRotaMobile(RotaMobileRealmProxy.copyOrUpdate(realm, rotaMobileObj, update, cache));
            }
        } else {
            // A null link in the source leaves the copy's link cleared.
            realmObject.setRotaMobile(null);
        }

        realmObject.setImagemVisu(newObject.getImagemVisu());
        return realmObject;
    }

    /**
     * Builds a standalone EntregaMobile from a managed one, following the link at most maxDepth
     * levels down. For example, with currentDepth 0 and maxDepth 1, this object and its RotaMobile
     * are copied, but any link of that RotaMobile, reached at depth 2, becomes null.
     */
    public static EntregaMobile createDetachedCopy(EntregaMobile realmObject, int currentDepth, int maxDepth, Map<RealmObject, RealmObjectProxy.CacheData<RealmObject>> cache) {
        // This is also the recursion's stop case: past maxDepth, the caller's link is left null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // The cache is keyed by the managed object and shared across the whole copy, so an object
        // reached by several paths becomes one standalone instance.
        CacheData<EntregaMobile> cachedObject = (CacheData) cache.get(realmObject);
        EntregaMobile standaloneObject;
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // A copy made at the same or a shallower depth already reaches at least as far
                // down, so it can be returned as is.
                return cachedObject.object;
            }
            // The object was cached only at a greater depth, where its links may have been cut;
            // the same instance is refilled from this shallower depth, so anything already holding
            // it sees the deeper copy.
            standaloneObject = cachedObject.object;
            cachedObject.minDepth = currentDepth;
        } else {
            standaloneObject = new EntregaMobile();
            // Cached before the link is followed, so a cycle back to this object returns this
            // instance instead of recursing again.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmObject>(currentDepth, standaloneObject));
        }
        standaloneObject.setCodigo(realmObject.getCodigo());
        standaloneObject.setOrdem(realmObject.getOrdem());
        standaloneObject.setStatus(realmObject.getStatus());
        standaloneObject.setRota(realmObject.getRota());
        standaloneObject.setPlaca(realmObject.getPlaca());
        standaloneObject.setCep(realmObject.getCep());
        standaloneObject.setEndereco(realmObject.getEndereco());
        standaloneObject.setNumero(realmObject.getNumero());
        standaloneObject.setCliente(realmObject.getCliente());

        // Deep copy of rotaMobile
        standaloneObject.setRotaMobile(RotaMobileRealmProxy.createDetachedCopy(realmObject.getRotaMobile(), currentDepth + 1, maxDepth, cache));
        standaloneObject.setImagemVisu(realmObject.getImagemVisu());
        return standaloneObject;
    }

    /**
     * Overwrites an existing managed row with the standalone object's values; codigo is not
     * written, since the row was found by that key.
     */
    static EntregaMobile update(Realm realm, EntregaMobile realmObject, EntregaMobile newObject, Map<RealmObject, RealmObjectProxy> cache) {
        realmObject.setOrdem(newObject.getOrdem());
        realmObject.setStatus(newObject.getStatus());
        realmObject.setRota(newObject.getRota());
        realmObject.setPlaca(newObject.getPlaca());
        realmObject.setCep(newObject.getCep());
        realmObject.setEndereco(newObject.getEndereco());
        realmObject.setNumero(newObject.getNumero());
        realmObject.setCliente(newObject.getCliente());

        RotaMobile rotaMobileObj = newObject.getRotaMobile();
        if (rotaMobileObj != null) {
            RotaMobile cacherotaMobile = (RotaMobile) cache.get(rotaMobileObj);
            if (cacherotaMobile != null) {
                realmObject.setRotaMobile(cacherotaMobile);
            } else {
                // Nested objects are always merged with update true here, whatever flag the caller
                // of copyOrUpdate passed.
                realmObject.setRotaMobile(RotaMobileRealmProxy.copyOrUpdate(realm, rotaMobileObj, true, cache));
            }
        } else {
            // A null link in the new values clears the stored link.
            realmObject.setRotaMobile(null);
        }

        realmObject.setImagemVisu(newObject.getImagemVisu());
        return realmObject;
    }

    @Override
    public String toString() {
        // An invalid object gets fixed text so that none of the getters below runs on it.
        if (!isValid()) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("EntregaMobile = [");
        stringBuilder.append("{codigo:");
        stringBuilder.append(getCodigo());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ordem:");
        stringBuilder.append(getOrdem() != null ? getOrdem() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{status:");
        stringBuilder.append(getStatus() != null ? getStatus() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{rota:");
        stringBuilder.append(getRota() != null ? getRota() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{placa:");
        stringBuilder.append(getPlaca() != null ? getPlaca() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{cep:");
        stringBuilder.append(getCep() != null ? getCep() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{endereco:");
        stringBuilder.append(getEndereco() != null ? getEndereco() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{numero:");
        stringBuilder.append(getNumero() != null ? getNumero() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{cliente:");
        stringBuilder.append(getCliente() != null ? getCliente() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{rotaMobile:");
        // The linked object shows only as its class name, so printing never walks into the link's
        // fields.
        stringBuilder.append(getRotaMobile() != null ? "RotaMobile" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{imagemVisu:");
        stringBuilder.append(getImagemVisu() != null ? getImagemVisu() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // Identity is the triple of Realm file path, table name and row index, the same triple
        // equals compares; field values play no part.
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        int result = 17;
        // Standard 17/31 combination; a null path or table name contributes 0.
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index to 32 bits as Long.hashCode does: index 5 gives 5, and index
        // 4294967296 gives 1.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only another EntregaMobileRealmProxy can be equal, so a standalone EntregaMobile with
        // the same values is not.
        if (o == null || getClass() != o.getClass()) return false;

        EntregaMobileRealmProxy aEntregaMobile = (EntregaMobileRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aEntregaMobile.realm.getPath();
        // Null-safe comparison: two null paths count as equal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aEntregaMobile.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The same row index in the same table of the same file means the same stored object, even
        // when the two proxies are distinct instances.
        if (row.getIndex() != aEntregaMobile.row.getIndex()) return false;

        return true;
    }

}
