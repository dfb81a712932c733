/*
 * Maps the UsuarioAlarme model onto a Realm table named class_UsuarioAlarme, which has ten columns
 * and uses the long field id as its primary key. initTable creates the table when it is absent.
 * validateTable checks an existing table field by field and returns the UsuarioAlarmeColumnInfo
 * whose column indices every proxy accessor uses to read and write its row. Rows are filled from a
 * JSONObject, from a streamed JsonReader, or from a plain UsuarioAlarme through copyOrUpdate,
 * which either overwrites the row with the same id or creates a new one. createDetachedCopy goes
 * the other way, and each accessor checks the realm before touching the row.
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
import org.elviro.rastreamentoveicular.model.mobile.UsuarioAlarme;

/**
 * Each instance is a live view over one table row, reached through the inherited realm and row
 * fields. The constructor does not set these fields, so callers bind them right after
 * construction, as createOrUpdateUsingJsonObject and copyOrUpdate do. Getters and setters read and
 * write the row directly and keep no field values in the object.
 */
public class UsuarioAlarmeRealmProxy extends UsuarioAlarme
    implements RealmObjectProxy {

    /**
     * Resolves the column index of every persisted field by name against a given table, so
     * accessors never look up names. Each of the ten indices is found through getValidColumnIndex,
     * and the same value goes into a name-to-index map passed to setIndicesMap. A new field needs
     * both an index field and a map entry here.
     */
    static final class UsuarioAlarmeColumnInfo extends ColumnInfo {


        /**
         * Indices are longs because Table addresses columns by long. Since they are found by name,
         * they follow the table's real column layout, not the order of these declarations.
         */
        public final long idIndex;
        public final long numero_usuarioIndex;
        public final long nome_usuarioIndex;
        public final long usuariocadastroIndex;
        public final long usuarioatualizacaoIndex;
        public final long deletadoIndex;
        public final long aplicacaoidIndex;
        public final long lidoIndex;
        public final long id_contaIndex;
        public final long id_particaoIndex;


        UsuarioAlarmeColumnInfo(String path, Table table) {
            // The initial capacity of 10 matches the ten fields registered below.
            final Map<String, Long> indicesMap = new HashMap<String, Long>(10);
            this.idIndex = getValidColumnIndex(path, table, "UsuarioAlarme", "id");
            indicesMap.put("id", this.idIndex);

            this.numero_usuarioIndex = getValidColumnIndex(path, table, "UsuarioAlarme", "numero_usuario");
            indicesMap.put("numero_usuario", this.numero_usuarioIndex);

            this.nome_usuarioIndex = getValidColumnIndex(path, table, "UsuarioAlarme", "nome_usuario");
            indicesMap.put("nome_usuario", this.nome_usuarioIndex);

            this.usuariocadastroIndex = getValidColumnIndex(path, table, "UsuarioAlarme", "usuariocadastro");
            indicesMap.put("usuariocadastro", this.usuariocadastroIndex);

            this.usuarioatualizacaoIndex = getValidColumnIndex(path, table, "UsuarioAlarme", "usuarioatualizacao");
            indicesMap.put("usuarioatualizacao", this.usuarioatualizacaoIndex);

            this.deletadoIndex = getValidColumnIndex(path, table, "UsuarioAlarme", "deletado");
            indicesMap.put("deletado", this.deletadoIndex);

            this.aplicacaoidIndex = getValidColumnIndex(path, table, "UsuarioAlarme", "aplicacaoid");
            indicesMap.put("aplicacaoid", this.aplicacaoidIndex);

            this.lidoIndex = getValidColumnIndex(path, table, "UsuarioAlarme", "lido");
            indicesMap.put("lido", this.lidoIndex);

            this.id_contaIndex = getValidColumnIndex(path, table, "UsuarioAlarme", "id_conta");
            indicesMap.put("id_conta", this.id_contaIndex);

            this.id_particaoIndex = getValidColumnIndex(path, table, "UsuarioAlarme", "id_particao");
            indicesMap.put("id_particao", this.id_particaoIndex);

            // Called last, after every field has been given its resolved index.
            setIndicesMap(indicesMap);
        }
    }

    /**
     * Shared column indices, cast once in the constructor from the schema's ColumnInfo. A
     * ColumnInfo of any other subclass fails there with ClassCastException, before any accessor
     * can use it.
     */
    private final UsuarioAlarmeColumnInfo columnInfo;

    /**
     * Persisted field names, in the same order initTable creates the columns. The list is wrapped
     * unmodifiable, so getFieldNames can return this one shared instance.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("id");
        fieldNames.add("numero_usuario");
        fieldNames.add("nome_usuario");
        fieldNames.add("usuariocadastro");
        fieldNames.add("usuarioatualizacao");
        fieldNames.add("deletado");
        fieldNames.add("aplicacaoid");
        fieldNames.add("lido");
        fieldNames.add("id_conta");
        fieldNames.add("id_particao");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Package-private. It only stores the column indices. realm and row must be assigned before
     * any getter or setter runs, because every accessor dereferences both.
     */
    UsuarioAlarmeRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (UsuarioAlarmeColumnInfo) columnInfo;
    }

    @SuppressWarnings("cast")
    @Override
    public long getId() {
        // Every accessor first asks the realm to check itself, so a realm that fails the check
        // stops the call before the row is read or written.
        realm.checkIfValid();
        return (long) row.getLong(columnInfo.idIndex);
    }

    @Override
    public void setId(long value) {
        realm.checkIfValid();
        // Writes the primary key column in place. Changing it on an existing row changes the value
        // that findFirstLong in copyOrUpdate and createOrUpdateUsingJsonObject will match.
        row.setLong(columnInfo.idIndex, value);
    }

    @SuppressWarnings("cast")
    @Override
    public Integer getNumero_usuario() {
        realm.checkIfValid();
        // The column is nullable, so null is tested first. Otherwise the stored long is narrowed
        // to int, which keeps only its low 32 bits: a stored 4294967297 would read back as 1.
        if(row.isNull(columnInfo.numero_usuarioIndex)) {
            return null;
        }
        return (int) row.getLong(columnInfo.numero_usuarioIndex);
    }

    @Override
    public void setNumero_usuario(Integer value) {
        realm.checkIfValid();
        // Null clears the cell with setNull. A non-null Integer is unboxed and widened to long for
        // storage, so every int value round-trips exactly.
        if(value == null) {
            row.setNull(columnInfo.numero_usuarioIndex);
            return;
        }
        row.setLong(columnInfo.numero_usuarioIndex, value);
    }

    @Override
    public String getNome_usuario() {
        realm.checkIfValid();
        // There is no explicit null test here, unlike getNumero_usuario. The column is created
        // nullable in initTable, and the string is returned as the row gives it.
        return row.getString(columnInfo.nome_usuarioIndex);
    }

    @Override
    public void setNome_usuario(String value) {
        realm.checkIfValid();
        // Null goes through setNull rather than setString, keeping the cell null instead of
        // storing text.
        if(value == null) {
            row.setNull(columnInfo.nome_usuarioIndex);
            return;
        }
        row.setString(columnInfo.nome_usuarioIndex, value);
    }

    @SuppressWarnings("cast")
    @Override
    public long getUsuariocadastro() {
        realm.checkIfValid();
        // usuariocadastro, like id and the other primitive long fields, lives in a non-nullable
        // column. So the value is read with no null check and always yields a number.
        return (long) row.getLong(columnInfo.usuariocadastroIndex);
    }

    @Override
    public void setUsuariocadastro(long value) {
        realm.checkIfValid();
        row.setLong(columnInfo.usuariocadastroIndex, value);
    }

    @SuppressWarnings("cast")
    @Override
    public long getUsuarioatualizacao() {
        realm.checkIfValid();
        return (long) row.getLong(columnInfo.usuarioatualizacaoIndex);
    }

    @Override
    public void setUsuarioatualizacao(long value) {
        realm.checkIfValid();
        row.setLong(columnInfo.usuarioatualizacaoIndex, value);
    }

    @Override
    public boolean isDeletado() {
        realm.checkIfValid();
        // deletado and lido are non-nullable boolean columns, so they are read and written as
        // primitives with no null handling.
        return row.getBoolean(columnInfo.deletadoIndex);
    }

    @Override
    public void setDeletado(boolean value) {
        realm.checkIfValid();
        row.setBoolean(columnInfo.deletadoIndex, value);
    }

    @SuppressWarnings("cast")
    @Override
    public long getAplicacaoid() {
        realm.checkIfValid();
        return (long) row.getLong(columnInfo.aplicacaoidIndex);
    }

    @Override
    public void setAplicacaoid(long value) {
        realm.checkIfValid();
        row.setLong(columnInfo.aplicacaoidIndex, value);
    }

    @Override
    public boolean isLido() {
        realm.checkIfValid();
        return row.getBoolean(columnInfo.lidoIndex);
    }

    @Override
    public void setLido(boolean value) {
        realm.checkIfValid();
        row.setBoolean(columnInfo.lidoIndex, value);
    }

    @SuppressWarnings("cast")
    @Override
    public long getId_conta() {
        realm.checkIfValid();
        return (long) row.getLong(columnInfo.id_contaIndex);
    }

    @Override
    public void setId_conta(long value) {
        realm.checkIfValid();
        row.setLong(columnInfo.id_contaIndex, value);
    }

    @SuppressWarnings("cast")
    @Override
    public long getId_particao() {
        realm.checkIfValid();
        return (long) row.getLong(columnInfo.id_particaoIndex);
    }

    @Override
    public void setId_particao(long value) {
        realm.checkIfValid();
        row.setLong(columnInfo.id_particaoIndex, value);
    }

    /**
     * Creates the table and its ten columns only when it is absent. If the table exists, it is
     * returned unchanged and any mismatch is left for validateTable to report. On a new file the
     * column order fixes the indices: id gets 0, numero_usuario gets 1, and so on up to
     * id_particao at 9.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_UsuarioAlarme")) {
            Table table = transaction.getTable("class_UsuarioAlarme");
            // The third argument is nullability. Only numero_usuario and nome_usuario are created
            // nullable, matching their Integer and String types; every primitive field gets a
            // non-nullable column.
            table.addColumn(RealmFieldType.INTEGER, "id", false);
            table.addColumn(RealmFieldType.INTEGER, "numero_usuario", true);
            table.addColumn(RealmFieldType.STRING, "nome_usuario", true);
            table.addColumn(RealmFieldType.INTEGER, "usuariocadastro", false);
            table.addColumn(RealmFieldType.INTEGER, "usuarioatualizacao", false);
            table.addColumn(RealmFieldType.BOOLEAN, "deletado", false);
            table.addColumn(RealmFieldType.INTEGER, "aplicacaoid", false);
            table.addColumn(RealmFieldType.BOOLEAN, "lido", false);
            table.addColumn(RealmFieldType.INTEGER, "id_conta", false);
            table.addColumn(RealmFieldType.INTEGER, "id_particao", false);
            // id gets a search index and is then made the primary key. This is the column that the
            // findFirstLong lookups in the JSON and copy paths search.
            table.addSearchIndex(table.getColumnIndex("id"));
            table.setPrimaryKey("id");
            return table;
        }
        return transaction.getTable("class_UsuarioAlarme");
    }

    /**
     * Accepts an existing table only when it has exactly ten columns and each field has the
     * expected type and nullability; id must also be the primary key and carry a search index. The
     * first mismatch throws RealmMigrationNeededException with the file path. On success it
     * returns the resolved column info for proxies to share.
     */
    public static UsuarioAlarmeColumnInfo validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_UsuarioAlarme")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The UsuarioAlarme class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_UsuarioAlarme");
        // The exact count also rejects extra columns, which the per-field checks below cannot see.
        // A table with all ten fields plus one more fails here with "expected 10 but was 11".
        if (table.getColumnCount() != 10) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 10 but was " + table.getColumnCount());
        }
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        // The count is exactly 10, so indices 0 to 9 cover every column. Keying the map by name
        // makes the checks below independent of column order.
        for (long i = 0; i < 10; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // The nullability and index checks below read column positions from this object rather
        // than from the name map.
        final UsuarioAlarmeColumnInfo columnInfo = new UsuarioAlarmeColumnInfo(transaction.getPath(), table);

        if (!columnTypes.containsKey("id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        // RealmFieldType values are enum constants, so != compares them directly. A missing key
        // was already rejected above, so get never yields null here.
        if (columnTypes.get("id") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'long' for field 'id' in existing Realm file.");
        }
        // Primitive fields such as id need a non-nullable column. The Integer and String fields
        // further down need a nullable one, so the test is inverted for them.
        if (table.isColumnNullable(columnInfo.idIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'id' does support null values in the existing Realm file. Use corresponding boxed type for field 'id' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        // getPrimaryKey returns a column index, which is compared with the index of id. A table
        // keyed on another column, or on none, fails here.
        if (table.getPrimaryKey() != table.getColumnIndex("id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Primary key not defined for field 'id' in existing Realm file. Add @PrimaryKey.");
        }
        if (!table.hasSearchIndex(table.getColumnIndex("id"))) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Index not defined for field 'id' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        if (!columnTypes.containsKey("numero_usuario")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'numero_usuario' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("numero_usuario") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Integer' for field 'numero_usuario' in existing Realm file.");
        }
        // Inverted test: numero_usuario is an Integer, so its column must allow null and a
        // non-nullable column is rejected.
        if (!table.isColumnNullable(columnInfo.numero_usuarioIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'numero_usuario' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'numero_usuario' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("nome_usuario")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'nome_usuario' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("nome_usuario") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'nome_usuario' in existing Realm file.");
        }
        // nome_usuario is a String and, like numero_usuario, must be stored in a nullable column.
        if (!table.isColumnNullable(columnInfo.nome_usuarioIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'nome_usuario' is required. Either set @Required to field 'nome_usuario' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("usuariocadastro")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'usuariocadastro' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("usuariocadastro") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'long' for field 'usuariocadastro' in existing Realm file.");
        }
        // The remaining six fields are primitives, and each repeats the same three checks: the
        // column exists, its type matches, and it is not nullable.
        if (table.isColumnNullable(columnInfo.usuariocadastroIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'usuariocadastro' does support null values in the existing Realm file. Use corresponding boxed type for field 'usuariocadastro' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!columnTypes.containsKey("usuarioatualizacao")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'usuarioatualizacao' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("usuarioatualizacao") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'long' for field 'usuarioatualizacao' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.usuarioatualizacaoIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'usuarioatualizacao' does support null values in the existing Realm file. Use corresponding boxed type for field 'usuarioatualizacao' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!columnTypes.containsKey("deletado")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'deletado' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("deletado") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'deletado' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.deletadoIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'deletado' does support null values in the existing Realm file. Use corresponding boxed type for field 'deletado' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!columnTypes.containsKey("aplicacaoid")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'aplicacaoid' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("aplicacaoid") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'long' for field 'aplicacaoid' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.aplicacaoidIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'aplicacaoid' does support null values in the existing Realm file. Use corresponding boxed type for field 'aplicacaoid' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!columnTypes.containsKey("lido")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'lido' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("lido") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'lido' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.lidoIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'lido' does support null values in the existing Realm file. Use corresponding boxed type for field 'lido' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!columnTypes.containsKey("id_conta")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'id_conta' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("id_conta") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'long' for field 'id_conta' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.id_contaIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'id_conta' does support null values in the existing Realm file. Use corresponding boxed type for field 'id_conta' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!columnTypes.containsKey("id_particao")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'id_particao' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("id_particao") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'long' for field 'id_particao' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.id_particaoIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'id_particao' does support null values in the existing Realm file. Use corresponding boxed type for field 'id_particao' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        return columnInfo;
    }

    /**
     * Returns the shared unmodifiable list, so callers cannot change the names through it.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * With update true and a non-null id, finds the row with that id and binds a new proxy to it.
     * Otherwise it creates a row, passing id as the key when the json has one. It then writes
     * every field the json contains. Keys absent from the json leave the row's existing or initial
     * values in place.
     */
    @SuppressWarnings("cast")
    public static UsuarioAlarme createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        UsuarioAlarme obj = null;
        if (update) {
            Table table = realm.getTable(UsuarioAlarme.class);
            long pkColumnIndex = table.getPrimaryKey();
            // NO_MATCH is kept when id is missing or null, so both cases fall through to creating
            // a new row.
            long rowIndex = TableOrView.NO_MATCH;
            if (!json.isNull("id")) {
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("id"));
            }
            if (rowIndex != TableOrView.NO_MATCH) {
                // The proxy is bound by hand: the constructor gets the schema's shared column
                // info, then realm and row are set to the matched row.
                obj = new UsuarioAlarmeRealmProxy(realm.schema.getColumnInfo(UsuarioAlarme.class));
                obj.realm = realm;
                obj.row = table.getUncheckedRow(rowIndex);
            }
        }
        // Reached when update is false or nothing matched. For example, update true with id 42 and
        // no row 42 creates a new row keyed 42.
        if (obj == null) {
            if (json.has("id")) {
                if (json.isNull("id")) {
                    // A present but null id is passed to createObject as null. If that call
                    // returns, the id step below still throws IllegalArgumentException for the
                    // null.
                    obj = (UsuarioAlarme) realm.createObject(UsuarioAlarme.class, null);
                } else {
                    obj = (UsuarioAlarme) realm.createObject(UsuarioAlarme.class, json.getLong("id"));
                }
            } else {
                // With no id key in the json, createObject is called without a key argument.
                obj = (UsuarioAlarme) realm.createObject(UsuarioAlarme.class);
            }
        }
        // id is written again even when it was used as the creation key. For a matched row the
        // value is the same one that was searched for.
        if (json.has("id")) {
            if (json.isNull("id")) {
                throw new IllegalArgumentException("Trying to set non-nullable field id to null.");
            } else {
                obj.setId((long) json.getLong("id"));
            }
        }
        // has and isNull separate three cases: an absent key leaves the field untouched, JSON null
        // clears this nullable column, and any other value is converted by getInt.
        if (json.has("numero_usuario")) {
            if (json.isNull("numero_usuario")) {
                obj.setNumero_usuario(null);
            } else {
                obj.setNumero_usuario((int) json.getInt("numero_usuario"));
            }
        }
        if (json.has("nome_usuario")) {
            if (json.isNull("nome_usuario")) {
                obj.setNome_usuario(null);
            } else {
                obj.setNome_usuario((String) json.getString("nome_usuario"));
            }
        }
        // Non-nullable fields reject JSON null with IllegalArgumentException. Fields written
        // earlier in this method stay written on the row, because each setter writes through
        // immediately.
        if (json.has("usuariocadastro")) {
            if (json.isNull("usuariocadastro")) {
                throw new IllegalArgumentException("Trying to set non-nullable field usuariocadastro to null.");
            } else {
                obj.setUsuariocadastro((long) json.getLong("usuariocadastro"));
            }
        }
        if (json.has("usuarioatualizacao")) {
            if (json.isNull("usuarioatualizacao")) {
                throw new IllegalArgumentException("Trying to set non-nullable field usuarioatualizacao to null.");
            } else {
                obj.setUsuarioatualizacao((long) json.getLong("usuarioatualizacao"));
            }
        }
        if (json.has("deletado")) {
            if (json.isNull("deletado")) {
                throw new IllegalArgumentException("Trying to set non-nullable field deletado to null.");
            } else {
                obj.setDeletado((boolean) json.getBoolean("deletado"));
            }
        }
        if (json.has("aplicacaoid")) {
            if (json.isNull("aplicacaoid")) {
                throw new IllegalArgumentException("Trying to set non-nullable field aplicacaoid to null.");
            } else {
                obj.setAplicacaoid((long) json.getLong("aplicacaoid"));
            }
        }
        if (json.has("lido")) {
            if (json.isNull("lido")) {
                throw new IllegalArgumentException("Trying to set non-nullable field lido to null.");
            } else {
                obj.setLido((boolean) json.getBoolean("lido"));
            }
        }
        if (json.has("id_conta")) {
            if (json.isNull("id_conta")) {
                throw new IllegalArgumentException("Trying to set non-nullable field id_conta to null.");
            } else {
                obj.setId_conta((long) json.getLong("id_conta"));
            }
        }
        if (json.has("id_particao")) {
            if (json.isNull("id_particao")) {
                throw new IllegalArgumentException("Trying to set non-nullable field id_particao to null.");
            } else {
                obj.setId_particao((long) json.getLong("id_particao"));
            }
        }
        return obj;
    }

    /**
     * Always creates a new row up front, with no key argument and no lookup of an existing id. It
     * then reads the object's name/value pairs in whatever order they arrive and writes each known
     * field through its setter. Unlike the JSONObject path, there is no update mode.
     */
    @SuppressWarnings("cast")
    public static UsuarioAlarme createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        UsuarioAlarme obj = realm.createObject(UsuarioAlarme.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                // peek detects null before anything is read. For a non-nullable field, the null
                // token is consumed with skipValue and then the exception is thrown.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field id to null.");
                } else {
                    obj.setId((long) reader.nextLong());
                }
            } else if (name.equals("numero_usuario")) {
                if (reader.peek() == JsonToken.NULL) {
                    // For a nullable field, the null token is skipped and the column is cleared,
                    // so reading continues at the next name.
                    reader.skipValue();
                    obj.setNumero_usuario(null);
                } else {
                    // nextInt rejects numbers that do not fit in an int, while the long fields
                    // below accept the full long range through nextLong.
                    obj.setNumero_usuario((int) reader.nextInt());
                }
            } else if (name.equals("nome_usuario")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setNome_usuario(null);
                } else {
                    obj.setNome_usuario((String) reader.nextString());
                }
            } else if (name.equals("usuariocadastro")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field usuariocadastro to null.");
                } else {
                    obj.setUsuariocadastro((long) reader.nextLong());
                }
            } else if (name.equals("usuarioatualizacao")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field usuarioatualizacao to null.");
                } else {
                    obj.setUsuarioatualizacao((long) reader.nextLong());
                }
            } else if (name.equals("deletado")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field deletado to null.");
                } else {
                    obj.setDeletado((boolean) reader.nextBoolean());
                }
            } else if (name.equals("aplicacaoid")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field aplicacaoid to null.");
                } else {
                    obj.setAplicacaoid((long) reader.nextLong());
                }
            } else if (name.equals("lido")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field lido to null.");
                } else {
                    obj.setLido((boolean) reader.nextBoolean());
                }
            } else if (name.equals("id_conta")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field id_conta to null.");
                } else {
                    obj.setId_conta((long) reader.nextLong());
                }
            } else if (name.equals("id_particao")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field id_particao to null.");
                } else {
                    obj.setId_particao((long) reader.nextLong());
                }
            } else {
                // Unknown names are tolerated: skipValue consumes the whole value, including a
                // nested object or array, so the loop stays aligned on the next name.
                reader.skipValue();
            }
        }
        // beginObject and endObject require the reader to start at an object and leave it just
        // past that object's closing brace.
        reader.endObject();
        return obj;
    }

    /**
     * Returns the object unchanged when it is already bound to a realm with the same path.
     * Otherwise, with update true, it looks up the row with the same id. A match gets a bound
     * proxy that is cached and overwritten by update. No match, or update false, goes to copy,
     * which creates a new row.
     */
    public static UsuarioAlarme copyOrUpdate(Realm realm, UsuarioAlarme object, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        // A plain UsuarioAlarme has a null realm, so it never returns here and always goes on to
        // be copied or updated.
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        UsuarioAlarme realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(UsuarioAlarme.class);
            long pkColumnIndex = table.getPrimaryKey();
            long rowIndex = table.findFirstLong(pkColumnIndex, object.getId());
            if (rowIndex == TableOrView.NO_MATCH) {
                canUpdate = false;
            } else {
                realmObject = new UsuarioAlarmeRealmProxy(realm.schema.getColumnInfo(UsuarioAlarme.class));
                realmObject.realm = realm;
                realmObject.row = table.getUncheckedRow(rowIndex);
                // The cache maps the source object to its managed counterpart, and the entry is
                // recorded before the fields are written.
                cache.put(object, (RealmObjectProxy) realmObject);
            }
        }
        // Example: with update true and source id 7, an existing row 7 has its other nine fields
        // overwritten, while a missing row 7 is created by copy.
        return canUpdate ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
    }

    /**
     * Creates a row keyed by the source's id and registers it in the cache. It then copies all ten
     * fields from the source through the proxy setters, so each value is written straight to the
     * new row.
     */
    public static UsuarioAlarme copy(Realm realm, UsuarioAlarme newObject, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        UsuarioAlarme realmObject = realm.createObject(UsuarioAlarme.class, newObject.getId());
        cache.put(newObject, (RealmObjectProxy) realmObject);
        // id is set again after being passed as the key when the row was created.
        realmObject.setId(newObject.getId());
        realmObject.setNumero_usuario(newObject.getNumero_usuario());
        realmObject.setNome_usuario(newObject.getNome_usuario());
        realmObject.setUsuariocadastro(newObject.getUsuariocadastro());
        realmObject.setUsuarioatualizacao(newObject.getUsuarioatualizacao());
        realmObject.setDeletado(newObject.isDeletado());
        realmObject.setAplicacaoid(newObject.getAplicacaoid());
        realmObject.setLido(newObject.isLido());
        realmObject.setId_conta(newObject.getId_conta());
        realmObject.setId_particao(newObject.getId_particao());
        return realmObject;
    }

    /**
     * Builds a plain UsuarioAlarme holding the current values of a managed one, so the result can
     * be used without the realm. Returns null when the depth limit is passed or the input is null.
     * A depth above maxDepth stops the copy rather than truncating fields.
     */
    public static UsuarioAlarme createDetachedCopy(UsuarioAlarme realmObject, int currentDepth, int maxDepth, Map<RealmObject, CacheData<RealmObject>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // A cached copy is returned as is when met again at the same or a deeper level. When met
        // at a shallower level, it is refilled and its minDepth lowered. Example: first copied at
        // depth 2 and met again at depth 1, its fields are rewritten and minDepth becomes 1; met
        // at depth 3, it is returned unchanged.
        CacheData<RealmObject> cachedObject = cache.get(realmObject);
        UsuarioAlarme unmanagedObject;
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (UsuarioAlarme)cachedObject.object;
            } else {
                unmanagedObject = (UsuarioAlarme)cachedObject.object;
                cachedObject.minDepth = currentDepth;
            }
        } else {
            // A new copy is cached with its depth before its fields are filled.
            unmanagedObject = new UsuarioAlarme();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmObject>(currentDepth, unmanagedObject));
        }
        // Deep copy of all fields
        unmanagedObject.setId(realmObject.getId());
        // Every field is a primitive, a boxed number or a String, so the copy keeps no reference
        // back to the row.
        unmanagedObject.setNumero_usuario(realmObject.getNumero_usuario());
        unmanagedObject.setNome_usuario(realmObject.getNome_usuario());
        unmanagedObject.setUsuariocadastro(realmObject.getUsuariocadastro());
        unmanagedObject.setUsuarioatualizacao(realmObject.getUsuarioatualizacao());
        unmanagedObject.setDeletado(realmObject.isDeletado());
        unmanagedObject.setAplicacaoid(realmObject.getAplicacaoid());
        unmanagedObject.setLido(realmObject.isLido());
        unmanagedObject.setId_conta(realmObject.getId_conta());
        unmanagedObject.setId_particao(realmObject.getId_particao());
        return unmanagedObject;
    }

    /**
     * Overwrites the nine non-key fields of a row that is already bound, reading each value from
     * the source. id is not written because the row was found by that value.
     */
    static UsuarioAlarme update(Realm realm, UsuarioAlarme realmObject, UsuarioAlarme newObject, Map<RealmObject, RealmObjectProxy> cache) {
        realmObject.setNumero_usuario(newObject.getNumero_usuario());
        realmObject.setNome_usuario(newObject.getNome_usuario());
        realmObject.setUsuariocadastro(newObject.getUsuariocadastro());
        realmObject.setUsuarioatualizacao(newObject.getUsuarioatualizacao());
        realmObject.setDeletado(newObject.isDeletado());
        realmObject.setAplicacaoid(newObject.getAplicacaoid());
        realmObject.setLido(newObject.isLido());
        realmObject.setId_conta(newObject.getId_conta());
        realmObject.setId_particao(newObject.getId_particao());
        return realmObject;
    }

    @Override
    public String toString() {
        // An invalid object returns fixed text instead of reading any field from its row.
        if (!isValid()) {
            return "Invalid object";
        }
        // Produces, for example, UsuarioAlarme = [{id:5},{numero_usuario:null},...], with each
        // field wrapped in braces and null nullable fields printed as the word null.
        StringBuilder stringBuilder = new StringBuilder("UsuarioAlarme = [");
        stringBuilder.append("{id:");
        stringBuilder.append(getId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{numero_usuario:");
        stringBuilder.append(getNumero_usuario() != null ? getNumero_usuario() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{nome_usuario:");
        stringBuilder.append(getNome_usuario() != null ? getNome_usuario() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{usuariocadastro:");
        stringBuilder.append(getUsuariocadastro());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{usuarioatualizacao:");
        stringBuilder.append(getUsuarioatualizacao());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{deletado:");
        stringBuilder.append(isDeletado());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{aplicacaoid:");
        stringBuilder.append(getAplicacaoid());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lido:");
        stringBuilder.append(isLido());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{id_conta:");
        stringBuilder.append(getId_conta());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{id_particao:");
        stringBuilder.append(getId_particao());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // Hashes the row's identity, not its values: the realm path, the table name and the row
        // index, combined with the 17/31 scheme. The 64-bit index is folded to 32 bits by xoring
        // its halves, so index 3 contributes 3. Proxies over the same row hash alike whatever the
        // field values.
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        // Equal only for proxies of exactly this class over the same realm path, table and row
        // index. Field values are never compared, so two rows holding identical data are unequal,
        // which keeps equals consistent with hashCode.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        UsuarioAlarmeRealmProxy aUsuarioAlarme = (UsuarioAlarmeRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aUsuarioAlarme.realm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aUsuarioAlarme.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (row.getIndex() != aUsuarioAlarme.row.getIndex()) return false;

        return true;
    }

    /**
     * The same name that initTable and validateTable use: the class_ prefix followed by the model
     * name.
     */
    public static String getTableName() {
        return "class_UsuarioAlarme";
    }

}
