/*
 * Maps the DashboardMobile model onto one row of the Realm table class_DashboardMobile, overriding
 * each getter and setter so it reads and writes a bound row. Static methods create the table's 21
 * columns, check an existing file's schema and return the resolved column indices, and build
 * managed objects from a JSONObject or a streaming JsonReader. Others copy or upsert plain objects
 * by the primary key id and make detached copies. Every getter and setter checks the realm before
 * touching its row, so the inherited realm and row fields must be set before any accessor runs.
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
import org.elviro.rastreamentoveicular.model.mobile.DashboardMobile;

/**
 * Each instance is a view of one table row. The realm and row it uses are not declared here, so
 * they come from DashboardMobile or its superclasses. The factory methods below assign both right
 * after construction, while columnInfo is fixed by the constructor.
 */
public class DashboardMobileRealmProxy extends DashboardMobile
    implements RealmObjectProxy {

    /**
     * Column names in the order initTable adds them. A new model field must be added here and in
     * initTable, in validateTable's count and checks, and in DashboardMobileColumnInfo. It must
     * also go into the JSON readers, copy, update, createDetachedCopy and toString, or the schema
     * check and the copies no longer agree.
     */
    private static final List<String> FIELD_NAMES;
    static {
        // Filled once during class initialization with 21 entries, the same count validateTable
        // insists on.
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("id");
        fieldNames.add("status");
        fieldNames.add("title");
        fieldNames.add("online_0");
        fieldNames.add("online_1");
        fieldNames.add("online_3");
        fieldNames.add("online_6");
        fieldNames.add("online_12");
        fieldNames.add("online_24");
        fieldNames.add("online_48");
        fieldNames.add("online_7d");
        fieldNames.add("online_30d");
        fieldNames.add("online_more30d");
        fieldNames.add("bloqueados");
        fieldNames.add("desbloqueados");
        fieldNames.add("ig_ligada");
        fieldNames.add("ig_desligada");
        fieldNames.add("tipo_veiculo_caminhao");
        fieldNames.add("tipo_veiculo_carros");
        fieldNames.add("tipo_veiculo_motos");
        fieldNames.add("tipo_veiculo_outros");
        // Wrapping as unmodifiable lets getFieldNames hand out the shared list without copying. A
        // caller that tries add or remove gets UnsupportedOperationException instead of changing
        // the schema list.
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Resolved column positions for this table. Every accessor passes one of these indices to row,
     * so info from a different table layout would make the accessors read the wrong columns.
     */
    private final DashboardMobileColumnInfo columnInfo;

    /**
     * The cast means the argument must be the DashboardMobileColumnInfo for this class, which is
     * what the factory methods pass from realm.schema.getColumnInfo. Any other ColumnInfo subtype
     * fails here with ClassCastException.
     */
    DashboardMobileRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (DashboardMobileColumnInfo) columnInfo;
    }

    /**
     * Reads the id column as a long and narrows it to int. The validity check runs before the row
     * is read, so any failure it raises comes before row access.
     */
    @SuppressWarnings("cast")
    public int getId() {
        realm.checkIfValid();
        // The cast keeps only the low 32 bits, so a stored 4294967297 (2^32 + 1) would read back
        // as 1. Values written through setId come from an int and read back unchanged.
        return (int) row.getLong(columnInfo.idIndex);
    }

    /**
     * Writes the primary key column directly. copyOrUpdate and createOrUpdateUsingJsonObject find
     * rows by this column, so changing it changes which row their later lookups match.
     */
    public void setId(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.idIndex, value);
    }

    /**
     * status is a nullable string column, so this returns null for a row whose status was set to
     * null.
     */
    public String getStatus() {
        realm.checkIfValid();
        return row.getString(columnInfo.statusIndex);
    }

    public void setStatus(String value) {
        realm.checkIfValid();
        // A null String is stored with setNull rather than passed to setString. The column was
        // created nullable in initTable, and validateTable rejects a file where it is not.
        if (value == null) {
            row.setNull(columnInfo.statusIndex);
            return;
        }
        row.setString(columnInfo.statusIndex, value);
    }

    /**
     * title follows the same nullable-string rule as status: a null read means the column holds
     * null.
     */
    public String getTitle() {
        realm.checkIfValid();
        return row.getString(columnInfo.titleIndex);
    }

    public void setTitle(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.titleIndex);
            return;
        }
        row.setString(columnInfo.titleIndex, value);
    }

    /**
     * Each int field from here on lives in a non-nullable INTEGER column. Getters narrow the
     * stored long to int and setters widen the int to long, which loses nothing, so a value
     * written here reads back unchanged.
     */
    @SuppressWarnings("cast")
    public int getOnline_0() {
        realm.checkIfValid();
        return (int) row.getLong(columnInfo.online_0Index);
    }

    /**
     * No null branch is needed, since an int argument cannot be null, which matches the
     * non-nullable column.
     */
    public void setOnline_0(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.online_0Index, value);
    }

    @SuppressWarnings("cast")
    public int getOnline_1() {
        realm.checkIfValid();
        return (int) row.getLong(columnInfo.online_1Index);
    }

    public void setOnline_1(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.online_1Index, value);
    }

    @SuppressWarnings("cast")
    public int getOnline_3() {
        realm.checkIfValid();
        return (int) row.getLong(columnInfo.online_3Index);
    }

    public void setOnline_3(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.online_3Index, value);
    }

    @SuppressWarnings("cast")
    public int getOnline_6() {
        realm.checkIfValid();
        return (int) row.getLong(columnInfo.online_6Index);
    }

    public void setOnline_6(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.online_6Index, value);
    }

    @SuppressWarnings("cast")
    public int getOnline_12() {
        realm.checkIfValid();
        return (int) row.getLong(columnInfo.online_12Index);
    }

    public void setOnline_12(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.online_12Index, value);
    }

    @SuppressWarnings("cast")
    public int getOnline_24() {
        realm.checkIfValid();
        return (int) row.getLong(columnInfo.online_24Index);
    }

    public void setOnline_24(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.online_24Index, value);
    }

    @SuppressWarnings("cast")
    public int getOnline_48() {
        realm.checkIfValid();
        return (int) row.getLong(columnInfo.online_48Index);
    }

    public void setOnline_48(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.online_48Index, value);
    }

    @SuppressWarnings("cast")
    public int getOnline_7d() {
        realm.checkIfValid();
        return (int) row.getLong(columnInfo.online_7dIndex);
    }

    public void setOnline_7d(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.online_7dIndex, value);
    }

    @SuppressWarnings("cast")
    public int getOnline_30d() {
        realm.checkIfValid();
        return (int) row.getLong(columnInfo.online_30dIndex);
    }

    public void setOnline_30d(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.online_30dIndex, value);
    }

    @SuppressWarnings("cast")
    public int getOnline_more30d() {
        realm.checkIfValid();
        return (int) row.getLong(columnInfo.online_more30dIndex);
    }

    public void setOnline_more30d(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.online_more30dIndex, value);
    }

    /**
     * bloqueados and desbloqueados are two separate columns, and this class writes each on its
     * own, without keeping them consistent with each other or with the online_ counts.
     */
    @SuppressWarnings("cast")
    public int getBloqueados() {
        realm.checkIfValid();
        return (int) row.getLong(columnInfo.bloqueadosIndex);
    }

    public void setBloqueados(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.bloqueadosIndex, value);
    }

    @SuppressWarnings("cast")
    public int getDesbloqueados() {
        realm.checkIfValid();
        return (int) row.getLong(columnInfo.desbloqueadosIndex);
    }

    public void setDesbloqueados(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.desbloqueadosIndex, value);
    }

    @SuppressWarnings("cast")
    public int getIg_ligada() {
        realm.checkIfValid();
        return (int) row.getLong(columnInfo.ig_ligadaIndex);
    }

    public void setIg_ligada(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.ig_ligadaIndex, value);
    }

    @SuppressWarnings("cast")
    public int getIg_desligada() {
        realm.checkIfValid();
        return (int) row.getLong(columnInfo.ig_desligadaIndex);
    }

    public void setIg_desligada(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.ig_desligadaIndex, value);
    }

    /**
     * Each tipo_veiculo_ setter writes only its own column, so the four values are independent as
     * far as this class is concerned.
     */
    @SuppressWarnings("cast")
    public int getTipo_veiculo_caminhao() {
        realm.checkIfValid();
        return (int) row.getLong(columnInfo.tipo_veiculo_caminhaoIndex);
    }

    public void setTipo_veiculo_caminhao(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.tipo_veiculo_caminhaoIndex, value);
    }

    @SuppressWarnings("cast")
    public int getTipo_veiculo_carros() {
        realm.checkIfValid();
        return (int) row.getLong(columnInfo.tipo_veiculo_carrosIndex);
    }

    public void setTipo_veiculo_carros(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.tipo_veiculo_carrosIndex, value);
    }

    @SuppressWarnings("cast")
    public int getTipo_veiculo_motos() {
        realm.checkIfValid();
        return (int) row.getLong(columnInfo.tipo_veiculo_motosIndex);
    }

    public void setTipo_veiculo_motos(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.tipo_veiculo_motosIndex, value);
    }

    @SuppressWarnings("cast")
    public int getTipo_veiculo_outros() {
        realm.checkIfValid();
        return (int) row.getLong(columnInfo.tipo_veiculo_outrosIndex);
    }

    public void setTipo_veiculo_outros(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.tipo_veiculo_outrosIndex, value);
    }

    /**
     * Returns the table for this class, creating it with all 21 columns and the id primary key
     * when the transaction does not have it yet. An existing table is returned untouched, so a
     * schema mismatch is left for validateTable to catch.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        // Columns are added only on the branch where hasTable reported no table. Running these
        // addColumn calls on a table that already has them would push its column count past the 21
        // validateTable expects.
        if (!transaction.hasTable("class_DashboardMobile")) {
            Table table = transaction.getTable("class_DashboardMobile");
            // The third argument is nullability: id and every int column are created non-nullable,
            // status and title nullable, which is exactly what validateTable later checks.
            table.addColumn(RealmFieldType.INTEGER, "id", false);
            table.addColumn(RealmFieldType.STRING, "status", true);
            table.addColumn(RealmFieldType.STRING, "title", true);
            table.addColumn(RealmFieldType.INTEGER, "online_0", false);
            table.addColumn(RealmFieldType.INTEGER, "online_1", false);
            table.addColumn(RealmFieldType.INTEGER, "online_3", false);
            table.addColumn(RealmFieldType.INTEGER, "online_6", false);
            table.addColumn(RealmFieldType.INTEGER, "online_12", false);
            table.addColumn(RealmFieldType.INTEGER, "online_24", false);
            table.addColumn(RealmFieldType.INTEGER, "online_48", false);
            table.addColumn(RealmFieldType.INTEGER, "online_7d", false);
            table.addColumn(RealmFieldType.INTEGER, "online_30d", false);
            table.addColumn(RealmFieldType.INTEGER, "online_more30d", false);
            table.addColumn(RealmFieldType.INTEGER, "bloqueados", false);
            table.addColumn(RealmFieldType.INTEGER, "desbloqueados", false);
            table.addColumn(RealmFieldType.INTEGER, "ig_ligada", false);
            table.addColumn(RealmFieldType.INTEGER, "ig_desligada", false);
            table.addColumn(RealmFieldType.INTEGER, "tipo_veiculo_caminhao", false);
            table.addColumn(RealmFieldType.INTEGER, "tipo_veiculo_carros", false);
            table.addColumn(RealmFieldType.INTEGER, "tipo_veiculo_motos", false);
            table.addColumn(RealmFieldType.INTEGER, "tipo_veiculo_outros", false);
            // id gets a search index and is then made the primary key. validateTable requires
            // both, so dropping either line would make a freshly created table fail its own
            // validation.
            table.addSearchIndex(table.getColumnIndex("id"));
            table.setPrimaryKey("id");
            return table;
        }
        // Reached when the table already exists; no column is added or checked here.
        return transaction.getTable("class_DashboardMobile");
    }

    /**
     * Confirms that the file's class_DashboardMobile table matches this class column for column,
     * and returns the column indices that proxies for this realm use. The first mismatch throws
     * RealmMigrationNeededException carrying the file path. Checks run in field order, so only the
     * first problem is reported.
     */
    public static DashboardMobileColumnInfo validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_DashboardMobile")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The DashboardMobile class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_DashboardMobile");
        // The count must be exactly 21. A file with an extra column fails here even if every
        // expected column is present, e.g. 22 columns gives the message expected 21 but was 22.
        if (table.getColumnCount() != 21) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 21 but was " + table.getColumnCount());
        }
        // Maps each column name to its type so the checks below can test presence and type by
        // name, independent of column position.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        // Reads positions 0 through 20; the count check above guarantees exactly that many columns
        // exist.
        for (long i = 0; i < 21; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Built before the per-field checks because the nullability checks need the resolved
        // indices such as idIndex.
        final DashboardMobileColumnInfo columnInfo = new DashboardMobileColumnInfo(transaction.getPath(), table);

        // For id the checks run as presence, INTEGER type, non-nullability, primary key, then
        // search index. A nullable id column is rejected because getId returns a primitive int.
        if (!columnTypes.containsKey("id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("id") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'id' in existing Realm file.");
        }
        // Nullability is read through the index resolved by columnInfo, while presence and type
        // came from the name map.
        if (table.isColumnNullable(columnInfo.idIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'id' does support null values in the existing Realm file. Use corresponding boxed type for field 'id' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        // Compares the table's primary key column index with the index of the column named id. A
        // file whose primary key is another column, or that has none, fails here.
        if (table.getPrimaryKey() != table.getColumnIndex("id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Primary key not defined for field 'id' in existing Realm file. Add @PrimaryKey.");
        }
        // This check comes after the primary key check, so a file missing both is reported as
        // missing the primary key.
        if (!table.hasSearchIndex(table.getColumnIndex("id"))) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Index not defined for field 'id' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        // String fields are the reverse of int fields: the column must exist, be STRING and be
        // nullable, since setStatus and setTitle write null through setNull.
        if (!columnTypes.containsKey("status")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'status' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        // The type comes from the name map, so a status column that exists but holds another type,
        // e.g. INTEGER, fails here before nullability is looked at.
        if (columnTypes.get("status") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'status' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.statusIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'status' is required. Either set @Required to field 'status' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("title")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'title' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("title") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'title' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.titleIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'title' is required. Either set @Required to field 'title' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        // Every remaining field is an int and gets the same three checks: present, INTEGER, and
        // not nullable. A nullable INTEGER column is refused because a stored null has no int
        // value for the getter to return.
        if (!columnTypes.containsKey("online_0")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'online_0' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("online_0") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'online_0' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.online_0Index)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'online_0' does support null values in the existing Realm file. Use corresponding boxed type for field 'online_0' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!columnTypes.containsKey("online_1")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'online_1' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("online_1") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'online_1' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.online_1Index)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'online_1' does support null values in the existing Realm file. Use corresponding boxed type for field 'online_1' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!columnTypes.containsKey("online_3")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'online_3' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("online_3") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'online_3' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.online_3Index)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'online_3' does support null values in the existing Realm file. Use corresponding boxed type for field 'online_3' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!columnTypes.containsKey("online_6")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'online_6' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("online_6") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'online_6' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.online_6Index)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'online_6' does support null values in the existing Realm file. Use corresponding boxed type for field 'online_6' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!columnTypes.containsKey("online_12")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'online_12' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("online_12") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'online_12' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.online_12Index)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'online_12' does support null values in the existing Realm file. Use corresponding boxed type for field 'online_12' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!columnTypes.containsKey("online_24")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'online_24' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("online_24") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'online_24' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.online_24Index)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'online_24' does support null values in the existing Realm file. Use corresponding boxed type for field 'online_24' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!columnTypes.containsKey("online_48")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'online_48' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("online_48") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'online_48' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.online_48Index)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'online_48' does support null values in the existing Realm file. Use corresponding boxed type for field 'online_48' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!columnTypes.containsKey("online_7d")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'online_7d' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("online_7d") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'online_7d' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.online_7dIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'online_7d' does support null values in the existing Realm file. Use corresponding boxed type for field 'online_7d' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!columnTypes.containsKey("online_30d")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'online_30d' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("online_30d") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'online_30d' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.online_30dIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'online_30d' does support null values in the existing Realm file. Use corresponding boxed type for field 'online_30d' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!columnTypes.containsKey("online_more30d")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'online_more30d' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("online_more30d") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'online_more30d' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.online_more30dIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'online_more30d' does support null values in the existing Realm file. Use corresponding boxed type for field 'online_more30d' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!columnTypes.containsKey("bloqueados")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'bloqueados' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("bloqueados") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'bloqueados' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.bloqueadosIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'bloqueados' does support null values in the existing Realm file. Use corresponding boxed type for field 'bloqueados' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!columnTypes.containsKey("desbloqueados")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'desbloqueados' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("desbloqueados") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'desbloqueados' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.desbloqueadosIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'desbloqueados' does support null values in the existing Realm file. Use corresponding boxed type for field 'desbloqueados' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!columnTypes.containsKey("ig_ligada")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'ig_ligada' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("ig_ligada") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'ig_ligada' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.ig_ligadaIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'ig_ligada' does support null values in the existing Realm file. Use corresponding boxed type for field 'ig_ligada' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!columnTypes.containsKey("ig_desligada")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'ig_desligada' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("ig_desligada") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'ig_desligada' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.ig_desligadaIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'ig_desligada' does support null values in the existing Realm file. Use corresponding boxed type for field 'ig_desligada' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!columnTypes.containsKey("tipo_veiculo_caminhao")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'tipo_veiculo_caminhao' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("tipo_veiculo_caminhao") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'tipo_veiculo_caminhao' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.tipo_veiculo_caminhaoIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'tipo_veiculo_caminhao' does support null values in the existing Realm file. Use corresponding boxed type for field 'tipo_veiculo_caminhao' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!columnTypes.containsKey("tipo_veiculo_carros")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'tipo_veiculo_carros' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("tipo_veiculo_carros") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'tipo_veiculo_carros' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.tipo_veiculo_carrosIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'tipo_veiculo_carros' does support null values in the existing Realm file. Use corresponding boxed type for field 'tipo_veiculo_carros' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!columnTypes.containsKey("tipo_veiculo_motos")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'tipo_veiculo_motos' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("tipo_veiculo_motos") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'tipo_veiculo_motos' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.tipo_veiculo_motosIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'tipo_veiculo_motos' does support null values in the existing Realm file. Use corresponding boxed type for field 'tipo_veiculo_motos' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!columnTypes.containsKey("tipo_veiculo_outros")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'tipo_veiculo_outros' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("tipo_veiculo_outros") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'tipo_veiculo_outros' in existing Realm file.");
        }
        // tipo_veiculo_outros is the 21st field, so getting past this check means every name in
        // FIELD_NAMES was found with the expected type and nullability.
        if (table.isColumnNullable(columnInfo.tipo_veiculo_outrosIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'tipo_veiculo_outros' does support null values in the existing Realm file. Use corresponding boxed type for field 'tipo_veiculo_outros' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        // This is the object the proxy constructor expects. The table itself is never modified
        // anywhere in this method.
        return columnInfo;
    }

    /**
     * Returns the shared unmodifiable list in column creation order.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Builds or refreshes a managed DashboardMobile from a JSONObject. With update set, an
     * existing row whose id equals the json id is reused; otherwise a new row is created. Only
     * keys present in json are written, so absent keys leave a reused row's columns as they were
     * and a new row's other columns as createObject left them.
     */
    @SuppressWarnings("cast")
    public static DashboardMobile createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        DashboardMobile obj = null;
        // The lookup happens only in update mode. Without it a new object is requested even when a
        // row with the same id already exists.
        if (update) {
            Table table = realm.getTable(DashboardMobile.class);
            long pkColumnIndex = table.getPrimaryKey();
            // -1 means no row found, in this method and in copyOrUpdate.
            long rowIndex = -1L;
            // JSONObject.isNull is true both for a missing id key and for an explicit null, so in
            // either case no lookup happens and rowIndex stays -1.
            if (!json.isNull("id")) {
                // The key is read as a long to match the INTEGER primary key column passed to
                // findFirstLong.
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("id"));
            }
            // A match is wrapped in a new proxy bound to that row. realm and row are set by hand
            // because the constructor only takes column info.
            if (rowIndex != -1L) {
                obj = new DashboardMobileRealmProxy(realm.schema.getColumnInfo(DashboardMobile.class));
                obj.realm = realm;
                obj.row = table.getUncheckedRow(rowIndex);
            }
        }
        // Reached when update is false or no existing row matched. A present id becomes the
        // primary key argument of createObject, and with no id key at all the overload without a
        // key is used.
        if (obj == null) {
            if (json.has("id")) {
                if (json.isNull("id")) {
                    obj = realm.createObject(DashboardMobile.class, null);
                } else {
                    // getInt narrows the JSON number to int for the key, matching the int id
                    // accessor.
                    obj = realm.createObject(DashboardMobile.class, json.getInt("id"));
                }
            } else {
                obj = realm.createObject(DashboardMobile.class);
            }
        }
        // Fields are written one key at a time and a missing key is skipped. A JSON null is stored
        // as null only for the nullable status and title; every int field, id included, throws
        // IllegalArgumentException on null.
        if (json.has("id")) {
            if (json.isNull("id")) {
                throw new IllegalArgumentException("Trying to set non-nullable field id to null.");
            } else {
                // Writing id again on a row found or created with that id keeps the same key, e.g.
                // json id 7 on row 7 stays 7.
                obj.setId((int) json.getInt("id"));
            }
        }
        // status and title accept JSON null and store it through the setters' setNull path.
        if (json.has("status")) {
            if (json.isNull("status")) {
                obj.setStatus(null);
            } else {
                obj.setStatus((String) json.getString("status"));
            }
        }
        if (json.has("title")) {
            if (json.isNull("title")) {
                obj.setTitle(null);
            } else {
                obj.setTitle((String) json.getString("title"));
            }
        }
        // Each int key is read with getInt, which throws JSONException when the value cannot be
        // read as a number. Earlier fields have already been written by then, so a failure partway
        // leaves a partly filled object.
        if (json.has("online_0")) {
            if (json.isNull("online_0")) {
                throw new IllegalArgumentException("Trying to set non-nullable field online_0 to null.");
            } else {
                obj.setOnline_0((int) json.getInt("online_0"));
            }
        }
        if (json.has("online_1")) {
            if (json.isNull("online_1")) {
                throw new IllegalArgumentException("Trying to set non-nullable field online_1 to null.");
            } else {
                obj.setOnline_1((int) json.getInt("online_1"));
            }
        }
        if (json.has("online_3")) {
            if (json.isNull("online_3")) {
                throw new IllegalArgumentException("Trying to set non-nullable field online_3 to null.");
            } else {
                obj.setOnline_3((int) json.getInt("online_3"));
            }
        }
        if (json.has("online_6")) {
            if (json.isNull("online_6")) {
                throw new IllegalArgumentException("Trying to set non-nullable field online_6 to null.");
            } else {
                obj.setOnline_6((int) json.getInt("online_6"));
            }
        }
        if (json.has("online_12")) {
            if (json.isNull("online_12")) {
                throw new IllegalArgumentException("Trying to set non-nullable field online_12 to null.");
            } else {
                obj.setOnline_12((int) json.getInt("online_12"));
            }
        }
        if (json.has("online_24")) {
            if (json.isNull("online_24")) {
                throw new IllegalArgumentException("Trying to set non-nullable field online_24 to null.");
            } else {
                obj.setOnline_24((int) json.getInt("online_24"));
            }
        }
        if (json.has("online_48")) {
            if (json.isNull("online_48")) {
                throw new IllegalArgumentException("Trying to set non-nullable field online_48 to null.");
            } else {
                obj.setOnline_48((int) json.getInt("online_48"));
            }
        }
        if (json.has("online_7d")) {
            if (json.isNull("online_7d")) {
                throw new IllegalArgumentException("Trying to set non-nullable field online_7d to null.");
            } else {
                obj.setOnline_7d((int) json.getInt("online_7d"));
            }
        }
        if (json.has("online_30d")) {
            if (json.isNull("online_30d")) {
                throw new IllegalArgumentException("Trying to set non-nullable field online_30d to null.");
            } else {
                obj.setOnline_30d((int) json.getInt("online_30d"));
            }
        }
        if (json.has("online_more30d")) {
            if (json.isNull("online_more30d")) {
                throw new IllegalArgumentException("Trying to set non-nullable field online_more30d to null.");
            } else {
                obj.setOnline_more30d((int) json.getInt("online_more30d"));
            }
        }
        if (json.has("bloqueados")) {
            if (json.isNull("bloqueados")) {
                throw new IllegalArgumentException("Trying to set non-nullable field bloqueados to null.");
            } else {
                obj.setBloqueados((int) json.getInt("bloqueados"));
            }
        }
        if (json.has("desbloqueados")) {
            if (json.isNull("desbloqueados")) {
                throw new IllegalArgumentException("Trying to set non-nullable field desbloqueados to null.");
            } else {
                obj.setDesbloqueados((int) json.getInt("desbloqueados"));
            }
        }
        if (json.has("ig_ligada")) {
            if (json.isNull("ig_ligada")) {
                throw new IllegalArgumentException("Trying to set non-nullable field ig_ligada to null.");
            } else {
                obj.setIg_ligada((int) json.getInt("ig_ligada"));
            }
        }
        if (json.has("ig_desligada")) {
            if (json.isNull("ig_desligada")) {
                throw new IllegalArgumentException("Trying to set non-nullable field ig_desligada to null.");
            } else {
                obj.setIg_desligada((int) json.getInt("ig_desligada"));
            }
        }
        if (json.has("tipo_veiculo_caminhao")) {
            if (json.isNull("tipo_veiculo_caminhao")) {
                throw new IllegalArgumentException("Trying to set non-nullable field tipo_veiculo_caminhao to null.");
            } else {
                obj.setTipo_veiculo_caminhao((int) json.getInt("tipo_veiculo_caminhao"));
            }
        }
        if (json.has("tipo_veiculo_carros")) {
            if (json.isNull("tipo_veiculo_carros")) {
                throw new IllegalArgumentException("Trying to set non-nullable field tipo_veiculo_carros to null.");
            } else {
                obj.setTipo_veiculo_carros((int) json.getInt("tipo_veiculo_carros"));
            }
        }
        if (json.has("tipo_veiculo_motos")) {
            if (json.isNull("tipo_veiculo_motos")) {
                throw new IllegalArgumentException("Trying to set non-nullable field tipo_veiculo_motos to null.");
            } else {
                obj.setTipo_veiculo_motos((int) json.getInt("tipo_veiculo_motos"));
            }
        }
        if (json.has("tipo_veiculo_outros")) {
            if (json.isNull("tipo_veiculo_outros")) {
                throw new IllegalArgumentException("Trying to set non-nullable field tipo_veiculo_outros to null.");
            } else {
                obj.setTipo_veiculo_outros((int) json.getInt("tipo_veiculo_outros"));
            }
        }
        // Returns the managed object, new or reused, with whatever fields the JSON carried applied
        // on top of its existing values.
        return obj;
    }

    /**
     * Creates a new managed object and fills it from the next JSON object in reader. Unlike the
     * JSONObject variant, it never looks for an existing row and does not pass id to createObject;
     * id is set later through setId.
     */
    @SuppressWarnings("cast")
    public static DashboardMobile createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // The row exists before any JSON is read, so an exception partway through, such as a null
        // int field, leaves the created row holding only the fields read so far.
        DashboardMobile obj = realm.createObject(DashboardMobile.class);
        // The reader must be positioned at the start of an object. beginObject consumes the
        // opening brace and endObject below consumes the closing one.
        reader.beginObject();
        // Keys are handled in the order the stream gives them. A repeated key is applied each
        // time, so the last value wins, e.g. status "a" then status "b" leaves "b".
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                // For the non-nullable id, a JSON null token is consumed with skipValue and then
                // rejected with IllegalArgumentException.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field id to null.");
                } else {
                    // nextInt throws NumberFormatException for a value that is not exactly an int,
                    // e.g. 2.5 or 3000000000. A quoted numeric string such as "42" is accepted.
                    obj.setId((int) reader.nextInt());
                }
            } else if (name.equals("status")) {
                // For status and title, a JSON null is consumed and stored as null instead of
                // raising an error.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setStatus(null);
                } else {
                    obj.setStatus((String) reader.nextString());
                }
            } else if (name.equals("title")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setTitle(null);
                } else {
                    obj.setTitle((String) reader.nextString());
                }
            } else if (name.equals("online_0")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field online_0 to null.");
                } else {
                    obj.setOnline_0((int) reader.nextInt());
                }
            } else if (name.equals("online_1")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field online_1 to null.");
                } else {
                    obj.setOnline_1((int) reader.nextInt());
                }
            } else if (name.equals("online_3")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field online_3 to null.");
                } else {
                    obj.setOnline_3((int) reader.nextInt());
                }
            } else if (name.equals("online_6")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field online_6 to null.");
                } else {
                    obj.setOnline_6((int) reader.nextInt());
                }
            } else if (name.equals("online_12")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field online_12 to null.");
                } else {
                    obj.setOnline_12((int) reader.nextInt());
                }
            } else if (name.equals("online_24")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field online_24 to null.");
                } else {
                    obj.setOnline_24((int) reader.nextInt());
                }
            } else if (name.equals("online_48")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field online_48 to null.");
                } else {
                    obj.setOnline_48((int) reader.nextInt());
                }
            } else if (name.equals("online_7d")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field online_7d to null.");
                } else {
                    obj.setOnline_7d((int) reader.nextInt());
                }
            } else if (name.equals("online_30d")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field online_30d to null.");
                } else {
                    obj.setOnline_30d((int) reader.nextInt());
                }
            } else if (name.equals("online_more30d")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field online_more30d to null.");
                } else {
                    obj.setOnline_more30d((int) reader.nextInt());
                }
            } else if (name.equals("bloqueados")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field bloqueados to null.");
                } else {
                    obj.setBloqueados((int) reader.nextInt());
                }
            } else if (name.equals("desbloqueados")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field desbloqueados to null.");
                } else {
                    obj.setDesbloqueados((int) reader.nextInt());
                }
            } else if (name.equals("ig_ligada")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field ig_ligada to null.");
                } else {
                    obj.setIg_ligada((int) reader.nextInt());
                }
            } else if (name.equals("ig_desligada")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field ig_desligada to null.");
                } else {
                    obj.setIg_desligada((int) reader.nextInt());
                }
            } else if (name.equals("tipo_veiculo_caminhao")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field tipo_veiculo_caminhao to null.");
                } else {
                    obj.setTipo_veiculo_caminhao((int) reader.nextInt());
                }
            } else if (name.equals("tipo_veiculo_carros")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field tipo_veiculo_carros to null.");
                } else {
                    obj.setTipo_veiculo_carros((int) reader.nextInt());
                }
            } else if (name.equals("tipo_veiculo_motos")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field tipo_veiculo_motos to null.");
                } else {
                    obj.setTipo_veiculo_motos((int) reader.nextInt());
                }
            } else if (name.equals("tipo_veiculo_outros")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field tipo_veiculo_outros to null.");
                } else {
                    obj.setTipo_veiculo_outros((int) reader.nextInt());
                }
            } else {
                // Keys that are not one of the 21 fields are skipped whole, nested objects or
                // arrays included, so extra JSON properties are ignored.
                reader.skipValue();
            }
        }
        // Consumes the closing brace, leaving the reader just after this object for any
        // surrounding JSON.
        reader.endObject();
        return obj;
    }

    /**
     * Returns a managed DashboardMobile for object in realm. That is the object itself if it
     * already belongs to a realm at the same path, or the existing row with the same id refreshed
     * from object when update is set and such a row exists. Otherwise a new row is created. cache
     * records source-to-managed pairs for the caller.
     */
    public static DashboardMobile copyOrUpdate(Realm realm, DashboardMobile object, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        // Objects are matched by file path, so an object from another Realm instance on the same
        // file is returned as-is without copying. An object whose realm is null falls through to
        // copy or update.
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        DashboardMobile realmObject = null;
        // canUpdate starts as update and is cleared when no row matches, so the final choice
        // depends on both the flag and the lookup.
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(DashboardMobile.class);
            long pkColumnIndex = table.getPrimaryKey();
            // findFirstLong on the primary key column returns -1 when no row has this id, e.g. id
            // 42 with no row 42 falls back to copy.
            long rowIndex = table.findFirstLong(pkColumnIndex, object.getId());
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                // The proxy is bound to the found row and registered in cache before update runs,
                // so the cache maps the plain object to the row being written into.
                realmObject = new DashboardMobileRealmProxy(realm.schema.getColumnInfo(DashboardMobile.class));
                realmObject.realm = realm;
                realmObject.row = table.getUncheckedRow(rowIndex);
                cache.put(object, (RealmObjectProxy) realmObject);
            }
        }
        // update keeps the row's id and overwrites every other column, while copy creates a row
        // keyed by object's id.
        return canUpdate ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
    }

    /**
     * Creates a new row with newObject's id as its primary key, then copies each of the 21 fields
     * from newObject. Null status or title values pass straight through to setNull.
     */
    public static DashboardMobile copy(Realm realm, DashboardMobile newObject, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        DashboardMobile realmObject = realm.createObject(DashboardMobile.class, newObject.getId());
        // The mapping is recorded before the fields are copied, so the cache already names the
        // managed object while the field copies run.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        // setId rewrites the same key createObject was given, so the id value does not change.
        realmObject.setId(newObject.getId());
        realmObject.setStatus(newObject.getStatus());
        realmObject.setTitle(newObject.getTitle());
        realmObject.setOnline_0(newObject.getOnline_0());
        realmObject.setOnline_1(newObject.getOnline_1());
        realmObject.setOnline_3(newObject.getOnline_3());
        realmObject.setOnline_6(newObject.getOnline_6());
        realmObject.setOnline_12(newObject.getOnline_12());
        realmObject.setOnline_24(newObject.getOnline_24());
        realmObject.setOnline_48(newObject.getOnline_48());
        realmObject.setOnline_7d(newObject.getOnline_7d());
        realmObject.setOnline_30d(newObject.getOnline_30d());
        realmObject.setOnline_more30d(newObject.getOnline_more30d());
        realmObject.setBloqueados(newObject.getBloqueados());
        realmObject.setDesbloqueados(newObject.getDesbloqueados());
        realmObject.setIg_ligada(newObject.getIg_ligada());
        realmObject.setIg_desligada(newObject.getIg_desligada());
        realmObject.setTipo_veiculo_caminhao(newObject.getTipo_veiculo_caminhao());
        realmObject.setTipo_veiculo_carros(newObject.getTipo_veiculo_carros());
        realmObject.setTipo_veiculo_motos(newObject.getTipo_veiculo_motos());
        realmObject.setTipo_veiculo_outros(newObject.getTipo_veiculo_outros());
        return realmObject;
    }

    /**
     * Builds a plain DashboardMobile holding realmObject's current values, for use outside the
     * realm. cache maps managed objects to copies already made and the shallowest depth each was
     * made at. Depths beyond maxDepth return null.
     */
    public static DashboardMobile createDetachedCopy(DashboardMobile realmObject, int currentDepth, int maxDepth, Map<RealmObject, RealmObjectProxy.CacheData<RealmObject>> cache) {
        // Examples: depth 2 with maxDepth 1 returns null, and a null realmObject returns null at
        // any depth.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        DashboardMobile unmanagedObject;
        RealmObjectProxy.CacheData<RealmObject> cachedObject = cache.get(realmObject);
        if (cachedObject != null) {
            // A cached copy is reused as-is when met again at the same or a deeper level, e.g.
            // minDepth 1 reached again at depth 3.
            if (currentDepth >= cachedObject.minDepth) {
                return (DashboardMobile)cachedObject.object;
            }
            // Met at a shallower depth than before, e.g. depth 0 after minDepth 2: the same plain
            // object is kept, its minDepth is lowered to 0, and its fields are copied again below.
            unmanagedObject = (DashboardMobile)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        } else {
            // On the first visit, a new plain object is registered at this depth before its fields
            // are filled.
            unmanagedObject = new DashboardMobile();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmObject>(currentDepth, unmanagedObject));
        }
        // Values are read through the proxy getters, so each read runs the realm validity check.
        // The copy receives plain values only, so later changes to the row do not reach it.
        unmanagedObject.setId(realmObject.getId());
        unmanagedObject.setStatus(realmObject.getStatus());
        unmanagedObject.setTitle(realmObject.getTitle());
        unmanagedObject.setOnline_0(realmObject.getOnline_0());
        unmanagedObject.setOnline_1(realmObject.getOnline_1());
        unmanagedObject.setOnline_3(realmObject.getOnline_3());
        unmanagedObject.setOnline_6(realmObject.getOnline_6());
        unmanagedObject.setOnline_12(realmObject.getOnline_12());
        unmanagedObject.setOnline_24(realmObject.getOnline_24());
        unmanagedObject.setOnline_48(realmObject.getOnline_48());
        unmanagedObject.setOnline_7d(realmObject.getOnline_7d());
        unmanagedObject.setOnline_30d(realmObject.getOnline_30d());
        unmanagedObject.setOnline_more30d(realmObject.getOnline_more30d());
        unmanagedObject.setBloqueados(realmObject.getBloqueados());
        unmanagedObject.setDesbloqueados(realmObject.getDesbloqueados());
        unmanagedObject.setIg_ligada(realmObject.getIg_ligada());
        unmanagedObject.setIg_desligada(realmObject.getIg_desligada());
        unmanagedObject.setTipo_veiculo_caminhao(realmObject.getTipo_veiculo_caminhao());
        unmanagedObject.setTipo_veiculo_carros(realmObject.getTipo_veiculo_carros());
        unmanagedObject.setTipo_veiculo_motos(realmObject.getTipo_veiculo_motos());
        unmanagedObject.setTipo_veiculo_outros(realmObject.getTipo_veiculo_outros());
        return unmanagedObject;
    }

    /**
     * Overwrites every column of the managed realmObject except id with newObject's values and
     * returns realmObject. id is left alone because realmObject was found by that id, so the key
     * already matches.
     */
    static DashboardMobile update(Realm realm, DashboardMobile realmObject, DashboardMobile newObject, Map<RealmObject, RealmObjectProxy> cache) {
        // A null status or title in newObject clears the column through setNull rather than
        // keeping the old value.
        realmObject.setStatus(newObject.getStatus());
        realmObject.setTitle(newObject.getTitle());
        realmObject.setOnline_0(newObject.getOnline_0());
        realmObject.setOnline_1(newObject.getOnline_1());
        realmObject.setOnline_3(newObject.getOnline_3());
        realmObject.setOnline_6(newObject.getOnline_6());
        realmObject.setOnline_12(newObject.getOnline_12());
        realmObject.setOnline_24(newObject.getOnline_24());
        realmObject.setOnline_48(newObject.getOnline_48());
        realmObject.setOnline_7d(newObject.getOnline_7d());
        realmObject.setOnline_30d(newObject.getOnline_30d());
        realmObject.setOnline_more30d(newObject.getOnline_more30d());
        realmObject.setBloqueados(newObject.getBloqueados());
        realmObject.setDesbloqueados(newObject.getDesbloqueados());
        realmObject.setIg_ligada(newObject.getIg_ligada());
        realmObject.setIg_desligada(newObject.getIg_desligada());
        realmObject.setTipo_veiculo_caminhao(newObject.getTipo_veiculo_caminhao());
        realmObject.setTipo_veiculo_carros(newObject.getTipo_veiculo_carros());
        realmObject.setTipo_veiculo_motos(newObject.getTipo_veiculo_motos());
        realmObject.setTipo_veiculo_outros(newObject.getTipo_veiculo_outros());
        return realmObject;
    }

    /**
     * Returns "Invalid object" without reading any column when isValid is false. Otherwise it
     * lists each field as {name:value} in column order.
     */
    @Override
    public String toString() {
        if (!isValid()) {
            return "Invalid object";
        }
        // Output looks like DashboardMobile = [{id:7},{status:null},{title:x},{online_0:3},...],
        // with a comma between entries.
        StringBuilder stringBuilder = new StringBuilder("DashboardMobile = [");
        stringBuilder.append("{id:");
        stringBuilder.append(getId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{status:");
        // A null string prints as the text null, so a real status of "null" and a null status look
        // the same here.
        stringBuilder.append(getStatus() != null ? getStatus() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{title:");
        stringBuilder.append(getTitle() != null ? getTitle() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{online_0:");
        stringBuilder.append(getOnline_0());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{online_1:");
        stringBuilder.append(getOnline_1());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{online_3:");
        stringBuilder.append(getOnline_3());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{online_6:");
        stringBuilder.append(getOnline_6());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{online_12:");
        stringBuilder.append(getOnline_12());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{online_24:");
        stringBuilder.append(getOnline_24());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{online_48:");
        stringBuilder.append(getOnline_48());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{online_7d:");
        stringBuilder.append(getOnline_7d());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{online_30d:");
        stringBuilder.append(getOnline_30d());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{online_more30d:");
        stringBuilder.append(getOnline_more30d());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{bloqueados:");
        stringBuilder.append(getBloqueados());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{desbloqueados:");
        stringBuilder.append(getDesbloqueados());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ig_ligada:");
        stringBuilder.append(getIg_ligada());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ig_desligada:");
        stringBuilder.append(getIg_desligada());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{tipo_veiculo_caminhao:");
        stringBuilder.append(getTipo_veiculo_caminhao());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{tipo_veiculo_carros:");
        stringBuilder.append(getTipo_veiculo_carros());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{tipo_veiculo_motos:");
        stringBuilder.append(getTipo_veiculo_motos());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{tipo_veiculo_outros:");
        stringBuilder.append(getTipo_veiculo_outros());
        stringBuilder.append("}");
        // Closes the list; no comma follows the last field.
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Hashes the row's identity rather than its values: realm file path, table name and row index.
     * Two proxies for the same row hash equally even when fetched separately, and editing fields
     * does not change the hash.
     */
    @Override
    public int hashCode() {
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        // Each step computes result = 31 * result + part, starting from 17; int overflow simply
        // wraps.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into an int by XOR of its halves, e.g. index 5 gives 5, and index
        // 4294967297 (2^32 + 1) gives 4294967296, whose low 32 bits are 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Equal when both are proxies of this exact class pointing at the same file path, table name
     * and row index. Field values are not compared, which keeps equals consistent with hashCode.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass comparison means a plain DashboardMobile never equals a proxy, even with
        // identical field values.
        if (o == null || getClass() != o.getClass()) return false;

        DashboardMobileRealmProxy aDashboardMobile = (DashboardMobileRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aDashboardMobile.realm.getPath();
        // Null-safe path comparison: two null paths count as equal, but one null and one non-null
        // do not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aDashboardMobile.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Compared last, after path and table name, so only rows in the same table of the same
        // file reach this check.
        if (row.getIndex() != aDashboardMobile.row.getIndex()) return false;

        return true;
    }

    /**
     * initTable and validateTable use this same name. Changing it in one place but not the others
     * would make those methods look for a different table.
     */
    public static String getTableName() {
        return "class_DashboardMobile";
    }

    /**
     * Holds the column index of each of the 21 fields for one table, resolved by name when
     * validateTable builds it, so accessors never search for a column by name.
     */
    static final class DashboardMobileColumnInfo extends ColumnInfo {

        /**
         * Each index is final and assigned once in the constructor. The values come from the
         * table's layout, not from the order of these declarations.
         */
        public final long idIndex;
        public final long statusIndex;
        public final long titleIndex;
        public final long online_0Index;
        public final long online_1Index;
        public final long online_3Index;
        public final long online_6Index;
        public final long online_12Index;
        public final long online_24Index;
        public final long online_48Index;
        public final long online_7dIndex;
        public final long online_30dIndex;
        public final long online_more30dIndex;
        public final long bloqueadosIndex;
        public final long desbloqueadosIndex;
        public final long ig_ligadaIndex;
        public final long ig_desligadaIndex;
        public final long tipo_veiculo_caminhaoIndex;
        public final long tipo_veiculo_carrosIndex;
        public final long tipo_veiculo_motosIndex;
        public final long tipo_veiculo_outrosIndex;

        /**
         * Looks up each column by its field name in table and stores the index both in the
         * matching final field and in a name-to-index map, which setIndicesMap hands to the
         * ColumnInfo base class.
         */
        DashboardMobileColumnInfo(String path, Table table) {
            // The capacity of 21 matches the number of entries added below.
            final Map<String, Long> indicesMap = new HashMap<String, Long>(21);
            this.idIndex = getValidColumnIndex(path, table, "DashboardMobile", "id");
            indicesMap.put("id", this.idIndex);

            this.statusIndex = getValidColumnIndex(path, table, "DashboardMobile", "status");
            indicesMap.put("status", this.statusIndex);

            this.titleIndex = getValidColumnIndex(path, table, "DashboardMobile", "title");
            indicesMap.put("title", this.titleIndex);

            this.online_0Index = getValidColumnIndex(path, table, "DashboardMobile", "online_0");
            indicesMap.put("online_0", this.online_0Index);

            this.online_1Index = getValidColumnIndex(path, table, "DashboardMobile", "online_1");
            indicesMap.put("online_1", this.online_1Index);

            this.online_3Index = getValidColumnIndex(path, table, "DashboardMobile", "online_3");
            indicesMap.put("online_3", this.online_3Index);

            this.online_6Index = getValidColumnIndex(path, table, "DashboardMobile", "online_6");
            indicesMap.put("online_6", this.online_6Index);

            this.online_12Index = getValidColumnIndex(path, table, "DashboardMobile", "online_12");
            indicesMap.put("online_12", this.online_12Index);

            this.online_24Index = getValidColumnIndex(path, table, "DashboardMobile", "online_24");
            indicesMap.put("online_24", this.online_24Index);

            this.online_48Index = getValidColumnIndex(path, table, "DashboardMobile", "online_48");
            indicesMap.put("online_48", this.online_48Index);

            this.online_7dIndex = getValidColumnIndex(path, table, "DashboardMobile", "online_7d");
            indicesMap.put("online_7d", this.online_7dIndex);

            this.online_30dIndex = getValidColumnIndex(path, table, "DashboardMobile", "online_30d");
            indicesMap.put("online_30d", this.online_30dIndex);

            this.online_more30dIndex = getValidColumnIndex(path, table, "DashboardMobile", "online_more30d");
            indicesMap.put("online_more30d", this.online_more30dIndex);

            this.bloqueadosIndex = getValidColumnIndex(path, table, "DashboardMobile", "bloqueados");
            indicesMap.put("bloqueados", this.bloqueadosIndex);

            this.desbloqueadosIndex = getValidColumnIndex(path, table, "DashboardMobile", "desbloqueados");
            indicesMap.put("desbloqueados", this.desbloqueadosIndex);

            this.ig_ligadaIndex = getValidColumnIndex(path, table, "DashboardMobile", "ig_ligada");
            indicesMap.put("ig_ligada", this.ig_ligadaIndex);

            this.ig_desligadaIndex = getValidColumnIndex(path, table, "DashboardMobile", "ig_desligada");
            indicesMap.put("ig_desligada", this.ig_desligadaIndex);

            this.tipo_veiculo_caminhaoIndex = getValidColumnIndex(path, table, "DashboardMobile", "tipo_veiculo_caminhao");
            indicesMap.put("tipo_veiculo_caminhao", this.tipo_veiculo_caminhaoIndex);

            this.tipo_veiculo_carrosIndex = getValidColumnIndex(path, table, "DashboardMobile", "tipo_veiculo_carros");
            indicesMap.put("tipo_veiculo_carros", this.tipo_veiculo_carrosIndex);

            this.tipo_veiculo_motosIndex = getValidColumnIndex(path, table, "DashboardMobile", "tipo_veiculo_motos");
            indicesMap.put("tipo_veiculo_motos", this.tipo_veiculo_motosIndex);

            this.tipo_veiculo_outrosIndex = getValidColumnIndex(path, table, "DashboardMobile", "tipo_veiculo_outros");
            indicesMap.put("tipo_veiculo_outros", this.tipo_veiculo_outrosIndex);

            // Called after all 21 entries are in place, so the base class receives the complete
            // map.
            setIndicesMap(indicesMap);
        }
    }
}
