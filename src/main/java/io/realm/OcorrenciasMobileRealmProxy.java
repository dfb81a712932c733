/*
 * Backs OcorrenciasMobile objects with rows of the class_OcorrenciasMobile table. Each accessor
 * first checks that the inherited realm is still valid, then reads or writes one column of the
 * inherited row, using column indices held in an OcorrenciasMobileColumnInfo. The static helpers
 * cover the rest of the table's life: initTable creates the schema, validateTable checks an
 * existing one and returns the indices, the JSON and copy helpers fill new or existing rows, and
 * createDetachedCopy turns rows back into plain objects. The two link fields tie this table to the
 * PosicaoMobile and DispositivoMobile tables, so every helper that touches a link calls into that
 * class's proxy and passes a shared cache, so an object met twice maps to one result.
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
import org.elviro.rastreamentoveicular.model.mobile.DispositivoMobile;
import org.elviro.rastreamentoveicular.model.mobile.OcorrenciasMobile;
import org.elviro.rastreamentoveicular.model.mobile.PosicaoMobile;

/**
 * Subclasses the model so that code holding an OcorrenciasMobile reaches table columns through the
 * overridden getters and setters, not through plain Java fields. The realm and row it works on are
 * not declared here; they are inherited and set by whoever creates the proxy.
 */
