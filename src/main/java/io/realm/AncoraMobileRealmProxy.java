/*
 * Maps the AncoraMobile model onto a Realm table named class_AncoraMobile. A nested column-info
 * class resolves each field's column position once, and the overridden getters and setters then
 * read and write the current row through those positions instead of through Java fields. Static
 * helpers create the table, check an existing file against the expected fifteen-column layout, and
 * build managed objects from a JSONObject, a streaming JsonReader or an unmanaged instance. The
 * lastPosition link is handed to PosicaoMobileRealmProxy in the table, validation, JSON, copy,
 * update and detach paths, so both proxies must agree on the class_PosicaoMobile table. Equality
 * and hashing use the Realm path, the table name and the row index, so two proxies over one row
 * compare equal.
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
import org.elviro.rastreamentoveicular.model.mobile.AncoraMobile;
import org.elviro.rastreamentoveicular.model.mobile.PosicaoMobile;

/**
 * Holds no per-object data except columnInfo. Field values live in the inherited realm and row,
 * which callers assign after construction, as copyOrUpdate and createOrUpdateUsingJsonObject do.
 * Until both are set, every accessor below would fail on its first line.
 */
public class AncoraMobileRealmProxy extends AncoraMobile
    implements RealmObjectProxy {

    /**
     * Column positions are looked up by name in the actual table rather than assumed from
     * declaration order. Accessors therefore keep working whatever order the columns have in the
     * file.
     */
    static final class AncoraMobileColumnInfo extends ColumnInfo {

        /**
         * Each final field holds the table position of the model field with the same name. All
         * fifteen are assigned exactly once, in the constructor below, and every accessor in the
         * proxy reads them.
         */
        public final long idIndex;
        public final long placaIndex;
        public final long veiculoTipoIndex;
        public final long localizacaoIndex;
        public final long raioIndex;
        public final long latitudeIndex;
        public final long longitudeIndex;
        public final long deletadoIndex;
        public final long lastPositionIndex;
        public final long dataInicioIndex;
        public final long veiculoIdIndex;
        public final long dispositivoIdIndex;
        public final long serialIndex;
        public final long fabricanteIndex;
        public final long alerta_centralIndex;

        /**
         * Each put both assigns the final field and records the same value under the field name.
         * Lookups by name and the typed fields therefore always agree. The map capacity of 15
         * equals the number of columns.
         */
        AncoraMobileColumnInfo(String path, Table table) {
            final Map<String, Long> indicesMap = new HashMap<String, Long>(15);
            indicesMap.put("id", this.idIndex = getValidColumnIndex(path, table, "AncoraMobile", "id"));
            indicesMap.put("placa", this.placaIndex = getValidColumnIndex(path, table, "AncoraMobile", "placa"));
            indicesMap.put("veiculoTipo", this.veiculoTipoIndex = getValidColumnIndex(path, table, "AncoraMobile", "veiculoTipo"));
            indicesMap.put("localizacao", this.localizacaoIndex = getValidColumnIndex(path, table, "AncoraMobile", "localizacao"));
            indicesMap.put("raio", this.raioIndex = getValidColumnIndex(path, table, "AncoraMobile", "raio"));
            indicesMap.put("latitude", this.latitudeIndex = getValidColumnIndex(path, table, "AncoraMobile", "latitude"));
            indicesMap.put("longitude", this.longitudeIndex = getValidColumnIndex(path, table, "AncoraMobile", "longitude"));
            indicesMap.put("deletado", this.deletadoIndex = getValidColumnIndex(path, table, "AncoraMobile", "deletado"));
            indicesMap.put("lastPosition", this.lastPositionIndex = getValidColumnIndex(path, table, "AncoraMobile", "lastPosition"));
            indicesMap.put("dataInicio", this.dataInicioIndex = getValidColumnIndex(path, table, "AncoraMobile", "dataInicio"));
            indicesMap.put("veiculoId", this.veiculoIdIndex = getValidColumnIndex(path, table, "AncoraMobile", "veiculoId"));
            indicesMap.put("dispositivoId", this.dispositivoIdIndex = getValidColumnIndex(path, table, "AncoraMobile", "dispositivoId"));
            indicesMap.put("serial", this.serialIndex = getValidColumnIndex(path, table, "AncoraMobile", "serial"));
            indicesMap.put("fabricante", this.fabricanteIndex = getValidColumnIndex(path, table, "AncoraMobile", "fabricante"));
            indicesMap.put("alerta_central", this.alerta_centralIndex = getValidColumnIndex(path, table, "AncoraMobile", "alerta_central"));

            // Runs only after all fifteen entries exist, so the registered map is complete.
            setIndicesMap(indicesMap);
        }
    }

    /**
     * Cast from the constructor argument. Passing a ColumnInfo of any other subclass fails with
     * ClassCastException when the proxy is built, not later in an accessor.
     */
    private final AncoraMobileColumnInfo columnInfo;

    /**
     * Same names in the same order as the columns that initTable adds, from id to alerta_central.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("id");
        fieldNames.add("placa");
        fieldNames.add("veiculoTipo");
        fieldNames.add("localizacao");
        fieldNames.add("raio");
        fieldNames.add("latitude");
        fieldNames.add("longitude");
        fieldNames.add("deletado");
        fieldNames.add("lastPosition");
        fieldNames.add("dataInicio");
        fieldNames.add("veiculoId");
        fieldNames.add("dispositivoId");
        fieldNames.add("serial");
        fieldNames.add("fabricante");
        fieldNames.add("alerta_central");
        // Wrapped as unmodifiable, so a caller of getFieldNames that tries add or remove gets
        // UnsupportedOperationException and cannot change the shared list.
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Only stores the column info. The realm and row fields stay unset here and must be filled in
     * by the caller before any getter or setter is used.
     */
    AncoraMobileRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (AncoraMobileColumnInfo) columnInfo;
    }

    @Override
    @SuppressWarnings("cast")
    public Long getId() {
        // There is no isNull test, because initTable creates id as non-nullable and validateTable
        // rejects a nullable id column. The primitive read is then boxed into the returned Long.
        realm.checkIfValid();
        return (long) row.getLong(columnInfo.idIndex);
    }

    @Override
    public void setId(Long value) {
        realm.checkIfValid();
        // The column cannot hold null, so a null argument is rejected with
        // IllegalArgumentException instead of being written.
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field id to null.");
        }
        row.setLong(columnInfo.idIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getPlaca() {
        realm.checkIfValid();
        // Unlike the numeric getters, this String read has no isNull test before it. The same
        // holds for veiculoTipo, localizacao and fabricante.
        return (java.lang.String) row.getString(columnInfo.placaIndex);
    }

    @Override
    public void setPlaca(String value) {
        realm.checkIfValid();
        // A nullable String column: null goes through setNull, and the return keeps setString from
        // ever receiving null.
        if (value == null) {
            row.setNull(columnInfo.placaIndex);
            return;
        }
        row.setString(columnInfo.placaIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getVeiculoTipo() {
        realm.checkIfValid();
        // Reads the column found by name in AncoraMobileColumnInfo, so the result does not depend
        // on the column's physical position.
        return (java.lang.String) row.getString(columnInfo.veiculoTipoIndex);
    }

    @Override
    public void setVeiculoTipo(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.veiculoTipoIndex);
            return;
        }
        row.setString(columnInfo.veiculoTipoIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getLocalizacao() {
        realm.checkIfValid();
        // The same read pattern as placa, against the localizacao column.
        return (java.lang.String) row.getString(columnInfo.localizacaoIndex);
    }

    @Override
    public void setLocalizacao(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.localizacaoIndex);
            return;
        }
        row.setString(columnInfo.localizacaoIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public Double getRaio() {
        realm.checkIfValid();
        // The null test comes first because getDouble returns a primitive that cannot express
        // null. A null cell therefore reaches the caller as a null Double rather than through
        // getDouble.
        if (row.isNull(columnInfo.raioIndex)) {
            return null;
        }

        return (double) row.getDouble(columnInfo.raioIndex);
    }

    @Override
    public void setRaio(Double value) {
        // Every setter validates the Realm before writing, so a write on an unusable Realm stops
        // here and never reaches the row.
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.raioIndex);
            return;
        }
        // The cast unboxes the Double, which is safe here because the null case has already
        // returned above.
        row.setDouble(columnInfo.raioIndex, (double) value);
    }

    @Override
    @SuppressWarnings("cast")
    public Double getLatitude() {
        realm.checkIfValid();
        // The same null-first pattern as getRaio, applied to latitude.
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
        // The unboxed value is written to the nullable latitude column. A null argument was
        // already turned into setNull above.
        row.setDouble(columnInfo.latitudeIndex, (double) value);
    }

    @Override
    @SuppressWarnings("cast")
    public Double getLongitude() {
        realm.checkIfValid();
        if (row.isNull(columnInfo.longitudeIndex)) {
            return null;
        }

        // Boxed on return. A stored null never reaches this line, because the isNull branch
        // returns first.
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
    public Boolean getDeletado() {
        realm.checkIfValid();
        // Three states are kept: null, true and false. The isNull test keeps null from collapsing
        // into the primitive boolean from getBoolean.
        if (row.isNull(columnInfo.deletadoIndex)) {
            return null;
        }

        return (boolean) row.getBoolean(columnInfo.deletadoIndex);
    }

    @Override
    public void setDeletado(Boolean value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.deletadoIndex);
            return;
        }
        // The unboxing cast is reached only for a non-null Boolean.
        row.setBoolean(columnInfo.deletadoIndex, (boolean) value);
    }

    @Override
    @SuppressWarnings("cast")
    public PosicaoMobile getLastPosition() {
        realm.checkIfValid();
        // A link column uses isNullLink rather than isNull. When a link exists, getLink yields the
        // target row index and realm.get wraps that row in a PosicaoMobile object of this same
        // Realm.
        if (row.isNullLink(columnInfo.lastPositionIndex)) {
            return null;
        }
        return realm.get(PosicaoMobile.class, row.getLink(columnInfo.lastPositionIndex));
    }

    @Override
    public void setLastPosition(PosicaoMobile value) {
        realm.checkIfValid();
        if (value == null) {
            // nullifyLink clears only the reference. The PosicaoMobile row it pointed to is not
            // touched.
            row.nullifyLink(columnInfo.lastPositionIndex);
            return;
        }
        // Only a row index is stored in the link, so the value must be a valid managed object;
        // this check also has to pass before value.row is read below.
        if (!value.isValid()) {
            throw new IllegalArgumentException("'value' is not a valid managed object.");
        }
        // This compares Realm instances by reference, not by path. An object from a second Realm
        // instance is rejected even if both open the same file, because its row index belongs to
        // another Realm.
        if (value.realm != this.realm) {
            throw new IllegalArgumentException("'value' belongs to a different Realm.");
        }
        // The link keeps the target's row index within class_PosicaoMobile, the table that
        // initTable passed to addColumnLink.
        row.setLink(columnInfo.lastPositionIndex, value.row.getIndex());
    }

    @Override
    @SuppressWarnings("cast")
    public Date getDataInicio() {
        realm.checkIfValid();
        // Date columns are nullable here, so null is checked before getDate just as it is for the
        // boxed numeric fields.
        if (row.isNull(columnInfo.dataInicioIndex)) {
            return null;
        }

        return (java.util.Date) row.getDate(columnInfo.dataInicioIndex);
    }

    @Override
    public void setDataInicio(Date value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.dataInicioIndex);
            return;
        }
        // The cast is a no-op on a Date and only restates the parameter type.
        row.setDate(columnInfo.dataInicioIndex, (java.util.Date) value);
    }

    @Override
    @SuppressWarnings("cast")
    public Long getVeiculoId() {
        realm.checkIfValid();
        if (row.isNull(columnInfo.veiculoIdIndex)) {
            return null;
        }

        // The column is nullable, so the boxed Long result can be null, unlike getId.
        return (long) row.getLong(columnInfo.veiculoIdIndex);
    }

    @Override
    public void setVeiculoId(Long value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.veiculoIdIndex);
            return;
        }
        // The cast unboxes the Long. A null value has already become setNull above.
        row.setLong(columnInfo.veiculoIdIndex, (long) value);
    }

    @Override
    @SuppressWarnings("cast")
    public Integer getDispositivoId() {
        realm.checkIfValid();
        if (row.isNull(columnInfo.dispositivoIdIndex)) {
            return null;
        }

        // Stored in an integer column read as long. The (int) cast keeps the low 32 bits, so any
        // value written through setDispositivoId, which widens an int, comes back unchanged.
        return (int) row.getLong(columnInfo.dispositivoIdIndex);
    }

    @Override
    public void setDispositivoId(Integer value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.dispositivoIdIndex);
            return;
        }
        // Widening int to long is exact, so no information is lost on write.
        row.setLong(columnInfo.dispositivoIdIndex, (long) value);
    }

    @Override
    @SuppressWarnings("cast")
    public Integer getSerial() {
        realm.checkIfValid();
        if (row.isNull(columnInfo.serialIndex)) {
            return null;
        }

        // The same narrowing as getDispositivoId. Values written by setSerial round-trip exactly.
        return (int) row.getLong(columnInfo.serialIndex);
    }

    @Override
    public void setSerial(Integer value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.serialIndex);
            return;
        }
        // Widens the unboxed Integer to the long the integer column stores.
        row.setLong(columnInfo.serialIndex, (long) value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getFabricante() {
        realm.checkIfValid();
        // There is no isNull test before the String read, the same as placa.
        return (java.lang.String) row.getString(columnInfo.fabricanteIndex);
    }

    @Override
    public void setFabricante(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.fabricanteIndex);
            return;
        }
        // An empty string is written as it is. Only null goes through setNull.
        row.setString(columnInfo.fabricanteIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public int getAlerta_central() {
        realm.checkIfValid();
        // A primitive int with no null branch, which matches the non-nullable column created in
        // initTable and required by validateTable.
        return (int) row.getLong(columnInfo.alerta_centralIndex);
    }

    @Override
    public void setAlerta_central(int value) {
        realm.checkIfValid();
        // The only setter without a null branch, since its int parameter cannot be null.
        row.setLong(columnInfo.alerta_centralIndex, (long) value);
    }

    /**
     * Creates the AncoraMobile table with its full schema when the file lacks it, otherwise
     * returns the existing table unchanged. The third addColumn argument marks whether the column
     * is nullable: only id and alerta_central pass false, matching the getters that skip isNull.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_AncoraMobile")) {
            // Inside this branch the table does not exist yet, so the Table returned here is new
            // and empty, and the columns below are added to it in FIELD_NAMES order.
            Table table = transaction.getTable("class_AncoraMobile");
            table.addColumn(RealmFieldType.INTEGER, "id", false);
            table.addColumn(RealmFieldType.STRING, "placa", true);
            table.addColumn(RealmFieldType.STRING, "veiculoTipo", true);
            table.addColumn(RealmFieldType.STRING, "localizacao", true);
            table.addColumn(RealmFieldType.DOUBLE, "raio", true);
            table.addColumn(RealmFieldType.DOUBLE, "latitude", true);
            table.addColumn(RealmFieldType.DOUBLE, "longitude", true);
            table.addColumn(RealmFieldType.BOOLEAN, "deletado", true);
            // The link column needs its target table to exist first, so the PosicaoMobile table is
            // created through its own initTable when it is missing. It cannot be created after the
            // addColumnLink call below.
            if (!transaction.hasTable("class_PosicaoMobile")) {
                PosicaoMobileRealmProxy.initTable(transaction);
            }
            // The target table is fetched only after the check above, so it always exists when the
            // link column is added.
            table.addColumnLink(RealmFieldType.OBJECT, "lastPosition", transaction.getTable("class_PosicaoMobile"));
            table.addColumn(RealmFieldType.DATE, "dataInicio", true);
            table.addColumn(RealmFieldType.INTEGER, "veiculoId", true);
            table.addColumn(RealmFieldType.INTEGER, "dispositivoId", true);
            table.addColumn(RealmFieldType.INTEGER, "serial", true);
            table.addColumn(RealmFieldType.STRING, "fabricante", true);
            table.addColumn(RealmFieldType.INTEGER, "alerta_central", false);
            // Adds the search index before making id the primary key. validateTable later requires
            // both, so a table created here always passes those two checks.
            table.addSearchIndex(table.getColumnIndex("id"));
            table.setPrimaryKey("id");
            return table;
        }
        // An existing table is returned as it is, with no columns added or compared. Finding
        // layout mismatches is left entirely to validateTable.
        return transaction.getTable("class_AncoraMobile");
    }

    /**
     * Checks an existing file against the layout initTable would create and throws
     * RealmMigrationNeededException, carrying the file path, at the first mismatch. For each field
     * it checks presence, then type, then nullability; id also needs primary key and index, and
     * lastPosition needs a matching target table. On success it returns the resolved column info
     * that the proxies use.
     */
    public static AncoraMobileColumnInfo validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_AncoraMobile")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The AncoraMobile class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_AncoraMobile");
        // The count must be exactly 15, so a file with an extra column fails here just like one
        // with a column missing.
        if (table.getColumnCount() != 15) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 15 but was " + table.getColumnCount());
        }
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        // Reads the name and type of columns 0 to 14. The count check above guarantees that all of
        // these positions exist.
        for (long i = 0; i < 15; i++) {
           columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Built before the per-field checks because the nullability tests below need the resolved
        // positions such as idIndex and placaIndex.
        final AncoraMobileColumnInfo columnInfo = new AncoraMobileColumnInfo(transaction.getPath(), table);

        if (!columnTypes.containsKey("id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("id") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Long' for field 'id' in existing Realm file.");
        }
        // id must be non-nullable, the reverse of the rule for the String and boxed fields below.
        if (table.isColumnNullable(columnInfo.idIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'id' does support null values in the existing Realm file. Remove @Required or @PrimaryKey from field 'id' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        // The primary key column index must equal the position of id, so a key on any other column
        // fails here.
        if (table.getPrimaryKey() != table.getColumnIndex("id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Primary key not defined for field 'id' in existing Realm file. Add @PrimaryKey.");
        }
        // The search index is checked by the position of id, the same index that initTable adds
        // before setPrimaryKey.
        if (!table.hasSearchIndex(table.getColumnIndex("id"))) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Index not defined for field 'id' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        if (!columnTypes.containsKey("placa")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'placa' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("placa") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'placa' in existing Realm file.");
        }
        // String fields must be nullable. The same test repeats for veiculoTipo, localizacao and
        // fabricante, and the boxed number, Boolean and Date fields follow the same rule.
        if (!table.isColumnNullable(columnInfo.placaIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'placa' is required. Either set @Required to field 'placa' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("veiculoTipo")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'veiculoTipo' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("veiculoTipo") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'veiculoTipo' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.veiculoTipoIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'veiculoTipo' is required. Either set @Required to field 'veiculoTipo' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("localizacao")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'localizacao' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("localizacao") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'localizacao' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.localizacaoIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'localizacao' is required. Either set @Required to field 'localizacao' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("raio")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'raio' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        // The type check uses the map built from the actual columns, so a raio column stored under
        // a different type fails here even though its name matched.
        if (columnTypes.get("raio") != RealmFieldType.DOUBLE) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Double' for field 'raio' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.raioIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'raio' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'raio' or migrate using io.realm.internal.Table.convertColumnToNullable().");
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
        if (!columnTypes.containsKey("deletado")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'deletado' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("deletado") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Boolean' for field 'deletado' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.deletadoIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'deletado' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'deletado' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("lastPosition")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'lastPosition' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        // The link column must be an OBJECT type. Its target is checked separately below, because
        // the type alone does not say which table it points to.
        if (columnTypes.get("lastPosition") != RealmFieldType.OBJECT) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'PosicaoMobile' for field 'lastPosition'");
        }
        // The target table must exist before its schema can be compared with the link column's
        // target.
        if (!transaction.hasTable("class_PosicaoMobile")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_PosicaoMobile' for field 'lastPosition'");
        }
        Table table_8 = transaction.getTable("class_PosicaoMobile");
        // Compares the schema of the table the column links to with class_PosicaoMobile, so a link
        // to any table with another layout is rejected.
        if (!table.getLinkTarget(columnInfo.lastPositionIndex).hasSameSchema(table_8)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmObject for field 'lastPosition': '" + table.getLinkTarget(columnInfo.lastPositionIndex).getName() + "' expected - was '" + table_8.getName() + "'");
        }
        if (!columnTypes.containsKey("dataInicio")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'dataInicio' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("dataInicio") != RealmFieldType.DATE) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Date' for field 'dataInicio' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.dataInicioIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'dataInicio' is required. Either set @Required to field 'dataInicio' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("veiculoId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'veiculoId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("veiculoId") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Long' for field 'veiculoId' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.veiculoIdIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'veiculoId' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'veiculoId' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("dispositivoId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'dispositivoId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("dispositivoId") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Integer' for field 'dispositivoId' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.dispositivoIdIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'dispositivoId' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'dispositivoId' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("serial")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'serial' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("serial") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Integer' for field 'serial' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.serialIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'serial' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'serial' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("fabricante")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'fabricante' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("fabricante") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'fabricante' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.fabricanteIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'fabricante' is required. Either set @Required to field 'fabricante' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("alerta_central")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'alerta_central' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("alerta_central") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'alerta_central' in existing Realm file.");
        }
        // alerta_central must be non-nullable to match the primitive int accessors. This is the
        // only check besides id that requires non-null.
        if (table.isColumnNullable(columnInfo.alerta_centralIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'alerta_central' does support null values in the existing Realm file. Use corresponding boxed type for field 'alerta_central' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        // Reached only if every check above passed, so the returned positions are known to match
        // the expected types and nullability.
        return columnInfo;
    }

    /**
     * Returns the shared unmodifiable list, not a copy.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * With update set, looks for an existing row by id and wraps it. Otherwise, or with no match,
     * it creates a new object, using the id when the JSON has one. It then applies only the keys
     * present in the JSON, so absent fields keep their stored or default values. For example,
     * update true with {"id":5,"placa":null} and an existing row 5 sets only placa to null and
     * leaves every other column as it was.
     */
    @SuppressWarnings("cast")
    public static AncoraMobile createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        AncoraMobile obj = null;
        if (update) {
            Table table = realm.getTable(AncoraMobile.class);
            long pkColumnIndex = table.getPrimaryKey();
            // -1 means no matching row
            long rowIndex = -1L;
            // org.json's isNull is also true for a missing key, so JSON without id leaves rowIndex
            // at -1 and falls through to creation.
            if (!json.isNull("id")) {
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("id"));
            }
            if (rowIndex != -1L) {
                // A proxy is wired by hand in three steps: construct with the schema's column
                // info, then assign realm, then assign row. The accessors rely on all three being
                // done.
                obj = new AncoraMobileRealmProxy(realm.schema.getColumnInfo(AncoraMobile.class));
                obj.realm = realm;
                obj.row = table.getUncheckedRow(rowIndex);
            }
        }
        // obj is still null when update is false or no row matched the id, and only then is a new
        // object created.
        if (obj == null) {
            if (json.has("id")) {
                if (json.isNull("id")) {
                    // An explicit JSON null id is passed on as a null key value. Absent id uses
                    // the overload without a key.
                    obj = realm.createObject(AncoraMobile.class, null);
                } else {
                    obj = realm.createObject(AncoraMobile.class, json.getLong("id"));
                }
            } else {
                obj = realm.createObject(AncoraMobile.class);
            }
        }
        // The id is set again after creation. A null id that gets this far is rejected by setId
        // with IllegalArgumentException.
        if (json.has("id")) {
            if (json.isNull("id")) {
                obj.setId(null);
            } else {
                obj.setId((long) json.getLong("id"));
            }
        }
        if (json.has("placa")) {
            if (json.isNull("placa")) {
                obj.setPlaca(null);
            } else {
                obj.setPlaca((String) json.getString("placa"));
            }
        }
        if (json.has("veiculoTipo")) {
            if (json.isNull("veiculoTipo")) {
                obj.setVeiculoTipo(null);
            } else {
                obj.setVeiculoTipo((String) json.getString("veiculoTipo"));
            }
        }
        if (json.has("localizacao")) {
            if (json.isNull("localizacao")) {
                obj.setLocalizacao(null);
            } else {
                obj.setLocalizacao((String) json.getString("localizacao"));
            }
        }
        // Each field follows the same three-way rule: key absent leaves it alone, JSON null writes
        // null, anything else is converted by the typed JSONObject getter.
        if (json.has("raio")) {
            if (json.isNull("raio")) {
                obj.setRaio(null);
            } else {
                obj.setRaio((double) json.getDouble("raio"));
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
        if (json.has("deletado")) {
            if (json.isNull("deletado")) {
                obj.setDeletado(null);
            } else {
                obj.setDeletado((boolean) json.getBoolean("deletado"));
            }
        }
        if (json.has("lastPosition")) {
            if (json.isNull("lastPosition")) {
                obj.setLastPosition(null);
            } else {
                // The nested object is created or updated in the same Realm with the same update
                // flag, so setLastPosition's validity and same-Realm checks pass when it is
                // linked.
                PosicaoMobile lastPositionObj = PosicaoMobileRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("lastPosition"), update);
                obj.setLastPosition(lastPositionObj);
            }
        }
        if (json.has("dataInicio")) {
            if (json.isNull("dataInicio")) {
                obj.setDataInicio(null);
            } else {
                // Two encodings are accepted. A String goes through JsonUtils.stringToDate, and
                // any other value is read with getLong as milliseconds since the epoch, so 0
                // becomes the epoch itself.
                Object dataInicioRaw = json.get("dataInicio");
                if (dataInicioRaw instanceof String) {
                    obj.setDataInicio(JsonUtils.stringToDate((String) dataInicioRaw));
                } else {
                    obj.setDataInicio(new Date(json.getLong("dataInicio")));
                }
            }
        }
        if (json.has("veiculoId")) {
            if (json.isNull("veiculoId")) {
                obj.setVeiculoId(null);
            } else {
                obj.setVeiculoId((long) json.getLong("veiculoId"));
            }
        }
        if (json.has("dispositivoId")) {
            if (json.isNull("dispositivoId")) {
                obj.setDispositivoId(null);
            } else {
                // getInt converts the JSON value to int. The setter then widens it to long for
                // storage.
                obj.setDispositivoId((int) json.getInt("dispositivoId"));
            }
        }
        if (json.has("serial")) {
            if (json.isNull("serial")) {
                obj.setSerial(null);
            } else {
                obj.setSerial((int) json.getInt("serial"));
            }
        }
        if (json.has("fabricante")) {
            if (json.isNull("fabricante")) {
                obj.setFabricante(null);
            } else {
                obj.setFabricante((String) json.getString("fabricante"));
            }
        }
        // A JSON null here throws instead of writing, because the primitive column cannot hold
        // null. Fields applied earlier in this method stay written.
        if (json.has("alerta_central")) {
            if (json.isNull("alerta_central")) {
                throw new IllegalArgumentException("Trying to set non-nullable field alerta_central to null.");
            } else {
                obj.setAlerta_central((int) json.getInt("alerta_central"));
            }
        }
        return obj;
    }

    /**
     * Always creates a fresh object before reading, with no lookup by id, then applies each name
     * in stream order. A name that appears twice is applied twice, and the later value wins.
     */
    public static AncoraMobile createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        AncoraMobile obj = realm.createObject(AncoraMobile.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                // The null token is consumed with skipValue before setting null. Otherwise the
                // reader would still be on the value and the next nextName call would fail.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setId(null);
                } else {
                    obj.setId((long) reader.nextLong());
                }
            } else if (name.equals("placa")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setPlaca(null);
                } else {
                    obj.setPlaca((String) reader.nextString());
                }
            } else if (name.equals("veiculoTipo")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setVeiculoTipo(null);
                } else {
                    obj.setVeiculoTipo((String) reader.nextString());
                }
            } else if (name.equals("localizacao")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setLocalizacao(null);
                } else {
                    obj.setLocalizacao((String) reader.nextString());
                }
            } else if (name.equals("raio")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setRaio(null);
                } else {
                    obj.setRaio((double) reader.nextDouble());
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
            } else if (name.equals("deletado")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setDeletado(null);
                } else {
                    obj.setDeletado((boolean) reader.nextBoolean());
                }
            } else if (name.equals("lastPosition")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setLastPosition(null);
                } else {
                    // The nested call reads the nested object from the same reader, and the outer
                    // loop then resumes at the next name after it.
                    PosicaoMobile lastPositionObj = PosicaoMobileRealmProxy.createUsingJsonStream(realm, reader);
                    obj.setLastPosition(lastPositionObj);
                }
            } else if (name.equals("dataInicio")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setDataInicio(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        obj.setDataInicio(new Date(timestamp));
                    }
                } else {
                    // Any token that is neither null nor a number is read as a string and parsed
                    // by JsonUtils.stringToDate.
                    obj.setDataInicio(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("veiculoId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setVeiculoId(null);
                } else {
                    obj.setVeiculoId((long) reader.nextLong());
                }
            } else if (name.equals("dispositivoId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setDispositivoId(null);
                } else {
                    obj.setDispositivoId((int) reader.nextInt());
                }
            } else if (name.equals("serial")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setSerial(null);
                } else {
                    obj.setSerial((int) reader.nextInt());
                }
            } else if (name.equals("fabricante")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setFabricante(null);
                } else {
                    obj.setFabricante((String) reader.nextString());
                }
            } else if (name.equals("alerta_central")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    // The null token is consumed before the throw, so the reader is left after the
                    // value even though reading stops here.
                    throw new IllegalArgumentException("Trying to set non-nullable field alerta_central to null.");
                } else {
                    obj.setAlerta_central((int) reader.nextInt());
                }
            } else {
                // Unknown names have their value skipped, whatever its shape, so the reader stays
                // aligned on the next name.
                reader.skipValue();
            }
        }
        // Closes the object opened by beginObject. The reader's position then matches the nested
        // call in the lastPosition branch.
        reader.endObject();
        return obj;
    }

    /**
     * Turns an object into a managed AncoraMobile in this Realm. An object already attached to a
     * Realm with the same path is returned as it is. With update, a matching id routes to update;
     * otherwise copy creates a new row. For example, update true, id 7 and no row 7 sets canUpdate
     * false and calls copy with update still true.
     */
    public static AncoraMobile copyOrUpdate(Realm realm, AncoraMobile object, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        // Matching is by file path, not by Realm instance, so an object from another instance on
        // the same file is not copied.
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        AncoraMobile realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(AncoraMobile.class);
            long pkColumnIndex = table.getPrimaryKey();
            long rowIndex = table.findFirstLong(pkColumnIndex, object.getId());
            if (rowIndex == -1L) {
                // No match downgrades to a plain copy. The original update flag is still passed to
                // copy for the linked object.
                canUpdate = false;
            } else {
                realmObject = new AncoraMobileRealmProxy(realm.schema.getColumnInfo(AncoraMobile.class));
                realmObject.realm = realm;
                realmObject.row = table.getUncheckedRow(rowIndex);
                // Cached before update runs, so a link that leads back to this same object
                // resolves to this proxy instead of starting a second copy.
                cache.put(object, (RealmObjectProxy) realmObject);
            }
        }
        return canUpdate ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
    }

    /**
     * Creates the row with the primary key taken from newObject, caches it at once so cycles
     * resolve to it, then copies every field through the setters. The setId call writes the same
     * id the row was created with.
     */
    public static AncoraMobile copy(Realm realm, AncoraMobile newObject, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        AncoraMobile realmObject = realm.createObject(AncoraMobile.class, newObject.getId());
        cache.put(newObject, (RealmObjectProxy) realmObject);
        realmObject.setId(newObject.getId());
        realmObject.setPlaca(newObject.getPlaca());
        realmObject.setVeiculoTipo(newObject.getVeiculoTipo());
        realmObject.setLocalizacao(newObject.getLocalizacao());
        realmObject.setRaio(newObject.getRaio());
        realmObject.setLatitude(newObject.getLatitude());
        realmObject.setLongitude(newObject.getLongitude());
        realmObject.setDeletado(newObject.getDeletado());
        PosicaoMobile lastPositionObj = newObject.getLastPosition();
        if (lastPositionObj != null) {
            // The cache is keyed by the source object, so a PosicaoMobile already copied in this
            // operation is linked again rather than copied twice.
            PosicaoMobile cachelastPosition = (PosicaoMobile) cache.get(lastPositionObj);
            if (cachelastPosition != null) {
                realmObject.setLastPosition(cachelastPosition);
            } else {
                // Otherwise the position is copied or updated with the caller's update flag,
                // sharing the same cache.
                realmObject.setLastPosition(PosicaoMobileRealmProxy.copyOrUpdate(realm, lastPositionObj, update, cache));
            }
        } else {
            // A null source link is cleared explicitly, so the new row never keeps a link.
            realmObject.setLastPosition(null);
        }
        realmObject.setDataInicio(newObject.getDataInicio());
        realmObject.setVeiculoId(newObject.getVeiculoId());
        realmObject.setDispositivoId(newObject.getDispositivoId());
        realmObject.setSerial(newObject.getSerial());
        realmObject.setFabricante(newObject.getFabricante());
        realmObject.setAlerta_central(newObject.getAlerta_central());
        return realmObject;
    }

    /**
     * Builds an unmanaged copy up to maxDepth levels of links and stops there. For example, with
     * maxDepth 0 this object is copied at depth 0, the lastPosition request at depth 1 returns
     * null, and the copy's lastPosition is null. The cache makes a shared or cyclic object come
     * back as one instance.
     */
    public static AncoraMobile createDetachedCopy(AncoraMobile realmObject, int currentDepth, int maxDepth, Map<RealmObject, CacheData<RealmObject>> cache) {
        // Return null directly if maxDepth has been reached.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }

        // Check if the object already have been created and reuse it if possible.
        AncoraMobile unmanagedObject;
        CacheData<RealmObject> cachedObject = cache.get(realmObject);
        if (cachedObject != null) {
            // Already in the cache. Check if it has been detached before.
            if (currentDepth >= cachedObject.minDepth) {
                // It has already been detached to at least this level. Just return it to break circles.
                return (AncoraMobile) cachedObject.object;
            } else {
                // Object already detached, but not deep enough.
                // Need to increase the depth and detach the actual object.
                unmanagedObject = (AncoraMobile) cachedObject.object;
                // Lowering minDepth records that the object is now filled from a shallower level.
                // Its link is copied again below with more depth left, and later visits at this
                // depth or deeper return it at once.
                cachedObject.minDepth = currentDepth;
            }
        } else {
            // We haven't seen this object before. Create a detached and populate it.
            unmanagedObject = new AncoraMobile();
            // Cached before its fields are filled, so a cycle back through lastPosition finds this
            // instance instead of recursing forever.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmObject>(currentDepth, unmanagedObject));
        }
        // For a managed source each getter reads from its row, so the copy holds the values at
        // this moment and does not follow later changes.
        unmanagedObject.setId(realmObject.getId());
        unmanagedObject.setPlaca(realmObject.getPlaca());
        unmanagedObject.setVeiculoTipo(realmObject.getVeiculoTipo());
        unmanagedObject.setLocalizacao(realmObject.getLocalizacao());
        unmanagedObject.setRaio(realmObject.getRaio());
        unmanagedObject.setLatitude(realmObject.getLatitude());
        unmanagedObject.setLongitude(realmObject.getLongitude());
        unmanagedObject.setDeletado(realmObject.getDeletado());

        // Deep copy of lastPosition
        unmanagedObject.setLastPosition(PosicaoMobileRealmProxy.createDetachedCopy(realmObject.getLastPosition(), currentDepth + 1, maxDepth, cache));
        // The remaining plain fields are copied after the recursive link copy. Their order does
        // not matter, because none depends on another.
        unmanagedObject.setDataInicio(realmObject.getDataInicio());
        unmanagedObject.setVeiculoId(realmObject.getVeiculoId());
        unmanagedObject.setDispositivoId(realmObject.getDispositivoId());
        unmanagedObject.setSerial(realmObject.getSerial());
        unmanagedObject.setFabricante(realmObject.getFabricante());
        // A primitive copy. The int getter never yields null.
        unmanagedObject.setAlerta_central(realmObject.getAlerta_central());
        return unmanagedObject;
    }

    /**
     * Writes every field from newObject onto an existing managed row except id, which is the key
     * that matched the row and so stays as it is.
     */
    static AncoraMobile update(Realm realm, AncoraMobile realmObject, AncoraMobile newObject, Map<RealmObject, RealmObjectProxy> cache) {
        realmObject.setPlaca(newObject.getPlaca());
        realmObject.setVeiculoTipo(newObject.getVeiculoTipo());
        realmObject.setLocalizacao(newObject.getLocalizacao());
        realmObject.setRaio(newObject.getRaio());
        realmObject.setLatitude(newObject.getLatitude());
        realmObject.setLongitude(newObject.getLongitude());
        realmObject.setDeletado(newObject.getDeletado());
        PosicaoMobile lastPositionObj = newObject.getLastPosition();
        if (lastPositionObj != null) {
            PosicaoMobile cachelastPosition = (PosicaoMobile) cache.get(lastPositionObj);
            if (cachelastPosition != null) {
                realmObject.setLastPosition(cachelastPosition);
            } else {
                // The linked position is always copied or updated with update true here, whatever
                // flag the caller of copyOrUpdate passed.
                realmObject.setLastPosition(PosicaoMobileRealmProxy.copyOrUpdate(realm, lastPositionObj, true, cache));
            }
        } else {
            // A null link in newObject clears the stored link, so update overwrites lastPosition
            // too.
            realmObject.setLastPosition(null);
        }
        realmObject.setDataInicio(newObject.getDataInicio());
        realmObject.setVeiculoId(newObject.getVeiculoId());
        realmObject.setDispositivoId(newObject.getDispositivoId());
        realmObject.setSerial(newObject.getSerial());
        realmObject.setFabricante(newObject.getFabricante());
        realmObject.setAlerta_central(newObject.getAlerta_central());
        return realmObject;
    }

    /**
     * Prints fields in column order as {name:value} groups inside "AncoraMobile = [...]". For
     * example, a row with id 5 and no other values starts "AncoraMobile = [{id:5},{placa:null}"
     * and ends "{alerta_central:0}]".
     */
    @Override
    public String toString() {
        // isValid is tested first so an invalid object yields a fixed text instead of running the
        // getters, each of which calls checkIfValid.
        if (!isValid()) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("AncoraMobile = [");
        stringBuilder.append("{id:");
        stringBuilder.append(getId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{placa:");
        // A null value is printed as the literal text null. The same ternary pattern repeats for
        // every nullable field.
        stringBuilder.append(getPlaca() != null ? getPlaca() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{veiculoTipo:");
        stringBuilder.append(getVeiculoTipo() != null ? getVeiculoTipo() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{localizacao:");
        stringBuilder.append(getLocalizacao() != null ? getLocalizacao() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{raio:");
        stringBuilder.append(getRaio() != null ? getRaio() : "null");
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
        stringBuilder.append("{deletado:");
        stringBuilder.append(getDeletado() != null ? getDeletado() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lastPosition:");
        // The link prints only the type name or null, never the linked object's own fields.
        stringBuilder.append(getLastPosition() != null ? "PosicaoMobile" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{dataInicio:");
        stringBuilder.append(getDataInicio() != null ? getDataInicio() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{veiculoId:");
        stringBuilder.append(getVeiculoId() != null ? getVeiculoId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{dispositivoId:");
        stringBuilder.append(getDispositivoId() != null ? getDispositivoId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{serial:");
        stringBuilder.append(getSerial() != null ? getSerial() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{fabricante:");
        stringBuilder.append(getFabricante() != null ? getFabricante() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{alerta_central:");
        // The primitive is appended directly, since it cannot be null.
        stringBuilder.append(getAlerta_central());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Combines the same three values equals compares, the Realm path, table name and row index,
     * using the usual start of 17 and multiplier of 31. Equal proxies therefore always hash the
     * same.
     */
    @Override
    public int hashCode() {
        int result = 17;
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into an int by XOR with its high half. For example, index 3 gives
        // 3, while 4294967297 gives 4294967297 ^ 1 = 4294967296, which the int cast turns into 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they sit on the same file path, the same table and the same row
     * index. The getClass test means a plain AncoraMobile instance never equals a proxy.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AncoraMobileRealmProxy otherProxy = (AncoraMobileRealmProxy)o;

        String realmName = realm.getPath();
        String otherRealmName = otherProxy.realm.getPath();
        // A null-safe comparison: two null paths count as equal, and one null path never matches a
        // non-null one. The table-name test below uses the same form.
        if (realmName != null ? !realmName.equals(otherRealmName) : otherRealmName != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = otherProxy.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The row index is compared last, once the path and table are known to match.
        if (row.getIndex() != otherProxy.row.getIndex()) return false;

        return true;
    }

    /**
     * The same "class_AncoraMobile" name that initTable and validateTable use for their table
     * checks.
     */
    public static String getTableName() {
        return "class_AncoraMobile";
    }
}