public class OcorrenciasMobileRealmProxy extends org.elviro.rastreamentoveicular.model.mobile.OcorrenciasMobile
        implements RealmObjectProxy {

    /**
     * Lists field names in the same order that initTable adds the columns. It is wrapped
     * unmodifiable because getFieldNames hands out this one shared instance.
     */
    private static final List<String> FIELD_NAMES;
    /**
     * Column positions resolved for this table. Every accessor reads its index from here, so no
     * column is looked up by name on a get or set.
     */
    private final OcorrenciasMobileColumnInfo columnInfo;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("id");
        fieldNames.add("codigo");
        fieldNames.add("placa");
        fieldNames.add("status");
        fieldNames.add("evento");
        fieldNames.add("dataOcorrencia");
        fieldNames.add("dataEvento");
        fieldNames.add("proprietario");
        fieldNames.add("operador");
        fieldNames.add("descricao");
        fieldNames.add("smartfone");
        fieldNames.add("posicaoMobile");
        fieldNames.add("dispositivoMobile");
        fieldNames.add("lido");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * The cast throws ClassCastException if it is given the ColumnInfo of another class. The
     * helpers below always pass realm.schema.getColumnInfo(OcorrenciasMobile.class).
     */
    OcorrenciasMobileRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (OcorrenciasMobileColumnInfo) columnInfo;
    }

    @Override
    public Long getId() {
        // checkIfValid is called first in every accessor, so the realm's validity is checked
        // before the row is touched.
        realm.checkIfValid();
        // There is no isNull check here. initTable creates id as non-nullable and validateTable
        // rejects a nullable id column, so the long from the row is boxed straight into a Long.
        return row.getLong(columnInfo.idIndex);
    }

    @Override
    public void setId(Long value) {
        realm.checkIfValid();
        // id is the non-nullable primary key, so null is refused with IllegalArgumentException
        // instead of being written as an empty cell.
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field id to null.");
        }
        row.setLong(columnInfo.idIndex, value);
    }

    @Override
    public Long getCodigo() {
        realm.checkIfValid();
        // codigo is nullable. Checking isNull first returns null for an empty cell instead of a
        // number read from it.
        if (row.isNull(columnInfo.codigoIndex)) {
            return null;
        }
        return row.getLong(columnInfo.codigoIndex);
    }

    @Override
    public void setCodigo(Long value) {
        realm.checkIfValid();
        // Null clears the cell with setNull, and the early return keeps setLong from ever
        // receiving a null.
        if (value == null) {
            row.setNull(columnInfo.codigoIndex);
            return;
        }
        row.setLong(columnInfo.codigoIndex, value);
    }

    @Override
    public String getPlaca() {
        realm.checkIfValid();
        // Unlike the Long, Date and Boolean getters, the String getters have no isNull check;
        // whatever row.getString returns is passed through.
        return row.getString(columnInfo.placaIndex);
    }

    @Override
    public void setPlaca(String value) {
        realm.checkIfValid();
        // Every nullable column follows the same write rule: null becomes setNull and returns
        // early, and any other value is stored with the typed setter. The status, evento,
        // proprietario, operador and descricao setters repeat this pattern.
        if (value == null) {
            row.setNull(columnInfo.placaIndex);
            return;
        }
        row.setString(columnInfo.placaIndex, value);
    }

    @Override
    public String getStatus() {
        realm.checkIfValid();
        return row.getString(columnInfo.statusIndex);
    }

    @Override
    public void setStatus(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.statusIndex);
            return;
        }
        row.setString(columnInfo.statusIndex, value);
    }

    @Override
    public String getEvento() {
        realm.checkIfValid();
        return row.getString(columnInfo.eventoIndex);
    }

    @Override
    public void setEvento(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.eventoIndex);
            return;
        }
        row.setString(columnInfo.eventoIndex, value);
    }

    @Override
    public Date getDataOcorrencia() {
        realm.checkIfValid();
        // Date columns are nullable, so an empty cell is returned as null before getDate is read.
        if (row.isNull(columnInfo.dataOcorrenciaIndex)) {
            return null;
        }
        // The cast only restates the declared type. The null case was handled just above.
        return (java.util.Date) row.getDate(columnInfo.dataOcorrenciaIndex);
    }

    @Override
    public void setDataOcorrencia(Date value) {
        realm.checkIfValid();
        // A null Date clears the cell. A non-null one is stored as is through setDate.
        if (value == null) {
            row.setNull(columnInfo.dataOcorrenciaIndex);
            return;
        }
        row.setDate(columnInfo.dataOcorrenciaIndex, value);
    }

    @Override
    public Date getDataEvento() {
        realm.checkIfValid();
        // dataEvento uses the same nullable Date handling as dataOcorrencia, on its own column.
        if (row.isNull(columnInfo.dataEventoIndex)) {
            return null;
        }
        return (java.util.Date) row.getDate(columnInfo.dataEventoIndex);
    }

    @Override
    public void setDataEvento(Date value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.dataEventoIndex);
            return;
        }
        row.setDate(columnInfo.dataEventoIndex, value);
    }

    @Override
    public String getProprietario() {
        realm.checkIfValid();
        return row.getString(columnInfo.proprietarioIndex);
    }

    @Override
    public void setProprietario(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.proprietarioIndex);
            return;
        }
        row.setString(columnInfo.proprietarioIndex, value);
    }

    @Override
    public String getOperador() {
        realm.checkIfValid();
        return row.getString(columnInfo.operadorIndex);
    }

    @Override
    public void setOperador(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.operadorIndex);
            return;
        }
        row.setString(columnInfo.operadorIndex, value);
    }

    @Override
    public String getDescricao() {
        realm.checkIfValid();
        return row.getString(columnInfo.descricaoIndex);
    }

    @Override
    public void setDescricao(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.descricaoIndex);
            return;
        }
        row.setString(columnInfo.descricaoIndex, value);
    }

    @Override
    public Boolean getSmartfone() {
        realm.checkIfValid();
        // Boolean columns are nullable, so the wrapper type lets an empty cell come back as null
        // instead of false.
        if (row.isNull(columnInfo.smartfoneIndex)) {
            return null;
        }
        return row.getBoolean(columnInfo.smartfoneIndex);
    }

    @Override
    public void setSmartfone(Boolean value) {
        realm.checkIfValid();
        // A null Boolean clears the cell, so "unknown" stays distinct from false.
        if (value == null) {
            row.setNull(columnInfo.smartfoneIndex);
            return;
        }
        row.setBoolean(columnInfo.smartfoneIndex, value);
    }

    @Override
    public PosicaoMobile getPosicaoMobile() {
        realm.checkIfValid();
        // A link column holds the index of a row in class_PosicaoMobile. isNullLink detects an
        // unset link before getLink is read.
        if (row.isNullLink(columnInfo.posicaoMobileIndex)) {
            return null;
        }
        // The linked object is fetched from this object's own realm, using the row index stored in
        // the link column.
        return realm.get(PosicaoMobile.class, row.getLink(columnInfo.posicaoMobileIndex));
    }

    @Override
    public void setPosicaoMobile(PosicaoMobile value) {
        realm.checkIfValid();
        // Null clears the link with nullifyLink, not with setNull as the plain columns do.
        if (value == null) {
            row.nullifyLink(columnInfo.posicaoMobileIndex);
            return;
        }
        // The link stores value.row.getIndex(), so value must be valid; an invalid object is
        // refused with IllegalArgumentException before its row is read.
        if (!value.isValid()) {
            throw new IllegalArgumentException("'value' is not a valid managed object.");
        }
        // A row index only means something inside one Realm instance. The check compares
        // references, so even another instance opened on the same file is rejected.
        if (value.realm != this.realm) {
            throw new IllegalArgumentException("'value' belongs to a different Realm.");
        }
        // Stores the target's row index in the link column. The column was linked to
        // class_PosicaoMobile by initTable and checked against it by validateTable.
        row.setLink(columnInfo.posicaoMobileIndex, value.row.getIndex());
    }

    @Override
    public DispositivoMobile getDispositivoMobile() {
        realm.checkIfValid();
        // Same link handling as posicaoMobile, against the class_DispositivoMobile table.
        if (row.isNullLink(columnInfo.dispositivoMobileIndex)) {
            return null;
        }
        return realm.get(DispositivoMobile.class, row.getLink(columnInfo.dispositivoMobileIndex));
    }

    @Override
    public void setDispositivoMobile(DispositivoMobile value) {
        realm.checkIfValid();
        if (value == null) {
            row.nullifyLink(columnInfo.dispositivoMobileIndex);
            return;
        }
        // Same two checks as in setPosicaoMobile: the value must be valid and from this very realm
        // instance, or IllegalArgumentException is thrown before the link is written.
        if (!value.isValid()) {
            throw new IllegalArgumentException("'value' is not a valid managed object.");
        }
        if (value.realm != this.realm) {
            throw new IllegalArgumentException("'value' belongs to a different Realm.");
        }
        row.setLink(columnInfo.dispositivoMobileIndex, value.row.getIndex());
    }

    @Override
    public Boolean getLido() {
        realm.checkIfValid();
        // lido is a nullable Boolean handled like smartfone.
        if (row.isNull(columnInfo.lidoIndex)) {
            return null;
        }
        return row.getBoolean(columnInfo.lidoIndex);
    }

    @Override
    public void setLido(Boolean value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.lidoIndex);
            return;
        }
        row.setBoolean(columnInfo.lidoIndex, value);
    }

    /**
     * Creates class_OcorrenciasMobile with all 14 columns when the transaction lacks it. If the
     * table already exists, it is returned untouched and its columns are not checked here;
     * validateTable does that check.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_OcorrenciasMobile")) {
            // getTable is called here for a name that hasTable just reported absent, and the
            // columns are then added to the table it returns.
            Table table = transaction.getTable("class_OcorrenciasMobile");
            // The column order matches FIELD_NAMES. The last argument marks a column as nullable,
            // and only id is created non-nullable.
            table.addColumn(RealmFieldType.INTEGER, "id", false);
            table.addColumn(RealmFieldType.INTEGER, "codigo", true);
            table.addColumn(RealmFieldType.STRING, "placa", true);
            table.addColumn(RealmFieldType.STRING, "status", true);
            table.addColumn(RealmFieldType.STRING, "evento", true);
            table.addColumn(RealmFieldType.DATE, "dataOcorrencia", true);
            table.addColumn(RealmFieldType.DATE, "dataEvento", true);
            table.addColumn(RealmFieldType.STRING, "proprietario", true);
            table.addColumn(RealmFieldType.STRING, "operador", true);
            table.addColumn(RealmFieldType.STRING, "descricao", true);
            table.addColumn(RealmFieldType.BOOLEAN, "smartfone", true);
            // A link column needs its target table when it is added, so the PosicaoMobile table is
            // created first if it is missing. The same is done for DispositivoMobile before its
            // link column.
            if (!transaction.hasTable("class_PosicaoMobile")) {
                PosicaoMobileRealmProxy.initTable(transaction);
            }
            table.addColumnLink(RealmFieldType.OBJECT, "posicaoMobile", transaction.getTable("class_PosicaoMobile"));
            if (!transaction.hasTable("class_DispositivoMobile")) {
                DispositivoMobileRealmProxy.initTable(transaction);
            }
            table.addColumnLink(RealmFieldType.OBJECT, "dispositivoMobile", transaction.getTable("class_DispositivoMobile"));
            table.addColumn(RealmFieldType.BOOLEAN, "lido", true);
            // id gets a search index and becomes the primary key. validateTable demands both, and
            // the findFirstLong lookups in the update paths search this column.
            table.addSearchIndex(table.getColumnIndex("id"));
            table.setPrimaryKey("id");
            return table;
        }
        return transaction.getTable("class_OcorrenciasMobile");
    }

    /**
     * Checks an existing class_OcorrenciasMobile against the fields this class expects and returns
     * the resolved column indices if all checks pass. Any mismatch throws
     * RealmMigrationNeededException carrying the file path, and checking stops at the first
     * mismatch.
     */
    public static OcorrenciasMobileColumnInfo validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_OcorrenciasMobile")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The OcorrenciasMobile class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_OcorrenciasMobile");
        // The count is checked first, so an extra or missing column fails here before any field is
        // looked at by name. For example, a table with 15 columns gives "expected 14 but was 15".
        if (table.getColumnCount() != 14) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 14 but was " + table.getColumnCount());
        }
        // Maps each column name to its type, so the per-field checks below look fields up by name
        // regardless of where each column sits in the file.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < 14; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Indices are resolved before the per-field checks because the nullability checks below
        // read column positions from columnInfo.
        final OcorrenciasMobileColumnInfo columnInfo = new OcorrenciasMobileColumnInfo(transaction.getPath(), table);

        // Each field is checked in turn for presence, type and nullability. id also has to be the
        // primary key and carry a search index.
        if (!columnTypes.containsKey("id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("id") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Long' for field 'id' in existing Realm file.");
        }
        // For id the nullability rule is reversed: the column must not be nullable, which matches
        // setId refusing null.
        if (table.isColumnNullable(columnInfo.idIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'id' does support null values in the existing Realm file. Remove @Required or @PrimaryKey from field 'id' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        // getPrimaryKey gives a column index, which is compared with the index of id. A primary
        // key on any other column, or none at all, fails.
        if (table.getPrimaryKey() != table.getColumnIndex("id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Primary key not defined for field 'id' in existing Realm file. Add @PrimaryKey.");
        }
        if (!table.hasSearchIndex(table.getColumnIndex("id"))) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Index not defined for field 'id' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        if (!columnTypes.containsKey("codigo")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'codigo' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("codigo") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Long' for field 'codigo' in existing Realm file.");
        }
        // Wrapper-typed fields such as codigo need a nullable column, or the setters' setNull path
        // could not store a null.
        if (!table.isColumnNullable(columnInfo.codigoIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'codigo' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'codigo' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("placa")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'placa' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("placa") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'placa' in existing Realm file.");
        }
        // The String and Date fields below follow the same rule: present, of the right type, and
        // nullable.
        if (!table.isColumnNullable(columnInfo.placaIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'placa' is required. Either set @Required to field 'placa' or migrate using io.realm.internal.Table.convertColumnToNullable().");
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
        if (!columnTypes.containsKey("evento")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'evento' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("evento") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'evento' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.eventoIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'evento' is required. Either set @Required to field 'evento' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("dataOcorrencia")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'dataOcorrencia' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("dataOcorrencia") != RealmFieldType.DATE) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Date' for field 'dataOcorrencia' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.dataOcorrenciaIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'dataOcorrencia' is required. Either set @Required to field 'dataOcorrencia' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("dataEvento")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'dataEvento' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("dataEvento") != RealmFieldType.DATE) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Date' for field 'dataEvento' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.dataEventoIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'dataEvento' is required. Either set @Required to field 'dataEvento' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("proprietario")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'proprietario' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("proprietario") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'proprietario' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.proprietarioIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'proprietario' is required. Either set @Required to field 'proprietario' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("operador")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'operador' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("operador") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'operador' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.operadorIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'operador' is required. Either set @Required to field 'operador' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("descricao")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'descricao' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("descricao") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'descricao' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.descricaoIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'descricao' is required. Either set @Required to field 'descricao' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("smartfone")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'smartfone' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        // smartfone and lido are Boolean wrappers, so their columns must be BOOLEAN and nullable.
        if (columnTypes.get("smartfone") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Boolean' for field 'smartfone' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.smartfoneIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'smartfone' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'smartfone' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("posicaoMobile")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'posicaoMobile' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        // Link fields are checked by their target instead of by nullability. The column must be an
        // OBJECT link, class_PosicaoMobile must exist, and the table the link points to must have
        // the same schema as that class table.
        if (columnTypes.get("posicaoMobile") != RealmFieldType.OBJECT) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'PosicaoMobile' for field 'posicaoMobile'");
        }
        if (!transaction.hasTable("class_PosicaoMobile")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_PosicaoMobile' for field 'posicaoMobile'");
        }
        // table_3 is just the PosicaoMobile table fetched by name, to compare with the link
        // target; table_4 below does the same for DispositivoMobile.
        Table table_3 = transaction.getTable("class_PosicaoMobile");
        if (!table.getLinkTarget(columnInfo.posicaoMobileIndex).hasSameSchema(table_3)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmObject for field 'posicaoMobile': '" + table.getLinkTarget(columnInfo.posicaoMobileIndex).getName() + "' expected - was '" + table_3.getName() + "'");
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
        if (!table.getLinkTarget(columnInfo.dispositivoMobileIndex).hasSameSchema(table_4)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmObject for field 'dispositivoMobile': '" + table.getLinkTarget(columnInfo.dispositivoMobileIndex).getName() + "' expected - was '" + table_4.getName() + "'");
        }
        // lido is the last of the 14 fields. Every name in FIELD_NAMES is checked once in this
        // method.
        if (!columnTypes.containsKey("lido")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'lido' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("lido") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Boolean' for field 'lido' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.lidoIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'lido' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'lido' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        // All 14 fields passed, so the indices built above are returned for the accessors to use.
        return columnInfo;
    }

    /**
     * The table name is the class name with the class_ prefix, the same string used in initTable
     * and validateTable.
     */
    public static String getTableName() {
        return "class_OcorrenciasMobile";
    }

    /**
     * Returns the shared unmodifiable list, not a copy.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Fills an OcorrenciasMobile from a JSONObject. With update set and a matching id, the
     * existing row is reused; otherwise a new row is created. Only keys present in json are
     * written, so on an existing row absent keys keep their old values, while an explicit JSON
     * null clears the field.
     */
    @SuppressWarnings("cast")
    public static OcorrenciasMobile createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        OcorrenciasMobile obj = null;
        if (update) {
            Table table = realm.getTable(OcorrenciasMobile.class);
            long pkColumnIndex = table.getPrimaryKey();
            // JSONObject.isNull is true both for a missing key and for a JSON null, so without a
            // usable id no lookup is made and a new object is created below.
            if (!json.isNull("id")) {
                long rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("id"));
                // findFirstLong gives -1 when no row has this id. For example, json {"id":7} with
                // no row 7 leaves obj null and falls through to creation.
                if (rowIndex != -1L) {
                    // The proxy is wired up by hand, with column info, realm and the found row,
                    // before any setter runs on it.
                    obj = new io.realm.OcorrenciasMobileRealmProxy(realm.schema.getColumnInfo(OcorrenciasMobile.class));
                    obj.realm = realm;
                    obj.row = table.getUncheckedRow(rowIndex);
                }
            }
        }
        if (obj == null) {
            // A present id is passed to createObject as the primary key value. Without an id key,
            // the keyless createObject form is used.
            if (json.has("id")) {
                // For {"id":null}, createObject receives null, and the later setId(null) throws
                // IllegalArgumentException because id is non-nullable.
                if (json.isNull("id")) {
                    obj = realm.createObject(OcorrenciasMobile.class, null);
                } else {
                    obj = realm.createObject(OcorrenciasMobile.class, json.getLong("id"));
                }
            } else {
                obj = realm.createObject(OcorrenciasMobile.class);
            }
        }
        // id is written again even on a reused or just created row. The value is the one used for
        // the lookup or creation.
        if (json.has("id")) {
            if (json.isNull("id")) {
                obj.setId(null);
            } else {
                obj.setId((long) json.getLong("id"));
            }
        }
        if (json.has("codigo")) {
            if (json.isNull("codigo")) {
                obj.setCodigo(null);
            } else {
                // The (long) casts on getLong results change nothing; getLong already returns a
                // long.
                obj.setCodigo((long) json.getLong("codigo"));
            }
        }
        if (json.has("placa")) {
            if (json.isNull("placa")) {
                obj.setPlaca(null);
            } else {
                obj.setPlaca((String) json.getString("placa"));
            }
        }
        if (json.has("status")) {
            if (json.isNull("status")) {
                obj.setStatus(null);
            } else {
                obj.setStatus((String) json.getString("status"));
            }
        }
        if (json.has("evento")) {
            if (json.isNull("evento")) {
                obj.setEvento(null);
            } else {
                obj.setEvento((String) json.getString("evento"));
            }
        }
        if (json.has("dataOcorrencia")) {
            if (json.isNull("dataOcorrencia")) {
                obj.setDataOcorrencia(null);
            } else {
                // Dates accept two forms. A string goes through JsonUtils.stringToDate; anything
                // else is read with getLong as milliseconds since the epoch, so 1500 becomes 1.5
                // seconds after the epoch.
                Object timestamp = json.get("dataOcorrencia");
                if (timestamp instanceof String) {
                    obj.setDataOcorrencia(JsonUtils.stringToDate((String) timestamp));
                } else {
                    obj.setDataOcorrencia(new Date(json.getLong("dataOcorrencia")));
                }
            }
        }
        if (json.has("dataEvento")) {
            if (json.isNull("dataEvento")) {
                obj.setDataEvento(null);
            } else {
                // Same two-form handling as dataOcorrencia, on the dataEvento key.
                Object timestamp = json.get("dataEvento");
                if (timestamp instanceof String) {
                    obj.setDataEvento(JsonUtils.stringToDate((String) timestamp));
                } else {
                    obj.setDataEvento(new Date(json.getLong("dataEvento")));
                }
            }
        }
        if (json.has("proprietario")) {
            if (json.isNull("proprietario")) {
                obj.setProprietario(null);
            } else {
                obj.setProprietario((String) json.getString("proprietario"));
            }
        }
        if (json.has("operador")) {
            if (json.isNull("operador")) {
                obj.setOperador(null);
            } else {
                obj.setOperador((String) json.getString("operador"));
            }
        }
        if (json.has("descricao")) {
            if (json.isNull("descricao")) {
                obj.setDescricao(null);
            } else {
                obj.setDescricao((String) json.getString("descricao"));
            }
        }
        if (json.has("smartfone")) {
            if (json.isNull("smartfone")) {
                obj.setSmartfone(null);
            } else {
                // A non-null JSON value must be readable by getBoolean, or a JSONException stops
                // the whole fill with the fields before it already written.
                obj.setSmartfone((boolean) json.getBoolean("smartfone"));
            }
        }
        if (json.has("posicaoMobile")) {
            if (json.isNull("posicaoMobile")) {
                obj.setPosicaoMobile(null);
            } else {
                // The nested object goes through PosicaoMobileRealmProxy with the same update flag
                // before it is linked, so it is created in or taken from this same realm and
                // passes the link setter's realm check.
                PosicaoMobile posicaoMobileObj = PosicaoMobileRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("posicaoMobile"), update);
                obj.setPosicaoMobile(posicaoMobileObj);
            }
        }
        if (json.has("dispositivoMobile")) {
            if (json.isNull("dispositivoMobile")) {
                obj.setDispositivoMobile(null);
            } else {
                // Same nested handling for dispositivoMobile, using DispositivoMobileRealmProxy.
                DispositivoMobile dispositivoMobileObj = DispositivoMobileRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("dispositivoMobile"), update);
                obj.setDispositivoMobile(dispositivoMobileObj);
            }
        }
        if (json.has("lido")) {
            if (json.isNull("lido")) {
                obj.setLido(null);
            } else {
                obj.setLido((boolean) json.getBoolean("lido"));
            }
        }
        return obj;
    }

    /**
     * Streams one JSON object into a new OcorrenciasMobile. Unlike the JSONObject variant, it
     * never looks up an existing row, and each value is written as soon as its key is read, in the
     * order the keys arrive.
     */
    @SuppressWarnings("cast")
    public static OcorrenciasMobile createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // The object is created before any key is read, using the keyless createObject form. The
        // id arrives later as an ordinary field.
        OcorrenciasMobile obj = realm.createObject(OcorrenciasMobile.class);
        // The reader must be positioned at the start of an object; beginObject consumes the
        // opening brace.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                // A JSON null has to be consumed with skipValue, or the next nextName call would
                // find the null still pending.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setId(null);
                } else {
                    obj.setId((long) reader.nextLong());
                }
            } else if (name.equals("codigo")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setCodigo(null);
                } else {
                    obj.setCodigo((long) reader.nextLong());
                }
            } else if (name.equals("placa")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setPlaca(null);
                } else {
                    obj.setPlaca((String) reader.nextString());
                }
            } else if (name.equals("status")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setStatus(null);
                } else {
                    obj.setStatus((String) reader.nextString());
                }
            } else if (name.equals("evento")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setEvento(null);
                } else {
                    obj.setEvento((String) reader.nextString());
                }
            } else if (name.equals("dataOcorrencia")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setDataOcorrencia(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        obj.setDataOcorrencia(new Date(timestamp));
                    }
                } else {
                    // Any other token is read as a string and parsed by JsonUtils.stringToDate.
                    obj.setDataOcorrencia(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("dataEvento")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setDataEvento(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        obj.setDataEvento(new Date(timestamp));
                    }
                } else {
                    obj.setDataEvento(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("proprietario")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setProprietario(null);
                } else {
                    obj.setProprietario((String) reader.nextString());
                }
            } else if (name.equals("operador")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setOperador(null);
                } else {
                    obj.setOperador((String) reader.nextString());
                }
            } else if (name.equals("descricao")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setDescricao(null);
                } else {
                    obj.setDescricao((String) reader.nextString());
                }
            } else if (name.equals("smartfone")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setSmartfone(null);
                } else {
                    obj.setSmartfone((boolean) reader.nextBoolean());
                }
            } else if (name.equals("posicaoMobile")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setPosicaoMobile(null);
                } else {
                    // The nested proxy reads the nested object from this same reader. This loop
                    // expects it to stop just after that object, so that the next nextName lines
                    // up.
                    PosicaoMobile posicaoMobileObj = PosicaoMobileRealmProxy.createUsingJsonStream(realm, reader);
                    obj.setPosicaoMobile(posicaoMobileObj);
                }
            } else if (name.equals("dispositivoMobile")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setDispositivoMobile(null);
                } else {
                    DispositivoMobile dispositivoMobileObj = DispositivoMobileRealmProxy.createUsingJsonStream(realm, reader);
                    obj.setDispositivoMobile(dispositivoMobileObj);
                }
            } else if (name.equals("lido")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setLido(null);
                } else {
                    obj.setLido((boolean) reader.nextBoolean());
                }
            } else {
                // Unknown keys are skipped whole, including any nested object or array, so extra
                // fields in the input do not stop parsing.
                reader.skipValue();
            }
        }
        // Consumes the closing brace of this object, which leaves the reader ready for whatever
        // follows, such as the next key of an enclosing object.
        reader.endObject();
        return obj;
    }

    /**
     * Puts a standalone OcorrenciasMobile into realm. An object already managed by a realm at the
     * same path is returned as is. With update set, a row with the same id is overwritten through
     * update; otherwise copy makes a new row.
     */
    public static OcorrenciasMobile copyOrUpdate(Realm realm, OcorrenciasMobile object, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        // Paths are compared, not instances, so an object from another instance on the same file
        // counts as already present and is not copied.
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        OcorrenciasMobile realmObject = null;
        if (update) {
            Table table = realm.getTable(OcorrenciasMobile.class);
            long pkColumnIndex = table.getPrimaryKey();
            // Looks up the row whose primary key equals the object's id, in the column initTable
            // made the primary key.
            long rowIndex = table.findFirstLong(pkColumnIndex, object.getId());
            if (rowIndex != -1L) {
                realmObject = new OcorrenciasMobileRealmProxy(realm.schema.getColumnInfo(OcorrenciasMobile.class));
                realmObject.realm = realm;
                realmObject.row = table.getUncheckedRow(rowIndex);
                // The cache entry is added before update runs, so a link chain that leads back to
                // object reuses this proxy instead of copying it again.
                cache.put(object, (RealmObjectProxy) realmObject);
            } else {
                // No row has that id, so the flag is cleared and copy runs instead, which also
                // passes update=false to the nested copies.
                update = false;
            }
        }
        if (update) {
            return update(realm, realmObject, object, cache);
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a new row keyed by the id of newObject and copies every field into it, following
     * links into the other proxies.
     */
    public static OcorrenciasMobile copy(Realm realm, OcorrenciasMobile newObject, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        OcorrenciasMobile realmObject = realm.createObject(OcorrenciasMobile.class, newObject.getId());
        // Caching before the links are copied lets a cycle that returns to newObject resolve to
        // this same new row instead of creating another.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        realmObject.setId(newObject.getId());
        realmObject.setCodigo(newObject.getCodigo());
        realmObject.setPlaca(newObject.getPlaca());
        realmObject.setStatus(newObject.getStatus());
        realmObject.setEvento(newObject.getEvento());
        realmObject.setDataOcorrencia(newObject.getDataOcorrencia());
        realmObject.setDataEvento(newObject.getDataEvento());
        realmObject.setProprietario(newObject.getProprietario());
        realmObject.setOperador(newObject.getOperador());
        realmObject.setDescricao(newObject.getDescricao());
        realmObject.setSmartfone(newObject.getSmartfone());
        PosicaoMobile posicaoMobileObj = newObject.getPosicaoMobile();
        if (posicaoMobileObj != null) {
            // A linked object already handled in this call chain is taken from the cache.
            // Otherwise it is copied or updated with the same update flag as this call.
            PosicaoMobile cachePosicaoMobile = (PosicaoMobile) cache.get(posicaoMobileObj);
            if (cachePosicaoMobile != null) {
                realmObject.setPosicaoMobile(cachePosicaoMobile);
            } else {
                realmObject.setPosicaoMobile(PosicaoMobileRealmProxy.copyOrUpdate(realm, posicaoMobileObj, update, cache));
            }
        } else {
            realmObject.setPosicaoMobile(null);
        }
        DispositivoMobile dispositivoMobileObj = newObject.getDispositivoMobile();
        if (dispositivoMobileObj != null) {
            // Same cache-then-copy rule for the dispositivoMobile link.
            DispositivoMobile cacheDispositivoMobile = (DispositivoMobile) cache.get(dispositivoMobileObj);
            if (cacheDispositivoMobile != null) {
                realmObject.setDispositivoMobile(cacheDispositivoMobile);
            } else {
                realmObject.setDispositivoMobile(DispositivoMobileRealmProxy.copyOrUpdate(realm, dispositivoMobileObj, update, cache));
            }
        } else {
            realmObject.setDispositivoMobile(null);
        }
        realmObject.setLido(newObject.getLido());
        return realmObject;
    }

    /**
     * Builds a standalone OcorrenciasMobile from a managed one, following links down to maxDepth.
     * The cache maps each managed object to its copy and to the smallest depth at which it was
     * filled.
     */
    public static OcorrenciasMobile createDetachedCopy(OcorrenciasMobile realmObject, int currentDepth, int maxDepth, Map<RealmObject, RealmObjectProxy.CacheData<RealmObject>> cache) {
        // Links past maxDepth become null. For example, with maxDepth 1 the root at depth 0 copies
        // its links at depth 1, and their own links, at depth 2, come back null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        OcorrenciasMobile standaloneObject;
        RealmObjectProxy.CacheData<RealmObject> cachedObject = (RealmObjectProxy.CacheData) cache.get(realmObject);
        if (cachedObject != null) {
            // Reuse the cached object, or refill it because it is now reached at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (OcorrenciasMobile)cachedObject.object;
            } else {
                // For example, an object first filled at depth 2 with maxDepth 2 had its links cut
                // off. Reached again at depth 1, it is refilled in place, so its links at depth 2
                // are now copied.
                standaloneObject = (OcorrenciasMobile)cachedObject.object;
                cachedObject.minDepth = currentDepth;
            }
        } else {
            standaloneObject = new OcorrenciasMobile();
            // The copy is cached before its links are followed, so a cycle back to realmObject
            // returns this same object.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmObject>(currentDepth, standaloneObject));
        }
        // Scalar fields are copied through the getters, so each read passes the proxy's validity
        // check.
        standaloneObject.setId(realmObject.getId());
        standaloneObject.setCodigo(realmObject.getCodigo());
        standaloneObject.setPlaca(realmObject.getPlaca());
        standaloneObject.setStatus(realmObject.getStatus());
        standaloneObject.setEvento(realmObject.getEvento());
        standaloneObject.setDataOcorrencia(realmObject.getDataOcorrencia());
        standaloneObject.setDataEvento(realmObject.getDataEvento());
        standaloneObject.setProprietario(realmObject.getProprietario());
        standaloneObject.setOperador(realmObject.getOperador());
        standaloneObject.setDescricao(realmObject.getDescricao());
        standaloneObject.setSmartfone(realmObject.getSmartfone());

        // Deep copy of posicaoMobile
        standaloneObject.setPosicaoMobile(PosicaoMobileRealmProxy.createDetachedCopy(realmObject.getPosicaoMobile(), currentDepth + 1, maxDepth, cache));

        // Deep copy of dispositivoMobile
        standaloneObject.setDispositivoMobile(DispositivoMobileRealmProxy.createDetachedCopy(realmObject.getDispositivoMobile(), currentDepth + 1, maxDepth, cache));
        standaloneObject.setLido(realmObject.getLido());
        return standaloneObject;
    }

    /**
     * Overwrites an existing row with the values of newObject, except id, which is the key the row
     * was found by. Links are resolved with update=true, so nested objects are also matched by
     * their ids.
     */
    static OcorrenciasMobile update(Realm realm, OcorrenciasMobile realmObject, OcorrenciasMobile newObject, Map<RealmObject, RealmObjectProxy> cache) {
        realmObject.setCodigo(newObject.getCodigo());
        realmObject.setPlaca(newObject.getPlaca());
        realmObject.setStatus(newObject.getStatus());
        realmObject.setEvento(newObject.getEvento());
        realmObject.setDataOcorrencia(newObject.getDataOcorrencia());
        realmObject.setDataEvento(newObject.getDataEvento());
        realmObject.setProprietario(newObject.getProprietario());
        realmObject.setOperador(newObject.getOperador());
        realmObject.setDescricao(newObject.getDescricao());
        realmObject.setSmartfone(newObject.getSmartfone());
        PosicaoMobile posicaoMobileObj = newObject.getPosicaoMobile();
        if (posicaoMobileObj != null) {
            PosicaoMobile cachePosicaoMobile = (PosicaoMobile) cache.get(posicaoMobileObj);
            if (cachePosicaoMobile != null) {
                realmObject.setPosicaoMobile(cachePosicaoMobile);
            } else {
                realmObject.setPosicaoMobile(PosicaoMobileRealmProxy.copyOrUpdate(realm, posicaoMobileObj, true, cache));
            }
        } else {
            // A null link in newObject clears the link on the row instead of leaving the old
            // target in place.
            realmObject.setPosicaoMobile(null);
        }
        DispositivoMobile dispositivoMobileObj = newObject.getDispositivoMobile();
        if (dispositivoMobileObj != null) {
            DispositivoMobile cacheDispositivoMobile = (DispositivoMobile) cache.get(dispositivoMobileObj);
            if (cacheDispositivoMobile != null) {
                realmObject.setDispositivoMobile(cacheDispositivoMobile);
            } else {
                realmObject.setDispositivoMobile(DispositivoMobileRealmProxy.copyOrUpdate(realm, dispositivoMobileObj, true, cache));
            }
        } else {
            realmObject.setDispositivoMobile(null);
        }
        // lido is written last, after the links, just as in copy.
        realmObject.setLido(newObject.getLido());
        return realmObject;
    }

    /**
     * Returns "Invalid object" once the row is no longer valid, instead of reading it. Links print
     * only their class name, never their contents, so linked objects are not walked.
     */
    @Override
    public String toString() {
        if (!isValid()) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("OcorrenciasMobile = [");
        stringBuilder.append("{id:");
        stringBuilder.append(getId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{codigo:");
        // Each nullable field prints the text null when empty. id has no such check because its
        // column cannot be null.
        stringBuilder.append(getCodigo() != null ? getCodigo() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{placa:");
        stringBuilder.append(getPlaca() != null ? getPlaca() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{status:");
        stringBuilder.append(getStatus() != null ? getStatus() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{evento:");
        stringBuilder.append(getEvento() != null ? getEvento() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{dataOcorrencia:");
        stringBuilder.append(getDataOcorrencia() != null ? getDataOcorrencia() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{dataEvento:");
        stringBuilder.append(getDataEvento() != null ? getDataEvento() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{proprietario:");
        stringBuilder.append(getProprietario() != null ? getProprietario() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{operador:");
        stringBuilder.append(getOperador() != null ? getOperador() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{descricao:");
        stringBuilder.append(getDescricao() != null ? getDescricao() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{smartfone:");
        stringBuilder.append(getSmartfone() != null ? getSmartfone() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{posicaoMobile:");
        stringBuilder.append(getPosicaoMobile() != null ? "PosicaoMobile" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{dispositivoMobile:");
        stringBuilder.append(getDispositivoMobile() != null ? "DispositivoMobile" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lido:");
        stringBuilder.append(getLido() != null ? getLido() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Hashes the realm path, table name and row index, the same three values that equals compares,
     * so equal proxies get equal hashes. No field value is read.
     */
    @Override
    public int hashCode() {
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into an int by XORing its two halves. For example, rowIndex 5
        // contributes 5, and 2^32 contributes 1.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they point to the same row, meaning the same realm path, table
     * name and row index. Field values are not compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The classes must match exactly, so a standalone OcorrenciasMobile never equals a proxy,
        // even with identical fields.
        if (o == null || getClass() != o.getClass()) return false;

        OcorrenciasMobileRealmProxy aOcorrenciasMobile = (OcorrenciasMobileRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aOcorrenciasMobile.realm.getPath();
        // The path comparison also treats two null paths as equal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aOcorrenciasMobile.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (row.getIndex() != aOcorrenciasMobile.row.getIndex()) return false;

        return true;
    }

    /**
     * Holds the position of each column in the table, looked up by name once, so accessors can use
     * fixed indices afterwards.
     */
    static final class OcorrenciasMobileColumnInfo extends ColumnInfo {

        public final long idIndex;
        public final long codigoIndex;
        public final long placaIndex;
        public final long statusIndex;
        public final long eventoIndex;
        public final long dataOcorrenciaIndex;
        public final long dataEventoIndex;
        public final long proprietarioIndex;
        public final long operadorIndex;
        public final long descricaoIndex;
        public final long smartfoneIndex;
        public final long posicaoMobileIndex;
        public final long dispositivoMobileIndex;
        public final long lidoIndex;

        OcorrenciasMobileColumnInfo(String path, Table table) {
            // The map mirrors the index fields by name and is handed to setIndicesMap. Its initial
            // capacity of 14 is the column count.
            final Map<String, Long> indicesMap = new HashMap<String, Long>(14);
            // Each index is resolved through getValidColumnIndex from the table, the file path,
            // the class name and the field name.
            this.idIndex = getValidColumnIndex(path, table, "OcorrenciasMobile", "id");
            indicesMap.put("id", this.idIndex);
            this.codigoIndex = getValidColumnIndex(path, table, "OcorrenciasMobile", "codigo");
            indicesMap.put("codigo", this.codigoIndex);
            this.placaIndex = getValidColumnIndex(path, table, "OcorrenciasMobile", "placa");
            indicesMap.put("placa", this.placaIndex);
            this.statusIndex = getValidColumnIndex(path, table, "OcorrenciasMobile", "status");
            indicesMap.put("status", this.statusIndex);
            this.eventoIndex = getValidColumnIndex(path, table, "OcorrenciasMobile", "evento");
            indicesMap.put("evento", this.eventoIndex);
            this.dataOcorrenciaIndex = getValidColumnIndex(path, table, "OcorrenciasMobile", "dataOcorrencia");
            indicesMap.put("dataOcorrencia", this.dataOcorrenciaIndex);
            this.dataEventoIndex = getValidColumnIndex(path, table, "OcorrenciasMobile", "dataEvento");
            indicesMap.put("dataEvento", this.dataEventoIndex);
            this.proprietarioIndex = getValidColumnIndex(path, table, "OcorrenciasMobile", "proprietario");
            indicesMap.put("proprietario", this.proprietarioIndex);
            this.operadorIndex = getValidColumnIndex(path, table, "OcorrenciasMobile", "operador");
            indicesMap.put("operador", this.operadorIndex);
            this.descricaoIndex = getValidColumnIndex(path, table, "OcorrenciasMobile", "descricao");
            indicesMap.put("descricao", this.descricaoIndex);
            this.smartfoneIndex = getValidColumnIndex(path, table, "OcorrenciasMobile", "smartfone");
            indicesMap.put("smartfone", this.smartfoneIndex);
            this.posicaoMobileIndex = getValidColumnIndex(path, table, "OcorrenciasMobile", "posicaoMobile");
            indicesMap.put("posicaoMobile", this.posicaoMobileIndex);
            this.dispositivoMobileIndex = getValidColumnIndex(path, table, "OcorrenciasMobile", "dispositivoMobile");
            indicesMap.put("dispositivoMobile", this.dispositivoMobileIndex);
            this.lidoIndex = getValidColumnIndex(path, table, "OcorrenciasMobile", "lido");
            indicesMap.put("lido", this.lidoIndex);

            // setIndicesMap is called only after all 14 indices are resolved, so the map it
            // receives is complete.
            setIndicesMap(indicesMap);
        }
    }
}
